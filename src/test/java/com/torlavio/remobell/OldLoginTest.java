/*
 * Drives the older log-in screens under Robolectric against a stub server that is started before
 * each test and stopped after it. Each test reaches the log-in screen through loginScreen. From
 * there it types, clicks and answers dialogs with the statically imported screen helpers, then
 * checks the server's records, the pref_login preferences and the screens' results. The tests
 * cover the wrong-password lock with the server notice, the update offer with the hidden server
 * menu, sign-up and forgotten password, and a forgotten-password reply that arrives while the
 * screen is paused.
 */
package com.torlavio.remobell;

import static com.torlavio.remobell.OldScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

/** The older log-in, its hidden menu, sign-up with the e-mail code, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {
    /**
     * Set in setUp; the tests use it to add notices, set the server's app version and read members
     * back.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh stub per test, paired with the static StubServer.stop in tearDown.
        server = startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Opens the log-in the way the app does and returns it once the version check is over, so that
     * typing never races that check.
     */
    private Activity loginScreen() {
        Activity home = start("HomeActivity", new Intent()).get();
        // The home screen starts the log-in for a result; building the log-in from that same
        // intent keeps home's extras, and it lets the test read the result code later.
        Intent toLogin = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity l = Robolectric.buildActivity(screen("LoginActivity"), toLogin).setup().get();
        // The progress layout covers the version check; waitFor polls until it is no longer
        // visible.
        waitFor("the version check", () -> l.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        return l;
    }

    @Test
    public void logInWithTheLockTheNoticeAndTheKeptIdAndPassword() {
        StubServer.Notice notice = new StubServer.Notice();
        notice.title = "Maintenance";
        notice.content = "Servers restart tonight.";
        notice.start = "20200101";
        notice.end = "20991231";
        server.notices.add(notice);
        SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("pref_login", Context.MODE_PRIVATE);
        // Four failures are preset, so the single wrong password below is the fifth, the one that
        // sets the lock.
        login.edit().putInt("key_wrong_pw_count", 4).apply();

        Activity l = loginScreen();
        // the fifth wrong password locks the log-in for ten minutes
        type(l, R.id.editTextId, EMAIL);
        type(l, R.id.editTextPw, "wrong-1");
        click(l, R.id.buttonLogin);
        click(waitForDialog(s(R.string.login_msg_5_unsuccessful_login)), R.id.dialog_ok);
        // While the lock holds, even the right password gets the same lock message.
        type(l, R.id.editTextPw, PASSWORD);
        click(l, R.id.buttonLogin);
        click(waitForDialog(s(R.string.login_msg_5_unsuccessful_login)), R.id.dialog_ok);

        // ten minutes later the right password logs in, and the server's notice is shown
        login.edit().putLong("key_wrong_pw_time", System.currentTimeMillis() - 11 * 60 * 1000).apply();
        // The lock time was set 11 × 60 × 1000 = 660000 ms back, one minute past the ten-minute
        // lock. The right password is still in the field, so a click is enough.
        click(l, R.id.buttonLogin);
        // The notice's start and end bracket the current time, so the server returns it and its
        // content is the dialog's text.
        Dialog noticeDialog = waitForDialog("Servers restart tonight.");
        click(noticeDialog, R.id.dialog_ok);
        waitFor("the log-in screen to close", l::isFinishing);
        // The result goes back to the home screen that started the log-in for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(l).getResultCode());
        // After the successful log-in, the account has exactly one viewer on the server.
        assertEquals(1, server.members.get(EMAIL).viewers.size());

        // the id and the (encrypted) password are kept and filled in on the next start
        assertEquals(EMAIL, login.getString("key_id", ""));
        // The default is PASSWORD itself, so this fails both when nothing is stored and when the
        // plain password is stored.
        assertNotEquals(PASSWORD, login.getString("key_pw", PASSWORD));
        // A new log-in with an empty intent; waitFor polls until the kept password shows in the
        // field, decrypted.
        Activity again = Robolectric.buildActivity(screen("LoginActivity"), new Intent()).setup().get();
        waitFor("the kept log-in", () -> text(again, R.id.editTextPw).equals(PASSWORD));
        assertEquals(EMAIL, text(again, R.id.editTextId));
    }

    @Test
    public void updateCheckAndHiddenServerMenu() {
        // The server's version is above the 1.0.0 set for the installed package, so the log-in
        // offers an update.
        server.appVer = "9.9.9";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.0";
        Activity l = loginScreen();
        Dialog update = waitForDialog(s(R.string.login_msg_update_available));
        click(update, R.id.dialog_cancel);
        // cancelling the offer goes on as without one: the saved log-in is read (nothing saved: the keep boxes take their defaults, ticked)
        assertEquals(R.drawable.button_check_on, shadowOf(l.findViewById(R.id.fl_id_check).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.button_check_on, shadowOf(l.findViewById(R.id.fl_pw_check).getBackground()).getCreatedFromResId());

        // url3, url2, then twice on the server name within three seconds opens the password dialog
        long t = SystemClock.uptimeMillis();
        // Four touches at 100 ms apart: the first and last are 300 ms apart, well inside the
        // three-second window.
        int[] keys = {R.id.buttonTestWasUrl3, R.id.buttonTestWasUrl2, R.id.buttonTestWasUrl, R.id.buttonTestWasUrl};
        for (int i = 0; i < keys.length; i++) {
            // Only ACTION_DOWN events are dispatched, each at (1,1) of its button, with no
            // matching up event.
            MotionEvent down = MotionEvent.obtain(t + i * 100, t + i * 100, MotionEvent.ACTION_DOWN, 1, 1, 0);
            l.findViewById(keys[i]).dispatchTouchEvent(down);
        }
        // Running the main looper lets the touches' effects post the password dialog before
        // dialogShowing looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pw = dialogShowing();
        ((EditText) pw.findViewById(R.id.et_hidden_pwd)).setText("354798");
        click(pw, R.id.dialog_ok);

        // The server menu is a platform AlertDialog, read as the latest one shown.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu.isShowing());
        menu.findViewById(R.id.btnWasKorDev).performClick();
        // Picking the option does not change the label by itself; after the positive button and a
        // looper run, the server-name button shows the chosen server's label.
        menu.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("KOR Dev", text(l, R.id.buttonTestWasUrl));
    }

    @Test
    public void signUpWithTheEmailCodeAndForgottenPassword() {
        Activity l = loginScreen();
        click(l, R.id.bt_join);
        // waitForStarted returns the intent that the log-in started, and the join screen is built
        // from that intent.
        Activity join = Robolectric.buildActivity(screen("UserJoin2Activity"), waitForStarted(l, "UserJoin2Activity")).setup().get();
        String mail = "new@user.example";
        type(join, R.id.EditText03, mail);
        type(join, R.id.EditText05, mail);
        type(join, R.id.EditText01, "NewPassw0rd!");
        type(join, R.id.EditText02, "NewPassw0rd!");
        click(join, R.id.button1);
        // The account exists on the server once the stub records the e-mail; sign-up then moves
        // straight on to model selection.
        waitFor("the account", () -> server.members.containsKey(mail));
        waitForStarted(join, "RegCamSelectModelActivity");

        // The log-in screen is still there after the join flow, so forgot-password is clicked on
        // the same screen.
        click(l, R.id.buttonForgotPassword);
        Activity forgot = Robolectric.buildActivity(screen("ForgotPasswordActivity"), waitForStarted(l, "ForgotPasswordActivity")).setup().get();
        type(forgot, R.id.EditText03, EMAIL);
        click(forgot, R.id.button1);
        click(waitForDialog(s(R.string.forgot_pw_msg_sent)), R.id.dialog_ok);
        // The stub marks the member's password as reset before the confirmation dialog is
        // accepted.
        assertTrue(server.members.get(EMAIL).pwReset);
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgottenPasswordAnsweredWhileTheScreenIsAway() {
        Activity l = loginScreen();
        click(l, R.id.buttonForgotPassword);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen("ForgotPasswordActivity"), waitForStarted(l, "ForgotPasswordActivity")).setup();
        Activity forgot = c.get();
        type(forgot, R.id.EditText03, EMAIL);
        // performClick leaves no wait between the click and pause, so the server's reply has to
        // arrive while the screen is paused.
        forgot.findViewById(R.id.button1).performClick();
        c.pause();
        // the reply arrives while the screen is away; the user sees it on return
        waitFor("the reset", () -> server.members.get(EMAIL).pwReset);
        // After the reset is seen, waitFor polls for one more second, which gives the reply time
        // to be handled while the screen is paused.
        long replied = System.currentTimeMillis() + 1000;
        waitFor("the reply", () -> System.currentTimeMillis() > replied);
        // The sent dialog shows only after resume. The progress layout is then GONE, not just
        // INVISIBLE.
        c.resume();
        click(waitForDialog(s(R.string.forgot_pw_msg_sent)), R.id.dialog_ok);
        assertEquals(View.GONE, forgot.findViewById(R.id.layoutProgress).getVisibility());
        assertTrue(forgot.isFinishing());
    }
}
