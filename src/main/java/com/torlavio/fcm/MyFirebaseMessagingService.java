/*
 * Turns Firebase Cloud Messaging pushes into in-app broadcasts and system notifications.
 * onMessageReceived parses the data payload with PushProto and checks its code: alert codes are
 * resent as a "RemobellPushBroadcast" Intent, and notify codes build a notification whose tap
 * opens HomeActivity. The text comes from a string resource named by the push's localization key,
 * or from the parsed message when the push has no notification part. Notification ids come from a
 * counter kept in the pri_notify preferences, and before Android O the screen is also woken for a
 * moment.
 */
package com.torlavio.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.my.MyType;
import com.torlavio.push.PushProto;
import com.torlavio.remobell.HomeActivity;
import com.torlavio.remobell.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    // Ids run from 2 up to 10000, then start again at 1
    private int nextNotificationId(NotificationManager notificationManager,
                                   String channelId) {
        int notificationId = 1;

        SharedPreferences pref = getSharedPreferences("pri_notify",
                Context.MODE_PRIVATE);

        notificationId = pref.getInt("id", notificationId);
        notificationId += 1;
        // Example: a stored 10000 becomes 10001, wraps to 1 and is saved, so the next call returns
        // 2.
        if(notificationId > 10000){
            notificationId = 1;
        }

        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("id",notificationId);
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // call already reads the new id.
        editor.apply();

        return notificationId;
    }

    private int getStringResId(String resName) {
        int resId;
        String packageName;

        packageName = getPackageName();
        // Resolves a string resource by name in this app's package, here a localization key sent
        // in the push.
        resId = getResources().getIdentifier(resName, "string", packageName);
        return resId;
    }

    private void showNotification(Context context,
                                  String pushCode,
                                  String message,
                                  long timeStamp) {
        Intent intent;
        Uri defaultSoundUri;
        PendingIntent pendingIntent;
        NotificationCompat.Builder notificationBuilder;

        MyLog.debug("MyFirebaseMsgService", "sendNotification");

        // Without a NotificationManager nothing is shown and no id is used up.
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        String appName = getString(R.string.app_name);
        defaultSoundUri = Uri.parse("android.resource://" + getPackageName() + "/2131558408");
        int iconColor = ContextCompat.getColor(context, R.color.colorPrimary);
        String channelId = getString(R.string.default_notification_channel_id);

        // Only with MyType.useEventChannels on do codes 5001 and 5002 move to the motion and bell
        // channels; every other code stays on the default channel.
        if (MyType.useEventChannels) {
            if (pushCode.equals("5001")) {
                channelId = getString(R.string.motion_notification_channel_id);
            } else if (pushCode.equals("5002")) {
                channelId = getString(R.string.bell_notification_channel_id);
            }
        }

        intent = new Intent(context, HomeActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        MyLog.debug("MyFirebaseMsgService", "generateNotification noti_code:" + pushCode);
        // The push code rides along as the noti_code extra of the activity opened on tap.
        intent.putExtra("noti_code", pushCode);
        // The request code is taken from the push code, so each code keeps its own pending intent
        // and FLAG_UPDATE_CURRENT only replaces the extras of the same code.
        pendingIntent = PendingIntent.getActivity(context, pushCode.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notificationBuilder = new NotificationCompat.Builder(context,channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setChannelId(channelId);
        notificationBuilder.setContentTitle(appName);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);
        // Priority and defaults take effect before Android O; from O on, the channel's own
        // settings decide.
        notificationBuilder.setPriority(Notification.PRIORITY_HIGH);
        notificationBuilder.setColor(iconColor);
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL);
        // BigTextStyle shows the full message when expanded, while setContentText gives the
        // one-line collapsed text.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setVisibility(Notification.VISIBILITY_PRIVATE);
        notificationBuilder.setContentText(message);
        // The time shown is when the push arrived, not the time inside the payload.
        notificationBuilder.setWhen(timeStamp);
        // A fresh id makes notify add a notification; reusing an id would replace the one already
        // shown.
        notificationManager.notify(nextNotificationId(notificationManager, pushCode), notificationBuilder.build());
    }

    private void sendRegistrationToServer(String token) {
    }

    private void wakeScreen() {
        // The screen is tested with isInteractive from API 20 and with isScreenOn before that;
        // nothing happens when it is already on.
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

        boolean isScreenOn = false;
        if (Build.VERSION.SDK_INT >= 20) {
            isScreenOn = pm.isInteractive();
        } else {
            isScreenOn = pm.isScreenOn();
        }
        if (!isScreenOn) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken, and
            // ON_AFTER_RELEASE keeps it lit briefly after release.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE, "MH24_SCREENLOCK");
            wl.acquire(2000); // lock for 2s, then release

            // A second, partial lock keeps the CPU running for the same time; both timed locks
            // release themselves, so no release call follows.
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MH24_SCREENLOCK");
            wl.acquire(2000); // lock for 2s, then release
        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        MyLog.debug("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());
        // The whole data map, in its string form, is what PushProto parses.
        String msgData = remoteMessage.getData().toString();
        if (msgData.isEmpty()) {
            MyLog.debug("MyFirebaseMsgService", "Message data payload is null or empty");
            return;
        }
        MyLog.debug("MyFirebaseMsgService", "Message data payload: " + msgData);
        PushProto pushProto = new PushProto();
        // A payload PushProto cannot parse is dropped with no broadcast or notification.
        if (!pushProto.parsePush(msgData)) {
            return;
        }
        // Taken on arrival; it only sets the notification time, while the payload's own time goes
        // out in the broadcast.
        long notifyTime = System.currentTimeMillis();

        if (!pushProto.getCode().isEmpty()) {
            // The broadcast carries only an action, with code, message id, payload time and camera
            // id as extras.
            if (PushProto.isAlertCode(pushProto.getCode())) {
                Intent msgIntent = new Intent("RemobellPushBroadcast");
                msgIntent.putExtra("RemobellPushBroadcastExtraMsg_code", pushProto.getCode());
                msgIntent.putExtra("RemobellPushBroadcastExtraMsg_id", pushProto.getMsgId());
                msgIntent.putExtra("RemobellPushBroadcastExtraMsg_time", pushProto.getTime());
                msgIntent.putExtra("RemobellPushBroadcastExtraMsg_camid", pushProto.getCamId());
                sendBroadcast(msgIntent);
            }

            // This test is separate from the alert test, so a code that passes both gets a
            // broadcast and a notification.
            if (PushProto.isNotifyCode(pushProto.getCode())) {
                String message = "";
                // Three outcomes: a notification part with a key gives the formatted resource
                // text, one without a key leaves the message empty, and a data-only push uses
                // PushProto's message.
                if (remoteMessage.getNotification() != null) {
                    String bodyLocKey = remoteMessage.getNotification().getBodyLocalizationKey();
                    if (bodyLocKey != null && !bodyLocKey.isEmpty()) {
                        MyLog.debug("MyFirebaseMsgService", "Message Notification body key: " + bodyLocKey);

                        // getIdentifier returns 0 for an unknown name, and the message then stays "".
                        int resId = getStringResId(bodyLocKey);
                        String[] bodyArgs = remoteMessage.getNotification().getBodyLocalizationArgs();
                        if (bodyArgs == null || bodyArgs.length <= 0) {
                            MyLog.debug("MyFirebaseMsgService", "Message Notification body args is null or empty");
                        } else {
                            for (int i = 0; i < bodyArgs.length; i++) {
                                MyLog.debug("MyFirebaseMsgService", "Message Notification body args[" + i + "]: " + bodyArgs[i]);
                            }
                        }

                        // The cast hands the arguments over as the whole format list, so
                        // bodyArgs[0] fills the first placeholder.
                        message = resId != 0 ? getString(resId, (Object[]) bodyArgs) : "";
                        if (message == null || message.isEmpty()) {
                            message = "";
                            MyLog.debug("MyFirebaseMsgService", "Message Notification message is null or empty");
                        } else {
                            MyLog.debug("MyFirebaseMsgService", "Message Notification message:" + message);
                        }
                    } else {
                        MyLog.debug("MyFirebaseMsgService", "Message Notification body key is null");
                    }
                } else {
                    MyLog.debug("MyFirebaseMsgService", "Message Notification is null");
                    message = pushProto.getMessage();
                }
                showNotification(this, pushProto.getCode(), message, notifyTime);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    this.wakeScreen();
                }
            }
        }
    }

    /**
     * Called with a refreshed registration token.
     */
    @Override
    public void onNewToken(String token) {
        // Only the fact of a refresh is logged, not the token itself.
        MyLog.debug("MyFirebaseMsgService", "Refreshed token");

        sendRegistrationToServer(token);
    }
}
