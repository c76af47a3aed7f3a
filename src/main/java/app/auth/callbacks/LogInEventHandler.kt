/*
 * Dispatches every callback of the login screen through one function object whose constructor kind
 * picks the branch: email text changes, the next-button flow, the forgot-password link, the
 * loading flag, the login result and the profile-name duplicate-check result. The next-button
 * branch first enforces a five-minute lock after five wrong passwords. It then either starts a
 * duplicate check for a newly generated profile name or calls requestLogin directly. The
 * duplicate-check branch calls requestLogin on success, so the login result branch stores
 * credentials and session data in prefs and opens the next screen. Every branch works on the same
 * LogInActivity's binding, view model and app prefs, and the prefs are keyed by a region label
 * derived from the resolved server URL plus the login id.
 */
package app.auth.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import api.model.LoginInfoResponse
import api.model.MemberDuplicateRequest
import app.handlers.AppUtils
import app.async.CoroutineLauncher
import app.prefs.CountryPreferencesTimedLoader
import app.prefs.KeyStoreCrypto
import app.prefs.SaveUserIdSuspend
import app.viewmodel.DuplicateNameLauncher
import com.google.gson.Gson
import com.torlavio.remobell.MainActivity
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.auth.login.ForgotPasswordActivity
import com.torlavio.remobell.ui.auth.login.LogInActivity
import com.torlavio.remobell.ui.auth.login.NewPasswordActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.build.AppLog
import app.build.DebugFlags

/**
 * Implements a one-argument function type so one instance can be handed wherever a callback taking
 * Any? is expected; each instance keeps a single kind for its lifetime, and the payload type each
 * branch casts to must match what that caller delivers, or the cast throws ClassCastException.
 */
