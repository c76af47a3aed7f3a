/*
 * Handles the manual device-code screen's callbacks through one Function1 whose caseIndex picks
 * both the branch and the expected result type. Case 0 reads and normalises the typed codes, then
 * acts by selected model: DoorCam3 models need a 12-character MAC, which is sent to
 * fetchTimeZones; RemoBellS needs a serial number and a verify code; all other models need a
 * 12-character MAC and go straight to configuration. The default case handles a (status, product
 * type) pair, matching DoorCam3 product types before it navigates with the serialNumber field that
 * case 0 wrote. Case 1 enables the login button only while the text is non-empty.
 */
package app.registration.callbacks

import android.content.Intent
import android.util.Log
import android.view.View
import app.build.DebugFlags
import app.handlers.AppUtils
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity
import com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Callback handler for RegInputDeviceCodeActivity.
 */
class RegInputDeviceCodeHandler(
    val activity: RegInputDeviceCodeActivity,
    val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns Unit on every path. The result is a View for case 0, a String for case 1 and a Pair
     * for any other index.
     */
    override fun invoke(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                result as View
                val binding = activity.binding
                // Each field is upper-cased with Locale.ROOT, so the result does not depend on the
                // device language, and then stripped of spaces. Example: "aa bb cc dd ee ff"
                // becomes AABBCCDDEEFF, which is 12 characters.
                var username = binding.usernameInput.text.toString()
                username = username.uppercase(Locale.ROOT)
                username = username.replace(" ", "")
                // usernameInput goes into the activity's serialNumber field and is checked as a
                // 12-character MAC. passwordInput and serverInput are used only locally, as the
                // RemoBellS serial number and verify code.
                activity.serialNumber = username
                var serialNumber = binding.passwordInput.text.toString()
                serialNumber = serialNumber.uppercase(Locale.ROOT)
                serialNumber = serialNumber.replace(" ", "")
                var verifyCode = binding.serverInput.text.toString()
                verifyCode = verifyCode.uppercase(Locale.ROOT)
                verifyCode = verifyCode.replace(" ", "")
                val selectModel = activity.intent.getStringExtra("select_model").toString()
                val dc3Modelname1 = "DoorCam3"
                val dc3Modelname2 = "DoorCam3 base"
                if (selectModel == dc3Modelname1 || selectModel == dc3Modelname2) {
                    // Only the length is checked, not the characters. The dialog callback differs
                    // by branch: CHOICE_4 here and CHOICE_6 for the other models.
                    if (activity.serialNumber.length != 12) {
                        val message = activity.resources.getString(R.string.input_device_code_mac_length)
                        activity.showMessageDialog(message, UnitFunction.CHOICE_4)
                    } else {
                        val logMessage = AppUtils.concatThree("deviceMac: ", activity.serialNumber, "message")
                        if (DebugFlags.isDebug) {
                            Log.e("::RegInputDeviceCodeActivity::", logMessage)
                        }
                        val deviceMac: String = activity.serialNumber
                        // For DoorCam3 models the MAC goes to fetchTimeZones with prefs.prefKey
                        // instead of opening configuration directly; the default case opens
                        // configuration on a matching success.
                        val queryUrl = (activity.applicationContext as MyApplication).prefs.prefKey
                        activity.regViewModel.fetchTimeZones(queryUrl, deviceMac)
                    }
                } else {
                    val remoBellSName = "RemoBellS"
                    if (selectModel == remoBellSName) {
                        // RemoBellS needs both codes but has no length rule; one blank field is
                        // enough to show the all-fields message.
                        if (serialNumber.isEmpty() || verifyCode.isEmpty()) {
                            val message = activity.resources.getString(R.string.signup_msg_enter_all_fields)
                            activity.showMessageDialog(message, UnitFunction.CHOICE_5)
                        } else {
                            val logMessage = AppUtils.concatFive("serialNumber: ", serialNumber, ", verificationCode: ", "****", "message")
                            if (DebugFlags.isDebug) {
                                Log.e("::RegInputDeviceCodeActivity::", logMessage)
                            }
                            if (DebugFlags.isDebug) {
                                Log.e("::RegInputDeviceCodeActivity::", "startRegConfigureApInfoForRemoBellSActivity")
                            }
                            val selectModel2: String = activity.intent.getStringExtra("select_model").toString()
                            val pnRegCam: String = activity.intent.getStringExtra("pn_reg_cam").toString()
                            val regConfigureApInfoActivity: Class<*> = RegConfigureAPInfoActivity::class.java
                            val intent = Intent(activity, regConfigureApInfoActivity)
                            intent.putExtra("select_model", selectModel2)
                            intent.putExtra("device_serial_number", serialNumber)
                            intent.putExtra("device_verify_code", verifyCode)
                            intent.putExtra("pn_reg_cam", pnRegCam)
                            // chime_type is forwarded as read and may be null, whereas
                            // select_model and pn_reg_cam go through toString() first.
                            intent.putExtra("chime_type", activity.intent.getStringExtra("chime_type"))
                            activity.resultLauncher.launch(intent)
                        }
                    } else {
                        if (activity.serialNumber.length != 12) {
                            val message = activity.resources.getString(R.string.input_device_code_mac_length)
                            activity.showMessageDialog(message, UnitFunction.CHOICE_6)
                        } else {
                            val logMessage = AppUtils.concatThree("deviceMac: ", activity.serialNumber, "message")
                            if (DebugFlags.isDebug) {
                                Log.e("::RegInputDeviceCodeActivity::", logMessage)
                            }
                            // All remaining models go straight to configuration with the
                            // 12-character value.
                            RegInputDeviceCodeActivity.startConfigureApInfo(activity, activity.serialNumber)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                result as String
                val binding = activity.binding
                // Any non-empty text enables the button, even text made only of spaces, which case
                // 0 would strip to empty.
                binding.loginButton.setEnabled(
                    result.isNotEmpty()
                )
                return Unit
            }
            else -> {
                result as Pair<*, *>
                val logMessage = "resGetSkuName:$result"
                if (DebugFlags.isDebug) {
                    Log.e("::RegInputDeviceCodeActivity::", logMessage)
                }
                if (DebugFlags.isDebug) {
                    Log.e("::RegInputDeviceCodeActivity::", "getSelectModel()")
                }
                // macAddress receives the select_model extra, and the success branch compares it
                // with the DoorCam3 names.
                activity.macAddress = activity.intent.getStringExtra("select_model").toString()
                val condition = result.first as String
                val resultValue = result.second
                // Failure statuses show dialogs with distinct callbacks. Unknown statuses, and a
                // success for a model other than the DoorCam3 ones, do nothing.
                when (condition) {
                    "was_error" -> {
                        val condition2 = activity.resources.getString(R.string.common_try_again)
                        activity.showMessageDialog(AppUtils.concatObjects(resultValue, condition2, " h: "), UnitFunction.CHOICE_7)
                        return Unit
                    }
                    "fail" -> {
                        val condition3 = activity.resources.getString(R.string.common_try_again)
                        activity.showMessageDialog(condition3, UnitFunction.CHOICE_8)
                        return Unit
                    }
                    "success" -> {
                        val condition4 = activity.macAddress
                        val dc3ModelBase = "DoorCam3 base"
                        // DoorCam3 base accepts only DC3-BASE, and DoorCam3 accepts anything but
                        // DC3-BASE. A mismatch shows a dialog with MismatchResultCallback index 0
                        // or 1; for example, DoorCam3 with DC3-BASE gets index 1.
                        if (condition4 == dc3ModelBase) {
                            val condition6 = resultValue == "DC3-BASE"
                            if (!condition6) {
                                val condition7 = activity.resources.getString(R.string.not_doorcam3_base)
                                activity.showMessageDialog(condition7, MismatchResultCallback(activity, 0))
                                return Unit
                            }
                            // Navigation uses the serialNumber field stored by case 0, so it
                            // relies on case 0 having run first.
                            RegInputDeviceCodeActivity.startConfigureApInfo(activity, activity.serialNumber)
                            return Unit
                        }
                        val dc3ModelDoor = "DoorCam3"
                        if (condition4 == dc3ModelDoor) {
                            val condition9 = resultValue == "DC3-BASE"
                            if (!condition9) {
                                RegInputDeviceCodeActivity.startConfigureApInfo(activity, activity.serialNumber)
                                return Unit
                            }
                            val condition10 = activity.resources.getString(R.string.not_doorcam3)
                            activity.showMessageDialog(condition10, MismatchResultCallback(activity, 1))
                            return Unit
                        }
                        return Unit
                    }
                    "network_error" -> {
                        val condition11 = activity.resources.getString(R.string.common_check_your_network)
                        activity.showMessageDialog(condition11, UnitFunction.CHOICE_9)
                        return Unit
                    }
                    "http_error" -> {
                        val condition12 = activity.resources.getString(R.string.common_try_again)
                        activity.showMessageDialog(AppUtils.concatObjects(resultValue, condition12, " h: "), UnitFunction.CHOICE_10)
                        return Unit
                    }
                    else -> return Unit
                }
            }
        }
    }
}
