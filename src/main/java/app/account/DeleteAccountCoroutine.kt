package app.account

import android.util.Log
import com.torlavio.remobell.MyApplication
import app.build.DebugFlags

/**
 * 서버별 로그인 ID를 저장하고 로그인 관련 pref 값들을 처리한 뒤, 현재 값을 디버그 로그로 남긴다.
 */
suspend fun deleteAccountCoroutine(application: MyApplication, serverName: String) {
    application.apply {
        // Stores the current login ID under serverName before the refresh calls below touch the
        // same pref keys, including pref_login_id.
        prefs.saveLoginId(serverName, prefs.loginId)
        prefs.refreshServerFromCountry("pref_login_id")
        prefs.refreshServerFromCountry("pref_cellphone_no")
        prefs.refreshServerFromCountry("pref_session_id")
        prefs.refreshServerFromCountry("pref_mem_no")
        prefs.refreshServerFromCountry("pref_name")
        prefs.refreshServerFromCountry("pref_push_token")

        // 2. 현재 값을 가져오고 로그에 남기기. 비밀번호와 세션 ID는 값 대신 설정 여부만 남긴다.
        val pushToken = prefs.pushToken
        val loginId = prefs.loginId
        val password = prefs.getPassword(serverName, loginId)
        val cellPhone = prefs.cellPhoneNo
        val sessionId = prefs.sessionId
        val memNo = prefs.memNo
        // Password and session ID are logged only as "****" when set, or empty otherwise. Every
        // other value, including the push token, is logged as read.
        val message = "serverURL: ${prefs.serverAddress}, pushToken:$pushToken, id:$loginId, pw:" +
            (if (password.isNullOrEmpty()) "" else "****") + ", cellPhone:$cellPhone, sessionId:" +
            (if (sessionId.isNullOrEmpty()) "" else "****") + ", memNo:$memNo"
        if (DebugFlags.isDebug) {
            Log.e("::DeleteAccountActivity::", message)
        }
    }
}
