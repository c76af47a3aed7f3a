package com.torlavio.remobell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Drives the older registration, settings, chime and live screens as the app starts them,
 * against the stand-ins.
 */
final class Old2Screens {
    static final String EMAIL = OldScreens.EMAIL;
    static final String PASSWORD = OldScreens.PASSWORD;

    private Old2Screens() {
    }

    /** The server stand-in with a member, logged in on the older log-in screen as the older home opens it. */
    static StubServer startAndLogIn() throws Exception {
        StubServer s = OldScreens.startServer();
        OldScreens.loginThroughHome().pause().stop();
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

    static Activity start(String name, Intent intent) {
        return Robolectric.buildActivity(screen(name), intent).setup().get();
    }

    /** Runs the main looper until the condition holds (the screens' AsyncTasks run on real threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Waits until the screen starts one of this class; its intent. */
    static Intent started(Activity from, String name) {
        Intent[] found = new Intent[1];
        waitFor(name + " to start", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith("." + name)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for a dialog (com.torlavio.dlg) whose text contains this; returns it. */
    static Dialog dialog(String text) {
        waitFor("a dialog saying " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_message) != null
                    && (((TextView) d.findViewById(R.id.dialog_title)).getText() + " "
                    + ((TextView) d.findViewById(R.id.dialog_message)).getText()).contains(text);
        });
        return ShadowDialog.getLatestDialog();
    }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps a row of a list: the list's item click, as a tap on it gives. */
    static void tapRow(Activity a, int listId, int position) {
        ListView list = a.findViewById(listId);
        waitFor("row " + position + " of the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
