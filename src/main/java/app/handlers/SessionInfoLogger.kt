/*
 * Stores a login for the given user, then writes the session-related preferences to the debug log.
 * The id, phone and password are saved first, the country preferences run next, and then six keys
 * are removed. Values are read back only after that, so the log shows the stored state after the
 * removals rather than the constructor arguments.
 */
package app.handlers

import app.prefs.GetCountryPreferences
import com.torlavio.remobell.MyApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.build.DebugFlags

class SessionInfoLogger(
    private val app: MyApplication,
    private val userId: String,
    private val cellPhone: String,
    private val password: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val prefs = app.prefs

        prefs.saveLoginId(userId, cellPhone)

        prefs.saveProfileValue(
            0,
            userId,
            cellPhone,
            password
        )

        // runBlocking blocks the current thread until the country preferences finish on the IO
        // dispatcher, so the removals below never start before they complete.
        runBlocking(Dispatchers.IO) {
            GetCountryPreferences(userId, prefs, cellPhone)()
        }

        prefs.removePref("pref_login_id")
        prefs.removePref("pref_cellphone_no")
        prefs.removePref("pref_session_id")
        prefs.removePref("pref_mem_no")
        prefs.removePref("pref_push_token")
        prefs.removePref("pref_name")

        val pushToken = prefs.pushToken
        val id = prefs.loginId
        // The password and profile name are looked up by user id plus the login id just read, and
        // that login id was read after its key was removed.
        val pw = prefs.getPassword(userId, id)
        val cellPhoneNo = prefs.cellPhoneNo
        val sessionId = prefs.sessionId
        val memNo = prefs.memNo
        val serverUrl = prefs.svrUrl
        val profileName = prefs.getProfileName(userId, id)
        val serverFromHidden = prefs.serverFromHidden
        val serverFromCountry = prefs.serverFromCountry

        if (DebugFlags.enabled) {
            // Password and session id are only reported as set or not set
            android.util.Log.e(
                "::StartActivity::",
                "serverURL: $serverUrl, " +
                        "pushToken:$pushToken, " +
                        "id:" + "$id, " +
                        "pw:" + (if (pw.isNullOrEmpty()) "" else "****") + ", " +
                        "cellPhone:" +
                        "$cellPhoneNo, " +
                        "sessionId:" + (if (sessionId.isNullOrEmpty()) "" else "****") + ", " +
                        "memNo:" + "$memNo, " +
                        "profileName:" + "$profileName, " +
                        "serverFromHidden:" + "$serverFromHidden, " +
                        "serverFromCountry:" + "$serverFromCountry"
            )
        }
    }
}
