/*
 * Forwards Android activity lifecycle callbacks to one of three handlers, chosen by the kind given
 * at construction, with target holding that handler's state. Kind 0 reads referrer data from the
 * launching intent, keeps ScreenTracker's current activity and screen fields in step with resume,
 * pause and destroy, and posts timing and screen tasks to the runtime's TaskQueue2. Kind 1
 * examines each launching intent once for notification analytics data and may log a campaign event
 * through AnalyticsLink. Any other kind wraps each callback into a task handed to the v0_2 target.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.o0_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzpb;
import com.google.firebase.messaging.MessagingAnalytics;

import connector.AnalyticsLink;
import connector.AnalyticsLinkImpl;
import origins.OriginRules;
import platform.PlatformApp;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Every callback switches on kind, so one class can be registered as three distinct listeners;
 * kinds 0 and 1 do nothing on started and stopped.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    // 0: measurement runtime, 1: notification-open tracking (target is a set of intents), else: SDK client
    public final int kind;
    /**
     * Cast per kind in the callbacks: a ServiceHolder for 0, a Set of Intents for 1, a v0_2
     * otherwise; a mismatched pair fails with ClassCastException at the first callback that casts
     * it.
     */
    public final Object target;

    /**
     * Stores the pair as given; nothing checks that obj suits i.
     */
    public ActivityTracker(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 1 needs a set of intents; backing it with WeakHashMap keys lets an Intent that nothing
     * else references drop out without an explicit remove.
     */
    public ActivityTracker() {
        this.kind = 1;
        this.target = Collections.newSetFromMap(new WeakHashMap());
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (this.kind) {
            case 0:
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                try {
                    AppRuntime appRuntime = (AppRuntime) serviceHolder.runtime;

                    NavigationAction installReferrerApi = appRuntime.logger;
                    // The logger is checked before use; the same check comes before each
                    // TaskQueue2 post below.
                    AppRuntime.requireInitialized(installReferrerApi);
                    installReferrerApi.verbose.log("onActivityCreated");
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        AppRuntime appRuntime2 = (AppRuntime) serviceHolder.runtime;
                        Uri uri = null;
                        ((p6_2) zzpb.T.S.a()).getClass();
                        // With the flag off, the intent's data URI is used as is; with it on, a
                        // missing or opaque data URI falls back to the referral_url extra parsed
                        // as a URI, and an empty or absent extra leaves uri null so nothing is
                        // posted.
                        if (!appRuntime2.config.isEnabled(null, FlagRegistry.referralUrlFlag)) {
                            uri = intent.getData();
                        } else {
                            Uri data = intent.getData();
                            if (data == null || !data.isHierarchical()) {
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    String string = extras.getString("com.android.vending.referral_url");
                                    if (!TextUtils.isEmpty(string)) {
                                        uri = Uri.parse(string);
                                    }
                                }
                            } else {
                                uri = data;
                            }
                        }
                        // Only hierarchical URIs go on, since getQueryParameter throws on opaque
                        // ones; with the flag off, an opaque data URI such as a mailto: one stops
                        // here.
                        if (uri != null && uri.isHierarchical()) {
                            AppRuntime.requirePresent(appRuntime.referrerComponent);
                            String stringExtra = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
                            // The source is "gs" only when the REFERRER_NAME extra exactly equals
                            // one of the three listed strings; any other value, including null,
                            // gives "auto".
                            String referrerSource = !"android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(stringExtra) && !"https://www.google.com".equals(stringExtra) && !"android-app://com.google.appcrawler".equals(stringExtra) ? "auto" : "gs";
                            // Null when the URI has no referrer parameter; it goes to ScreenEvent
                            // unchanged.
                            String queryParameter = uri.getQueryParameter("referrer");
                            // A null saved-state bundle means the activity is created fresh rather
                            // than restored, and ScreenEvent receives that as a flag.
                            boolean freshStart = bundle == null;
                            TaskQueue2 taskQueue2 = appRuntime.taskQueue;
                            AppRuntime.requireInitialized(taskQueue2);
                            taskQueue2.post(new ScreenEvent(this, freshStart, uri, referrerSource, queryParameter));
                        }
                    }
                } catch (RuntimeException e) {
                    NavigationAction installReferrerApi2 = ((AppRuntime) serviceHolder.runtime).logger;
                    AppRuntime.requireInitialized(installReferrerApi2);
                    installReferrerApi2.error.logWithArg(e, "Throwable caught in onActivityCreated");
                } finally {
                    ScreenTracker screenTracker = ((AppRuntime) serviceHolder.runtime).screenTracker;
                    AppRuntime.requireComponent(screenTracker);
                    screenTracker.onCreated(activity, bundle);
                }
                return;
            case 1:
                Intent intent2 = activity.getIntent();
                // Set.add returns false for an intent already recorded, so each intent is examined
                // at most once per tracker; a null intent is skipped outright.
                if (intent2 == null || !((Set) this.target).add(intent2)) {
                    return;
                }
                Bundle bundle2 = null;
                // If reading the extras throws, the failure is only logged and bundle2 stays null,
                // so the checks below find nothing to log.
                try {
                    Bundle extras2 = intent2.getExtras();
                    if (extras2 != null) {
                        bundle2 = extras2.getBundle("gcm.n.analytics_data");
                    }
                } catch (RuntimeException e2) {
                    Log.w("FirebaseMessaging", "Failed trying to get analytics data from Intent extras.", e2);
                }
                boolean shouldLog = false;
                // Proceeds only when the analytics bundle exists and its google.c.a.e value is
                // exactly "1"; any other value, or no bundle, leaves shouldLog false.
                if (bundle2 != null ? "1".equals(bundle2.getString("google.c.a.e")) : false) {
                    if (bundle2 != null) {
                        // A second "1" check, on google.c.a.tc, decides whether the conversion
                        // steps run; either way shouldLog becomes true below.
                        if ("1".equals(bundle2.getString("google.c.a.tc"))) {
                            PlatformApp app = PlatformApp.getInstance();
                            app.ensureAlive();
                            // The link comes from the platform app's components and may be null,
                            // which only produces a warning.
                            AnalyticsLink link = (AnalyticsLink) app.components.get(AnalyticsLink.class);
                            if (Log.isLoggable("FirebaseMessaging", 3)) {
                                Log.d("FirebaseMessaging", "Received event with track-conversion=true. Setting user property and reengagement event");
                            }
                            if (link != null) {
                                // The campaign id may be null; it is passed as is both to the
                                // client call and to the event bundle.
                                String campaignId = bundle2.getString("google.c.a.c_id");
                                AnalyticsLinkImpl linkImpl = (AnalyticsLinkImpl) link;
                                // The client call is skipped when "fcm" is in
                                // OriginRules.restrictedOrigins, but the _cmp event below is still
                                // handed to logEvent.
                                if (!OriginRules.restrictedOrigins.contains("fcm")) {
                                    v0_2 client = (v0_2) linkImpl.sdk.client;
                                    client.b(new o0_2(client, campaignId));
                                }
                                // Builds the _cmp parameters: fixed source and medium values plus
                                // the campaign id.
                                Bundle bundle3 = new Bundle();
                                bundle3.putString("source", "Firebase");
                                bundle3.putString("medium", "notification");
                                bundle3.putString("campaign", campaignId);
                                linkImpl.logEvent("fcm", "_cmp", bundle3);
                            } else {
                                Log.w("FirebaseMessaging", "Unable to set user property for conversion tracking:  analytics library is missing");
                            }
                        } else if (Log.isLoggable("FirebaseMessaging", 3)) {
                            Log.d("FirebaseMessaging", "Received event with track-conversion=false. Do not set user property");
                        }
                    }
                    shouldLog = true;
                }
                if (shouldLog) {
                    // Reached only when the google.c.a.e check passed, whatever the conversion
                    // outcome; the analytics bundle goes with "_no" to MessagingAnalytics.
                    MessagingAnalytics.a(bundle2, "_no");
                    return;
                }
                return;
            default:
                // The default kind hands the saved state and activity to the target through p0_2;
                // the other callbacks follow the same pattern with t0_2 and an int per callback.
                p0_2 task = new p0_2(this, bundle, activity);
                v0_2 measurement = (v0_2) this.target;
                measurement.b(task);
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.kind) {
            case 0:
                ScreenTracker screenTracker = ((AppRuntime) ((ServiceHolder) this.target).runtime).screenTracker;
                AppRuntime.requireComponent(screenTracker);
                // Clears currentActivity only when the destroyed activity is the one recorded, so
                // destroying a background activity keeps the foreground one in place.
                synchronized (screenTracker.lock) {
                    if (activity == screenTracker.currentActivity) {
                        screenTracker.currentActivity = null;
                    }
                }
                // Entries in screens are dropped only when screen tracking is enabled; with it
                // disabled, the map is left as it is here.
                if (((AppRuntime) screenTracker.runtime).config.isScreenTrackingEnabled()) {
                    screenTracker.screens.remove(activity);
                    return;
                }
                return;
            case 1:
                // Kind 1 removes intents in onActivityPaused instead.
                return;
            default:
                // Destroy uses code 4, matching started 0, resumed 1, paused 2 and stopped 3 in
                // the sibling callbacks.
                t0_2 task = new t0_2(this, activity, 4);
                v0_2 measurement = (v0_2) this.target;
                measurement.b(task);
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.kind) {
            case 0:
                ScreenTracker screenTracker = ((AppRuntime) ((ServiceHolder) this.target).runtime).screenTracker;
                AppRuntime.requireComponent(screenTracker);
                // Both flags change under the lock so readers of resumed and paused see them as a
                // pair.
                synchronized (screenTracker.lock) {
                    screenTracker.resumed = false;
                    screenTracker.paused = true;
                }
                ((AppRuntime) screenTracker.runtime).clock.getClass();
                // The timestamp is taken once, before posting, so the task carries the moment of
                // the pause rather than the moment it runs.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ShowErrorRunnable showErrorRunnable = ((AppRuntime) screenTracker.runtime).config;
                // With screen tracking on, the current screen moves to lastScreen before being
                // cleared and this activity's screen goes to ScreenStartTask; with it off, only
                // currentScreen is cleared and TrackingTask runs with code 1.
                if (showErrorRunnable.isScreenTrackingEnabled()) {
                    ScreenInfo screen = screenTracker.screenFor(activity);
                    screenTracker.lastScreen = screenTracker.currentScreen;
                    screenTracker.currentScreen = null;
                    TaskQueue2 taskQueue2 = ((AppRuntime) screenTracker.runtime).taskQueue;
                    AppRuntime.requireInitialized(taskQueue2);
                    taskQueue2.post(new ScreenStartTask(screenTracker, screen, elapsedRealtime));
                } else {
                    screenTracker.currentScreen = null;
                    TaskQueue2 taskQueue22 = ((AppRuntime) screenTracker.runtime).taskQueue;
                    AppRuntime.requireInitialized(taskQueue22);
                    taskQueue22.post(new TrackingTask(1, elapsedRealtime, screenTracker));
                }
                UserEventTracker userEventTracker = ((AppRuntime) ((ServiceHolder) this.target).runtime).userEventTracker;
                AppRuntime.requireComponent(userEventTracker);
                ((AppRuntime) userEventTracker.runtime).clock.getClass();
                long elapsedRealtime2 = SystemClock.elapsedRealtime();
                TaskQueue2 taskQueue23 = ((AppRuntime) userEventTracker.runtime).taskQueue;
                AppRuntime.requireInitialized(taskQueue23);
                // Code 1 marks a pause; onActivityResumed posts the same task with 0.
                taskQueue23.post(new TimeEventTask(userEventTracker, elapsedRealtime2, 1));
                return;
            case 1:
                // Only a finishing activity's intent leaves the set; otherwise it stays recorded,
                // and a later creation with that intent is skipped.
                if (activity.isFinishing()) {
                    ((Set) this.target).remove(activity.getIntent());
                    return;
                }
                return;
            default:
                t0_2 task = new t0_2(this, activity, 2);
                v0_2 measurement = (v0_2) this.target;
                measurement.b(task);
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.kind) {
            case 0:
                UserEventTracker userEventTracker = ((AppRuntime) ((ServiceHolder) this.target).runtime).userEventTracker;
                AppRuntime.requireComponent(userEventTracker);
                ((AppRuntime) userEventTracker.runtime).clock.getClass();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                TaskQueue2 taskQueue2 = ((AppRuntime) userEventTracker.runtime).taskQueue;
                AppRuntime.requireInitialized(taskQueue2);
                // The resume timing task is posted first, before any screen work.
                taskQueue2.post(new TimeEventTask(userEventTracker, elapsedRealtime, 0));
                ScreenTracker screenTracker = ((AppRuntime) ((ServiceHolder) this.target).runtime).screenTracker;
                AppRuntime.requireComponent(screenTracker);
                // resumed is set on every resume, but currentActivity and paused change only when
                // a different activity comes forward; the inner synchronized on the same lock
                // re-enters without blocking, as Java monitors are reentrant.
                synchronized (screenTracker.lock) {
                    screenTracker.resumed = true;
                    if (activity != screenTracker.currentActivity) {
                        synchronized (screenTracker.lock) {
                            screenTracker.currentActivity = activity;
                            screenTracker.paused = false;
                        }
                        // With tracking on, a switch of activity also drops pendingScreen and
                        // posts ScreenResetTask with 1.
                        if (((AppRuntime) screenTracker.runtime).config.isScreenTrackingEnabled()) {
                            screenTracker.pendingScreen = null;
                            TaskQueue2 taskQueue22 = ((AppRuntime) screenTracker.runtime).taskQueue;
                            AppRuntime.requireInitialized(taskQueue22);
                            taskQueue22.post(new ScreenResetTask(screenTracker, 1));
                        }
                    }
                }
                ShowErrorRunnable showErrorRunnable = ((AppRuntime) screenTracker.runtime).config;
                // With tracking on, the activity's screen becomes current via updateScreen and a
                // TrackingTask with 0 goes to the callback source's queue; with it off,
                // pendingScreen is promoted to currentScreen and ScreenResetTask runs with 0.
                if (showErrorRunnable.isScreenTrackingEnabled()) {
                    screenTracker.updateScreen(activity, screenTracker.screenFor(activity), false);
                    ActivityCallbackSource activityCallbackSource = ((AppRuntime) screenTracker.runtime).callbackSource();
                    ((AppRuntime) activityCallbackSource.runtime).clock.getClass();
                    long elapsedRealtime2 = SystemClock.elapsedRealtime();
                    TaskQueue2 taskQueue23 = ((AppRuntime) activityCallbackSource.runtime).taskQueue;
                    AppRuntime.requireInitialized(taskQueue23);
                    taskQueue23.post(new TrackingTask(0, elapsedRealtime2, activityCallbackSource));
                    return;
                }
                screenTracker.currentScreen = screenTracker.pendingScreen;
                TaskQueue2 taskQueue24 = ((AppRuntime) screenTracker.runtime).taskQueue;
                AppRuntime.requireInitialized(taskQueue24);
                taskQueue24.post(new ScreenResetTask(screenTracker, 0));
                return;
            case 1:
                return;
            default:
                t0_2 task = new t0_2(this, activity, 1);
                v0_2 measurement = (v0_2) this.target;
                measurement.b(task);
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.kind) {
            case 0:
                ScreenTracker screenTracker = ((AppRuntime) ((ServiceHolder) this.target).runtime).screenTracker;
                AppRuntime.requireComponent(screenTracker);
                ShowErrorRunnable showErrorRunnable = ((AppRuntime) screenTracker.runtime).config;
                // Nothing is written when tracking is off, when there is no outgoing bundle, or
                // when the activity has no recorded screen.
                if (!showErrorRunnable.isScreenTrackingEnabled() || bundle == null) {
                    return;
                }
                ScreenInfo screenInfo = (ScreenInfo) screenTracker.screens.get(activity);
                if (screenInfo != null) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putLong("id", screenInfo.id);
                    bundle2.putString("name", screenInfo.name);
                    bundle2.putString("referrer_name", screenInfo.referrerName);
                    // The three values sit nested under one key in the outgoing state bundle.
                    bundle.putBundle("com.google.app_measurement.screen_service", bundle2);
                    return;
                }
                return;
            case 1:
                return;
            default:
                zzbz bundleReceiver = new zzbz();
                p0_2 task = new p0_2(this, activity, bundleReceiver);
                v0_2 measurement = (v0_2) this.target;
                measurement.b(task);
                // Waits briefly for the SDK to hand back the state to save
                Bundle savedState = bundleReceiver.j(50L);
                // A null result leaves the outgoing bundle as it was; otherwise every key from
                // savedState is copied in, replacing keys of the same name.
                if (savedState != null) {
                    bundle.putAll(savedState);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.kind) {
            // Kinds 0 and 1 ignore started and stopped; only the default kind forwards them, with
            // codes 0 and 3.
            case 0:
                return;
            case 1:
                return;
            default:
                t0_2 task = new t0_2(this, activity, 0);
                v0_2 measurement = (v0_2) this.target;
                measurement.b(task);
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                t0_2 task = new t0_2(this, activity, 3);
                v0_2 measurement = (v0_2) this.target;
                measurement.b(task);
                return;
        }
    }
}
