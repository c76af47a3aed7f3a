/*
 * Saves the login id for a country label and server address, reloads six stored keys, and logs a
 * one-line summary of preference values when debug logging is on.
 */
package app.account

import com.torlavio.remobell.MyApplication
import app.build.DebugFlags
import app.util.LogUtil

internal object UserInfoLogger {

    suspend fun log(context: MyApplication, profileCountry: String) {
        val pref = context.prefs
        pref.saveLoginId(profileCountry, pref.svrUrl)

        pref.loadPref("pref_login_id")
        pref.loadPref("pref_cellphone_no")
        pref.loadPref("pref_session_id")
        pref.loadPref("pref_mem_no")
        pref.loadPref("pref_push_token")
        pref.loadPref("pref_name")

        val id = pref.sessionId
        val address = pref.svrUrl
        val country = pref.getServerFromCountry(profileCountry, address)
        val token = pref.pushToken
        val memNo = pref.prefKey
        val profileName = pref.countryCode

        // The string is built even when logging is off; the getServerFromCountry value appears
        // only as "****", or empty when null or empty.
        val message = "serverURL:" + pref.version +
            ", pushToken:" + id +
            ", id:" + address +
            ", pw:" + (if (country.isNullOrEmpty()) "" else "****") +
            ", cellPhone:" + token +
            ", sessionId:" + memNo +
            ", memNo:" + profileName
        if (DebugFlags.enabled) LogUtil.log("::", "ChangePasswordActivity", "::", message)
    }
}
