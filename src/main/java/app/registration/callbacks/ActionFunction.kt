/*
 * Turns one class into many different single-argument callbacks, choosing what to run by caseId
 * and casting the captured receiver to the type that branch expects. Some branches are small
 * adapters: string equality, cancelling a Future, releasing a Semaphore, forwarding a View, or
 * slicing a CharSequence. Others drive registration screens by reading Intent extras from the
 * receiver activity and launching the next activity through its result launcher. One branch checks
 * the current Wi-Fi SSID before moving to TCP setup, and the default branch turns a weekday
 * keyword into a capitalised, localised label. Each caseId must be paired with a receiver of the
 * matching type, or the cast throws ClassCastException.
 */
package app.registration.callbacks

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import android.view.View

import com.torlavio.remobell.MyAlertDialogActivity
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.adapter.ScheduleListAdapter
import com.torlavio.remobell.ui.information.SetTimezoneActivity
import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity
import com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity
import com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity
import com.torlavio.remobell.ui.registration.RegDeviceWiFiManuallyConnectActivity
import com.torlavio.remobell.ui.registration.RegHomeChimeTypeActivity
import com.torlavio.remobell.ui.registration.RegQRGeneratorActivity
import com.torlavio.remobell.ui.streaming.viewModel.LivePlayerViewModel

import app.build.AppLog
import app.build.DebugFlags
import app.event.action.DialogLeftClickHandler
import app.prefs.LinkListDialog
import app.prefs.MessageDialog
import app.prefs.readDataStoreCoroutine
import app.handlers.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.internal.Lambda

