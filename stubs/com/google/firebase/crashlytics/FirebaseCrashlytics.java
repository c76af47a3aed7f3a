// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not served): keeps the
// user id and custom keys that the app sets, to go with a crash report; nothing is sent from here.
package com.google.firebase.crashlytics;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    private volatile String userId;

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void setUserId(String identifier) { userId = identifier; }

    public void setCustomKey(String key, String value) { customKeys.put(key, value); }

}
