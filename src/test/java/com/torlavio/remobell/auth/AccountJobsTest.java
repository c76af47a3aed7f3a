/*
 * Tests the account tab of MainActivity and the screens it opens, checking each action against the
 * member record held by StubServer. Before each test the server is started, the kept log-in stores
 * are emptied and one member with a phone number is added; after each test the server is stopped.
 * accountTab walks the real path: start screen, then log-in screen, then MainActivity, then the
 * account tab. open, press and dialogText are built on the shared AuthTestSupport helpers.
 */
package com.torlavio.remobell.auth;

import static com.torlavio.remobell.auth.AuthTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.auth.account.ViewerProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The account tab of MainActivity and the screens it opens, after a log-in from StartActivity. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static final String ID = "owner@home.example", PW = "Door2bell!";
    StubServer.Member member;

    @Before
    public void server() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        // Without this, a session kept by an earlier test could let the start screen skip the
        // log-in that accountTab expects to go through.
        forgetKeptLogIn();
        member = StubServer.current().addMember(ID, PW, "Home Owner");
        // The phone number is set before any screen loads, so the phone test can find it on screen
        // and compare against it later.
        member.phone = "+4915112345678";
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    /** Logs in from the start screen and opens the account tab of the MainActivity the log-in starts. */
    private Activity accountTab() throws Exception {
        Activity start = launchStart().get();
        click(start, R.id.button_login);
        // startNext consumes the intent the click started. If the click starts nothing it returns
        // null, and the next findViewById call throws.
        Activity logIn = startNext(start);
        ((TextInputLayout) logIn.findViewById(R.id.layout_login_email)).getEditText().setText(ID);
        ((TextInputLayout) logIn.findViewById(R.id.layout_login_password)).getEditText().setText(PW);
        // Idling after typing lets the screen react to the new text (for example by enabling the
        // button) before the click.
        idle();
        click(logIn, R.id.button_login);
        Activity main = startNext(logIn);
        click(main, R.id.btn_account);
        return main;
    }

    private static Activity open(Activity from, int id) throws Exception {
        click(from, id);
        return startNext(from);
    }

    /**
     * Returns null when no dialog is showing, which keeps it usable as an assertion message.
     */
    private static String dialogText() {
        Dialog d = latestDialog();
        return d == null ? null : texts(d.getWindow().getDecorView());
    }

    /**
     * Assumes a dialog is showing; with none, latestDialog returns null and this throws.
     */
    private static void press(int button) throws InterruptedException {
        latestDialog().findViewById(button).performClick();
        idle();
    }

    @Test
    public void logOutReturnsToStart() throws Exception {
        Activity main = accountTab();
        click(main, R.id.button_logout);
        // The log-out asks for confirmation, and button_left confirms it.
        press(R.id.button_left);
        assertEquals("com.torlavio.remobell.StartActivity", nextActivityName(main));
        assertTrue("session ended", StubServer.current().sessions.isEmpty());
    }

    @Test
    public void changePasswordKeepsThePasswordRule() throws Exception {
        Activity change = open(accountTab(), R.id.layout_change_password);
        EditText current = ((TextInputLayout) change.findViewById(R.id.text_input_current_pw)).getEditText();
        EditText next = ((TextInputLayout) change.findViewById(R.id.text_input_new_pw)).getEditText();
        EditText again = ((TextInputLayout) change.findViewById(R.id.text_re_enter_new_pw)).getEditText();
        current.setText(PW);
        next.setText("short");
        again.setText("short");
        idle();
        click(change, R.id.button_change);
        // The short password must leave the stored password unchanged and bring up the app's
        // invalid-password message; button_right dismisses that message. Only the two new-password
        // fields are refilled, because the current password stays typed.
        assertEquals("too short: refused", PW, member.pw);
        assertTrue(dialogText(), dialogText().contains(change.getString(R.string.new_password_msg_invalid_password)));
        press(R.id.button_right);
        next.setText("Bell3door!");
        again.setText("Bell3door!");
        idle();
        click(change, R.id.button_change);
        assertEquals("Bell3door!", member.pw);
    }

    @Test
    public void phoneNumberShownChangedAndDeleted() throws Exception {
        Activity phone = open(accountTab(), R.id.layout_change_phone_number);
        String screen = texts(phone.getWindow().getDecorView());
        assertTrue(screen, screen.contains("+4915112345678"));
        ((EditText) phone.findViewById(R.id.edittext_new_phone_number)).setText("1");
        idle();
        click(phone, R.id.button_change);
        // A one-digit number is refused by the screen itself, so the stored phone is unchanged.
        assertNotNull("too short: the screen's message", latestDialog());
        assertEquals("+4915112345678", member.phone);
        press(R.id.button_right);
        ((EditText) phone.findViewById(R.id.edittext_new_phone_number)).setText("15187654321");
        idle();
        click(phone, R.id.button_change);
        // The check uses endsWith because the stored number may carry a prefix; the sign-up test
        // shows a dialling code put in front.
        assertTrue(member.phone, member.phone.endsWith("15187654321"));
        // Deleting needs no dialog press in this flow; the stored phone becomes empty at once.
        click(phone, R.id.textview_delete_phone_number);
        assertEquals("", member.phone);
    }

    @Test
    public void viewersListedAndOneDeleted() throws Exception {
        StubServer.Viewer kitchen = new StubServer.Viewer();
        kitchen.nick = "Kitchen";
        // The viewer is added before the log-in, so the list loads it from the server.
        member.viewers.put("Kitchen", kitchen);
        Activity viewers = open(accountTab(), R.id.layout_viewers_management);
        String screen = texts(viewers.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Kitchen"));
        RecyclerView list = viewers.findViewById(R.id.recyclerview_viewers_list);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains("Kitchen")) row = list.getChildAt(i);
        row.findViewById(R.id.layout_viewer).performClick();
        idle();
        // Clicking the row opens a confirmation dialog, and button_left confirms the delete.
        press(R.id.button_left);
        assertFalse(member.viewers.containsKey("Kitchen"));
    }

    @Test
    public void profileNameAtMostFifteenAndNotTaken() throws Exception {
        StubServer.Viewer kitchen = new StubServer.Viewer();
        kitchen.nick = "Kitchen";
        member.viewers.put("Kitchen", kitchen);
        Activity main = accountTab();
        ViewerProfileActivity profile = (ViewerProfileActivity) open(main, R.id.textview_account_viewer_name);
        // The cast to ViewerProfileActivity is what gives access to its binding and the name
        // field.
        EditText name = profile.getBinding().newProfileNameInput;
        // Each pair holds a name and a text its dialog must contain. A 16-letter name breaks the
        // 15-letter limit and brings up the app's own message; "Kitchen" is taken on the server,
        // and the expected text is part of the server's refusal.
        String[][] refused = {{"SixteenLetters16", profile.getString(R.string.viewer_profile_msg_name_invalid)},
                {"Kitchen", " w: 0001"}};                              // the server refuses a taken name
        for (String[] c : refused) {
            name.setText(c[0]);
            idle();
            click(profile, R.id.button_change);
            assertTrue(c[0] + ": " + dialogText(), dialogText().contains(c[1]));
            press(R.id.button_right);
        }
        name.setText("FrontDoor");
        idle();
        click(profile, R.id.button_change);
        assertTrue(member.viewers.keySet().toString(), member.viewers.containsKey("FrontDoor"));
        // An accepted name is stored as a viewer key on the server, and the profile screen
        // finishes.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void deleteAccountRefusedWithPaidCloudElseDone() throws Exception {
        StubServer.Device cam = StubServer.current().addDevice(ID, "DC3U-2201", "AA:BB:CC:00:11:22");
        // A basic plan with 30 days makes the device count as paid cloud, so the account delete
        // must be refused.
        cam.cloudPlan = "basic";
        cam.cloudDays = "30";
        Activity main = accountTab();
        Activity profile = open(main, R.id.textview_account_viewer_name);
        Activity delete = open(profile, R.id.textview_delete_account);
        click(delete, R.id.button_delete_account);
        press(R.id.button_left);                                 // the screen asks first
        assertTrue("paid cloud: refused", StubServer.current().members.containsKey(ID));
        // Clearing the plan and setting 0 days removes the refusal, so the second attempt deletes
        // the member.
        cam.cloudPlan = "";
        cam.cloudDays = "0";
        click(delete, R.id.button_delete_account);
        press(R.id.button_left);                                 // the screen asks first
        assertFalse(StubServer.current().members.containsKey(ID));
    }

    @Test
    public void removedAsViewerClearsTheKeptLogIn() throws Exception {
        Activity main = accountTab();
        android.app.Application app = main.getApplication();
        // The broadcast carries code "1005" with the other extras empty and is sent to the app's
        // own package. The test expects it to start MyAlertDialogActivity.
        app.sendBroadcast(new android.content.Intent("PushBroadcast").setPackage(app.getPackageName())
                .putExtra("PushBroadcastExtraMsg_code", "1005").putExtra("PushBroadcastExtraMsg_id", "")
                .putExtra("PushBroadcastExtraMsg_time", "").putExtra("PushBroadcastExtraMsg_camid", ""));    // as the push service sends it
        idle();
        // The alert is started from the application, so the intent is read from the application's
        // queue, not the activity's.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("com.torlavio.remobell.MyAlertDialogActivity", next.getComponent().getClassName());
        Activity alert = org.robolectric.Robolectric.buildActivity(com.torlavio.remobell.MyAlertDialogActivity.class, next).setup().get();
        idle();
        assertTrue(texts(alert.getWindow().getDecorView()).contains(app.getString(R.string.viewers_management_removed_from_viewers)));
        // An empty session key means the kept log-in was cleared when the alert handled the
        // message.
        assertEquals("kept session cleared", "", new app.prefs.LoginPreferenceRepository(app).getPrefKey());
    }

    @Test
    public void myCloudOpensTheWebSessionOnTheUsaServer() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The SIM country is set before the log-in, because the test expects it to decide whether
        // the my-cloud entry is visible.
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setSimCountryIso("us");
        Activity main = accountTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_my_cloud).getVisibility());
        click(main, R.id.layout_my_cloud);
        android.content.Intent web = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, web.getAction());
        // The click opens a web page with ACTION_VIEW, and its address must carry an ots
        // parameter.
        assertTrue(web.getDataString(), web.getDataString().startsWith("https://www.vendor.example/cloud/login.php?ots="));
    }

    @Test
    public void infoShowsTheAppAndOpensSupportAndLegalLinks() throws Exception {
        Activity info = open(accountTab(), R.id.layout_info);
        String screen = texts(info.getWindow().getDecorView());
        // The info screen must show the device model reported by Build.MODEL.
        assertTrue(screen, screen.contains(android.os.Build.MODEL));
        click(info, R.id.layout_help);
        assertEquals("https://help.example/support/", org.robolectric.Shadows.shadowOf(info).getNextStartedActivity().getDataString());
        click(info, R.id.layout_legal);
        // Each of the two entries starts one view intent with its own fixed page address.
        assertEquals("https://help.example/legal/", org.robolectric.Shadows.shadowOf(info).getNextStartedActivity().getDataString());
    }
}
