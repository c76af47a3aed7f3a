/*
 * Runs one sign-up screen action, picked by caseIndex, which is fixed when the object is built;
 * each instance acts as a single-purpose callback that takes one untyped argument. Case 1 checks
 * the form in a fixed order, stops at the first failure with a dialog, and then starts the email
 * auth request. Case 5 takes that result and starts member registration, case 6 takes the
 * registration result and starts a profile-name duplicate check with a random name, and the final
 * branch takes that check's result. Each result branch gets a Pair of a status string and a
 * payload and clears the viewModel loading flag. Case 3 shows or hides the progress overlay, and
 * cases 2 and 4 open the country picker and fill the country-code spinner.
 */
package app.signup

import android.content.Intent
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.viewModelScope
import api.model.CountryCodeResponse
import api.model.EmailAuthRequest
import api.model.MemberDuplicateRequest as ReqMemDupNMInfo
import api.model.MemberRegistrationRequest as ReqMemberReg2Info
import api.model.EmailAuthResponse as ResEmailAuthInfo
import app.build.AppLog
import app.build.DebugFlags
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import app.viewmodel.DuplicateProfileNameLauncher
import app.viewmodel.EmailAuthLauncher
import app.viewmodel.signUpMemberRegCoroutine
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.auth.signup.SignUpActivity
import com.torlavio.remobell.ui.auth.signup.SignUpGuideActivity
import com.torlavio.remobell.ui.country.CountryActivity
import kotlinx.coroutines.launch
import util.LogBuilder
import java.util.Locale
import java.util.Random

/**
 * Any caseIndex other than 0 to 6 falls into the final else branch, so 7 and -1 both handle a
 * duplicate profile name result.
 */
