/*
 * Dispatches StartActivity's callbacks by an integer kind fixed at construction, so one class
 * serves several buttons and observers. Log-in requests from the push-token path go through login,
 * which builds a LoginRequest and hands it to the view model; the result comes back through kind 4
 * and error messages through kind 5. The version answer either shows an update dialog or moves on
 * to the push token check.
 */
package app.handlers

import android.content.Intent
import api.model.AppInfoResponse
import api.model.LoginInfoResponse
import api.model.LoginRequest
import app.prefs.KeyStoreCrypto
import com.google.gson.Gson
import com.torlavio.remobell.MainActivity
import com.torlavio.remobell.R
import com.torlavio.remobell.StartActivity
import com.torlavio.remobell.ui.auth.login.LogInActivity
import com.torlavio.remobell.ui.auth.login.NewPasswordActivity
import com.torlavio.remobell.ui.auth.signup.SignUpActivity
import com.torlavio.remobell.ui.country.CountryActivity

/**
 * StartActivity's click handlers and observers, chosen by kind: 0 country, 1 log-in button,
 * 2 sign-up button, 3 push token ready (auto log-in), 4 log-in result, 5 log-in error message,
 * 6 app-version answer.
 */
class StartActivityLambda(private val activity: StartActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val app = activity.app
        when (kind) {
            // The country list answers through updateLauncher (ActivityResultHandler kind 2).
            0 -> activity.updateLauncher.launch(Intent(activity, CountryActivity::class.java))
            // The old-id extra is true when either the remembered-id flag or the auto-login flag
            // is set.
            1 -> activity.loginLauncher.launch(Intent(activity, LogInActivity::class.java)
                .putExtra("key_old_id_check", activity.idRememberedFlag.get() || activity.autoLoginFlag.get())
                .putExtra("key_new_id_check", activity.loginIdInvalidFlag.get()))
            2 -> activity.signupLauncher.launch(Intent(activity, SignUpActivity::class.java))
            3 -> {
                // A log-in kept by the older app (both check boxes) or by this app (id and
                // password) is sent at once; otherwise the screen waits for the buttons.
                if (activity.autoLoginFlag.get()) {
                    // A missing stored id or password becomes an empty string, and login then
                    // returns without sending anything.
                    val prefLogin = app.getSharedPreferences("pref_login", android.content.Context.MODE_PRIVATE)
                    val id = prefLogin.getString("key_id", "").toString()
                    login(id, activity.decryptPassword(prefLogin.getString("key_pw", "").toString()))
                } else if (activity.loginPwInvalidFlag.get()) {
                    val id = app.prefs.svrUrl
                    val type = serverType()
                    login(id, KeyStoreCrypto.decrypt(type, id, app.prefs.getServerFromCountry(type, id)))
                }
            }
            4 -> {
                val state = value as Pair<*, *>
                // Any first value other than "success" shows the retry dialog and leaves the
                // screen open.
                if (state.first != "success") {
                    StartActivity.showMessageDialog(activity, activity.getString(R.string.common_try_again)) {}
                    return
                }
                // Gson serializes the untyped map entry to JSON and parses it back, which turns it
                // into a LoginInfoResponse.
                val json = Gson().toJson((state.second as Map<*, *>)["resLoginInfo"])
                val res = Gson().fromJson(json, LoginInfoResponse::class.java)
                app.prefs.saveVersion(res.sessionId)
                app.prefs.savePushToken(res.memNo)
                val next = if (res.pwModDispYn == "Y") NewPasswordActivity::class.java else MainActivity::class.java
                // finish after startActivity removes the start screen, so back does not return to
                // it.
                activity.startActivity(Intent(activity, next))
                activity.finish()
            }
            5 -> StartActivity.showMessageDialog(activity, value.toString()) {}
            else -> {
                val state = value as Pair<*, *>
                // as? turns an answer of any other type into null, which falls through to
                // checkPushToken like a failed request.
                val info = state.second as? AppInfoResponse
                // A null versionName becomes an empty string, which parses as the single part 0,
                // so any listed version with a nonzero part counts as newer.
                val current = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName ?: ""
                if (state.first == "success" && info != null && isNewer(info.appVer ?: "", current)) {
                    val forced = info.forcedUpdate == "Y"
                    val msg = activity.getString(
                        if (forced) R.string.login_msg_update_available_force else R.string.login_msg_update_available
                    )
                    StartActivity.showForcedUpdateDialog(activity, msg, forced) { StartActivity.openStoreListing(activity) }
                } else {
                    StartActivity.checkPushToken(activity)
                }
            }
        }
    }

    /**
     * Maps the resolved server address to one of four region labels; any other address gives an
     * empty string.
     */
    private fun serverType(): String = when (activity.app.resolveServerType()) {
        "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
        "https://was-usa.service.example:8443/HT/WAS" -> "USA"
        "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
        "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
        else -> ""
    }

    private fun login(id: String, password: String) {
        if (id.isEmpty() || password.isEmpty()) return
        val app = activity.app
        val request = LoginRequest(id, password, app.prefs.getProfileName(serverType(), id), app.getPushToken())
        activity.viewModel.login(request)
    }

    /** Dotted version numbers compared part by part: "1.2.10" is newer than "1.2.9". */
    private fun isNewer(latest: String, current: String): Boolean {
        // A part that is not a number counts as 0, and missing trailing parts count as 0 too, so
        // "1.2" and "1.2.0" compare equal and return false, while "1.3" against "1.2.5" returns
        // true at the second part.
        val a = latest.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }
}
