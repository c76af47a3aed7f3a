/*
 * Dispatches the barcode-scan screen's callbacks through one Function1 whose caseIndex, fixed at
 * construction, picks both the branch and the expected type of result, so a wrong type makes the
 * cast throw ClassCastException. Analyzer output enters at case 0, which lets a result through
 * only while isProcessing is false and posts it to the view model. Case 5 checks a (rotation,
 * text) pair against the selected model and then either releases isProcessing or moves on to
 * configuration. Case 4 turns a (status, product type) pair into an error dialog or navigation.
 * The other cases toggle the capture and progress UI, open manual code entry, or request
 * permission.
 */
package app.registration.callbacks

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.build.AppLog
import app.build.DebugFlags
import app.handlers.AppUtils
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity
import com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/**
 * Callback handler for RegBarcodeScanActivity.
 */
class RegBarcodeScanHandler(
    val activity: RegBarcodeScanActivity,
    val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Returns Unit on every path. The result is a Pair for cases 0, 4 and 5, an Int? for case 1, a
     * Boolean for case 3, and a View for case 2 and the default branch.
     */
    override fun invoke(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                result as Pair<*, *>
                // compareAndSet checks and claims the flag in one atomic step, so two analyzer
                // frames arriving together cannot both post. While the flag stays true, later
                // results are only logged and dropped.
                if (activity.isProcessing.compareAndSet(false, true)) {
                    val logMessage = "BarcodeAnalyzer: $result"
                    if (DebugFlags.isDebug) {
                        Log.e("::RegBarcodeScanActivity::", logMessage)
                    }
                    val viewModel = activity.viewModel
                    if (DebugFlags.isDebug) {
                        Log.e("::RegistrationViewModel::", "searchBarCode")
                    }
                    // postScanResult runs in viewModelScope, so it is cancelled together with the
                    // view model and not tied to this handler.
                    viewModel.viewModelScope.launch {
                        viewModel.postScanResult(result)
                    }
                } else if (DebugFlags.isDebug) {
                    Log.e("::RegBarcodeScanActivity::", "[bindPreview()] processingBarcode.compareAndSet is Not working.")
                }
                return Unit
            }
            1 -> {
                result as Int?
                if (result == null || result != 1) {
                    activity.isAnalyzing = false
                    val view = activity.binding.buttonCapture
                    view.isSelected = false
                } else {
                    activity.isAnalyzing = true
                    val view = activity.binding.buttonCapture
                    view.isSelected = true
                }
                return Unit
            }
            2 -> {
                result as View
                // getStringExtra returns null for a missing extra, and toString() then gives the
                // text "null", so all three values are non-null strings.
                val chimeTypeValue: String = (activity.intent.getStringExtra("chime_type") as String?).toString()
                val pnRegCamValue: String = activity.intent.getStringExtra("pn_reg_cam").toString()
                val selectModelValue: String = activity.intent.getStringExtra("select_model").toString()
                val inputDeviceCodeActivity: Class<*> = RegInputDeviceCodeActivity::class.java
                val intent = Intent(activity, inputDeviceCodeActivity)
                intent.putExtra("select_model", selectModelValue)
                intent.putExtra("pn_reg_cam", pnRegCamValue)
                // chime_type is forwarded only for RemoBellW and RemoBellS; the other two extras
                // are always passed.
                if (selectModelValue == "RemoBellW" || selectModelValue == "RemoBellS") {
                    intent.putExtra("chime_type", chimeTypeValue)
                }
                activity.configureApLauncher.launch(intent)
                return Unit
            }
            3 -> {
                result as Boolean
                // The progress bar and window flag 16 are set and cleared together, so each true
                // call needs a later false call to clear the flag again.
                if (result) {
                    val default = activity.binding
                    default.progressBarCamera.visibility = View.VISIBLE
                    activity.getWindow().setFlags(16, 16)
                    return Unit
                } else {
                    val default = activity.binding
                    default.progressBarCamera.visibility = View.GONE
                    activity.getWindow().clearFlags(16)
                    return Unit
                }
            }
            4 -> {
                result as Pair<*, *>
                val logMessage = "resGetSkuName:$result"
                if (DebugFlags.isDebug) {
                    Log.e("::RegBarcodeScanActivity::", logMessage)
                }
                // first is the status text and must be a String or the cast throws; second is the
                // product type or the error detail.
                val mac = result.first as String
                val productType = result.second
                // Each failure status shows a dialog whose BarcodeScanCallback gets its own index
                // (2, 3, 4 or 5), so the follow-up action can differ per status. Unknown statuses
                // do nothing.
                when (mac) {
                    "was_error" -> {
                        val ptEnd = activity.resources.getString(R.string.common_try_again)
                        // was_error and http_error combine the second element with the retry text
                        // through concatObjects; fail shows the retry text alone.
                        RegBarcodeScanActivity.showErrorDialog(activity, AppUtils.concatObjects(productType, ptEnd, " h: "), BarcodeScanCallback(
                            activity,
                            2))
                        return Unit
                    }
                    "fail" -> {

                        val failMessage = activity.resources.getString(R.string.common_try_again)
                        RegBarcodeScanActivity.showErrorDialog(activity, failMessage, BarcodeScanCallback(activity, 3))
                        return Unit
                    }
                    "success" -> {
                        // saveMac holds chimeType, not a MAC. DoorCam3 base accepts only DC3-BASE,
                        // and DoorCam3 accepts anything else. Example: chimeType DoorCam3 with
                        // product DC3-BASE shows not_doorcam3 with callback index 1.
                        val saveMac = activity.chimeType
                        val chimeBase = "DoorCam3 base"
                        if (saveMac == chimeBase) {
                            val condition2 = productType == "DC3-BASE"
                            if (!condition2) {
                                val condition3 = activity.resources.getString(R.string.not_doorcam3_base)
                                RegBarcodeScanActivity.showErrorDialog(activity, condition3, BarcodeScanCallback(
                                    activity,
                                    0))
                                return Unit
                            }
                            // pnRegCam is the colon-stripped MAC that case 5 stores for DoorCam3
                            // models just before calling fetchTimeZones.
                            RegBarcodeScanActivity.navigateToConfigureAP(activity, activity.chimeType, activity.pnRegCam)
                            return Unit
                        }
                        val doorcamBase = "DoorCam3"
                        if (saveMac == doorcamBase) {
                            val condition5 = productType == "DC3-BASE"
                            if (!condition5) {
                                RegBarcodeScanActivity.navigateToConfigureAP(activity, activity.chimeType, activity.pnRegCam)
                                return Unit
                            }
                            val condition6 = activity.resources.getString(R.string.not_doorcam3)
                            RegBarcodeScanActivity.showErrorDialog(activity, condition6, BarcodeScanCallback(activity, 1))
                            return Unit
                        }
                        // A success for any other chimeType leaves the screen unchanged.
                        return Unit
                    }
                    "network_error" -> {
                        val condition7 = activity.resources.getString(R.string.common_check_your_network)
                        RegBarcodeScanActivity.showErrorDialog(activity, condition7, BarcodeScanCallback(activity, 4))
                        return Unit
                    }
                    "http_error" -> {

                        val condition8 = activity.resources.getString(R.string.common_try_again)
                        RegBarcodeScanActivity.showErrorDialog(activity, AppUtils.concatObjects(productType, condition8, " h: "), BarcodeScanCallback(
                            activity,
                            5))
                        return Unit
                    }
                    else -> return Unit
                }
            }
            5 -> {
                result as Pair<*, *>
                AppLog.log("RegBarcodeScanActivity", "scanResult:$result")
                // first is read as a Number and stored in rotation. second is the scanned text,
                // which is stored in deviceMac before it is checked.
                activity.rotation = (result.first as Number).toInt()
                val scannedValue = result.second
                activity.deviceMac = scannedValue as String
                // chimeType is refreshed from getSelectModel2 on every scan, so the checks below
                // and the navigation switch use the same value.
                val dc3Modelname1 = activity.getSelectModel2()
                activity.chimeType = dc3Modelname1
                val rotation: Int = activity.rotation
                val remoBellSName = activity.deviceMac
                // first() throws NoSuchElementException on an empty scan result
                val dc3Typeval = remoBellSName.first().toString()
                val isValid: Boolean
                // The text is parsed only when it starts with "{". Malformed text, or text
                // without both "model" and "mac", is rejected.
                if (rotation == 256 && dc3Modelname1 == "DoorCam3" && dc3Typeval == "{") {
                    // Example: {"model":"DC3-X","mac":"AA:BB:CC:DD:EE:FF"} gives scanMac
                    // AABBCCDDEEFF and is valid because the model contains DC3, ignoring case.
                    val json = try { JSONObject(remoBellSName) } catch (e: JSONException) { JSONObject() }
                    if (json.has("model") && json.has("mac")) {
                        val jsonMac = json.getString("mac")
                        val scanMac = jsonMac.replace(":", "")
                        val scanModelName = json.getString("model")
                        val scanMessage = AppUtils.concatFive("scanMac:", scanMac, ", scanModelName:", scanModelName, "message")
                        if (DebugFlags.isDebug) {
                            Log.e("::MyFn::", scanMessage)
                        }
                        isValid = scanModelName.contains("DC3", ignoreCase = true)
                    } else {
                        isValid = false
                    }
                } else if (rotation == 256 && dc3Modelname1 == "DoorCam3 base" && dc3Typeval == "{") {
                    // This is the same JSON test as the DoorCam3 branch; here scanMac is built
                    // only for the debug log.
                    val json = try { JSONObject(remoBellSName) } catch (e: JSONException) { JSONObject() }
                    if (json.has("model") && json.has("mac")) {
                        val jsonMac = json.getString("mac")
                        val scanMac = jsonMac.replace(":", "")
                        val scanModelName = json.getString("model")
                        val scanMessage = AppUtils.concatFive("scanMac:", scanMac, ", scanModelName:", scanModelName, "message")
                        if (DebugFlags.isDebug) {
                            Log.e("::MyFn::", scanMessage)
                        }
                        isValid = scanModelName.contains("DC3", ignoreCase = true)
                    } else {
                        isValid = false
                    }
                } else if (rotation == 1 && dc3Modelname1 == "DoorCam2") {
                    // DoorCam2 needs exactly 12 characters starting with 107BA4. For example,
                    // 107BA4000001 passes, but a 12-character text with the A4E9A3 prefix fails
                    // here.
                    val target = remoBellSName.startsWith("107BA4")
                    val mac = remoBellSName.length == 12
                    isValid = target && mac
                } else if ((rotation == 1 || rotation == 2) && dc3Modelname1 == "DoorCam") {
                    // DoorCam, RemoBellW, Remobell and Chime accept either prefix with length 12.
                    // RemoBellW needs rotation 1; the others accept 1 or 2.
                    val condition14 = remoBellSName.startsWith("107BA4")
                    val safeMac = remoBellSName.startsWith("A4E9A3")
                    val condition15 = remoBellSName.length == 12
                    isValid = (condition14 || safeMac) && condition15
                } else if (rotation == 256 && dc3Modelname1 == "RemoBellS") {
                    // The RemoBellS text is split on carriage returns and needs at least four
                    // parts: part 0 must equal Remo, and part 3 must contain RMB, ignoring case.
                    // Example: Remo\rSN1\rCODE1\rRMB-S passes.
                    val split_str = remoBellSName.split("\r")
                    if (split_str.size >= 4) {
                        isValid = split_str[0] == "Remo" && split_str[3].contains("RMB", ignoreCase = true)
                        val result1 = split_str[0]
                        val number1 = split_str[3]
                        val testMessage = "test test::[0] $result1, [3] $number1"
                        if (DebugFlags.isDebug) {
                            Log.e("::MyFn::", testMessage)
                        }
                    } else {
                        isValid = false
                    }
                } else if (rotation == 1 && dc3Modelname1 == "RemoBellW") {
                    val condition5 = remoBellSName.startsWith("107BA4")
                    val pretty = remoBellSName.startsWith("A4E9A3")
                    val age = remoBellSName.length == 12
                    isValid = (condition5 || pretty) && age
                } else if ((rotation == 1 || rotation == 2) && dc3Modelname1 == "Remobell") {
                    val length = remoBellSName.startsWith("107BA4")
                    val house = remoBellSName.startsWith("A4E9A3")
                    val city = remoBellSName.length == 12
                    isValid = (length || house) && city
                } else if ((rotation == 1 || rotation == 2) && dc3Modelname1 == "Chime"
                    && (remoBellSName.startsWith("107BA4") || remoBellSName.startsWith("A4E9A3"))
                    && remoBellSName.length == 12) {
                    isValid = true
                } else {
                    // Any other pairing of model and rotation is invalid, including a Chime text
                    // that fails the prefix or length test in its branch condition.
                    isValid = false
                }

                AppUtils.logBool("result:", "RegBarcodeScanActivity", isValid)
                if (isValid) {
                    // A valid scan stops the orientation listener. isProcessing stays true here,
                    // so the gate in case 0 stays closed.
                    activity.orientationEventListener.disable()
                    when (activity.chimeType) {
                        "RemoBellS" -> {
                            AppLog.log("RegBarcodeScanActivity", "[::RemoBell S::]make mac for registration:$result")
                            // The split cannot come up short here, because validation already
                            // required four parts. Part 1 becomes the serial number and part 2 the
                            // verify code; chime_type and pn_reg_cam come from the launching
                            // intent.
                            val split_str_62 = (scannedValue as CharSequence).split("\r")
                            val result1 = split_str_62[1]
                            val number1 = split_str_62[2]
                            val result1Extraction = activity.chimeType
                            val chimeType = activity.intent.getStringExtra("chime_type").toString()
                            val pnRegCam2 = activity.intent.getStringExtra("pn_reg_cam").toString()
                            val configureApLauncher2 = RegConfigureAPInfoActivity::class.java
                            val intent2 = Intent(activity, configureApLauncher2)
                            intent2.putExtra("select_model", result1Extraction)
                            intent2.putExtra("device_serial_number", result1)
                            intent2.putExtra("device_verify_code", number1)
                            intent2.putExtra("pn_reg_cam", pnRegCam2)
                            intent2.putExtra("chime_type", chimeType)
                            activity.configureApLauncher.launch(intent2)
                            AppLog.log("RegBarcodeScanActivity", "[::RemoBell S::]serialNumber: $result1, verifyCode: ****")
                            return Unit
                        }
                        "Remobell" -> {
                            AppUtils.logTwo("[::RemoBell::]make mac for registration:", activity.deviceMac, "RegBarcodeScanActivity")
                            // These models register with the whole scanned 12-character text
                            // passed as the MAC.
                            RegBarcodeScanActivity.navigateToConfigureAP(activity, activity.chimeType, activity.deviceMac)
                            return Unit
                        }
                        "DoorCam" -> {
                            AppUtils.logTwo("[::DoorCam::]make mac for registration:", activity.deviceMac, "RegBarcodeScanActivity")
                            RegBarcodeScanActivity.navigateToConfigureAP(activity, activity.chimeType, activity.deviceMac)
                            return Unit
                        }
                        "Chime" -> {
                            AppUtils.logTwo("[::chime::]make mac for registration:", activity.deviceMac, "RegBarcodeScanActivity")
                            RegBarcodeScanActivity.navigateToConfigureAP(activity, activity.chimeType, activity.deviceMac)
                            return Unit
                        }
                        "RemoBellW" -> {
                            AppUtils.logTwo("[::RemoBell W::]make mac for registration:", activity.deviceMac, "RegBarcodeScanActivity")
                            RegBarcodeScanActivity.navigateToConfigureAP(activity, activity.chimeType, activity.deviceMac)
                            return Unit
                        }
                        "DoorCam2" -> {
                            AppUtils.logTwo("[::DoorCam 2::]make mac for registration:", activity.deviceMac, "RegBarcodeScanActivity")
                            RegBarcodeScanActivity.navigateToConfigureAP(activity, activity.chimeType, activity.deviceMac)
                            return Unit
                        }
                        "DoorCam3 base", "DoorCam3" -> {
                            // The scanned QR code is JSON; its "mac" is checked against the server before registration
                            val barcodeResult = activity.deviceMac
                            // This parse cannot fail here. chimeType equals the model checked
                            // above, and only the JSON branches can mark a DoorCam3 scan valid, so
                            // the text has already parsed with a mac field.
                            val jsonMac = JSONObject(barcodeResult).getString("mac")
                            val scanMac = jsonMac.replace(":", "")
                            activity.pnRegCam = scanMac
                            val queryUrl = (activity.applicationContext as MyApplication).prefs.prefKey
                            // prefs.prefKey is passed as the query URL. This branch ends after the
                            // request and does no navigation of its own.
                            activity.viewModel.fetchTimeZones(queryUrl, scanMac)
                        }
                        else -> return Unit
                    }
                }
                else {
                    // Only an invalid scan reopens the gate in case 0, which lets the next
                    // analyzer result through.
                    activity.isProcessing.set(false)
                }
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 to 5 treats the result as the clicked View and requests
                // permission.
                result as View
                activity.requestPermission2()
                return Unit
            }

        }
    }
}