class LogInEventHandler(
    private val activity: LogInActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    // kind selects which login screen callback this instance handles
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 receives the current email text; a non-String payload fails this cast.
                val text = value as String
                val msg = "emailInputText.observe::${text.isNotEmpty()}"
                if (DebugFlags.enabled) {
                    Log.e("::LogInActivity::", msg)
                }

                // The next button is enabled only when both the email and password flags are true,
                // so an empty email disables it regardless of the password.
                activity.emailInputState.set(text.isNotEmpty())
                activity.binding.macAddressLayout.setEndIconVisible(text.isNotEmpty())
                activity.binding.nextButton.isEnabled =
                    activity.emailInputState.get() && activity.passwordInputState.get()
            }

            // Kind 1 runs when the user asks to log in: it checks the wrong-password lock, then
            // makes sure a profile name exists before requesting login.
            1 -> {
                val id = activity.loginId
                val serverType = activity.app.resolveServerType()
                // Maps the resolved server URL to the region label used as the first part of every
                // profile pref key; any URL not listed yields an empty label, so prefs stored
                // under one server are not seen under another.
                val type = when (serverType) {
                    "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
                    "https://was-usa.service.example:8443/HT/WAS" -> "USA"
                    "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
                    "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
                    else -> ""
                }
                val profileName = activity.app.prefs.getProfileName(type, id)

                // The wrong-password count and the lock timestamp are both stored per region, id
                // and profile name.
                val wrongPwCountPref = activity.app.prefs.getProfileTime(type, id, profileName)
                val wrongPwLockTimePref = activity.app.prefs.getProfileLong(type, id, profileName)
                // The lock only applies once five failures have been counted; below that the time
                // is not checked at all.
                if (wrongPwCountPref >= 5) {
                    val elapsed = System.currentTimeMillis() - wrongPwLockTimePref

                    val message = "[checkWrongPasswordLockTimeOut]currentTime-refTime:" + elapsed + ", waitingTime:300000"
                    if (DebugFlags.enabled) {
                        Log.e("::LogInActivity::", message)
                    }

                    // The lock lasts 300000 ms. For example, with a stored lock time 180000 ms in
                    // the past the dialog is shown and login is refused; with 360000 ms in the
                    // past the count is reset and the flow continues.
                    if (elapsed <= 1000 * 60 * 5) {
                        val message3 = activity.resources.getString(R.string.login_msg_5_unsuccessful_login)
                        activity.showAlertDialog(message3, UnitAction.wrongPasswordLockAction)
                        // Returning here skips profile-name handling and the login request
                        // entirely.
                        return
                    } else {
                        activity.resetWrongPasswordCount()
                    }
                }

                AppLog.log("LogInActivity", "[getProfileName]")

                val id2 = activity.loginId
                val password = activity.password
                val serverType2 = activity.app.resolveServerType()

                val type2 = when (serverType2) {
                    "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
                    "https://was-usa.service.example:8443/HT/WAS" -> "USA"
                    "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
                    "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
                    else -> ""
                }
                // The region and id are computed again for the profile-name step; an empty result
                // means no profile name has been saved for this id on this server.
                var profileNamePref = activity.app.prefs.getProfileName(type2, id2)

                if (profileNamePref == "" || profileNamePref.isEmpty()) {
                    if (DebugFlags.enabled) {
                        Log.e("::LogInActivity::", "[isExistProfileName]profileNamePref is Empty.")
                    }
                    profileNamePref = activity.app.prefs.getProfileName(type2, id2)
                } else {
                    val message = "[isExistProfileName]profileNamePref: $profileNamePref"
                    if (DebugFlags.enabled) {
                        Log.e("::LogInActivity::", message)
                    }
                }

                AppLog.log("LogInActivity", "[getProfileName]id: $id2, profileNamePref: $profileNamePref")

                // Without a stored profile name, login waits until a new name passes the server
                // duplicate check; the success branch of the duplicate-check handler stores it and
                // then calls requestLogin.
                if (profileNamePref.isEmpty() || profileNamePref == "") {
                    val random = java.util.Random()
                    // nextInt(10000) gives 0 to 9999 and %04d pads to four digits, so 42 becomes
                    // Viewer0042.
                    val profileName = String.format(java.util.Locale.getDefault(), "Viewer%04d", random.nextInt(10000))

                    val message = "[makeRandomProfileName]newProfileName: $profileName"
                    if (DebugFlags.enabled) {
                        Log.e("::MyFn::", message)
                    }
                    if (DebugFlags.enabled) {
                        Log.e("::LogInActivity::", "checkDuplicateProfileName")
                    }

                    // The request carries the id, the password and the candidate name; the success
                    // handler later reads the name back from its memCellphoneNo field.
                    val reqMemDupNMInfo = MemberDuplicateRequest(id2, password, profileName)
                    // Shows the loading state before the launch; the result branches call
                    // hideLoading.
                    activity.loginViewModel.showLoading()
                    val loginViewModel = activity.loginViewModel
                    // The check runs in the view model's scope, so it is cancelled if that view
                    // model is cleared.
                    loginViewModel.viewModelScope.launch(block = DuplicateNameLauncher(loginViewModel, reqMemDupNMInfo))
                } else {
                    activity.requestLogin()
                }
            }

            2 -> {
                val intent = Intent(activity, ForgotPasswordActivity::class.java)
                // Uses the activity's first result launcher so the result of the forgot-password
                // screen returns to the login screen.
                activity.firstResultLauncher.launch(intent)
            }

            3-> {
                // Kind 3 receives the loading flag from the view model.
                val isLoading = value as Boolean
                if (isLoading) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // While loading, FLAG_NOT_TOUCHABLE makes the window ignore touches so no
                    // second request can be started; clearing it below restores input.
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }

            4 -> {
                // Kind 4 receives the login result as a pair of a status string and a payload
                // whose type depends on the status.
                val state = value as Pair<*, *>
                // Loading is hidden first so every outcome, including unknown statuses, releases
                // the touch block.
                activity.loginViewModel.hideLoading()

                when (state.first as String) {
                    "success" -> {
                        val pair = state.second as Map<*, *>

                        // Round-trips the untyped map entry through JSON to turn it into a
                        // LoginInfoResponse; a missing entry produces JSON null and a null result.
                        val json = Gson().toJson(pair["resLoginInfo"])
                        val resLoginInfo = Gson().fromJson(json, LoginInfoResponse::class.java)

                        // A successful login clears the wrong-password count so the lock logic
                        // starts from zero next time.
                        activity.resetWrongPasswordCount()
                        AppLog.log("LogInActivity", "loginInfoSaveDataStore()")

                        if (activity.intent.getBooleanExtra("key_new_id_check", false)) {
                            if (activity.app.prefs.svrUrl != activity.loginId) {
                                AppUtils.logFive("loginIdPref: ", activity.app.prefs.svrUrl, " , getLoginId(): ", activity.loginId, "LogInActivity")
                            }
                        }

                        val id = activity.loginId
                        val serverUrl = activity.app.resolveServerType()

                        val type = when (serverUrl) {
                            "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
                            "https://was-usa.service.example:8443/HT/WAS" -> "USA"
                            "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
                            "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
                            else -> ""
                        }

                        // Blocks the calling thread until the id is saved on the IO dispatcher, so
                        // the pref reads below see it.
                        runBlocking(Dispatchers.IO, SaveUserIdSuspend(activity.app.prefs, id))

                        // The password is stored encrypted, and the region and id are passed along
                        // with it to KeyStoreCrypto.
                        val encryptedPassword = KeyStoreCrypto.encrypt(type, id, activity.password)
                        activity.app.prefs.saveLoginPassword(type, id, encryptedPassword)
                        activity.app.prefs.saveVersion(resLoginInfo.sessionId)
                        activity.app.prefs.savePushToken(resLoginInfo.memNo)
                        // These three calls write the session id, member number and push token
                        // from the response and the app into prefs.
                        activity.app.prefs.saveCountryCode(activity.app.getPushToken())

                        val serverURL = activity.app.prefs.svrUrl
                        val loginIdPref = activity.app.prefs.sessionId
                        val pushToken = activity.app.prefs.prefKey
                        val memNoPref = activity.app.prefs.countryCode
                        val profileNamePref = activity.app.prefs.getProfileName(type, serverURL)
                        // The logged value is replaced by asterisks when the push token pref is
                        // set, or by an empty string otherwise.
                        val maskedSessionId = if (pushToken.isNullOrEmpty()) "" else "****"
                        val message = "[savedData]serverURL:$serverUrl, serverType: $type, id:$serverURL, pushToken:$loginIdPref, sessionIdPref:$maskedSessionId, memNoPref:$memNoPref, profileName:$profileNamePref"
                        AppLog.log("LogInActivity", message)

                        // When the launching intent sets key_old_id_check, both the pref_app and
                        // pref_login preference files are wiped after the new data is saved;
                        // apply() updates memory at once and writes to disk asynchronously.
                        if (activity.intent.getBooleanExtra("key_old_id_check", false)) {
                            val pref2 = activity.app.getSharedPreferences("pref_app", Context.MODE_PRIVATE)
                            val prefLogin = activity.app.getSharedPreferences("pref_login", Context.MODE_PRIVATE)
                            pref2.edit().clear().apply()
                            prefLogin.edit().clear().apply()
                        }

                        // Only Y and N navigate; any other value leaves the login screen open with
                        // no further action.
                        when (resLoginInfo.pwModDispYn) {
                            "Y" -> {
                                // The result is set and finish requested before the next screen is
                                // launched.
                                activity.setResult(Activity.RESULT_OK)
                                activity.finish()

                                if (DebugFlags.enabled) {
                                    Log.e("::LogInActivity::", "startNewPasswordActivity()")
                                }
                                val intent = Intent(activity, NewPasswordActivity::class.java)
                                // Y routes through the second result launcher to
                                // NewPasswordActivity.
                                activity.secondResultLauncher.launch(intent)
                            }

                            "N" -> {
                                activity.setResult(Activity.RESULT_OK)
                                activity.finish()
                                AppLog.log("LogInActivity", "startMainActivity()")
                                AppLog.log("LogInActivity", "startMainActivity.data: $resLoginInfo")
                                val intent = Intent(activity, MainActivity::class.java)
                                activity.startActivity(intent)
                            }
                        }
                    }

                    "http_error" -> {
                        // On each error status the password field is cleared before the alert
                        // appears.
                        activity.clearPassword()
                        val payload = state.second
                        // The HTTP error payload, the try-again text and the " h: " separator are
                        // joined by AppUtils.concatObjects into the alert text.
                        val msg = AppUtils.concatObjects(payload, activity.resources.getString(R.string.common_try_again), " h: ")
                        activity.showAlertDialog(msg, UnitAction.loginHttpErrorAction)
                    }

                    "network_error" -> {
                        activity.clearPassword()
                        val msg = activity.getString(R.string.common_check_your_network)
                        activity.showAlertDialog(msg, UnitAction.loginNetworkErrorAction)
                    }

                    "was_error" -> {
                        val payload = state.second
                        // The server error code in the payload chooses the alert text; when is
                        // used as an expression, so every branch ends with the message string.
                        val msg = when (payload) {
                            "0005" -> {
                                activity.resources.getString(R.string.login_msg_email_password_not_match)
                            }

                            "0015", "0026" -> {
                                val id = activity.loginId
                                val serverType = activity.app.resolveServerType()
                                val type = when (serverType) {
                                    "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
                                    "https://was-usa.service.example:8443/HT/WAS" -> "USA"
                                    "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
                                    "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
                                    else -> ""
                                }
                                val profileName = activity.app.prefs.getProfileName(type, id)

                                val wrongPwCountPref = activity.app.prefs.getProfileTime(type, id, profileName)
                                // The new count is stored before the lock check below, so the
                                // fifth failure both saves 5 and triggers the lock.
                                activity.app.prefs.saveProfileValue(wrongPwCountPref + 1, type, id, profileName)
                                val message = "[setWrongPasswordCountAdd]wrongPwCountPref: ${activity.app.prefs.getProfileTime(type, id, profileName)}"
                                if (DebugFlags.enabled) {
                                    Log.e("::LogInActivity::", message)
                                }

                                // Uses the value just saved instead of rereading prefs; for a
                                // stored 4 this is 5 and the lock branch runs.
                                val wrongPwCountPref2 = wrongPwCountPref + 1

                                if (wrongPwCountPref2 >= 5) {
                                    val id2 = activity.loginId
                                    val serverType2 = activity.app.resolveServerType()
                                    val type2 = when (serverType2) {
                                        "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
                                        "https://was-usa.service.example:8443/HT/WAS" -> "USA"
                                        "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
                                        "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
                                        else -> ""
                                    }
                                    val profileNamePref = activity.app.prefs.getProfileName(type2, id2)

                                    val currentTime = System.currentTimeMillis()
                                    // Blocks on the IO dispatcher while
                                    // CountryPreferencesTimedLoader runs with the current time;
                                    // the log below reads getProfileLong for the same keys, which
                                    // kind 1 uses as the lock start.
                                    CoroutineLauncher.runBlockingOn(Dispatchers.IO, CountryPreferencesTimedLoader(type2, activity.app.prefs, id2, profileNamePref, currentTime))

                                    val message = "[setWrongPasswordLock]wrongPwLockTime_current: ${activity.app.prefs.getProfileLong(type2, id2, profileNamePref)}"
                                    if (DebugFlags.enabled) {
                                        Log.e("::LogInActivity::", message)
                                    }
                                    // This string is the last expression of the branch, so it
                                    // becomes the alert message.
                                    activity.resources.getString(R.string.login_msg_5_unsuccessful_login)
                                } else {
                                    activity.resources.getString(R.string.login_msg_email_password_not_match)
                                }
                            }

                            "0027" -> {
                                // Code 0027 appends the raw code after " w: " to the try-again
                                // text.
                                val msg3 = activity.resources.getString(R.string.common_try_again)
                                "$msg3 w: $payload"
                            }

                            "0016" -> {
                                activity.resources.getString(R.string.login_msg_account_maximum)
                            }

                            else -> {
                                // Unlisted codes use the same separator, joined through
                                // AppUtils.concatObjects.
                                val msg3 = activity.resources.getString(R.string.common_try_again)
                                AppUtils.concatObjects(payload, msg3, " w: ")
                            }
                        }

                        // Reached by every server error code, after the message is chosen.
                        activity.clearPassword()
                        activity.showAlertDialog(msg, UnitAction.loginWasErrorAction)
                    }

                    else -> {}
                }
            }
            else -> {
                // Any kind not matched above handles the profile-name duplicate-check result,
                // again as a status and payload pair.
                val response = value as Pair<*, *>
                // Hides the loading shown before the check, for every status, including fail and
                // unknown ones that do nothing else.
                activity.loginViewModel.hideLoading()

                when (response.first as String) {
                    "success" -> {
                        // On success the payload is the request that was checked; its
                        // memCellphoneNo field carries the profile name saved for memId.
                        val reqMemDupNMInfo = response.second as MemberDuplicateRequest
                        val memId = reqMemDupNMInfo.memId
                        val profileName = reqMemDupNMInfo.memCellphoneNo
                        val serverUrl = activity.app.resolveServerType()
                        val type = when (serverUrl) {
                            "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
                            "https://was-usa.service.example:8443/HT/WAS" -> "USA"
                            "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
                            "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
                            else -> ""
                        }
                        // The name is saved under the current region and the checked id, so kind 1
                        // finds it on the next attempt and skips the check.
                        activity.app.prefs.saveProfileName(type, memId, profileName)

                        val message = AppUtils.concatThree("[setProfileName]profileNamePref:", activity.app.prefs.getProfileName(type, memId), "message")
                        if (DebugFlags.enabled) {
                            Log.e("::LogInActivity::", message)
                        }
                        val message2 = AppUtils.concatThree("[resCheckProfileNameForLogin]reqMemDupNMInfo.memCellPhone_no:", reqMemDupNMInfo.memCellphoneNo, "message")
                        if (DebugFlags.enabled) {
                            Log.e("::LogInActivity::", message2)
                        }

                        // Login is requested only after the name is stored.
                        activity.requestLogin()
                    }

                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        activity.showAlertDialog(msg, UnitAction.profileNetworkErrorAction)
                    }

                    "http_error" -> {
                        val payload = response.second
                        val msg = AppUtils.concatObjects(payload, activity.resources.getString(R.string.common_try_again), " h: ")
                        activity.showAlertDialog(msg, UnitAction.profileHttpErrorAction)
                    }

                    "was_error" -> {
                        val payload = response.second
                        // Code 0026 continues straight to login; any code other than 0001 shows an
                        // alert and stops.
                        if (payload == "0026") {
                            activity.requestLogin()
                        } else if (payload != "0001") {
                            val msg = activity.resources.getString(R.string.common_try_again)
                            activity.showAlertDialog(AppUtils.concatObjects(payload, msg, " w: "), UnitAction.profileWasErrorAction)
                        } else {
                            // Code 0001 generates another four-digit name and repeats the check;
                            // each 0001 reply repeats this, so the loop ends only on another
                            // status.
                            val random = java.util.Random()
                            val profileName = String.format(java.util.Locale.getDefault(), "Viewer%04d", random.nextInt(10000))

                            val message1 = "[makeRandomProfileName]newProfileName: $profileName"
                            if (DebugFlags.enabled) {
                                Log.e("::MyFn::", message1)
                            }
                            // The check is repeated with the new name
                            val reqMemDupNMInfo = MemberDuplicateRequest(activity.loginId, activity.password, profileName)
                            // Loading is shown again because it was hidden when this result
                            // arrived.
                            activity.loginViewModel.showLoading()
                            val loginViewModel = activity.loginViewModel
                            loginViewModel.viewModelScope.launch(block = DuplicateNameLauncher(loginViewModel, reqMemDupNMInfo))
                        }
                    }

                    "fail" -> {}

                    else -> {}
                }
            }
        }
    }

}
