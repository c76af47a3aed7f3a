/*
 * Forwards analytics events to a ConnectorListener as Bundle messages, with kind choosing both the
 * route and the type that target is cast to. Kind 0 treats target as a v2_2 registration. It drops
 * names absent from the HashSet that registration holds and sends the mapped name as message 2.
 * Every other kind treats target as a ListenerHolder and sends the name, timestamp and params as
 * message 3.
 */
package app.analytics;

import app.analytics.AnalyticsEventListener;
import app.analytics.EventNames;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.v2_2;

import java.util.HashSet;

import components.ConnectorListener;

import connector.ListenerHolder;

public final class AnalyticsEventForwarder implements AnalyticsEventListener {
    public final int kind;
    public final Object target;

    public AnalyticsEventForwarder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onEvent(long timestampMillis, Bundle params, String origin, String name) {
        Object object = this.target;
        switch (this.kind) {
            case 0: {
                v2_2 registration = (v2_2) object;
                if (!((HashSet) registration.T).contains(name)) {
                    return;
                }
                Bundle eventBundle = new Bundle();
                p3_2 excluded = ConnectorConstants.excludedEvents;
                String mapped = EventNames.map(name, EventNames.sourceNames, EventNames.targetNames);
                // When EventNames.map returns null, the raw event name is sent instead.
                eventBundle.putString("events", mapped != null ? mapped : name);
                ((ConnectorListener) registration.U).onMessage(2, eventBundle);
                return;
            }
            default: {
                // Events with no origin, or whose name is on the excluded list, are dropped before
                // any bundle is built.
                if (origin == null || ConnectorConstants.excludedEvents.contains(name)) {
                    return;
                }
                Bundle eventBundle = new Bundle();
                eventBundle.putString("name", name);
                eventBundle.putLong("timestampInMillis", timestampMillis);
                eventBundle.putBundle("params", params);
                ((ConnectorListener) ((ListenerHolder) object).listener).onMessage(3, eventBundle);
                return;
            }
        }
    }
}
