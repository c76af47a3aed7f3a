/*
 * Turns Firebase Cloud Messaging pushes into app broadcasts and system notifications, and records
 * each new registration token in the app's prefs. A data payload is first copied into a
 * PushMessage. Some push codes are then rebroadcast inside the app as a "PushBroadcast" intent,
 * and code 4008 stops there. The notification text comes from one of two sources: a localization
 * key in the notification payload, resolved against the app's string resources, or, for data-only
 * pushes, a PUSHCODE string filled with values parsed from the "args" JSON array. The text is
 * posted with a tap intent that reopens MainActivity carrying the code, camid and text, under a
 * notification id kept in prefs.
 */
package com.torlavio.remobell.my

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torlavio.remobell.MainActivity
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import app.handlers.AppUtils
import app.build.AppContextHolder
import app.build.AppLog
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONException

/**
 * Handles pushes from Firebase; onMessageReceived does all message work in one pass and returns
 * early at each stop condition.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLog.log("MyFirebaseMessagingService", "[onMessageReceived]From: " + remoteMessage.from)

        // Pushes with no data payload are dropped before anything else, even when they carry a
        // notification payload.
        if (remoteMessage.data.isEmpty()) {
            AppLog.log("MyFirebaseMessagingService", "[onMessageReceived]Data: Message data payload is null or empty")
            return
        }

        AppLog.log("MyFirebaseMessagingService", "[onMessageReceived]Data payload: " + remoteMessage.data.toString() + ", type: " + remoteMessage.data.javaClass)
        val data = remoteMessage.data
        // Each value goes through toString() on a nullable map lookup, so a missing key becomes
        // the text "null" rather than an empty string; without "args" the args field is "".
        val r = if (data.containsKey("args")) {
            val args = data["args"].toString()
            AppLog.log("MyFirebaseMessagingService", "[onMessageReceived] args:$args")
            PushMessage(data["code"].toString(), data["time"].toString(), data["camid"].toString(), data["msgid"].toString(), args, 7)
        } else {
            PushMessage(data["code"].toString(), data["time"].toString(), data["camid"].toString(), data["msgid"].toString(), "", 7)
        }

        val currentTime = System.currentTimeMillis()
        val code = r.code as String
        // Only a code sent as an empty string stops here; a missing "code" key arrives as "null",
        // carries on through the later branches and ends with an empty body.
        if (code.isEmpty()) {
            return
        }
        val camid = r.camId as String
        // These four codes are broadcast with the code, message id, time and camid as extras,
        // before any notification work, so receivers get them whether or not a notification
        // follows.
        when (code) {
            "1005", "4008", "5001", "5002" -> {
                val intent = Intent("PushBroadcast")
                intent.putExtra("PushBroadcastExtraMsg_code", code)
                intent.putExtra("PushBroadcastExtraMsg_id", r.msgId as String)
                intent.putExtra("PushBroadcastExtraMsg_time", r.time as String)
                intent.putExtra("PushBroadcastExtraMsg_camid", camid)
                sendBroadcast(intent)
            }
        }
        AppLog.log("MyFirebaseMessagingService", "pushCode:$code")
        // Code 4008 is broadcast-only: no notification is built or posted for it.
        if (code == "4008") {
            return
        }
        var body = ""

        // The text comes from the notification payload when one is present, and from the data
        // payload's code and args otherwise; body stays "" if neither path produces text.
        val notification = remoteMessage.notification
        if (notification != null) {
            val message = remoteMessage.data
            val logBuilder = StringBuilder()
            logBuilder.append("{\n message:{\n notification:{\n body:").append(notification.body).append(", \n title:").append(notification.title).append(",\n click_action:").append(notification.clickAction).append("},\n data:{\n ").append(message).append("\n}\n}")
            AppLog.log("MyFirebaseMessagingService", logBuilder.toString())
            val bodyKey = notification.bodyLocalizationKey
            if (bodyKey.isNullOrEmpty()) {
                AppLog.log("MyFirebaseMessagingService", "Message Notification body is null")
            } else {
                AppLog.log("MyFirebaseMessagingService", "Message Notification body key: $bodyKey")
                if (DebugFlags.enabled) {
                    Log.e("::MyFirebaseMessagingService::", "[getResIdByName]name:$bodyKey")
                }
                // getIdentifier returns 0 when no string resource has this name; getString(0) then
                // throws, and the catch blocks below turn that into an empty body.
                val bodyResId = applicationContext.resources.getIdentifier(bodyKey, "string", this.packageName)
                val bodyArgs = notification.bodyLocalizationArgs
                // Localization args are spread as format arguments; with none, the string is read
                // unformatted.
                if (bodyArgs != null && bodyArgs.isNotEmpty()) {
                    for (i in bodyArgs.indices) {
                        if (DebugFlags.enabled) {
                            Log.e("::MyFirebaseMessagingService::", "Message Notification bodyArgs[$i]: " + bodyArgs[i])
                        }
                    }
                    body = try {
                        resources.getString(bodyResId, *bodyArgs)
                    } catch (e: Exception) {
                        if (DebugFlags.enabled) {
                            Log.e("::MyFirebaseMessagingService::", "The received push code is not in strings.xml.")
                        }
                        ""
                    }
                } else {
                    AppLog.log("MyFirebaseMessagingService", "Message Notification bodyArgs is null or empty")
                    body = try {
                        resources.getString(bodyResId)
                    } catch (e: Exception) {
                        if (DebugFlags.enabled) {
                            Log.e("::MyFirebaseMessagingService::", "The received push code is not in strings.xml.")
                        }
                        ""
                    }
                }
                if (body.isNotEmpty()) {
                    if (DebugFlags.enabled) {
                        Log.e("::MyFirebaseMessagingService::", "Message Notification message: $body")
                    }
                } else {
                    if (DebugFlags.enabled) {
                        Log.e("::MyFirebaseMessagingService::", "Message Notification message is null or empty")
                    }
                }
            }
        } else {
            AppLog.log("MyFirebaseMessagingService", "Message Notification is null")
            if (code.isNotEmpty()) {
                // Number of arguments the push code's message takes
                val i = if (code == "1003" || code == "1005") {
                    2
                } else if (code == "1001" || code == "1002" || code == "1004" || code == "5001" || code == "5002") {
                    1
                } else {
                    0
                }
                var str1 = ""
                var str2 = ""
                var argsReady = true
                if (i > 0) {
                    // When i is above 0, an empty args value or unparseable JSON leaves argsReady
                    // false, so body stays "" and a notification with no text is still posted.
                    val f = r.args as String
                    if (f.isEmpty()) {
                        argsReady = false
                    } else {
                        // Arguments are the leading characters of "args"
                        try {
                            // args must be a JSON array. For example, ["Door","12:30"] gives str1
                            // "Door" and, for a two-argument code, str2 "12:30". An array shorter
                            // than i throws JSONException, which is handled the same way as bad
                            // JSON.
                            str1 = org.json.JSONArray(f).getString(0)
                            if (i >= 2) {
                                str2 = org.json.JSONArray(f).getString(1)
                            }
                        } catch (e2: JSONException) {
                            e2.printStackTrace()
                            argsReady = false
                        }
                    }
                }
                if (argsReady) {
                    val context = AppContextHolder.get().applicationContext
                    // Codes not listed get an empty message.
                    val pushMessage = when (code) {
                        "1001" -> context.getString(R.string.PUSHCODE_1001, str1)
                        "1002" -> context.getString(R.string.PUSHCODE_1002, str1)
                        "1003" -> context.getString(R.string.PUSHCODE_1003, str1, str2)
                        "1004" -> context.getString(R.string.PUSHCODE_1004, str1)
                        "1005" -> context.getString(R.string.PUSHCODE_1005, str1, str2)
                        "2005" -> context.getString(R.string.PUSHCODE_2005)
                        "2006" -> context.getString(R.string.PUSHCODE_2006)
                        "2007" -> context.getString(R.string.PUSHCODE_2007)
                        "2008" -> context.getString(R.string.PUSHCODE_2008)
                        "5001" -> context.getString(R.string.PUSHCODE_5001, str1)
                        "5002" -> context.getString(R.string.PUSHCODE_5002, str1)
                        "6001" -> context.getString(R.string.PUSHCODE_6001)
                        "6002" -> context.getString(R.string.PUSHCODE_6002)
                        else -> ""
                    }
                    // The formatted text is kept in PushMessage.lastMessage, shared state that
                    // other code can read, and body is taken back from it.
                    PushMessage.lastMessage = pushMessage
                    if (DebugFlags.enabled) {
                        Log.e("::PushProto::", "setPushMsg:" + PushMessage.lastMessage)
                    }
                    body = PushMessage.lastMessage
                }
            }
        }

        // Converting Long to Int keeps only the low 32 bits, so the value can be negative. Pushes
        // whose timestamps fall in the same 7-millisecond bucket get the same request code, and
        // FLAG_UPDATE_CURRENT then replaces the earlier intent's extras.
        val uniqueInt: Int = (System.currentTimeMillis() / 7).toInt()
        val intent2 = Intent(this, MainActivity::class.java)
        // The intent is started from a notification rather than from an activity, so it needs a
        // new task; the MAIN action with the LAUNCHER category mirrors a launcher start.
        intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent2.action = Intent.ACTION_MAIN
        intent2.addCategory(Intent.CATEGORY_LAUNCHER)
        intent2.putExtra("code", code)
        intent2.putExtra("camid", camid)
        intent2.putExtra("msg", body)
        if (DebugFlags.enabled) {
            Log.e("::MyFirebaseMessagingService::", "[sendNotification] intent.code: $code, intent.camid: $camid, intent.msg: $body")
        }

        // A distinct request code per notification keeps each PendingIntent, so tapping an
        // older one opens MainActivity with its own code, camid and msg extras.
        val contentIntent = PendingIntent.getActivity(this, uniqueInt, intent2, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The channel id comes from a string resource. On Android 8 and later, a channel with that
        // id has to exist or the notification is not shown.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = getString(R.string.default_notification_channel_id)
        val builder = NotificationCompat.Builder(this@MyFirebaseMessagingService, channelId)
        builder.setSmallIcon(R.drawable.ic_dove)
        builder.setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
        builder.setChannelId(channelId)
        builder.setContentTitle(getString(R.string.app_name))
        builder.setAutoCancel(true)
        builder.setContentIntent(contentIntent)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setColor(ContextCompat.getColor(this, R.color.primary_color))
        // DEFAULT_ALL requests the default sound, vibration and lights; setLights after it sets a
        // custom colour with 1000 ms on and 1000 ms off. On Android 8 and later, the channel's
        // settings govern these instead.
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setLights(ContextCompat.getColor(this, R.color.primary_color), 1000, 1000)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(body)
        builder.setStyle(bigTextStyle)
        // VISIBILITY_PRIVATE hides the body text on a secure lock screen.
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        builder.setContentText(body)
        builder.setWhen(currentTime)
        val prefs = (applicationContext as MyApplication).prefs
        // Notification ids cycle within 1..10000
        var notificationId: Int = runBlocking(Dispatchers.IO) { prefs.getNotificationId() }.toInt() + 1
        if (notificationId > 10000) {
            notificationId = 1
        }
        runBlocking(Dispatchers.IO) { prefs.setNotificationId(notificationId) }
        notificationManager.notify(notificationId, builder.build())
    }

    override fun onNewToken(token: String) {
        AppLog.log("MyFirebaseMessagingService", "New token: $token")
        // applicationContext must be a MyApplication, or this cast throws ClassCastException.
        val prefs = (applicationContext as MyApplication).prefs
        prefs.saveCountryCode(token)
        AppUtils.logTwo("Saved pushToken Pref: ", prefs.getSessionId(), "MyFirebaseMessagingService")
    }
}
