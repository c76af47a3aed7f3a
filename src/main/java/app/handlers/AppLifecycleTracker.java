/*
 * Keeps a running count that rises on every activity resume and falls on every pause, logging each
 * change with the activity's class name and, when debug flags are on, a foreground or background
 * message. The most recently resumed activity is kept in lastActivity. The other lifecycle
 * callbacks only check that their arguments are non-null.
 */
package app.handlers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import app.build.DebugFlags;

import LogUtil.DebugLog;

/**
 * Counts resumed activities to log when the app moves to the foreground or
 * the background, and remembers the most recently resumed activity.
 */
public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Not clamped: an extra pause can take it below zero, after which a resume may leave it at
     * zero or less.
     */
    public int foregroundCount;
    /**
     * Stays set after that activity pauses or is destroyed; only the next qualifying resume
     * replaces it.
     */
    public Activity lastActivity;

    public AtomicBoolean enabled;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // checkNotNullParameter throws when the platform passes null, so every callback fails fast
        // on a null activity.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }


    @Override
    public final void onActivityStarted(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        // Android pauses the outgoing activity before resuming the next, so moving from activity A
        // to activity B takes the count 1, 0, 1 and logs a background message in between.
        this.foregroundCount += 1;
        Log.e("MyApplication", "onActivityResumed:" + activity.getLocalClassName() + " " + this.foregroundCount);
        // True after any resume that started from zero or more; if the count had fallen to -1, it
        // becomes 0 here and lastActivity keeps its old value.
        if (this.foregroundCount >= 1) {
            this.lastActivity = activity;
            if (DebugFlags.enabled) {
                DebugLog.v("::", "MyApplication", "::", "App is foreground");
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(activity.getLocalClassName(), "activity.localClassName");
            System.currentTimeMillis();
        }
    }

    @Override
    public final void onActivityPaused(final android.app.Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        this.foregroundCount--;
        Log.e("MyApplication", "onActivityPaused:" + activity.getLocalClassName() + " " + this.foregroundCount);
        if (this.foregroundCount <= 0) {
            if (DebugFlags.enabled) {
                DebugLog.v("::", "MyApplication", "::", "App is background");
            }
            final long todo = System.currentTimeMillis();
        }
    }

    @Override
    public final void onActivityStopped(final android.app.Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(final android.app.Activity activity, final android.os.Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
