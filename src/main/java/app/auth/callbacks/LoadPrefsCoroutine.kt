/*
 * Rewrites the stored login preferences after a successful logout in the password-change flow. It
 * derives a region label from the resolved server type and reads the profile name for that label
 * and the server URL. It then saves the login id, saves profile slot 0 with that name and
 * refreshes six per-server preference keys. When debug flags are on, it builds a summary of the
 * resulting preference values and logs it.
 */
package app.auth.callbacks

import app.build.DebugFlags
import LogUtil.DebugLog
import com.torlavio.remobell.MyApplication

suspend fun loadPrefsCoroutine(application: MyApplication) {
    // This is the same address-to-label mapping used elsewhere; an unknown server type gives an
    // empty label, which is then used as part of every key below.
    var svrTypeString: String = when(application.resolveServerType()) {
        "https://was-usa.appserver.example:8443/HT/WAS" -> "USA"
        "https://was-kor.appserver.example:8443/HT/WAS" -> "KOR"
        "https://wasdev-kor.appserver.example:8443/HT/WAS" -> "KOR DEV"
        "https://wasdev-usa.appserver.example:8443/HT/WAS" -> "USA DEV"
        else -> ""
    }
    var svcUrl = application.prefs.svrUrl
    // The profile name is read before the save calls, so slot 0 below is written with the value
    // that was stored before this function ran.
    var loginId = application.prefs.getProfileName(svrTypeString, svcUrl)
    application.prefs.saveLoginId(svrTypeString, svcUrl)

    var currentProfileNumber = 0
    application.prefs.saveProfileValue(currentProfileNumber, svrTypeString, svcUrl, loginId)
    // Each preference key is refreshed by its own call, in the listed order.
    application.prefs.refreshServerFromCountry("pref_login_id")
    application.prefs.refreshServerFromCountry("pref_cellphone_no")
    application.prefs.refreshServerFromCountry("pref_session_id")
    application.prefs.refreshServerFromCountry("pref_mem_no")
    application.prefs.refreshServerFromCountry("pref_push_token")
    application.prefs.refreshServerFromCountry("pref_name")

    val sb = StringBuilder("serverURL: ")
    sb.append(application.prefs.serverAddress)
    sb.append(", pushToken:")
    sb.append(application.prefs.pushToken)
    sb.append(", id:")
    sb.append(application.prefs.svrUrl)
    sb.append(", cellPhone:")
    sb.append(application.prefs.cellPhoneNo)
    sb.append(", sessionId:")
    sb.append(application.prefs.prefKey)
    sb.append(", memNo:")
    sb.append(application.prefs.memNo)
    sb.append(", svrUrl")
    sb.append(application.prefs.serverAddress)

    val logOut = sb.toString()
    if (DebugFlags.enabled) LogUtil.DebugLog.v("::", "NewPasswordActivity", "::", logOut)
}