// Single-argument callback whose behaviour is selected by caseId; receiver is the captured object.
class ActionFunction(
    @JvmField val caseId: Int,
    @JvmField val receiver: Any
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Branches that only cause side effects return Unit. Case 2 returns a Boolean, and cases 11,
     * 12 and the default return Strings, so callers must know which result type their caseId
     * yields.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            2 -> {
                // p1 may be null, which compares unequal to the non-null receiver string and gives
                // false.
                return (p1 as String?) == (receiver as String)
            }
            3 -> {
                (receiver as java.util.concurrent.Future<*>).cancel(false)
                return Unit
            }
            5 -> {
                // p1 must be a non-null Boolean. The value 16 is
                // WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, so the window ignores touches
                // while the progress bar shows and accepts them again once it hides.
                if (p1 as Boolean) {
                    (receiver as SetTimezoneActivity).binding.progressBar.visibility = View.VISIBLE
                    (receiver as SetTimezoneActivity).window.setFlags(16, 16)
                } else {
                    (receiver as SetTimezoneActivity).binding.progressBar.visibility = View.GONE
                    (receiver as SetTimezoneActivity).window.clearFlags(16)
                }
                return Unit
            }
            6 -> {
                (receiver as Semaphore).release()
                return Unit
            }
            7 -> {
                if (DebugFlags.enabled) {
                    Log.e("::MyAlertDialogActivity::", "buttonOk Click")
                }
                (receiver as MyAlertDialogActivity).onBackPressed()
                return Unit
            }
            8 -> {
                AppLog.log("RegDeviceWiFiManuallyConnectActivity", "[continue button click]")
                val activity = receiver as RegDeviceWiFiManuallyConnectActivity
                var connected = false
                AppLog.log("RegDeviceWiFiManuallyConnectActivity", "[checkWiFiConnection()]")
                val wifiMgr = activity.wifiManager
                // When Wi-Fi is off, connected stays false and the flow drops through to the
                // explanatory dialog below.
                if (wifiMgr.isWifiEnabled()) {
                    // "wifi" is the Context.WIFI_SERVICE name.
                    val service = activity.getApplicationContext().getSystemService("wifi")
                    val wifiInfo = (service as WifiManager).getConnectionInfo()
                    val rawSsid = wifiInfo.getSSID().toString()
                    var resultText = ""
                    if (rawSsid.length != 0) {
                        val message = "getSSID() wifi:" + rawSsid
                        if (DebugFlags.enabled) {
                            Log.e("::RegDeviceWiFiManuallyConnectActivity::", message)
                        }
                        // Android returns UTF-8 SSIDs wrapped in double quotes, for example
                        // "\"Cam_AB12\"", so the quotes are stripped before comparing.
                        resultText = rawSsid.replace("\"", "")
                    }
                    if (resultText.length == 0) {
                        connected = false
                    } else {
                        val modelInfo = activity.getIntent().getStringExtra("select_model").toString()
                        // The SSID must be strictly longer than the model name and contain it.
                        // With model "DoorCam", SSID "DoorCam_AB12" passes on to the exact
                        // comparison, while "DoorCam" alone or "Chime_01" count as not connected.
                        if (resultText.length > modelInfo.length && resultText.contains(modelInfo)) {
                            val wifiSsid = resultText
                            val ssidForTcp = activity.getIntent().getStringExtra("wifi_ssid_for_tcp").toString()
                            AppUtils.logFive("wifiSsid:", wifiSsid, ", ssidForTcp:", ssidForTcp, "RegDeviceWiFiManuallyConnectActivity")
                            // Only the device's own SSID counts as connected.
                            connected = wifiSsid.equals(ssidForTcp)
                        } else {
                            connected = false
                        }
                    }
                }
                // Logs the final decision that chooses between launching TCP setup and showing the
                // dialog.
                AppUtils.logBool("resultConnect:", "RegDeviceWiFiManuallyConnectActivity", connected)
                if (connected) {
                    if (DebugFlags.enabled) {
                        Log.e("::RegDeviceWiFiManuallyConnectActivity::", "startRegDeviceTcpCommunicationActivity() - start")
                    }
                    // A missing extra becomes the text "null" through Kotlin's nullable toString,
                    // not an empty string, and that text is forwarded as-is.
                    val modelName = activity.getIntent().getStringExtra("select_model").toString()
                    val pn = activity.getIntent().getStringExtra("pn_reg_cam").toString()
                    val wifiSsidValue = activity.getIntent().getStringExtra("wifi_ssid").toString()
                    val wifiPw = activity.getIntent().getStringExtra("wifi_pw").toString()
                    val mac = activity.getIntent().getStringExtra("device_mac").toString()
                    val chimeType = activity.getIntent().getStringExtra("chime_type").toString()
                    val verifyCode = activity.getIntent().getStringExtra("remobell_s_verify_code").toString()
                    val nowMillis = Date().getTime()
                    // The offset is taken at the current instant, so it includes daylight saving
                    // time if it is in effect now.
                    val offsetMs = TimeZone.getDefault().getOffset(nowMillis)
                    val offsetSec = offsetMs / 1000
                    var offsetText = offsetSec.toString()
                    // Zero and positive offsets get a "+" marker through AppUtils.appendInt.
                    // Negative ones keep their own sign, so UTC+9 gives 32400 seconds built with
                    // "+", and UTC-5 gives "-18000".
                    if (offsetSec >= 0) {
                        offsetText = AppUtils.appendInt(offsetSec, "+")
                    }
                    val intent = Intent(activity, RegDeviceTcpCommunicationActivity::class.java)
                    intent.putExtra("connect_type", "manually")
                    intent.putExtra("select_model", modelName)
                    intent.putExtra("pn_reg_cam", pn)
                    intent.putExtra("wifi_ssid", wifiSsidValue)
                    intent.putExtra("wifi_pw", wifiPw)
                    intent.putExtra("reg_timezone", offsetText)
                    intent.putExtra("device_mac", mac)
                    // Only these two model names forward chime_type, and only the second also
                    // forwards the verify code. Other models send neither extra.
                    if (modelName.equals("RemoBellW")) {
                        intent.putExtra("chime_type", chimeType)
                    } else if (modelName.equals("RemoBellS")) {
                        intent.putExtra("chime_type", chimeType)
                        intent.putExtra("remobell_s_verify_code", verifyCode)
                    }
                    // Uses the activity's registered launcher, so the TCP screen's result comes
                    // back to this activity.
                    activity.launcher.launch(intent)
                } else {
                    val modelNameText = activity.getIntent().getStringExtra("select_model").toString()
                    val resources = activity.getResources()
                    // Maps the internal model key to a display name resource. Any unrecognised
                    // key, including the "null" text from a missing extra, falls back to the
                    // generic device string.
                    val displayModel = when (modelNameText) {
                        "DoorCam" -> AppUtils.getResourceString(activity, R.string.model_doorcam,
                            "{\n                resour\u2026el_doorcam)\n            }")
                        "Chime" -> AppUtils.getResourceString(activity, R.string.model_chime,
                            "{\n                resour\u2026odel_chime)\n            }")
                        "DoorCam2" -> AppUtils.getResourceString(activity, R.string.model_doorcam_2,
                            "{\n                resour\u2026_doorcam_2)\n            }")
                        "DoorCam3" -> AppUtils.getResourceString(activity, R.string.model_doorcam_3,
                            "{\n                resour\u2026_doorcam_3)\n            }")
                        "Remobell" -> AppUtils.getResourceString(activity, R.string.model_remobell,
                            "{\n                resour\u2026l_remobell)\n            }")
                        "RemoBellS" -> AppUtils.getResourceString(activity, R.string.model_remobell_s,
                            "{\n                resour\u2026remobell_s)\n            }")
                        "RemoBellW" -> AppUtils.getResourceString(activity, R.string.model_remobell_w,
                            "{\n                resour\u2026remobell_w)\n            }")
                        else -> AppUtils.getResourceString(activity, R.string.model_device,
                            "{\n                resour\u2026del_device)\n            }")
                    }
                    // The display name fills the placeholder in the manual-connect instruction
                    // message.
                    val messageText = resources.getString(R.string.reg_wifi_manually_connect_remobell, displayModel)
                    val dialog = MessageDialog(activity)
                    dialog.messageText = messageText
                    // The dialog is a plain message with the text field disabled. Its result
                    // callback is wired to the left-button handler before show, so the first click
                    // is already handled.
                    dialog.dialogType = 1
                    dialog.editTextEnabled = false
                    val handler = DialogLeftClickHandler(dialog)
                    dialog.resultCallback = handler
                    dialog.show()
                }
                return Unit
            }
            9 -> {
                val activity = receiver as RegHomeChimeTypeActivity
                val modelName = activity.getIntent().getStringExtra("select_model").toString()
                val pn = activity.getIntent().getStringExtra("pn_reg_cam").toString()
                // RadioGroup returns -1 when nothing is checked, and that matches none of the ids,
                // leaving chimeType empty.
                val selectedId = activity.binding.chimeTypeGroup.getCheckedRadioButtonId()
                var chimeType = ""
                if (selectedId == R.id.chime_type_digital) {
                    if (DebugFlags.enabled) {
                        Log.e("::RegHomeChimeTypeActivity::", "checked digital")
                    }
                    chimeType = "digital"
                } else if (selectedId == R.id.chime_type_mechanical) {
                    if (DebugFlags.enabled) {
                        Log.e("::RegHomeChimeTypeActivity::", "checked mechanical")
                    }
                    chimeType = "mechanical"
                } else if (selectedId == R.id.chime_type_none) {
                    if (DebugFlags.enabled) {
                        Log.e("::RegHomeChimeTypeActivity::", "checked none")
                    }
                    chimeType = "none"
                }
                // With no radio button selected the click does nothing, so the user stays on the
                // chime screen.
                if (chimeType.length > 0) {
                    AppLog.log("RegHomeChimeTypeActivity", "startRegBarcodeScanActivity")
                    val intent = Intent(activity, RegBarcodeScanActivity::class.java)
                    intent.putExtra("select_model", modelName)
                    intent.putExtra("chime_type", chimeType)
                    intent.putExtra("pn_reg_cam", pn)
                    AppLog.log("RegHomeChimeTypeActivity", "chimeType:$chimeType")
                    activity.resultLauncher.launch(intent)
                }
                return Unit
            }
            10 -> {
                val activity = receiver as RegQRGeneratorActivity
                val modelName = activity.getIntent().getStringExtra("select_model").toString()
                val mac = activity.getIntent().getStringExtra("device_mac").toString()
                val pn = activity.getIntent().getStringExtra("pn_reg_cam").toString()
                val intent = Intent(activity, RegCamCheckRegistrationActivity::class.java)
                intent.putExtra("pn_reg_cam", pn)
                intent.putExtra("select_model", modelName)
                intent.putExtra("device_mac", mac)
                // Marks this path as "auto", in contrast to the "manually" value set by the Wi-Fi
                // manual-connect branch.
                intent.putExtra("connect_type", "auto")
                activity.resultLauncher.launch(intent)
                return Unit
            }
            11 -> {
                // Works as an element formatter for collection text: an element that is the
                // collection itself prints as "(this Collection)" instead of recursing. A null
                // element becomes "null".
                return p1.let { value ->
                    if (value === (receiver as AbstractCollection<*>)) "(this Collection)" else value.toString()
                }
            }
            12 -> {
                val range = p1 as IntRange
                val sequence = receiver as CharSequence
                // IntRange is inclusive, but subSequence takes an exclusive end, hence the +1. On
                // "abcdef", 2..4 gives "cde", and an empty range such as 3..2 gives "".
                return sequence.subSequence(range.first, range.last + 1).toString()
            }
            15 -> {
                val dialog = receiver as LinkListDialog
                if (dialog.binding.checkBox.isChecked()) {
                    val prefRepo = dialog.app.prefs
                    // The data-store read runs fire-and-forget on the IO dispatcher only when the
                    // checkbox is ticked. The dialog is dismissed right away without waiting for
                    // it.
                    CoroutineScope(Dispatchers.IO).launch { prefRepo.readDataStoreCoroutine() }
                }
                dialog.dismiss()
                return Unit
            }
            16 -> {
                // Forwards the clicked View to the wrapped function and discards that function's
                // result.
                with(receiver as Function1<View, Any?>) {
                    invoke(p1 as View)
                    return Unit
                }
            }
            17 -> {
                // Only a true signal acts. postValue may be called from a background thread and
                // sets firstFrame to false on the main thread.
                if (p1 as Boolean) {
                    if (DebugFlags.enabled) {
                        Log.e("::LivePlayerViewModel::", "[livePlayerObserve] Live Player Video Frame Delay.")
                    }
                    val viewModel = receiver as LivePlayerViewModel
                    viewModel.firstFrame.postValue(false)
                }
                return Unit
            }
            else -> {
                // Reached by every caseId not listed above. p1 must be a non-null String and the
                // receiver a ScheduleListAdapter.
                val keyword = p1 as String
                val adapter = receiver as ScheduleListAdapter
                val chosenLocale = Locale.getDefault()
                val sdk = Build.VERSION.SDK_INT
                var resultText = keyword
                // The java.time names are used only above API 26, so API 26 itself and below use
                // the app's string resources.
                if (sdk > 26) {
                    // Keywords outside the seven lowercase abbreviations pass through unchanged.
                    // "Mon" or "monday" are returned as given, apart from the capitalisation
                    // below.
                    when (keyword) {
                        "mon" -> resultText = DayOfWeek.MONDAY.getDisplayName(TextStyle.SHORT, chosenLocale)
                        "tue" -> resultText = DayOfWeek.TUESDAY.getDisplayName(TextStyle.SHORT, chosenLocale)
                        "wed" -> resultText = DayOfWeek.WEDNESDAY.getDisplayName(TextStyle.SHORT, chosenLocale)
                        "thu" -> resultText = DayOfWeek.THURSDAY.getDisplayName(TextStyle.SHORT, chosenLocale)
                        "fri" -> resultText = DayOfWeek.FRIDAY.getDisplayName(TextStyle.SHORT, chosenLocale)
                        "sat" -> resultText = DayOfWeek.SATURDAY.getDisplayName(TextStyle.SHORT, chosenLocale)
                        "sun" -> resultText = DayOfWeek.SUNDAY.getDisplayName(TextStyle.SHORT, chosenLocale)
                    }
                } else {
                    // The resource strings come from the adapter's context, so they follow the
                    // app's resource locale rather than chosenLocale.
                    when (keyword) {
                        "mon" -> resultText = adapter.context.getString(R.string.mon_day)
                        "tue" -> resultText = adapter.context.getString(R.string.tue_day)
                        "wed" -> resultText = adapter.context.getString(R.string.wed_day)
                        "thu" -> resultText = adapter.context.getString(R.string.thu_day)
                        "fri" -> resultText = adapter.context.getString(R.string.fri_day)
                        "sat" -> resultText = adapter.context.getString(R.string.sat_day)
                        "sun" -> resultText = adapter.context.getString(R.string.sun_day)
                    }
                }
                if (resultText.length > 0) {
                    // Only the first character is upper-cased with the root locale, and the rest
                    // is kept. An unmatched "xyz" becomes "Xyz", and an empty result skips this
                    // step and stays empty.
                    resultText = resultText[0].toString().uppercase(Locale.ROOT) + resultText.substring(1)
                }
                return resultText
            }
        }
    }
}
