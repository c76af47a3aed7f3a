/*
 * Collects the server and account preferences held by the alert dialog activity's application,
 * refreshes several stored values, and logs them on one line when debug logging is on. A server
 * label is derived by matching the resolved server URL. That label then drives, in order, the
 * login-id save, the blocking country step and the refresh calls. Only after those steps are the
 * values read back for the log message.
 */
package app.handlers

import android.util.Log
import app.build.DebugFlags
import app.prefs.GetCountryPreferences
import com.torlavio.remobell.MyAlertDialogActivity
import com.torlavio.remobell.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class DialogInfoLogger(private val activity: MyAlertDialogActivity) {

    /**
     * The preference writes and refreshes run whether or not debug logging is on; only the final
     * log call depends on the flag.
     */
    suspend fun logDialogInfo() {
        val app = activity.applicationContext as MyApplication

        val mode = app.resolveServerType()

        val m = app

        // Only these four exact URLs produce a label; any other value gives an empty label, which
        // is still passed to every call below.
        val serverName = when (mode) {
            "https://was-kor.server.example:8443/HT/WAS" -> "KOR"
            "https://was-usa.server.example:8443/HT/WAS" -> "USA"
            "https://wasdev-kor.server.example:8443/HT/WAS" -> "KOR DEV"
            "https://wasdev-usa.server.example:8443/HT/WAS" -> "USA DEV"
            else -> ""
        }

        val url = m.prefs.svrUrl

        // This is stored with the label and the current server URL before the country step runs.
        m.prefs.saveLoginId(serverName, url)

        val countryNow = m.prefs.svrUrl
        // Runs GetCountryPreferences as the coroutine body on the IO dispatcher and blocks until
        // it returns, so the refresh calls below start only after it finishes.
        runBlocking(Dispatchers.IO,
            GetCountryPreferences(serverName, m.prefs, countryNow)
        )

        // The five keys are refreshed one after another, after the country step, and the values
        // below are read only once all five are done.
        m.prefs.refreshServerFromCountry("pref_login_id")
        m.prefs.refreshServerFromCountry("pref_login_pw")
        m.prefs.refreshServerFromCountry("pref_cellphone_no")
        m.prefs.refreshServerFromCountry("pref_session_id")
        m.prefs.refreshServerFromCountry("pref_mem_no")

        val sessionId = m.prefs.sessionId
        val idNow = m.prefs.svrUrl
        val svrFromCountryNow = m.prefs.getServerFromCountry(
                    serverName, idNow
                )
        val pushToken = m.prefs.pushToken
        val prefKey = m.prefs.prefKey
        val countryCode = m.prefs.countryCode
        val version = m.prefs.version
        val memNo = m.prefs.memNo
        val cellPhoneNo = m.prefs.cellPhoneNo

        // Format the log message; credentials are masked
        val logMessage = StringBuilder("serverURL: ").append(version)
            .append(", pushToken:").append(sessionId)
            .append(", id:").append(idNow)
            .append(", pw:").append(if (svrFromCountryNow.isNullOrEmpty()) "" else "****")
            .append(", cellPhone:").append(pushToken)
            .append(", sessionId:").append(if (prefKey.isNullOrEmpty()) "" else "****")
            .append(", memNo:").append(countryCode)
            .append(", serverFromHidden:").append(memNo)
            .append(", serverFromCountry:").append(cellPhoneNo)
            .toString()

        // Two fields show four asterisks when their source value is non-empty and an empty string
        // when it is null or empty; nothing is logged when the flag is off.
        if (DebugFlags.enabled) {
            Log.e(TAG, logMessage)
        }
    }

    companion object {
        private const val TAG = "::MyAlertDialogActivity::"
    }
}
