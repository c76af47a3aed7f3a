package com.torlavio.remobell.auth;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;
import app.prefs.LoginPreferenceRepositoryKt;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Launching the app as the host does and reading what its screens show. */
public final class AuthTestSupport {
    private AuthTestSupport() {}

    /** True when the class is in the build (the start path joins the build as a whole). */
    static boolean inBuild(String className) {
        try {
            Class.forName(className, false, AuthTestSupport.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** Empties the app's kept log-in stores: a sandbox keeps its DataStore instances from one test to the next. */
    static void forgetKeptLogIn() throws InterruptedException {
        Context c = RuntimeEnvironment.getApplication();
        for (DataStore<Preferences> store : List.of(LoginPreferenceRepositoryKt.getMyAppDataStore(c),
                LoginPreferenceRepositoryKt.getUsaLoginDataStore(c), LoginPreferenceRepositoryKt.getKorLoginDataStore(c),
                LoginPreferenceRepositoryKt.getDeuLoginDataStore(c), LoginPreferenceRepositoryKt.getUsaDevLoginDataStore(c),
                LoginPreferenceRepositoryKt.getKorDevLoginDataStore(c), LoginPreferenceRepositoryKt.getGbrDevLoginDataStore(c),
                LoginPreferenceRepositoryKt.getTimeDataStore(c)))
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> PreferencesKt.edit(store, (prefs, k2) -> {
                prefs.clear();
                return Unit.INSTANCE;
            }, k));
    }

    /** The manifest's launcher, started the way the host starts it. */
    static ActivityController<Activity> launchStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) launcher, launch).setup();
        idle();
        return controller;
    }

    /** Starts the activity an earlier screen asked for, with that intent. */
    static Activity startNext(Activity from) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity((Class<Activity>) cls, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main looper and the app's background requests (the server stand-in answers on its own thread) run. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);   // the app's debounced clicks read the clock
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        idle();
    }

    static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Every visible text under the view, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    static String nextActivityName(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }
}
