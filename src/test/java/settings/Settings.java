package settings;

import static com.torlavio.remobell.auth.AuthTestSupport.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.LoginPreferenceRepository;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingsActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A logged-in member (session kept as the log-in keeps it) and the settings screens started as the app starts them. */
final class Settings {
    static final String ID = "owner@home.example";

    private Settings() {}

    /** The member and a server session; the app's prefs hold them as LogInEventHandler saves them. */
    static StubServer logIn() throws Exception {
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        StubServer.Member m = server.addMember(ID, "Door2bell!", "Home Owner");
        StubServer.Session s = new StubServer.Session();
        s.id = "S" + m.memNo; s.member = m; s.nick = "Viewer0001";
        server.sessions.put(s.id, s);
        LoginPreferenceRepository prefs = new LoginPreferenceRepository(RuntimeEnvironment.getApplication());
        prefs.saveVersion(s.id);
        prefs.savePushToken(m.memNo);
        ((com.torlavio.remobell.MyApplication) RuntimeEnvironment.getApplication()).resolveServerType(); // the log-in resolves the server first
        return server;
    }

    /** SettingsActivity with the extras HomeDeviceClickHandler.onSettingsClick puts. */
    static SettingsActivity openSettings(String model, String camId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, SettingsActivity.class).putExtra("device_model", model).putExtra("cam_id", camId);
        return start(intent);
    }

    static <T extends Activity> T start(Intent intent) throws InterruptedException {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T a = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the settings row with this title and starts the screen it asks for. */
    static <T extends Activity> T openRow(SettingsActivity s, int title) throws InterruptedException {
        clickRow(s.findViewById(R.id.recyclerView_settings_child), s.getString(title));
        return start(next(s));
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); // the clock moves on, as between a user's taps
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    static void click(View v) throws InterruptedException {
        v.performClick();
        idle();
    }

    /** A finger's tap on the middle of the view, given to its window as the screen gets it: the view on top there takes it. */
    static void tap(View v) throws InterruptedException {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Lays the list out and clicks the row whose title is the text. */
    static void clickRow(RecyclerView list, String title) throws InterruptedException {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(title)) {
                clickDeep(list.getChildAt(i));
                return;
            }
        throw new AssertionError("no row " + title + " in\n" + texts(list));
    }

    private static void clickDeep(View v) throws InterruptedException {
        if (v.hasOnClickListeners()) { click(v); return; }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickDeep(((ViewGroup) v).getChildAt(i));
    }

    static android.view.View dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog");
        return d.getWindow().getDecorView();
    }

    static void clickText(View root, String text) throws InterruptedException {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no " + text + " in\n" + texts(root));
        click(v);
    }

    private static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }
}
