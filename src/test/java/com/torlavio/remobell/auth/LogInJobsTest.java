/*
 * Tests log-in, forgot password, forced new password and sign-up, reached from the launcher screen
 * as the app starts them. The whole class is skipped when StartActivity is not in the build.
 * Before each test the server is started, the kept log-in stores are emptied and one member is
 * registered. Tests drive screens through the shared helpers and check the name of the next
 * started activity, dialogs and the member record on the server.
 */
package com.torlavio.remobell.auth;

import static com.torlavio.remobell.auth.AuthTestSupport.*;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.torlavio.remobell.R;

import app.prefs.LoginPreferenceRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** Log-in, forgot password, new password and sign-up, reached from StartActivity as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class LogInJobsTest {
    static final String ID = "viewer@home.example", PW = "Door2bell!";

    @BeforeClass
    public static void startInBuild() {
        // An assumption failure in @BeforeClass marks every test in the class as skipped, not
        // failed.
        assumeTrue("the start path is not in the build yet", inBuild("com.torlavio.remobell.StartActivity"));
    }

    @Before
    public void server() throws Exception {
        StubServer.start(StubServer.DEFAULT_PORT);
        forgetKeptLogIn();
        StubServer.current().addMember(ID, PW, "Home Owner");
    }

    @After
    public void stop() {
        StubServer.stop();
    }

    private Activity openLogIn() throws Exception {
        Activity start = launchStart().get();
        click(start, R.id.button_login);
        // nextActivityName only peeks at the queue, so startNext can still consume the same intent
        // afterwards.
        assertEquals("com.torlavio.remobell.ui.auth.login.LogInActivity", nextActivityName(start));
        return startNext(start);
    }

    private void type(Activity logIn, String id, String pw) throws Exception {
        ((TextInputLayout) logIn.findViewById(R.id.layout_login_email)).getEditText().setText(id);
        ((TextInputLayout) logIn.findViewById(R.id.layout_login_password)).getEditText().setText(pw);
        // The idle lets the screen react to both fields; the log-in test checks that the button
        // gets enabled this way.
        idle();
    }

    @Test
    public void logInKeepsTheLogInAndOpensMain() throws Exception {
        Activity logIn = openLogIn();
        type(logIn, ID, PW);
        assertTrue("log-in button enabled once both fields are filled", logIn.findViewById(R.id.button_login).isEnabled());
        click(logIn, R.id.button_login);
        assertEquals("com.torlavio.remobell.MainActivity", nextActivityName(logIn));
        LoginPreferenceRepository prefs = new LoginPreferenceRepository(logIn.getApplication());
        // The test only checks that the kept value is non-empty and differs from the plain
        // password.
        String kept = prefs.getServerFromCountry("", ID);
        assertFalse("password kept encrypted", kept.isEmpty());
        assertNotEquals(PW, kept);
        assertFalse("session kept", prefs.getPrefKey().isEmpty());
    }

    @Test
    public void keptLogInLogsInAtTheNextStart() throws Exception {
        Activity logIn = openLogIn();
        type(logIn, ID, PW);
        click(logIn, R.id.button_login);
        assertEquals("com.torlavio.remobell.MainActivity", nextActivityName(logIn));
        // The kept log-in is not cleared between the two launches, so the second start screen goes
        // straight to MainActivity.
        Activity again = launchStart().get();
        assertEquals("com.torlavio.remobell.MainActivity", nextActivityName(again));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndFiveLockTheLogIn() throws Exception {
        Activity logIn = openLogIn();
        for (int i = 1; i <= 5; i++) {
            type(logIn, ID, "Wrong" + i + "!pw");
            click(logIn, R.id.button_login);
            Dialog dialog = latestDialog();
            assertNotNull("message after wrong password " + i, dialog);
            // Each wrong password must bring up a dialog, and button_right dismisses it before the
            // next try.
            dialog.findViewById(R.id.button_right).performClick();
            idle();
        }
        type(logIn, ID, PW);
        click(logIn, R.id.button_login);
        // After five failures even the right password starts no screen and only shows a dialog.
        assertNull("locked for five minutes", nextActivityName(logIn));
        assertNotNull(latestDialog());
    }

    @Test
    public void aTakenProfileNameIsCheckedAgainWithAnother() throws Exception {
        StubServer server = StubServer.current();
        StubServer.Member m = server.members.get(ID);
        // The map is filled and cleared while holding the server's monitor. "%04d" gives
        // Viewer0000 through Viewer9999, exactly 10000 names.
        synchronized (server) {                                 // every name the app can make is taken
            for (int i = 0; i < 10000; i++) {
                StubServer.Viewer v = new StubServer.Viewer();
                v.nick = String.format(java.util.Locale.getDefault(), "Viewer%04d", i);
                m.viewers.put(v.nick, v);
            }
        }
        Activity logIn = openLogIn();
        type(logIn, ID, PW);
        click(logIn, R.id.button_login);
        // Clearing the names after the click lets a later check of another name succeed, and the
        // log-in then reaches MainActivity.
        synchronized (server) {
            m.viewers.clear();
        }
        idle();
        assertEquals("com.torlavio.remobell.MainActivity", nextActivityName(logIn));
    }

    @Test
    public void forcedPasswordChangeOpensNewPassword() throws Exception {
        // pwReset on the member makes the log-in open the new-password screen instead of
        // MainActivity.
        StubServer.current().members.get(ID).pwReset = true;
        Activity logIn = openLogIn();
        type(logIn, ID, PW);
        click(logIn, R.id.button_login);
        assertEquals("com.torlavio.remobell.ui.auth.login.NewPasswordActivity", nextActivityName(logIn));
        Activity newPw = startNext(logIn);
        for (int id : new int[]{R.id.layout_enter_pw, R.id.layout_re_enter_pw})
            ((TextInputLayout) newPw.findViewById(id)).getEditText().setText("Fresh4bell!");
        idle();
        click(newPw, R.id.button_change);
        StubServer.Member m = StubServer.current().members.get(ID);
        assertEquals("Fresh4bell!", m.pw);
        // A successful change stores the new password and clears the reset flag.
        assertFalse(m.pwReset);
    }

    @Test
    public void forgotPasswordSendsATemporaryPassword() throws Exception {
        Activity logIn = openLogIn();
        click(logIn, R.id.textview_forgot_password);
        assertEquals("com.torlavio.remobell.ui.auth.login.ForgotPasswordActivity", nextActivityName(logIn));
        Activity forgot = startNext(logIn);
        // The e-mail is typed into the field with this id.
        EditText email = ((TextInputLayout) forgot.findViewById(R.id.text_input_mac_address)).getEditText();
        email.setText("not-an-email");
        idle();
        click(forgot, R.id.button_send);
        // The malformed address is refused by the screen itself; the dialog is dismissed without
        // an idle before the real address is typed.
        assertNotNull("bad e-mail: the screen's own message", latestDialog());
        latestDialog().findViewById(R.id.button_right).performClick();
        email.setText(ID);
        idle();
        click(forgot, R.id.button_send);
        // Sending to a registered address sets that member's pwReset flag.
        assertTrue("temporary password set", StubServer.current().members.get(ID).pwReset);
    }

    private static void fillSignUp(Activity signUp, String mail, String pw) throws InterruptedException {
        ((android.widget.CheckBox) signUp.findViewById(R.id.check_box_legal)).setChecked(true);
        // ids and values are matched by position, so both arrays must keep the same order and
        // length of eight.
        int[] ids = {R.id.edittext_login_email, R.id.edittext_login_re_email, R.id.edittext_login_password, R.id.edittext_login_re_password,
                R.id.edittext_add_mobile_number, R.id.edittext_add_first_name, R.id.edittext_add_last_name, R.id.edittext_add_zip_code};
        String[] values = {mail, mail, pw, pw, "1012345678", "New", "Viewer", "12345"};
        for (int i = 0; i < ids.length; i++) ((EditText) signUp.findViewById(ids[i])).setText(values[i]);
        idle();
    }

    private Activity openSignUp() throws Exception {
        Activity start = launchStart().get();
        click(start, R.id.button_signup);
        assertEquals("com.torlavio.remobell.ui.auth.signup.SignUpActivity", nextActivityName(start));
        return startNext(start);
    }

    @Test
    public void signUpRefusesABadEMailAShortPasswordAndATakenEMail() throws Exception {
        Activity signUp = openSignUp();
        String[][] cases = {{"not-an-email", "Bell2door!", signUp.getString(R.string.signup_msg_email_invalid)},
                {"new@home.example", "short", signUp.getString(R.string.new_password_msg_invalid_password)},
                {ID, "Bell2door!", signUp.getString(R.string.signup_msg_email_already_exist)}};
        for (String[] c : cases) {
            fillSignUp(signUp, c[0], c[1]);
            click(signUp, R.id.button_signup);
            Dialog dialog = latestDialog();
            assertTrue(c[0] + "/" + c[1], texts(dialog.getWindow().getDecorView()).contains(c[2]));
            dialog.findViewById(R.id.button_right).performClick();
        }
        // None of the three refused cases may register a member; only the one added in setup
        // remains.
        assertEquals(1, StubServer.current().members.size());
        click(signUp, R.id.button_sign_up_guide);
        assertEquals("com.torlavio.remobell.ui.auth.signup.SignUpGuideActivity", nextActivityName(signUp));
        // The guide lines are taken as the siblings of its title, and each TextView among them
        // must show some text.
        ViewGroup guide = (ViewGroup) startNext(signUp).findViewById(R.id.textview_guide_title).getParent();
        for (int i = 0; i < guide.getChildCount(); i++)
            if (guide.getChildAt(i) instanceof TextView) assertTrue("guide line " + i + " shows", ((TextView) guide.getChildAt(i)).length() > 0);
        click(signUp, R.id.textview_add_country);
        assertEquals("com.torlavio.remobell.ui.country.CountryActivity", nextActivityName(signUp));
        assertNotNull(startNext(signUp));
    }

    @Test
    public void signUpWithConsentCodeAndRules() throws Exception {
        Activity signUp = openSignUp();
        // Without the legal consent checked, the screen refuses first with its own message.
        click(signUp, R.id.button_signup);                      // no legal consent: the screen's message
        Dialog dialog = latestDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(signUp.getString(R.string.signup_msg_need_agree_legal)));
        dialog.findViewById(R.id.button_right).performClick();
        String mail = "new@home.example", pw = "Bell2door!";
        fillSignUp(signUp, mail, pw);
        Spinner codes = signUp.findViewById(R.id.spinner_add_country_code);
        // If several entries start with "+49 ", the last one stays selected.
        for (int i = 0; i < codes.getCount(); i++) if (codes.getItemAtPosition(i).toString().startsWith("+49 ")) codes.setSelection(i);
        idle();
        click(signUp, R.id.button_signup);
        assertTrue("member registered", StubServer.current().members.containsKey(mail));
        // With +49 selected, the code 49 is put before 1012345678, giving 491012345678.
        assertEquals("the dialling code before the number", "491012345678", StubServer.current().members.get(mail).phone);
        assertNotNull("sign-up done message", latestDialog());
    }
}
