/*
 * Feeds data-only FCM messages straight into a MyFirebaseMessagingService built by Robolectric,
 * with no server or network. It then checks what the service posts: the notifications held by the
 * shadow NotificationManager, the intent saved in each notification's content PendingIntent, the
 * app's broadcast, and a counter in shared preferences. Each test builds its own service and calls
 * onMessageReceived directly.
 */
package com.torlavio.remobell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.torlavio.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The older push service turns a push (PushProto) into its notification and broadcast. */
@RunWith(RobolectricTestRunner.class)
public class OldPushTest {
    @Test
    public void bellPushBecomesANotificationThatOpensHome() throws Exception {
        // create() runs the service's onCreate; no start intent is used, and messages are handed
        // over by direct calls.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        Bundle data = new Bundle();
        data.putString("code", "5002");
        data.putString("time", "20240101120000");
        data.putString("msgid", "M1");
        data.putString("camid", "C1001");
        // args is a JSON array held as a string; its element fills the format argument of the
        // message string, as the getString call below shows.
        data.putString("args", "[\"Front door\"]");
        service.onMessageReceived(new RemoteMessage(data));

        Application app = RuntimeEnvironment.getApplication();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.PUSHCODE_5002, "Front door"),
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent reads the intent inside the notification's PendingIntent: it must open
        // HomeActivity with the push code as noti_code.
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals("com.torlavio.remobell.HomeActivity", open.getComponent().getClassName());
        assertEquals("5002", open.getStringExtra("noti_code"));

        // The first broadcast sent by the app carries the camera id under the prefixed extra key.
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("RemobellPushBroadcast", broadcast.getAction());
        assertEquals("C1001", broadcast.getStringExtra("RemobellPushBroadcastExtraMsg_camid"));
        // After one push, the id stored in pri_notify must be above 1.
        assertTrue(app.getSharedPreferences("pri_notify", 0).getInt("id", 0) > 1);
    }

    @Test
    public void anEarlierNotificationKeepsItsOwnCode() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Two pushes for the same camera, with different codes and message ids, so the two
        // notifications can be told apart by their codes.
        for (String code : new String[]{"5002", "5001"}) {
            Bundle data = new Bundle();
            data.putString("code", code);
            data.putString("time", "20240101120000");
            data.putString("msgid", "M" + code);
            data.putString("camid", "C1001");
            data.putString("args", "[\"Front door\"]");
            service.onMessageReceived(new RemoteMessage(data));
        }
        List<Notification> shown = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(2, shown.size());
        // The first notification, posted for 5002, must still carry 5002 after the 5001 push; if
        // the later push's extras replaced those in the earlier PendingIntent, this would read
        // 5001.
        assertEquals("the ring's", "5002", shadowOf(shown.get(0).contentIntent).getSavedIntent().getStringExtra("noti_code"));
    }
}
