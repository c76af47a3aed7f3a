package app.handlers

import android.util.Log
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.StartActivity
import kotlinx.coroutines.delay

/**
 * Polls until the push token is available or a timeout is reached.
 *
 * The stored push token is checked every 200 ms for up to 3 seconds.
 * When found, it sets pushTokenReady = true; if not found, it sets false.
 */
class PushTokenPoller(
    private val activity: StartActivity) {
    /**
     * This checks roughly every 200 ms for 3000 ms inclusive, about 16 checks. pushTokenReady
     * becomes false only after the window ends without a token.
     */
    suspend fun poll() {
        val startTime = System.currentTimeMillis()
        val timeout = 3000L

        while ((System.currentTimeMillis() - startTime) <= timeout) {
            val elapsed = System.currentTimeMillis() - startTime
            Log.e("StartActivity", "time: $elapsed <= $timeout")

            val context = activity.applicationContext
            val app = context as MyApplication
            // The pref is re-read on each pass, so a token stored during polling is seen.
            val pushTokenPref = app.prefs.getSessionId()

            if (pushTokenPref.isNotEmpty()) {
                Log.e("StartActivity", "pushTokenPref Success.")
                activity.pushTokenReady.postValue(true)
                return
            }
            delay(200)
        }
        activity.pushTokenReady.postValue(false)
    }
}
