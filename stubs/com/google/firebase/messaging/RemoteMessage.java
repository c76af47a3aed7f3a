// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): a message's payload as FCM hands it
// over (the data pairs; "from"; the notification part under "gcm.n.*" keys); only the members the app reads.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** The data pairs: every string extra that is not one of FCM's own keys. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message carries none. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) if (key.startsWith("gcm.n.")) return new Notification(bundle);
        return null;
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() { return bundle.getString("gcm.n.title"); }

        public String getBody() { return bundle.getString("gcm.n.body"); }

        public String getClickAction() { return bundle.getString("gcm.n.click_action"); }

        public String getBodyLocalizationKey() { return bundle.getString("gcm.n.body_loc_key"); }

        /** The arguments, sent as a JSON array of strings; null when absent or unreadable. */
        public String[] getBodyLocalizationArgs() {
            String json = bundle.getString("gcm.n.body_loc_args");
            if (json == null) return null;
            try {
                JSONArray array = new JSONArray(json);
                String[] args = new String[array.length()];
                for (int i = 0; i < args.length; i++) args[i] = array.optString(i);
                return args;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
