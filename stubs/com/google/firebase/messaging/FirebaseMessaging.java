// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging): the real one needs Google Play
// services, which this host has not. getToken() completes at once with a token made once per install and kept in
// the app's preferences; only the members the app calls.
package com.google.firebase.messaging;

import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final SharedPreferences store;

    private FirebaseMessaging(FirebaseApp app) {
        store = app.getApplicationContext().getSharedPreferences("com.google.firebase.messaging", 0);
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging(FirebaseApp.getInstance());
        return instance;
    }

    public Task<String> getToken() {
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