class SignUpActivityHandler(val activity: SignUpActivity, val caseIndex: Int) : Function1<Any?, Unit> {
    /**
     * Cases 0, 1 and 2 ignore the argument. Case 3 casts it to Boolean and every later case casts
     * it to Pair with a String first element, so any other argument type throws
     * ClassCastException.
     */
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                if (DebugFlags.enabled) {
                    Log.e("::SignUpActivity::", "startGuideActivity")
                }
                // Opens the guide on top of this screen without finishing it, so back returns
                // here.
                activity.startActivity(Intent(activity, SignUpGuideActivity::class.java))
            }
            1 -> {
                AppLog.log("SignUpActivity", "onSignUp")

                // 0.법적 동의
                if (!activity.binding.firstCheckBox.isChecked) {
                    // Legal agreement is checked before anything else, so an unchecked box is
                    // reported even when every field is empty.
                    AppLog.log("SignUpActivity", "legalCheck")
                    val msg = activity.resources.getString(R.string.signup_msg_need_agree_legal)
                    activity.showConfirmDialog(msg, ErrorKey.ERROR_LEGAL_AGREE)
                    return
                }

                // 1-a.모든 항목(*) 달지 채워쪄요~ㅋㅋ
                if (DebugFlags.enabled) {
                    Log.e("::SignUpActivity::", "allFieldCheck")
                }
                // A field counts as empty after all spaces are removed, so "   " is empty. Only
                // the space character is stripped, so a field holding just a tab is not.
                val emptys = activity.editTexts.filter { editText -> editText.text.toString().replace(" ", "").isEmpty() }

                if (DebugFlags.enabled) {
                    Log.e("::SignUpActivity::", "allFieldCheck_size:" + emptys.size)
                }

                // Any one empty field, or an empty country text, gives the same generic dialog.
                // The country text is filled by the spinner selection in case 4.
                if (emptys.isNotEmpty() || activity.countryTextView.text.isNullOrEmpty()) {
                    if (DebugFlags.enabled) {
                        Log.e("::SignUpActivity::", "allFieldCheck / CountryCheck")
                    }
                    val msg = activity.resources.getString(R.string.signup_msg_enter_all_fields)
                    activity.showConfirmDialog(msg, ErrorKey.ERROR_ALL_FIELFS)
                    return
                }

                // 1-b. 이메일 체크
                val validEmailAddress = Patterns.EMAIL_ADDRESS.matcher(activity.emailEdit.text.toString().replace(" ", "")).matches()
                AppLog.log("SignUpActivity", "[emailCheck]email:" + activity.emailEdit.text + ", reEmail:" + activity.reEmailEdit.text)
                LogBuilder.logLength(activity.emailEdit.text.length, "emailText.length: ", "SignUpActivity")

                // 1-b.1 이메일 유효성 검사
                if (!validEmailAddress) {
                    val msg = activity.resources.getString(R.string.signup_msg_email_invalid)
                    activity.showConfirmDialog(msg, ErrorKey.ERROR_EMAIL_INVALID)
                    return
                } else {
                    // 1-b.2 이메일 길이
                    val emailText = activity.emailEdit.text.toString().replace(" ", "")
                    val reEmailText = activity.reEmailEdit.text.toString().replace(" ", "")
                    if (emailText.length < 10 || emailText.length > 50) {
                        val msg = activity.resources.getString(R.string.signup_msg_email_invalid)
                        activity.showConfirmDialog(msg, ErrorKey.ERROR_EMAIL_LENGTH)
                        return
                    } else if (emailText != reEmailText) {
                        // 1-b.3 이메일 재입력한 값 같아야쥐??
                        val msg = activity.resources.getString(R.string.signup_msg_email_not_match)
                        activity.showConfirmDialog(msg, ErrorKey.EMAIL_NOT_MATCH)
                        return
                    }
                }

                // 1-c.패스워드 확인
                AppLog.log("SignUpActivity", "[passwordCheck]")
                // 1-c.1 패스워드에 유효한 형식이 포함되었는지 검사
                if (!DeviceUtils.isValidPassword(activity.pwEdit.text.toString().replace(" ", ""))) {
                    // The password format rule lives in DeviceUtils.isValidPassword. Because it
                    // runs before the match check, a badly formed password is reported as invalid
                    // even when the confirmation also differs.
                    val msg = activity.resources.getString(R.string.new_password_msg_invalid_password)
                    activity.showConfirmDialog(msg, ErrorKey.ERROR_INVALID_PASSWORD)
                    return
                }
                // 1-c.2 비밀번호가 재확인된것과 같지 않은지
                if (activity.pwEdit.text.toString().replace(" ", "") != activity.rePwEdit.text.toString().replace(" ", "")) {
                    // Both values are compared with spaces removed, so "ab c" and "abc" count as
                    // equal, and the stripped form is what gets registered.
                    val msg = activity.resources.getString(R.string.signup_msg_password_not_match)
                    activity.showConfirmDialog(msg, ErrorKey.ERROR_PASSWORD_NOT_MATCH)
                    return
                }

                // 1-d. 이제 모든것이 유효하다. 이메일 중복체크
                AppLog.log("SignUpActivity", "perfect! validation.")

                if (DebugFlags.enabled) {
                    Log.e("::SignUpActivity::", "reqEmailAuth")
                }

                val viewModel = activity.viewModel
                // Loading is set before the launch; every result branch below sets it back to
                // false before acting on the status.
                viewModel.loading.value = true
                val emailAuthRequest = EmailAuthRequest(activity.emailEdit.text.toString().replace(" ", ""))
                // The request carries the stripped email. Case 5 handles an email-auth result
                // Pair.
                viewModel.viewModelScope.launch(block = EmailAuthLauncher(emailAuthRequest, viewModel))
            }
            // The picked country comes back through the activity's signUpLauncher callback, not
            // through this class.
            2 -> activity.signUpLauncher.launch(Intent(activity, CountryActivity::class.java))
            3 -> {
                (it as Boolean).let {
                    if (it) {
                        // 로딩표시
                        activity.binding.progressBar.visibility = View.VISIBLE
                        // FLAG_NOT_TOUCHABLE blocks all touch input on the window. Only the false
                        // branch clears it, so every true must later be followed by a false, or
                        // the screen stays unresponsive.
                        activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    } else {
                        // 로딩 제거
                        activity.binding.progressBar.visibility = View.GONE
                        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                    }
                }
            }
            // country code result
            4 -> {
                (it as Pair<*, *>).let {
                    AppLog.log("SignUpActivity", "res_country_code_observe_for_sign_up")
                    // Loading is cleared before the status is checked, so it is also cleared for
                    // "fail" and for unknown statuses, which show no dialog.
                    activity.viewModel.loading.value = false
                    when (it.first as String) {
                        "success" -> {
                            AppLog.log("SignUpActivity", "res_country_code_observe_for_sign_up :: SUCCESS")

                            // result
                            val jArrays = it.second as JsonArray
                            // Every element must be a JsonObject, or the cast throws. add(i, …)
                            // inserts at index i, so entries already in extraList are pushed
                            // behind the new ones, and a second success call adds another full
                            // set.
                            for (i in 0 until jArrays.size()) {
                                jArrays.get(i).let {
                                    val jObject = it as JsonObject
                                    CountryCodeResponse(
                                            AppUtils.getJsonString(jObject, "countryCode", "jObject[\"countryCode\"].asString"),
                                            AppUtils.getJsonString(jObject, "country", "jObject[\"country\"].asString"),
                                            AppUtils.getJsonString(jObject, "isocountryCodes", "jObject[\"isocountryCodes\"].asString")
                                    ).run {
                                        // For example, countryCode "1", country "Canada" and
                                        // isocountryCodes "CA" become "+1 Canada (CA)".
                                        activity.extraList.add(i, "+$countryCode $country ($isoCountryCodes)")
                                    }
                                    // 프로그래스 바 표시/제거
                                    activity.viewModel.loading.value = false
                                }
                            }

                            // Create an ArrayAdapter
                            val adapter = ArrayAdapter<String>(activity, R.layout.item_country_code, R.id.textview_country_code, activity.extraList)
                            // The adapter wraps extraList itself, so the spinner rows follow that
                            // list's order.
                            activity.countryCodeSpinner.adapter = adapter
                            activity.countryCodeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                // Selecting "+1 Canada (CA)" sets countryCode to "1", the text
                                // after "+" up to the first space. It sets countryTextView to
                                // "CA", the text after the first "(" up to the next ")".
                                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    // 국가 선택시 작동 동작
                                    activity.countryCode = activity.extraList[position].substringAfter("+").substringBefore(" ")
                                    activity.countryTextView.text = activity.extraList[position].split("(")[1].trim().split(")")[0]
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {}
                            }
                        }

                        "http_error" -> {
                            // The HTTP failure payload is combined with the retry text and the "
                            // h: " marker. was_error uses " w: ", so the two sources can be told
                            // apart in the dialog.
                            activity.showConfirmDialog(AppUtils.concatObjects(it.second,
                                    activity.resources.getString(R.string.common_try_again), " h: "),
                                ErrorKey.ERROR_HTTP)

                        }
                        "was_error" -> {
                            AppLog.log("SignUpActivity", "res_country_code_observe_for_sign_up ERROR_WAS, resultStatus:" + it.second)
                            activity.showConfirmDialog(AppUtils.concatObjects(it.second,
                                    activity.resources.getString(R.string.common_try_again), " w: "),
                                ErrorKey.ERROR_WAS)
                        }

                        "fail" -> {
                        }

                        "network_error" -> {
                            val msg = activity.resources.getString(R.string.common_check_your_network)
                            val errorKey = ErrorKey.ERROR_NETWORK
                            activity.showConfirmDialog(msg, errorKey)
                        }
                    }
                }
            }
            // email auth result
            5 -> {
                (it as Pair<*, *>).also {
                    // Logs the status and the full payload before dispatching on the status.
                    AppLog.log("SignUpActivity", LogBuilder.buildResultLog(it.first, "[ResultApi]Type:", ", Data:").append(it.second).toString())
                    activity.viewModel.loading.value = false
                    when (it.first as String) {
                        "success" -> {
                            AppLog.log("SignUpActivity", "it.second:" + it.second)
                            val emailAuthResponse = it.second as ResEmailAuthInfo
                            // toString on a null isAuth would give "null", so the isNullOrEmpty
                            // check comes first. Only "y" or "Y" goes on to registration. Anything
                            // else is just logged, with no dialog, and loading is already false.
                            val isAuth = emailAuthResponse.isAuth.toString()
                            if (emailAuthResponse.isAuth.isNullOrEmpty() || !isAuth.equals("y", true)) {
                                AppLog.log("SignUpActivity", "isAuth \"N\"")
                            } else {
                                val email = activity.emailEdit.text.toString().replace(" ", "")
                                val password = activity.pwEdit.text.toString().replace(" ", "")
                                // memName is filled from the email text, the same value as the
                                // email argument.
                                val memName = activity.emailEdit.text.toString().replace(" ", "")
                                // memEmail is a "Y"/"N" flag taken from the second checkbox, not
                                // an address.
                                val memEmail = if (activity.binding.secondCheckBox.isChecked) "Y" else "N"
                                val memCellPhoneNo = activity.mobileNumberEdit.text.toString().replace(" ", "")
                                val memFirstName = activity.firstNameEdit.text.toString().replace(" ", "")
                                val memLastName = activity.lastNameEdit.text.toString().replace(" ", "")
                                val memZipCode = activity.zipCodeEdit.text.toString().replace(" ", "")
                                // After a spinner selection, the country text holds the part
                                // inside the parentheses, sent here with spaces removed.
                                val memCountry = activity.countryTextView.text.toString().replace(" ", "")

                                // The phone number is formatted with the countryCode last chosen
                                // in the spinner.
                                val reqMemberReg = ReqMemberReg2Info(
                                        email, password,
                                        memName, memEmail,
                                        LogBuilder.formatPhone(activity.countryCode, memCellPhoneNo),
                                        memFirstName, memLastName, memZipCode, memCountry)
                                if (DebugFlags.enabled) {
                                    Log.e("::SignUpActivity::", "reqMemberReg2")
                                }

                                val viewModel = activity.viewModel
                                viewModel.loading.value = true
                                // Case 6 handles a member registration result Pair.
                                viewModel.viewModelScope.launch { signUpMemberRegCoroutine(reqMemberReg, viewModel) }
                            }
                        }

                        "http_error" -> {
                            activity.showConfirmDialog(AppUtils.concatObjects(it.second, activity.resources.getString(R.string.common_try_again), " h: "),
                                ErrorKey.ERROR_EMAIL_AUTH_HTTP)
                        }

                        "was_error" -> {
                            // A WAS code of "0014" gets the email-already-exists message, and any
                            // other code gets the combined " w: " text. Both use the same
                            // ErrorKey.
                            val results = if (it.second == "0014") {
                                activity.resources.getString(R.string.signup_msg_email_already_exist)
                            } else {
                                AppUtils.concatObjects(it.second,
                                        activity.resources.getString(R.string.common_try_again), " w: ")
                            }
                            activity.showConfirmDialog(results, ErrorKey.ERROR_EMAIL_AUTH_WAS)
                        }

                        "fail" -> {
                        }

                        "network_error" -> {
                            val msg = activity.getString(R.string.common_check_your_network)
                            activity.showConfirmDialog(msg, ErrorKey.ERROR_EMAIL_AUTH_NETWORK)
                        }
                    }
                }
            }
            // member registration result
            6 -> {
                (it as Pair<*, *>).also {
                    // Builds a log line from the status and the payload's message.
                    val msg = AppUtils.appendAndGet("message", it.second, LogBuilder.buildResultLog(it.first, "[ResultApi]Type:", ", Data:"))
                    if (DebugFlags.enabled) {
                        Log.e("::SignUpActivity::", msg)
                    }
                    activity.viewModel.loading.value = false
                    when (it.first as String) {
                        "success" -> {
                            /** it: success case start */
                            val reqDupNameInfo = it.second as ReqMemberReg2Info
                            // Builds "Viewer" plus a zero-padded number from 0 to 9999; nextInt
                            // returning 42 gives "Viewer0042".
                            val newProfileName = String.format(Locale.getDefault(), "Viewer%04d", Random().nextInt(10000))
                            val profileNameLog = "[makeRandomProfileName]newProfileName: $newProfileName"
                            if (DebugFlags.enabled) {
                                Log.e("::MyFn::", profileNameLog)
                            }
                            // The success payload is cast to the registration request type, and
                            // its memId and memPw are reused for the duplicate check.
                            val memId = reqDupNameInfo.memId
                            val memPw = reqDupNameInfo.memPw
                            if (DebugFlags.enabled) {
                                Log.e("::SignUpActivity::", "checkProfileName")
                            }
                            val reqMemDupNMInfo = ReqMemDupNMInfo(memId, memPw, newProfileName)
                            // Stored on the activity so the "0001" retry in the final branch can
                            // reuse its memId.
                            activity.reqMemDupNMInfo = reqMemDupNMInfo
                            val viewModel = activity.viewModel
                            viewModel.loading.value = true
                            // The final else branch handles a duplicate profile name result Pair.
                            viewModel.viewModelScope.launch(block = DuplicateProfileNameLauncher(viewModel, reqMemDupNMInfo))
                        }
                        "http_error" -> {
                            activity.showConfirmDialog(AppUtils.concatObjects(it.second, activity.resources.getString(R.string.common_try_again), " h: "),
                                ErrorKey.ERROR_MEMBER_REG_HTTP)
                        }
                        "was_error" -> {
                            // "0014" and "0065" each get their own message. Every other code gets
                            // the combined " w: " text, and all of them share one ErrorKey.
                            val results = when (it.second) {
                                "0014" -> activity.resources.getString(R.string.signup_msg_email_already_exist)
                                "0065" -> activity.resources.getString(R.string.signup_msg_email_confirm)
                                else -> { AppUtils.concatObjects(it.second,
                                        activity.resources.getString(R.string.common_try_again), " w: ") }
                            }
                            // The registration-level ErrorKey is used for every WAS code here.
                            activity.showConfirmDialog(results, ErrorKey.ERROR_MEMBER_REG_WAS)
                        }
                        "fail" -> {
                        }
                        "network_error" -> {
                            val msg = activity.getString(R.string.common_check_your_network)
                            activity.showConfirmDialog(msg, ErrorKey.ERROR_MEMBER_REG_NETWORK)
                        }
                    }
                }
            }
            // duplicate profile name result
            else -> {
                (it as Pair<*, *>).also {
                    // Same status-and-message log line as in the registration branch.
                    val msg = AppUtils.appendAndGet("message", it.second, LogBuilder.buildResultLog(it.first, "[ResultApi]Type:", ", Data:"))
                    if (DebugFlags.enabled) {
                        Log.e("::SignUpActivity::", msg)
                    }

                    activity.viewModel.loading.value = false
                    when (it.first as String) {
                        "success" -> {
                            // The success payload is cast to the duplicate-check request type, and
                            // its memId and memCellphoneNo are saved with the profile name.
                            val memberDuplicateRequest = it.second as ReqMemDupNMInfo
                            val memId = memberDuplicateRequest.memId
                            val memPhone = memberDuplicateRequest.memCellphoneNo
                            val application = activity.applicationContext as MyApplication
                            val serverType = application.resolveServerType()
                            // The value from resolveServerType is matched exactly against four
                            // fixed endpoint strings to get a region label. Any other value yields
                            // "", which is still passed to saveProfileName.
                            val regionName = when (serverType) {
                                "https://was-kor.service.example:8443/HT/WAS" -> "KOR"
                                "https://was-usa.service.example:8443/HT/WAS" -> "USA"
                                "https://wasdev-kor.service.example:8443/HT/WAS" -> "KOR DEV"
                                "https://wasdev-usa.service.example:8443/HT/WAS" -> "USA DEV"
                                else -> ""
                            }
                            application.prefs.saveProfileName(regionName, memId, memPhone)
                            // signUpSucceeded is set before the dialog appears, so it already
                            // holds true while the dialog is shown. Listener index 0 handles the
                            // button.
                            activity.signUpSucceeded.set(true)
                            // 회원가입 성공
                            activity.showConfirmDialog(activity.resources.getString(R.string.signup_msg_success), DialogClickListener(activity, 0))
                        }
                        "was_error" -> {
                            // "0026" is also treated as success, but with listener index 1 and
                            // without saving the profile name.
                            if (it.second == "0026") {
                                activity.signUpSucceeded.set(true)
                                activity.showConfirmDialog(activity.resources.getString(R.string.signup_msg_success), DialogClickListener(activity, 1))
                            } else if (it.second == "0001") {
                                // retry the duplicate check with a new random profile name
                                val newProfileName = String.format(Locale.getDefault(), "Viewer%04d", Random().nextInt(10000))
                                val profileNameLog = "[makeRandomProfileName]newProfileName: $newProfileName"
                                if (DebugFlags.enabled) {
                                    Log.e("::MyFn::", profileNameLog)
                                }
                                val reqMemDupNMInfo = activity.reqMemDupNMInfo
                                // The retry keeps memId from the stored request, but re-reads the
                                // password from pwEdit with spaces removed instead of the stored
                                // memPw. Each "0001" reply starts another check with a new random
                                // name, and no count is kept.
                                val retryInfo = ReqMemDupNMInfo(reqMemDupNMInfo.memId, activity.pwEdit.text.toString().replace(" ", ""), newProfileName)
                                val viewModel = activity.viewModel
                                viewModel.loading.value = true
                                viewModel.viewModelScope.launch(block = DuplicateProfileNameLauncher(viewModel, retryInfo))
                            } else {
                                // Other WAS codes use listener index 2 instead of an ErrorKey.
                                activity.showConfirmDialog(
                                        AppUtils.concatObjects(it.second, activity.resources.getString(R.string.common_try_again), " w: "),
                                        DialogClickListener(activity, 2)
                                )
                            }
                        }

                        "http_error" -> {
                            // The HTTP failure uses the " h: " marker and the profile-name
                            // ErrorKey.
                            activity.showConfirmDialog(AppUtils.concatObjects(it.second,
                                    activity.resources.getString(R.string.common_try_again), " h: "),
                                    ErrorKey.ERROR_PROFILE_NAME_HTTP)
                        }
                        "fail" -> {
                        }
                        "network_error" -> {
                            // A network failure shows the generic network message under the
                            // profile-name network ErrorKey.
                            val msg = activity.getString(R.string.common_check_your_network)
                            activity.showConfirmDialog(msg, ErrorKey.ERROR_PROFILE_NAME_NETWORK)
                        }
                    }
                }
            }
        }
    }
}
