/*
 * Dispatches the password-change screen's callbacks by an integer id fixed at construction, and
 * each id expects a differently typed argument. Id 0 validates the entered password and sends a
 * member-info update that includes the decrypted stored password. Id 4 takes that result and, on
 * success, starts a logout. Id 5 takes the logout result and, on success, rewrites stored
 * preferences and returns to the main screen. Ids 1 and 2 handle navigation buttons, id 3 toggles
 * the progress overlay, and id 6 and every other id record whether a password field is non-empty
 * before updating the button state.
 */
package app.auth.callbacks

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import app.build.AppLog
import app.build.DebugFlags
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import app.prefs.KeyStoreCrypto
import app.viewmodel.SetMemInfoLauncher
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.auth.login.NewPasswordActivity
import com.torlavio.remobell.ui.auth.signup.SignUpGuideActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import api.model.LogoutRequest
import api.model.ReqSetMemInfo

/**
 * The id picks one branch for the life of the instance, so each event needs its own instance. An
 * argument of the wrong type makes the cast in that branch throw ClassCastException.
 */
class NewPasswordClickHandler(private val activity: NewPasswordActivity, private val id: Int) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when(id) {
            0 -> {
                any as View
                AppLog.log("NewPasswordActivity", "onChangeClick")

                // Spaces are removed from both entries before they are validated and compared, so
                // "ab c1!" and "abc1!" count as the same password.
                val enterPw = activity.loginViewModel.enterPassword.value.toString().replace(" ", "")
                val reEnterPw = activity.loginViewModel.reEnterPassword.value.toString().replace(" ", "")
                // Password values are masked so they never reach the log
                AppUtils.logFive("enterPw:", "****", ", reEnterPw:", "****", "NewPasswordActivity")
                with(activity.binding) {
                    // The emptiness check reads the two input widgets directly, while validity and
                    // matching use the view-model values. The checks run in order, and the first
                    // one that fails shows its dialog and returns.
                    if (currentPwInput.text.isNullOrEmpty() || newPwInput.text.isNullOrEmpty()) {
                        activity.showMessageDialog(activity.resources.getString(R.string.new_password_msg_all_fields), UnitAction.allFieldsRequiredAction)
                        return
                    }
                }
                val isValidPw = DeviceUtils.isValidPassword(enterPw)
                AppUtils.logBool("isValidPassword:", "NewPasswordActivity", isValidPw)
                if (!isValidPw) {
                    activity.showMessageDialog(activity.resources.getString(R.string.signup_msg_password_msg_invalid_password), UnitAction.invalidPasswordAction)
                    return
                }
                // Matching is checked only after validity, so an invalid password reports the
                // validity message even if the two entries differ.
                if (enterPw != reEnterPw) {
                    activity.showMessageDialog(activity.resources.getString(R.string.new_password_do_not_match), UnitAction.passwordMismatchAction)
                    return
                }

                AppLog.log("NewPasswordActivity", "new password is available.")

                if (DebugFlags.enabled) { Log.e("::NewPasswordActivity::", "memInfoSet") }
                val myApplication = activity.applicationContext as MyApplication
                // The region label and the server URL together select the stored, encrypted
                // current password and the profile entries read in the other branches.
                val svrTypeString: String = when (myApplication.resolveServerType()) {
                    "https://was-usa.appserver.example:8443/HT/WAS" -> "USA"
                    "https://was-kor.appserver.example:8443/HT/WAS" -> "KOR"
                    "https://wasdev-kor.appserver.example:8443/HT/WAS" -> "KOR DEV"
                    "https://wasdev-usa.appserver.example:8443/HT/WAS" -> "USA DEV"
                    else -> ""
                }

                var prefKey = myApplication.prefs.prefKey
                val svrUrl = myApplication.prefs.svrUrl
                val newPw = activity.loginViewModel.enterPassword.value.toString().replace(" ", "")

                // The stored current password is decrypted and sent together with the new one
                var prevPw = myApplication.prefs.getServerFromCountry(svrTypeString, svrUrl)
                // Decryption uses the same label and URL pair that located the stored value.
                var decryptedPw = KeyStoreCrypto.decrypt(svrTypeString, svrUrl, prevPw)

                // The request carries the session key, the server URL, the old password and the
                // new password. Progress shown here is hidden in the id 4 branch when a result
                // arrives.
                val request = ReqSetMemInfo(prefKey, svrUrl, decryptedPw, newPw)
                activity.loginViewModel.showProgress()
                // SetMemInfoLauncher runs as the coroutine body in the view model's scope, so it
                // is cancelled when that view model is cleared.
                activity.loginViewModel.viewModelScope.launch(block = SetMemInfoLauncher(prefKey, request, activity.loginViewModel))
            }
            1 -> {
                any as View
                if (DebugFlags.enabled) { Log.e("::NewPasswordActivity::", "changeLater click") }
                // The result is set before navigating, so the screen that launched this one
                // receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK)
                activity.navigateToMain()
            }
            2 -> {
                any as View
                if (DebugFlags.enabled) { Log.e("::NewPasswordActivity::", "startGuideActivity") }
                val intent = Intent(activity, SignUpGuideActivity::class.java)
                // The guide is started through the activity's result launcher, so its result
                // returns to that launcher's callback.
                activity.resultLauncher.launch(intent)
            }
            3 -> {
                any as Boolean
                if (any) {
                    // Show and hide must come in pairs: until the false case clears the flag, the
                    // window ignores all touches.
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, // disable user interaction when progressbar is active
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                }
                else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) // clear user interaction disabled
                }
            }
            4 -> {
                any as Pair<*, *>
                AppLog.log("NewPasswordActivity", "setMemInfo: $any")
                activity.loginViewModel.hideProgress()
                // A status that matches no branch, such as "fail", does nothing beyond hiding
                // progress.
                when (any.first as String) {
                    "success" -> {
                        AppLog.log("NewPasswordActivity", "observe_setMemInfo:${any.second}")
                        if (DebugFlags.enabled) { Log.e("::NewPasswordActivity::", "startLogOutFromNewPassword()") }

                        var myApplication = activity.applicationContext as MyApplication
                        val svcUrl = myApplication.prefs.svrUrl
                        val svrTypeString: String = when(myApplication.resolveServerType()) {
                            "https://was-usa.appserver.example:8443/HT/WAS" -> "USA"
                            "https://was-kor.appserver.example:8443/HT/WAS" -> "KOR"
                            "https://wasdev-kor.appserver.example:8443/HT/WAS" -> "KOR DEV"
                            "https://wasdev-usa.appserver.example:8443/HT/WAS" -> "USA DEV"
                            else -> ""
                        }
                        // The logout request pairs the session key with the stored profile name.
                        // Progress is shown again because it was hidden at the top of this branch.
                        val prefKey = myApplication.prefs.prefKey
                        val loginId = myApplication.prefs.getProfileName(svrTypeString, svcUrl)

                        val requestAllStateRemoveProfile = LogoutRequest(prefKey, loginId)
                        activity.loginViewModel.showProgress()
                        activity.accountViewModel.logout(requestAllStateRemoveProfile)
                    }
                    "was_error" -> {
                        activity.showMessageDialog("${activity.resources.getString(R.string.common_try_again)} w: ${any.second}", UnitAction.setMemInfoWasErrorAction)
                    }
                    "http_error" -> {
                        activity.showMessageDialog("${activity.resources.getString(R.string.common_try_again)} h: ${any.second}", UnitAction.setMemInfoHttpErrorAction)
                    }
                    "network_error" -> {
                        activity.showMessageDialog(activity.getString(R.string.common_check_your_network),UnitAction.setMemInfoNetworkErrorAction)
                    }
                }
            }
            5 -> {
                any as Pair<*, *>
                activity.loginViewModel.hideProgress()
                when (any.first as String) {
                    "success" -> {
                        // The pending-return flag is set before the preferences are rewritten and
                        // the dialog appears.
                        activity.returnPending.set(true)

                        val myApplication = activity.applicationContext as MyApplication
                        if (DebugFlags.enabled) { Log.e("::NewPasswordActivity::", "removeDataStore") }
                        // Using runBlocking on Dispatchers.IO blocks the calling thread until
                        // loadPrefsCoroutine finishes, so the preferences are rewritten before the
                        // dialog is shown.
                        runBlocking(Dispatchers.IO) {
                            loadPrefsCoroutine(myApplication)
                        }
                        // Navigation runs from the dialog's callback rather than straight away.
                        activity.showMessageDialog(activity.resources.getString(R.string.new_password_msg_done)) {
                            activity.navigateToMain()
                        }
                    }
                    "was_error" -> {
                        activity.showMessageDialog("${activity.resources.getString(R.string.common_try_again)} w: ${any.second}", UnitAction.logoutWasErrorAction)
                    }
                    "http_error" -> {
                        activity.showMessageDialog("${activity.resources.getString(R.string.common_try_again)} h: ${any.second}", UnitAction.logoutHttpErrorAction)
                    }
                    "network_error" -> {
                        activity.showMessageDialog(activity.getString(R.string.common_check_your_network),UnitAction.logoutNetworkErrorAction)
                    }
                    "fail" -> {}
                }
            }
            6 -> {
                any as String
                AppUtils.logTwo("enterPassword: ", "****", "NewPasswordActivity")
                val isEnterPwVisible = activity.binding.currentPwInput.isInEditMode
                AppUtils.logBool("[enterPassword()] enterPw.isEndIconVisible: ", "NewPasswordActivity", isEnterPwVisible)
                // The flag is set before updateButtonState is called, so that call sees the new
                // value.
                activity.newPasswordValid.set(any.isNotEmpty())
                NewPasswordActivity.updateButtonState(activity)
            }
            else -> {
                // This branch handles every id other than 0 to 6 and treats the argument as the
                // confirmation field's text.
                any as String
                AppLog.log("NewPasswordActivity", "reEnterPassword: ****")
                AppUtils.logBool("reEnterPassword: reEnterPwImageButton :: isVisible :: ", "NewPasswordActivity", any.isNotEmpty())
                activity.confirmPasswordValid.set(any.isNotEmpty())
                NewPasswordActivity.updateButtonState(activity)
            }
        }
    }
}
