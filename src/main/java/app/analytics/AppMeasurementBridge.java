/*
 * Declares the calls a measurement backend exposes: reading app and instance identifiers, user and
 * conditional user properties, limits and time, and writing user IDs, default event parameters,
 * conditional properties and logged events.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementBridge {
    
    String getAppInstanceId();

    String getGmpAppId();

    String getAppName();

    String getFirebaseInstanceId();

    List getConditionalUserProperties(String origin, String namePrefix);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    int getMaxUserProperties(String appId);

    long getTimestamp();

    void clearConditionalUserProperty(String name);

    void setDefaultEventParameters(String origin, String name, Bundle defaultParams);

    void setUserId(String userId);

    void setConditionalUserProperty(Bundle conditionalUserProperty);

    void logEvent(String origin, String name, Bundle params);
}
