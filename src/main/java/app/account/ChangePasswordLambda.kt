/*
 * Routes change-password screen events to one of several behaviours, chosen by an index fixed at
 * construction. Index 0 checks the three typed passwords and, if they pass, starts a member-info
 * update in the view model's scope. Indexes 3 to 5 record whether each field is non-empty and
 * refresh the button, and index 2 shows or hides a touch-blocking progress state. Index 6 reacts
 * to a status Pair and, on success, requests a logout; any other index handles a later status Pair
 * by saving the login id and closing the screen.
 */
package app.account

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import api.model.LogoutRequest
import api.model.ReqSetMemInfo
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import app.viewmodel.setAccountMemInfoCoroutine
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.auth.account.ChangePasswordActivity
import com.torlavio.remobell.ui.auth.signup.SignUpGuideActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.build.AppLog
import app.build.DebugFlags

/**
 * Each instance serves one activity and one caseIndex; value must match what that case casts it to
 * (Boolean for 2, String for 3 to 5, Pair for the rest, unused by 0 and 1), or the cast throws.
 */
internal class ChangePasswordLambda(
    private val activity: ChangePasswordActivity,
    private val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any {
        when (caseIndex) {
            0 -> {
                AppLog.log("ChangePasswordActivity","onChangeClick")
                // Spaces are removed before any check, so "ab c" and "abc" compare equal, and a
                // field of only spaces counts as empty here although cases 3 to 5 treat it as
                // filled.
                val currentPw = activity.viewModel.currentPassword.value.toString().replace(" ","")
                val enterPw = activity.viewModel.newPassword.value.toString().replace(" ","")
                val reEnterPw = activity.viewModel.confirmPassword.value.toString().replace(" ","")
                AppLog.log("ChangePasswordActivity","currentPw: "+"*".repeat(currentPw.length)+", enterPw: "+"*".repeat(enterPw.length)+", reEnterPw: "+"*".repeat(reEnterPw.length))
                // Only the first failure is reported, in this order: empty field, reuse of the
                // current password, invalid new password, mismatch. For example current "pw1", new
                // "pw1", confirm "zz" gives the same-password message without reaching the match
                // check.
                if (
                    currentPw.isEmpty() ||
                    enterPw.isEmpty() ||
                    reEnterPw.isEmpty()
                ) {
                    activity.showMessageDialog(activity.resources.getString(
                        R.string.change_password_msg_all_fields), AccountActionLambda.LAMBDA_15)
                } else if (
                    currentPw == enterPw ||
                    currentPw == reEnterPw
                ) {
                    activity.showMessageDialog(activity.resources.getString(R.string.change_password_msg_can_not_same_password), AccountActionLambda.LAMBDA_16)
                } else {
                    // Only the new password is tested, since the later equality check makes a
                    // matching confirmation valid as well.
                    val t = DeviceUtils.isValidPassword(enterPw).also {
                        AppUtils.logBool(
                            "isValidPassword:",
                            "ChangePasswordActivity", it
                        )
                    }
                    if (!t) {
                        activity.showMessageDialog(activity.resources.getString(R.string.signup_msg_password_msg_invalid_password), AccountActionLambda.LAMBDA_17)
                    } else if (enterPw != reEnterPw) {
                        activity.showMessageDialog(activity.resources.getString(R.string.change_password_msg_do_not_match), AccountActionLambda.LAMBDA_18)
                    } else {
                        AppLog.log("ChangePasswordActivity","new password is available.")
                        if (DebugFlags.enabled) {
                            Log.e("::ChangePasswordActivity::", "memInfoSet")
                        }
                        val context = activity.applicationContext as MyApplication
                        val pref = context.prefs
                        val sessionId = pref.prefKey
                        val id = pref.svrUrl
                        // The values are read again with the same space stripping, giving the
                        // strings just checked.
                        val currentPw = activity.viewModel.currentPassword.value.toString().replace(" ","")
                        val newPw = activity.viewModel.newPassword.value.toString().replace(" ","")
                        val regRequest = ReqSetMemInfo(
                            sessionId,
                            id,
                            currentPw,
                            newPw
                        )
                        // Loading starts before the coroutine is launched; case 6 and the final
                        // branch call stopLoading as their first step.
                        activity.viewModel.startLoading()
                        activity.viewModel.viewModelScope.launch { setAccountMemInfoCoroutine(sessionId, regRequest, activity.viewModel) }
                    }
                }
            }

            1 -> {
                if (DebugFlags.enabled) {
                    Log.e("::ChangePasswordActivity::", "startGuideActivity")
                }
                val intent = Intent(activity, SignUpGuideActivity::class.java)
                activity.startActivity(intent)
            }

            2 -> {
                // True shows the bar and sets FLAG_NOT_TOUCHABLE so the window ignores touches;
                // false hides it and clears the flag. A null value throws.
                val bool = value as Boolean
                if (bool) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }

            3 -> {
                val str = value as String
                // Only asterisks matching the text length go into the message, never the text.
                val message = AppUtils.concatThree("currentPassword:", "*".repeat(str.length), "message")
                if (DebugFlags.enabled) {
                    Log.e("::ChangePasswordActivity::", message)
                }
                // Length is tested on the raw text, before the stripping that case 0 applies.
                val something = str.length > 0
                activity.oldPasswordValid.set(something)
                ChangePasswordActivity.updateButtonState(activity)
            }

            4 -> {
                val str = value as String
                val message = AppUtils.concatThree("enterPassword:", "*".repeat(str.length), "message")
                if (DebugFlags.enabled) {
                    Log.e("::ChangePasswordActivity::", message)
                }
                val it = str.length > 0
                activity.newPasswordValid.set(it)
                ChangePasswordActivity.updateButtonState(activity)
            }

            5 -> {
                val str = value as String
                val message = AppUtils.concatThree("reEnterPassword:", "*".repeat(str.length), "message")
                if (DebugFlags.enabled) {
                    Log.e("::ChangePasswordActivity::", message)
                }
                val nonEmpty = str.length > 0
                activity.confirmPasswordValid.set(nonEmpty)
                ChangePasswordActivity.updateButtonState(activity)
            }

            6 -> {
                // A non-String first element throws; a status string matching no branch does
                // nothing beyond stopping loading.
                val data = value as Pair<*, *>
                activity.viewModel.stopLoading()
                when (data.first as String) {
                    "success" -> {
                        if (DebugFlags.enabled) {
                            Log.e("::ChangePasswordActivity::", "startLogOutFromChangePassword")
                        }
                        val context = activity.applicationContext as MyApplication
                        val pref = context.prefs
                        val address = pref.svrUrl
                        // Each of the four known server addresses maps to its own label and
                        // anything else to an empty string, which getProfileName then receives
                        // with the stored address.
                        val globalAddress = context.resolveServerType()
                        val profileCountry = when (globalAddress) {
                            "https://wasdev-kor.app.example:8443/HT/WAS" -> "KOR DEV"
                            "https://wasdev-usa.app.example:8443/HT/WAS" -> "USA DEV"
                            "https://was-kor.app.example:8443/HT/WAS" -> "KOR"
                            "https://was-usa.app.example:8443/HT/WAS" -> "USA"
                            else -> ""
                        }
                        val profileName =
                            pref.getProfileName(profileCountry, address)
                        val req = LogoutRequest(
                            pref.prefKey,
                            profileName
                        )
                        activity.viewModel.startLoading()
                        activity.viewModel.requestLogout(req)
                    }

                    "http_error" -> {
                        // The code in second is combined with the try-again text and a marker, "
                        // h: " here and " w: " for WAS errors, so the two kinds can be told apart.
                        val message = AppUtils.concatObjects(
                            data.second,
                            activity.resources.getString(R.string.common_try_again),
                            " h: "
                        )
                        activity.showMessageDialog(message, AccountActionLambda.LAMBDA_8)
                    }

                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        activity.showMessageDialog(msg, AccountActionLambda.LAMBDA_7)
                    }

                    "was_error" -> if (data.second == "0015") {
                        activity.showMessageDialog(activity.resources.getString(R.string.change_password_msg_password_incorrect), AccountActionLambda.LAMBDA_9)
                    } else {
                        if (data.second == "0011") {
                            activity.showMessageDialog(AppUtils.concatObjects(
                                data.second,
                                activity.resources.getString(R.string.common_try_again),
                                " w: "
                            ), AccountActionLambda.LAMBDA_10)
                        } else {
                            val message = AppUtils.concatObjects(
                                data.second,
                                activity.resources.getString(R.string.common_try_again),
                                " w: "
                            )
                            activity.showMessageDialog(message, AccountActionLambda.LAMBDA_11)
                        }
                    }
                }
            }
            else -> {
                // Any caseIndex other than 0 to 6 lands here and expects the same Pair shape as
                // case 6.
                val data = value as Pair<*, *>
                activity.viewModel.stopLoading()
                when (data.first as String) {
                    "success" -> {
                        // returnPending is already true before the blocking save and the done
                        // dialog.
                        activity.returnPending.set(true)
                        if (DebugFlags.enabled) {
                            Log.e("::ChangePasswordActivity::", "removeDataStore")
                        }
                        val context = activity.applicationContext as MyApplication
                        val address = context.resolveServerType()
                        val profileCountry = when (address) {
                            "https://wasdev-kor.app.example:8443/HT/WAS" -> "KOR DEV"
                            "https://wasdev-usa.app.example:8443/HT/WAS" -> "USA DEV"
                            "https://was-kor.app.example:8443/HT/WAS" -> "KOR"
                            "https://was-usa.app.example:8443/HT/WAS" -> "USA"
                            else -> ""
                        }
                        // runBlocking waits for UserInfoLogger.log on the IO dispatcher, holding
                        // the calling thread until the login id is saved and the keys reloaded.
                        runBlocking(Dispatchers.IO) {
                            UserInfoLogger.log(context, profileCountry)
                        }
                        val message = activity.resources.getString(R.string.change_password_msg_change_done)
                        // The callback passed with the done message calls finishWithResultOk, so
                        // closing the screen is tied to this dialog.
                        activity.showMessageDialog(message, { activity.finishWithResultOk() })
                    }

                    "http_error" -> {
                        val message = AppUtils.concatObjects(
                            data.second,
                            activity.resources.getString(R.string.common_try_again),
                            " h: "
                        )
                        activity.showMessageDialog(message, AccountActionLambda.LAMBDA_13)
                    }

                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        activity.showMessageDialog(msg, AccountActionLambda.LAMBDA_12)
                    }

                    "was_error" -> {
                        val message = AppUtils.concatObjects(
                            data.second,
                            activity.resources.getString(R.string.common_try_again),
                            " w: "
                        )
                        activity.showMessageDialog(message, AccountActionLambda.LAMBDA_14)
                    }

                    "fail" -> { }
                }
            }
        }
        // invoke is declared to return Any, yet every case returns Unit.
        return kotlin.Unit
    }
}
