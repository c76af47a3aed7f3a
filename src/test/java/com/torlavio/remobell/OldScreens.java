package com.torlavio.remobell;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import com.torlavio.my.MyType;
import com.torlavio.openApi.OpenApi;

import server.StubServer;

/**
 * Drives the older screens (com/torlavio/remobell/*.java) the way the app starts them, against the
 * server stand-in.
 */
final class OldScreens {
    static final String EMAIL = "old@user.example";
    static final String PASSWORD = "Passw0rd!";

    private OldScreens() {
    }

    static StubServer startServer() throws Exception {
        StubServer s = StubServer.start(8443); // waits a while if another run holds the app's port
        // a fresh start of the app: OpenApi keeps its member and device lists in static fields
        OpenApi.clear();
        OpenApi.release();
        // MyType fixes the app folders under the external storage of the first test run in
        // this JVM; later tests get that same storage root, as one phone would
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(MyType.appDir.substring(0, MyType.appDir.length() - "Remobell/".length())));
        // and, as on a fresh install, its app folders start empty
        for (String dir : new String[] {MyType.appDir, MyType.appDataDir}) {
            java.io.File[] files = new java.io.File(dir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
        s.addMember(EMAIL, PASSWORD, "Old User");
        Application app = RuntimeEnvironment.getApplication();
        for (String prefs : new String[] {"pref_login", "pref_app", "pri_notify"}) {
            app.getSharedPreferences(prefs, 0).edit().clear().commit();
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        return s;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> screen(String name) {
        try {
            return (Class<? extends Activity>) Class.forName("com.torlavio.remobell." + name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(name + " is not in the build", e);
        }
    }

    static ActivityController<? extends Activity> start(String name, Intent intent) {
        return Robolectric.buildActivity(screen(name), intent).setup();
    }

    /** Runs the main looper until the condition holds (the screens' AsyncTasks run on real threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Waits until a screen of this class is started ("": an implicit intent, such as the camera's);
     * the started-intent queue is the app's, so others are passed over.
     */
    static Intent waitForStarted(Activity from, String name) {
        Intent[] found = new Intent[1];
        waitFor(name + " to start", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                boolean match = name.isEmpty() ? i.getComponent() == null
                        : i.getComponent() != null && i.getComponent().getClassName().endsWith("." + name);
                if (match) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static Dialog dialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Waits for a dialog of the dlg package whose message contains the text. */
    static Dialog waitForDialog(String text) {
        waitFor("a dialog saying " + text, () -> {
            Dialog d = dialogShowing();
            if (d == null || d.findViewById(R.id.dialog_message) == null) {
                return false;
            }
            String shown = ((TextView) d.findViewById(R.id.dialog_title)).getText() + " "
                    + ((TextView) d.findViewById(R.id.dialog_message)).getText();
            return shown.contains(text);
        });
        return dialogShowing();
    }

    static void click(Dialog d, int button) {
        d.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Starts HomeActivity as the app does, logs in on the LoginActivity it opens and resumes home
     * with the result; returns the home screen's controller.
     */
    static ActivityController<? extends Activity> loginThroughHome() {
        ActivityController<? extends Activity> home = start("HomeActivity", new Intent());
        Intent toLogin = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        home.pause();
        ActivityController<? extends Activity> login = Robolectric.buildActivity(screen("LoginActivity"), toLogin).setup();
        Activity l = login.get();
        waitFor("the version check", () -> l.findViewById(R.id.layoutProgress).getVisibility() != View.VISIBLE);
        type(l, R.id.editTextId, EMAIL);
        type(l, R.id.editTextPw, PASSWORD);
        click(l, R.id.buttonLogin);
        waitFor("the log-in to finish", l::isFinishing);
        shadowOf(home.get()).receiveResult(toLogin, shadowOf(l).getResultCode(), null);
        home.resume();
        return home;
    }
}
