/*
 * Drives StartActivity through Robolectric against a StubServer started fresh for each test, with
 * the SIM country preset to "kr". Each test launches the screen through AuthTestSupport's
 * launchStart and checks one branch of what the start does. Those branches are the
 * application-level setup, the update dialog chosen from the server's version answer, the
 * two-press back exit, the four-tap hidden code dialog, and the country picker's result. The
 * picker's result rewrites both the shown country and the stored server region.
 */
package com.torlavio.remobell.auth;

import static com.torlavio.remobell.auth.AuthTestSupport.*;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import app.prefs.LoginPreferenceRepository;
import com.torlavio.remobell.R;
import com.torlavio.remobell.model.CountryItem;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The start, through StartActivity as the manifest starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @BeforeClass
    public static void startInBuild() {
        // A failed assumption in @BeforeClass makes JUnit skip every test of the class rather than
        // fail it, whenever inBuild answers false for this class name.
        assumeTrue("the start path is not in the build yet", inBuild("com.torlavio.remobell.StartActivity"));
    }

    @Before
    public void server() throws Exception {
        // Started before every test and stopped in stop(), so each test sees a new StubServer, and
        // StubServer.current() below refers to it.
        StubServer.start(StubServer.DEFAULT_PORT);
        forgetKeptLogIn();
        Application app = RuntimeEnvironment.getApplication();
        // Set before any launch because the start screen reads the SIM country on creation. Here
        // "kr" is expected to come out as "KR" on screen and "KOR" in the stored preference.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("kr");
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    @Test
    public void startShowsCountryLogInAndSignUp() throws Exception {
        Activity start = launchStart().get();
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's application class must be the one Robolectric created, or the checks on
        // its channel and network monitor below would test the wrong object.
        assertEquals("com.torlavio.remobell.MyApplication", app.getClass().getName());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));
        // The method is called by reflection and only has to return a non-null object.
        assertNotNull(app.getClass().getMethod("getNetworkMonitor").invoke(app));
        LoginPreferenceRepository prefs = new LoginPreferenceRepository(app);
        // After the start, the session id preference must hold a non-empty value.
        assertFalse("push token kept", prefs.getSessionId().isEmpty());
        assertEquals("KR", ((TextView) start.findViewById(R.id.textview_country)).getText().toString());
        assertEquals("KOR", prefs.getCellPhoneNo());          // server region from the SIM country
        // Gathers the text of the whole window, so the two labels can be checked without knowing
        // which views carry them.
        String screen = texts(start.getWindow().getDecorView());
        assertTrue(screen, screen.contains(app.getString(R.string.auth_log_in)));
        assertTrue(screen, screen.contains(app.getString(R.string.auth_sign_up)));
    }

    @Test
    public void forcedUpdateShowsTheUpdateDialogCurrentVersionNone() throws Exception {
        // A server version above the app's, combined with forcedUpdate "Y", is the case that must
        // produce the forced-update dialog.
        StubServer.current().appVer = "9.0.0";
        StubServer.current().forcedUpdate = "Y";
        Activity start = launchStart().get();
        Dialog dialog = latestDialog();
        assertNotNull("update dialog", dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(start.getString(R.string.login_msg_update_available_force)));
    }

    @Test
    public void currentVersionShowsNoDialog() throws Exception {
        // With "1.0.0" as the server's answer the start must open no dialog at all.
        StubServer.current().appVer = "1.0.0";
        launchStart();
        assertNull(latestDialog());
    }

    @Test
    public void backOnceShowsTheToastTwiceLeaves() throws Exception {
        Activity start = launchStart().get();
        ((androidx.activity.ComponentActivity) start).getOnBackPressedDispatcher().onBackPressed();
        // The first back press only shows the close toast and leaves the activity running.
        assertEquals(start.getString(R.string.close_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        ((androidx.activity.ComponentActivity) start).getOnBackPressedDispatcher().onBackPressed();
        // A second press after the toast finishes the activity.
        assertTrue(start.isFinishing());
    }

    /**
     * Taps the three hidden buttons in the order three, two, one, one, and returns the code dialog
     * that this sequence opens. It fails the test if no dialog is open.
     */
    private Dialog openHiddenCodeDialog(Activity start) throws Exception {
        start.findViewById(R.id.button_hidden_three).performClick();   // the taps count within a second
        start.findViewById(R.id.button_hidden_two).performClick();
        start.findViewById(R.id.button_hidden_one).performClick();
        start.findViewById(R.id.button_hidden_one).performClick();
        // The dialog may be shown from posted work, so the main looper is idled before reading the
        // latest dialog.
        idle();
        Dialog dialog = latestDialog();
        assertNotNull("hidden code dialog", dialog);
        return dialog;
    }

    @Test
    public void hiddenCodeOpensTheHiddenMenu() throws Exception {
        Activity start = launchStart().get();
        Dialog dialog = openHiddenCodeDialog(start);
        ((EditText) dialog.findViewById(R.id.edittext_message)).setText("354798");
        // button_right submits the typed code.
        dialog.findViewById(R.id.button_right).performClick();
        idle();
        // The correct code must start the hidden menu activity next.
        assertEquals("com.torlavio.remobell.ui.hidden.HiddenMenuActivity", nextActivityName(start));
    }

    @Test
    public void wrongHiddenCodeDoesNot() throws Exception {
        Activity start = launchStart().get();
        Dialog dialog = openHiddenCodeDialog(start);
        ((EditText) dialog.findViewById(R.id.edittext_message)).setText("111111");
        dialog.findViewById(R.id.button_right).performClick();
        idle();
        // No activity may start for a wrong code; an error dialog with the wrong-password text is
        // shown instead.
        assertNull(nextActivityName(start));
        Dialog message = latestDialog();
        assertNotNull(message);
        assertTrue(texts(message.getWindow().getDecorView()).contains(start.getString(R.string.hidden_wrong_password)));
    }

    @Test
    public void chosenCountrySetsTheServerRegion() throws Exception {
        Activity start = launchStart().get();
        // Tapping the country label starts CountryActivity, whose intent is then taken from the
        // shadow so its result can be delivered.
        click(start, R.id.textview_country);
        Intent country = shadowOf(start).getNextStartedActivity();
        assertEquals("com.torlavio.remobell.ui.country.CountryActivity", country.getComponent().getClassName());
        Intent answer = new Intent().putExtra("country_item", new CountryItem("Germany", "DE", "euce1"));
        // Delivers the picked CountryItem as if CountryActivity had returned RESULT_OK. For "DE"
        // the screen must show "DE" and the stored region must become "DEU".
        shadowOf(start).receiveResult(country, Activity.RESULT_OK, answer);
        idle();
        assertEquals("DE", ((TextView) start.findViewById(R.id.textview_country)).getText().toString());
        assertEquals("DEU", new LoginPreferenceRepository(start.getApplication()).getCellPhoneNo());
    }

    @Test
    public void withoutAKeptLogInTheStartWaitsForTheButtons() throws Exception {
        Activity start = launchStart().get();
        // With no kept login, nothing is started and the activity stays open, waiting for the
        // log-in or sign-up button.
        assertNull(nextActivityName(start));
        assertFalse(start.isFinishing());
    }
}
