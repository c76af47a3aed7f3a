package home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlavio.remobell.MainActivity;
import com.torlavio.remobell.MyApplication;

import app.prefs.SaveUserIdSuspend;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** From the launcher through the log-in screen to MainActivity, as a user gets there; and reading the screens. */
final class Home {
    static final String ID = "owner@home.example", PW = "Door2bell!";

    private Home() {}

    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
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

    /** The next screen the activity started (the permission prompt, which names no screen, skipped). */
    static Intent next(Activity from) {
        Intent i;
        do i = shadowOf(from).getNextStartedActivity(); while (i != null && i.getComponent() == null);
        return i;
    }

    /** The launcher as the host starts it; then a member's session in the stand-in, kept the way LogInEventHandler keeps a log-in; then the Intent it builds. */
    static MainActivity logInToMain() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        start(launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name));
        StubServer server = StubServer.current();
        StubServer.Session session = new StubServer.Session();
        session.id = "S-" + ID;
        session.nick = "Viewer0001";
        session.member = server.members.get(ID);
        server.sessions.put(session.id, session);
        BuildersKt.runBlocking(Dispatchers.getIO(), (Function2) new SaveUserIdSuspend(app.prefs, ID));
        app.prefs.saveVersion(session.id);
        app.prefs.savePushToken(session.member.memNo);
        return start(new Intent(app, MainActivity.class));
    }

    static android.app.Dialog latestDialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Every visible text under the view, one line each. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The resource ids of the pictures the visible image views under the view show. */
    static java.util.Set<Integer> pictures(View view) {
        java.util.Set<Integer> out = new java.util.HashSet<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null)
            out.add(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(pictures(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
