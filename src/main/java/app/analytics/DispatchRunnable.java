/*
 * Carries up to four arguments and a timestamp to run one of three screen and property updates
 * later, chosen by kind. Kind 0 records or clears the current screen on the service, kind 1
 * forwards a user property write, and any other kind turns a bundle into a screen_view event and
 * reports the screen change to a tracker.
 */
package app.analytics;

import android.os.Bundle;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final long timestamp;
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, long timestamp, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.timestamp = timestamp;
    }
    
    // Runs the body selected by kind with the stored arguments.
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EventOwner eventOwner = (EventOwner) this.first;
                String category = (String) this.second;
                String id = (String) this.third;
                // A null category clears the current screen only when no id is set or the same id
                // is set; a different current id is left in place.
                if (category == null) {
                    Checks checks = eventOwner.service;
                    checks.scheduler().checkOnWorkerThread();
                    String previous = checks.currentScreenId;
                    if (previous == null || previous.equals(id)) {
                        checks.currentScreenId = id;
                        checks.currentScreen = null;
                    }
                } else {
                    String screenName = (String) this.fourth;
                    long time = this.timestamp;
                    ScreenInfo screenInfo = new ScreenInfo(time, screenName, category);
                    Checks checks = eventOwner.service;
                    checks.scheduler().checkOnWorkerThread();
                    String previous = checks.currentScreenId;
                    if (previous != null) {
                        previous.equals(id);
                    }
                    // A non-null category always replaces the current id and screen, whatever id
                    // was set before.
                    checks.currentScreenId = id;
                    checks.currentScreen = screenInfo;
                }
                return;
            case 1:
                ServiceHolder holder = (ServiceHolder) this.first;
                String name = (String) this.second;
                String value = (String) this.third;
                Object payload = this.fourth;
                long when = this.timestamp;
                // The timestamp is passed first, ahead of the payload, name and value.
                holder.setProperty(when, payload, name, value);
                return;
            default:
                ScreenTracker tracker = (ScreenTracker) this.first;
                Bundle bundle = (Bundle) this.second;
                // These keys are removed from the caller's own bundle before the event bundle is
                // built from it, so the screen_view bundle is built without them.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                MeasurementUtils runtimeService = ((AppRuntime) tracker.runtime).utils;
                AppRuntime.requireInitialized(runtimeService);
                Bundle screenBundle = runtimeService.makeEventBundle("screen_view", bundle, null, false);
                ScreenInfo info = (ScreenInfo) this.third;
                ScreenInfo screen = (ScreenInfo) this.fourth;
                long screenTime = this.timestamp;
                tracker.onScreenChanged(info, screen, screenTime, true, screenBundle);
                return;
        }
    }
}
