package com.google.firebase.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The push token as MyApplication.initFcmPushToken reads it, and a push payload as the service reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseMessagingStandInTest {
    @Test
    public void tokenIsMadeOnceAndPayloadReadsAsFcmHandsItOver() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Task<String> first = FirebaseMessaging.getInstance().getToken();
        assertTrue(first.isComplete() && first.isSuccessful());
        assertNotNull(first.getResult());
        assertEquals(first.getResult(), FirebaseMessaging.getInstance().getToken().getResult());

        Bundle b = new Bundle();
        b.putString("from", "sender");
        b.putString("code", "5002");
        b.putString("camid", "CAM1");
        b.putString("gcm.n.body_loc_key", "PUSHCODE_5002");
        b.putString("gcm.n.body_loc_args", "[\"Front\"]");
        RemoteMessage m = new RemoteMessage(b);
        assertEquals("sender", m.getFrom());
        assertEquals("5002", m.getData().get("code"));
        assertEquals(2, m.getData().size());
        assertEquals("PUSHCODE_5002", m.getNotification().getBodyLocalizationKey());
        assertEquals("Front", m.getNotification().getBodyLocalizationArgs()[0]);
        b.remove("gcm.n.body_loc_key"); b.remove("gcm.n.body_loc_args");
        assertNull(new RemoteMessage(b).getNotification());
    }
}
