/*
 * Turns clicks and server results on the information detail screen into UI changes, dialogs and
 * follow-up requests. One class holds the activity and a kind number, and each instance acts as a
 * one-argument callback whose kind picks the branch. Click kinds open the timezone screen or begin
 * a fetch or delete flow. Result kinds take a (status, data) pair, call finishLoading first, and
 * then update the network, region or firmware views, show a dialog, or open a browser. All screen
 * state, views and view models are read through the activity, so each handler must be created with
 * that activity and is only valid while that activity lives.
 */
package app.infodetail

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.viewModelScope
import app.build.DebugFlags
import app.viewmodel.accountFetchLauncher
import androidx.core.content.ContextCompat
import app.event.action.ActionLambda
import app.handlers.AppUtils
import app.prefs.MessageDialog
import text.LogMessageBuilder as TextJoiner
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.TimeZoneData
import com.torlavio.remobell.ui.information.InformationDetailActivity
import com.torlavio.remobell.ui.information.SetTimezoneActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * Callback of arity one. `kind` is fixed when the handler is built and picks the branch that runs
 * on every call. The same class serves both View click listeners (kinds 0 and 1), which cast the
 * argument to View, and result observers. Kind 3 casts the argument to Boolean, and every other
 * kind casts it to Pair. Passing the wrong argument type for a kind throws ClassCastException.
 */
class InformationDetailHandler(val detailActivity: InformationDetailActivity, val kind: Int) :
    Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Always returns Unit. Its only effects are on the activity, its views, its view models and
     * the activities or dialogs it starts. Kinds 0 through 10 have their own branches, and any
     * other number falls into the final delete-result branch.
     */
    override fun invoke(value: Any?): Unit {
        val activity = this.detailActivity
        // Each result kind matches the status string against a fixed set. A status that no branch
        // names, such as "fail" for kinds 4 and 5, does nothing beyond finishLoading.
        when (this.kind) {
            // Click on the region or timezone row. The View argument is cast but not used.
            0 -> {
                val view = value as View
                if (DebugFlags.enabled) {
                    android.util.Log.e("::InformationDetailActivity::", "startSetTimeZoneActivity()")
                }
                // The screen is started through the activity's result launcher rather than
                // startActivity, so the result of SetTimezoneActivity is delivered back to
                // whatever callback that launcher was registered with.
                val intent = Intent(activity, SetTimezoneActivity::class.java)
                activity.startActivityLauncher.launch(intent)
            }
            // Click on the delete action. The model label text decides the path: any label other
            // than exactly "Chime" first asks the cloud view model for account data, while "Chime"
            // goes straight to the delete confirmation.
            1 -> {
                val view = value as View
                if (activity.binding.textModel.text.toString() != "Chime") {
                    val application = activity.applicationContext
                    // The application context is cast to MyApplication, so this branch depends on
                    // that class being the app's Application. Its prefs.prefKey value is passed as
                    // the session argument of the fetch.
                    val session = (application as MyApplication).prefs.prefKey
                    // startLoading is paired with the finishLoading call that the kind 8 result
                    // branch makes once the fetch reports back.
                    activity.viewModel.startLoading()
                    val fetchViewModel = activity.cloudViewModel
                    val deviceId = activity.deviceId
                    // The coroutine runs in the cloud view model's scope, not the activity's, so
                    // it is cancelled with that view model and not with this click. deviceId is
                    // read before launch, so the value current at click time is used.
                    fetchViewModel.viewModelScope.launch { accountFetchLauncher(fetchViewModel, session, deviceId) }
                } else {
                    // For a Chime the confirm text is filled with the model name. ActivityCallback
                    // with mode 0 handles the dialog's answer.
                    val mode = activity.modelName
                    val builder = java.lang.StringBuilder()
                    builder.append(activity.resources.getString(R.string.information_detail_msg_delete_device, mode))
                    val callback = ActivityCallback(activity, 0)
                    activity.showInputDialog(builder.toString(), callback)
                }
            }
            // Result of the Chime RSSI request. The pair's first element is the status string, and
            // its second is the payload or error detail.
            2 -> {
                val toggle = value as Pair<*, *>
                val viewModel = activity.viewModel
                // This runs before any status check, so the loading state ends on success, on
                // every error and on statuses no branch matches.
                viewModel.finishLoading()
                val action = toggle.first as String
                val data = toggle.second
                val prefix = " w: "
                when (action) {
                    "success" -> {
                        // On success the payload must be a ChimeRssiLevelInfo. Its rssi and level
                        // fields are strings, and they are compared through isRssiInRange rather
                        // than as numbers here.
                        val rssiInfo = data as api.model.ChimeRssiLevelInfo
                        val logValue = "resChimeRssiLevel_observe:" + rssiInfo
                        if (DebugFlags.enabled) {
                            android.util.Log.e("::InformationDetailActivity::", logValue)
                        }
                        // An rssi of "0" or an empty string means there is no reading, and the
                        // whole network group is hidden. Any other value shows the group and fills
                        // both its lines. For example, "-60" shows the group, while "0" takes the
                        // GONE branch below.
                        if (rssiInfo.rssi != "0" && rssiInfo.rssi.length != 0) {
                            activity.binding.networkGroup.setVisibility(View.VISIBLE)
                            val layout: Int
                            val colorRes: Int
                            // The four levels are tried in order, level1 through level4, and the
                            // first one that isRssiInRange accepts chooses the label and color:
                            // excellent/blue, good/green, weak/orange, bad/red. If level1 fails
                            // and level2 passes, the result is good with green.
                            if (InformationDetailActivity.isRssiInRange(rssiInfo.rssi, rssiInfo.level1)) {
                                val msg = TextJoiner.joinFour(
                                    "rssi:",
                                    rssiInfo.rssi,
                                    ", level:",
                                    rssiInfo.level1,
                                    "message")
                                if (DebugFlags.enabled) {
                                    android.util.Log.e("::InformationDetailActivity::", msg)
                                }
                                layout = R.string.information_detail_network_excellent
                                colorRes = R.color.blue
                            } else if (InformationDetailActivity.isRssiInRange(rssiInfo.rssi, rssiInfo.level2)) {
                                val msg = TextJoiner.joinFour(
                                    "rssi:",
                                    rssiInfo.rssi,
                                    ", level:",
                                    rssiInfo.level2,
                                    "message")
                                if (DebugFlags.enabled) {
                                    android.util.Log.e("::InformationDetailActivity::", msg)
                                }
                                layout = R.string.information_detail_network_good
                                colorRes = R.color.green
                            } else if (InformationDetailActivity.isRssiInRange(rssiInfo.rssi, rssiInfo.level3)) {
                                val msg = TextJoiner.joinFour(
                                    "rssi:",
                                    rssiInfo.rssi,
                                    ", level:",
                                    rssiInfo.level3,
                                    "message")
                                if (DebugFlags.enabled) {
                                    android.util.Log.e("::InformationDetailActivity::", msg)
                                }
                                layout = R.string.information_detail_network_weak
                                colorRes = R.color.orange
                            } else if (InformationDetailActivity.isRssiInRange(rssiInfo.rssi, rssiInfo.level4)) {
                                val msg = TextJoiner.joinFour(
                                    "rssi:",
                                    rssiInfo.rssi,
                                    ", level:",
                                    rssiInfo.level4,
                                    "message")
                                if (DebugFlags.enabled) {
                                    android.util.Log.e("::InformationDetailActivity::", msg)
                                }
                                layout = R.string.information_detail_network_bad
                                colorRes = R.color.red
                            } else {
                                layout = R.string.information_detail_network_weak
                                colorRes = R.color.orange
                            }
                            // The rssi text is formatted into its own resource string and appended
                            // after the quality label with a space between them. The color applies
                            // to the whole combined line.
                            val rssiLine = activity.resources.getString(R.string.information_detail_msg_network_rssi, rssiInfo.rssi)
                            val resolvedColor = ContextCompat.getColor(activity, colorRes)
                            val colorLog = "rssiColor:" + resolvedColor
                            if (DebugFlags.enabled) {
                                android.util.Log.e("::InformationDetailActivity::", colorLog)
                            }
                            val descriptionLine = activity.resources.getString(layout)
                            val combined = descriptionLine + " " + rssiLine
                            activity.binding.rssiText.text = combined
                            activity.binding.rssiText.setTextColor(resolvedColor)
                            val hourPattern = activity.resources.getString(R.string.date_format_hmm)
                            val rawDate = rssiInfo.rssiRegDt
                            // The report time rssiRegDt is formatted three times through the
                            // activity's convertTimezone, with the hour pattern, the am/pm pattern
                            // and the day pattern. The time shows as hour, a space, then the am/pm
                            // marker.
                            val formattedHour = activity.convertTimezone(rawDate, hourPattern)
                            val ampmPattern = activity.resources.getString(R.string.date_format_ampm)
                            val ampm = activity.convertTimezone(rawDate, ampmPattern)
                            val dayPattern = activity.resources.getString(R.string.date_format_ddmmyy)
                            val formattedDay = activity.convertTimezone(rawDate, dayPattern)
                            // For the Chime, "today" comes from the phone clock in the phone's
                            // default timezone. Kind 7 instead uses the device's configured
                            // timezone for the same comparison.
                            val now = System.currentTimeMillis()
                            val currentDate = java.util.Date(now)
                            // The day pattern resource is applied with Locale.US here. This
                            // "today" string is compared to formattedDay, which comes from
                            // convertTimezone, so the two formats must produce matching text for
                            // the check to succeed.
                            val todayDate = java.text.SimpleDateFormat(activity.resources.getString(R.string.date_format_ddmmyy), java.util.Locale.US).format(currentDate)
                            val checkLabel = activity.resources.getString(R.string.information_detail_network_last_check)
                            // When the report day and today give the same text (case ignored), the
                            // localized "today" string replaces the date. Otherwise the formatted
                            // date is shown as is.
                            val dayDisplay = if (formattedDay.equals(todayDate, ignoreCase = true)) activity.resources.getString(R.string.today) else formattedDay
                            // The last-check line is the label resource followed directly by a
                            // second resource filled with the day display and the "hour am/pm"
                            // text.
                            val timeAndDay = activity.resources.getString(R.string.information_detail_msg_network_last_check, dayDisplay, formattedHour + " " + ampm)
                            val checkValue = checkLabel + timeAndDay
                            activity.binding.lastCheckText.text = checkValue
                        } else {
                            // With no usable rssi, the network group is hidden and the rssi and
                            // last-check texts keep their earlier content.
                            activity.binding.networkGroup.setVisibility(View.GONE)
                        }
                    }
                    "was_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix), ErrorDialogCallbacks.CHIME_RSSI_WAS_ERROR)
                    "network_error" -> {
                        // Network failures show a fixed "check your network" message, with no
                        // payload detail. The callback constant tells the dialog which request
                        // failed.
                        val msg = activity.getString(R.string.common_check_your_network)
                        InformationDetailActivity.showConfirmDialog(activity, msg, ErrorDialogCallbacks.CHIME_RSSI_NETWORK_ERROR)
                    }
                    "fail" -> {}
                    "http_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), " h: "), ErrorDialogCallbacks.CHIME_RSSI_HTTP_ERROR)
                }
            }
            // Toggles the progress bar. true makes it VISIBLE and false makes it GONE, so the bar
            // takes no layout space while hidden.
            3 -> {
                val lambdaArg = value as Boolean
                val show = if (lambdaArg) View.VISIBLE else View.GONE
                activity.binding.progressBar.setVisibility(show)
            }
            // Result of the timezone request. On success the payload's toString() becomes the
            // region text. "fail" and unknown statuses have no branch, so they only end loading.
            4 -> {
                val toggle = value as Pair<*, *>
                val viewModel = activity.viewModel
                viewModel.finishLoading()
                val action = toggle.first as String
                val data = toggle.second
                val prefix = " w: "
                when (action) {
                    "success" -> {
                        // toString() is called on the nullable payload, so a null success payload
                        // shows the text "null" instead of throwing.
                        val timezone = data.toString()
                        activity.binding.textRegion.text = timezone
                    }
                    "was_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix), ErrorDialogCallbacks.TIMEZONE_WAS_ERROR)
                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        InformationDetailActivity.showConfirmDialog(activity, msg, ErrorDialogCallbacks.TIMEZONE_NETWORK_ERROR)
                    }
                    "http_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), " h: "), ErrorDialogCallbacks.TIMEZONE_HTTP_ERROR)
                }
            }
            // Result of a timezone change. It updates the view exactly as kind 4 does but reports
            // errors under the TIMEZONE_CHANGE dialog ids, so the dialog callbacks can tell the
            // two requests apart.
            5 -> {
                val toggle = value as Pair<*, *>
                val viewModel = activity.viewModel
                viewModel.finishLoading()
                val action = toggle.first as String
                val data = toggle.second
                val prefix = " w: "
                when (action) {
                    "success" -> {
                        // The region label is refreshed from the payload the change call returns.
                        val timezone = data.toString()
                        activity.binding.textRegion.text = timezone
                    }
                    "was_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix), ErrorDialogCallbacks.TIMEZONE_CHANGE_WAS_ERROR)
                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        InformationDetailActivity.showConfirmDialog(activity, msg, ErrorDialogCallbacks.TIMEZONE_CHANGE_NETWORK_ERROR)
                    }
                    "http_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), " h: "), ErrorDialogCallbacks.TIMEZONE_CHANGE_HTTP_ERROR)
                }
            }
            // Firmware version result. The pair is written to AppLog first, as
            // "[ResultApi]Type:<status>, Data:<payload>", before loading ends.
            6 -> {
                val toggle = value as Pair<*, *>
                val prefix = ", Data:"
                // The StringBuilder appends the status and payload through their string forms, so
                // a null payload is logged as "null".
                val logMessage = StringBuilder("[ResultApi]Type:").append(toggle.first).append(prefix)
                val data = toggle.second
                val content = logMessage.append(data)
                val getterKey2 = "InformationDetailActivity"
                app.build.AppLog.log(getterKey2, content.toString())
                val viewModel = activity.viewModel
                viewModel.finishLoading()
                val action2 = toggle.first as String
                val prefix2 = " w: "
                when (action2) {
                    "success" -> {
                        val msg = "success:" + data
                        val getterKey4 = "InformationDetailActivity"
                        app.build.AppLog.log(getterKey4, msg)
                        // On success the payload must be a Map with a "body" entry holding a
                        // FirmwareVersionResponse and a "camId" entry. camId is turned into a
                        // string for an equality test against the device id.
                        val mapData = data as Map<*, *>
                        val firmwareResponse = mapData.get("body") as api.model.FirmwareVersionResponse
                        val camIdFromResponse = mapData.get("camId").toString()
                        // The device this screen shows comes from the launching intent: the
                        // "bundle_device_data" bundle extra, key "device_data". The screen must
                        // have been opened with that bundle; a missing one makes this cast throw.
                        val intentBundle = activity.getIntent().getBundleExtra("bundle_device_data") as Bundle
                        // API 33 and above use the typed getParcelable overload. Older releases
                        // use the untyped one and then cast, and there a value of another type
                        // throws ClassCastException.
                        val deviceData: com.torlavio.remobell.model.HomeListInfo? = if (android.os.Build.VERSION.SDK_INT >= 33) {
                            intentBundle.getParcelable("device_data", com.torlavio.remobell.model.HomeListInfo::class.java)
                        } else {
                            val parcelable = intentBundle.getParcelable<Parcelable>("device_data")
                            parcelable as com.torlavio.remobell.model.HomeListInfo
                        }
                        // The subtypes are checked in this order and at most one branch runs. In
                        // every branch, nothing happens unless the response's camId equals the
                        // device's deviceId, so a reply meant for another camera is ignored.
                        if (deviceData is com.torlavio.remobell.model.HomeListInfo.DoorCam3) {
                            val info3 = deviceData as com.torlavio.remobell.model.HomeListInfo.DoorCam3
                            // For DoorCam3, and for DoorCam2 below, the latest firmware version
                            // and the two normal-update fields from the response are written onto
                            // the device object before the RSSI request.
                            if (info3.deviceInfo.deviceId == camIdFromResponse) {
                                info3.camFwLatest = firmwareResponse.firmVer
                                info3.normalFwUpdate = firmwareResponse.normalFwUpdate
                                info3.normalFwupVer = firmwareResponse.normalFwupVer
                                // The firmware reply chains into requestRssiLevel for the same
                                // camId, and its answer arrives at kind 7. RemoBell and Chime
                                // devices fall to empty branches, so no RSSI request is made for
                                // them from here.
                                activity.requestRssiLevel(camIdFromResponse)
                            }
                        } else if (deviceData is com.torlavio.remobell.model.HomeListInfo.DoorCam2) {
                            val info2 = deviceData as com.torlavio.remobell.model.HomeListInfo.DoorCam2
                            if (info2.deviceInfo.deviceId == camIdFromResponse) {
                                info2.camFwLatest = firmwareResponse.firmVer
                                info2.normalFwUpdate = firmwareResponse.normalFwUpdate
                                info2.normalFwupVer = firmwareResponse.normalFwupVer
                                activity.requestRssiLevel(camIdFromResponse)
                            }
                        } else if (deviceData is com.torlavio.remobell.model.HomeListInfo.DoorCam) {
                            // DoorCam, RemoBellS and RemoBellW store no firmware fields. They only
                            // pass the id check and then request the RSSI level.
                            val info = deviceData as com.torlavio.remobell.model.HomeListInfo.DoorCam
                            if (info.deviceInfo.deviceId == camIdFromResponse) {
                                activity.requestRssiLevel(camIdFromResponse)
                            }
                        } else if (deviceData is com.torlavio.remobell.model.HomeListInfo.RemoBellS) {
                            val remoBellS = deviceData as com.torlavio.remobell.model.HomeListInfo.RemoBellS
                            if (remoBellS.deviceInfo.deviceId == camIdFromResponse) {
                                activity.requestRssiLevel(camIdFromResponse)
                            }
                        } else if (deviceData is com.torlavio.remobell.model.HomeListInfo.RemoBellW) {
                            val remoBellW = deviceData as com.torlavio.remobell.model.HomeListInfo.RemoBellW
                            if (remoBellW.deviceInfo.deviceId == camIdFromResponse) {
                                activity.requestRssiLevel(camIdFromResponse)
                            }
                        } else if (deviceData is com.torlavio.remobell.model.HomeListInfo.RemoBell) {
                        } else if (deviceData is com.torlavio.remobell.model.HomeListInfo.Chime) {
                        }
                    }
                    "was_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix2), ErrorDialogCallbacks.FIRMWARE_WAS_ERROR)
                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        InformationDetailActivity.showConfirmDialog(activity, msg, ErrorDialogCallbacks.FIRMWARE_NETWORK_ERROR)
                    }
                    "fail" -> {}
                    "http_error" -> {
                        // HTTP errors hand errorText the " h: " prefix, while WAS errors use " w:
                        // ". The two dialogs therefore differ both in text and in callback id.
                        val fullMsg = TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), " h: ")
                        InformationDetailActivity.showConfirmDialog(activity, fullMsg, ErrorDialogCallbacks.FIRMWARE_HTTP_ERROR)
                    }
                }
            }
            // RSSI level result for camera-type devices, reached after the firmware reply triggers
            // requestRssiLevel. It logs the raw pair through AppLog just as kind 6 does.
            7 -> {
                val toggle = value as Pair<*, *>
                val prefix = ", Data:"
                val logMessage = StringBuilder("[ResultApi]Type:").append(toggle.first).append(prefix)
                val data = toggle.second
                val content = logMessage.append(data)
                val getterKey2 = "InformationDetailActivity"
                app.build.AppLog.log(getterKey2, content.toString())
                val viewModel = activity.viewModel
                viewModel.finishLoading()
                val action2 = toggle.first as String
                val prefix2 = " w: "
                when (action2) {
                    "success" -> {
                        val rssiResponse = data as api.model.RssiLevelResponse
                        // The same rules as the Chime branch apply. rssi "0" or empty hides the
                        // network group, and any other value shows it and runs the level1 to
                        // level4 checks in order, falling back to weak/orange.
                        if (rssiResponse.rssi != "0" && rssiResponse.rssi.length != 0) {
                            activity.binding.networkGroup.setVisibility(View.VISIBLE)
                            val layout: Int
                            val colorRes: Int
                            if (InformationDetailActivity.isRssiInRange(rssiResponse.rssi, rssiResponse.level1)) {
                                val msg = TextJoiner.joinFour(
                                    "rssi:",
                                    rssiResponse.rssi,
                                    ", level:",
                                    rssiResponse.level1,
                                    "message")
                                if (DebugFlags.enabled) {
                                    android.util.Log.e("::InformationDetailActivity::", msg)
                                }
                                layout = R.string.information_detail_network_excellent
                                colorRes = R.color.blue
                            } else if (InformationDetailActivity.isRssiInRange(rssiResponse.rssi, rssiResponse.level2)) {
                                val msg = TextJoiner.joinFour(
                                    "rssi:",
                                    rssiResponse.rssi,
                                    ", level:",
                                    rssiResponse.level2,
                                    "message")
                                if (DebugFlags.enabled) {
                                    android.util.Log.e("::InformationDetailActivity::", msg)
                                }
                                layout = R.string.information_detail_network_good
                                colorRes = R.color.green
                            } else if (InformationDetailActivity.isRssiInRange(rssiResponse.rssi, rssiResponse.level3)) {
                                val msg = TextJoiner.joinFour(
                                    "rssi:",
                                    rssiResponse.rssi,
                                    ", level:",
                                    rssiResponse.level3,
                                    "message")
                                if (DebugFlags.enabled) {
                                    android.util.Log.e("::InformationDetailActivity::", msg)
                                }
                                layout = R.string.information_detail_network_weak
                                colorRes = R.color.orange
                            } else if (InformationDetailActivity.isRssiInRange(rssiResponse.rssi, rssiResponse.level4)) {
                                val msg = TextJoiner.joinFour(
                                    "rssi:",
                                    rssiResponse.rssi,
                                    ", level:",
                                    rssiResponse.level4,
                                    "message")
                                if (DebugFlags.enabled) {
                                    android.util.Log.e("::InformationDetailActivity::", msg)
                                }
                                layout = R.string.information_detail_network_bad
                                colorRes = R.color.red
                            } else {
                                layout = R.string.information_detail_network_weak
                                colorRes = R.color.orange
                            }
                            val rssiLine = activity.resources.getString(R.string.information_detail_msg_network_rssi, rssiResponse.rssi)
                            val resolvedColor = ContextCompat.getColor(activity, colorRes)
                            val colorLog = "rssiColor:" + resolvedColor
                            val getterKey5 = "InformationDetailActivity"
                            // Here the resolved color integer is written through AppLog instead of
                            // the DebugFlags-gated Log.e used in kind 2.
                            app.build.AppLog.log(getterKey5, colorLog)
                            val descriptionLine = activity.resources.getString(layout)
                            val combined = descriptionLine + " " + rssiLine
                            activity.binding.rssiText.text = combined
                            activity.binding.rssiText.setTextColor(resolvedColor)
                            val hourPattern = activity.resources.getString(R.string.date_format_hmm)
                            // reportDate is the timestamp for this response type. It goes through
                            // the same three convertTimezone formats as rssiRegDt does in kind 2.
                            val rawDate = rssiResponse.reportDate
                            val formattedHour = activity.convertTimezone(rawDate, hourPattern)
                            val ampmPattern = activity.resources.getString(R.string.date_format_ampm)
                            val ampm = activity.convertTimezone(rawDate, ampmPattern)
                            val dayPattern = activity.resources.getString(R.string.date_format_ddmmyy)
                            val formattedDay = activity.convertTimezone(rawDate, dayPattern)
                            app.build.AppLog.log("InformationDetailActivity", "getLastCheckDateFromDeviceTimezone()")
                            // "today" is worked out in the device's zone. The activity's device
                            // timezone value is mapped by TimeZoneData.findTimeZoneId to an id
                            // that java.util.TimeZone accepts.
                            val timeZoneId = activity.getDeviceTimezone()
                            val timeZoneData = TimeZoneData()
                            val foundTimeZoneId = timeZoneData.findTimeZoneId(timeZoneId)
                            // TimeZone.getTimeZone returns GMT for an id it does not recognise, so
                            // an unmapped value compares the day in GMT.
                            val deviceTimezone = java.util.TimeZone.getTimeZone(foundTimeZoneId)
                            // A new GregorianCalendar holds the current instant. Changing its zone
                            // leaves the instant alone, so only the formatter's zone below affects
                            // which day "today" is.
                            val calendar = java.util.GregorianCalendar()
                            val infoLine = "calendar.timeZone: " + calendar.getTimeZone()
                            app.build.AppLog.log("InformationDetailActivity", infoLine)
                            calendar.setTimeZone(deviceTimezone)
                            // The day pattern here uses the default locale, where kind 2 uses
                            // Locale.US. Both the formatter and the calendar are set to the
                            // device's timezone.
                            val dayFormat = java.text.SimpleDateFormat(activity.resources.getString(R.string.date_format_ddmmyy), java.util.Locale.getDefault())
                            dayFormat.setTimeZone(deviceTimezone)
                            val calendarDate = calendar.getTime()
                            val todayDate = dayFormat.format(calendarDate)
                            val checkLabel = activity.resources.getString(R.string.information_detail_network_last_check)
                            // When the report date, formatted as the device-zone day, equals
                            // today's text (case ignored), it is shown as "today". Example: a
                            // report from earlier the same device-local day shows "today" followed
                            // by its hour and am/pm.
                            val dayDisplay = if (formattedDay.equals(todayDate, ignoreCase = true)) activity.resources.getString(R.string.today) else formattedDay
                            val timeAndDay = activity.resources.getString(R.string.information_detail_msg_network_last_check, dayDisplay, formattedHour + " " + ampm)
                            val checkValue = checkLabel + timeAndDay
                            activity.binding.lastCheckText.text = checkValue
                        } else {
                            activity.binding.networkGroup.setVisibility(View.GONE)
                        }
                    }
                    "was_error" -> {
                        // A WAS error whose payload equals the string "0008" shows no dialog, and
                        // any other payload shows the retry dialog. The comparison is plain
                        // equality, so a non-string payload always shows the dialog.
                        if (data != "0008") {
                            val fullMsg = TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix2)
                            InformationDetailActivity.showConfirmDialog(activity, fullMsg, ErrorDialogCallbacks.RSSI_WAS_ERROR)
                        }
                    }
                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        InformationDetailActivity.showConfirmDialog(activity, msg, ErrorDialogCallbacks.RSSI_NETWORK_ERROR)
                    }
                    "fail" -> {}
                    "http_error" -> {
                        // RSSI HTTP failures use the " h: " prefix and the RSSI_HTTP_ERROR
                        // callback id.
                        val fullMsg = TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), " h: ")
                        InformationDetailActivity.showConfirmDialog(activity, fullMsg, ErrorDialogCallbacks.RSSI_HTTP_ERROR)
                    }
                }
            }
            // Result of the paid-cloud check, started by the kind 1 click for non-Chime devices.
            // Success moves straight on to the delete confirmation.
            8 -> {
                val toggle = value as Pair<*, *>
                val viewModel = activity.viewModel
                viewModel.finishLoading()
                val action = toggle.first as String
                val data = toggle.second
                val prefix = " w: "
                when (action) {
                    "success" -> {
                        // The success payload must be a PaidCloudResponse. It is not read here; it
                        // is handed to the dialog's callback.
                        val paidResponse = data as api.model.PaidCloudResponse
                        val mode = activity.modelName
                        val msg = activity.getResources().getString(R.string.information_detail_msg_delete_device, mode)
                        // ActionLambda with mode 3 gets both the activity and the paid-cloud
                        // response, so whatever runs after the user confirms can act on that
                        // response.
                        val callback = ActionLambda(activity, paidResponse, 3)
                        activity.showInputDialog(msg, callback)
                    }
                    "was_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix), ErrorDialogCallbacks.PAID_CLOUD_WAS_ERROR)
                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        InformationDetailActivity.showConfirmDialog(activity, msg, ErrorDialogCallbacks.PAID_CLOUD_NETWORK_ERROR)
                    }
                    "fail" -> {}
                    "http_error" -> {
                        val fullMsg = TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), " h: ")
                        InformationDetailActivity.showConfirmDialog(activity, fullMsg, ErrorDialogCallbacks.PAID_CLOUD_HTTP_ERROR)
                    }
                }
            }
            // Result of the cloud delete. On success it asks for device info again, then decides
            // between the cloud website notice and the plain deleted-device confirmation.
            9 -> {
                val toggle = value as Pair<*, *>
                val viewModel = activity.viewModel
                viewModel.finishLoading()
                val action = toggle.first as String
                val data = toggle.second
                val prefix = " w: "
                when (action) {
                    "success" -> {
                        // requestDeviceInfo is called with 1 before any dialog, so the refresh
                        // starts whichever dialog follows.
                        InformationDetailActivity.requestDeviceInfo(activity, 1)
                        // The payload must be a Boolean. false always leads to the plain
                        // deleted-device confirmation.
                        val shouldShow = data as Boolean
                        val appContext = app.build.AppContextHolder.getInstance()
                        val serverUrl = appContext.serverUrl
                        // The website notice needs two things: the payload is true, and the server
                        // URL from AppContextHolder equals one of two fixed server addresses, case
                        // ignored. Any other server gets the plain confirmation even when the
                        // payload is true.
                        if (shouldShow) {
                            if (serverUrl.equals("https://was-usa.server.example:8443/HT/WAS", ignoreCase = true) || serverUrl.equals("https://wasdev-usa.server.example:8443/HT/WAS", ignoreCase = true)) {
                                val dialog = MessageDialog(activity)
                                val uiMessage = activity.resources.getString(R.string.cloud_website_visit)
                                dialog.messageText = uiMessage
                                dialog.dialogType = 3
                                // One MultiRoleHandler with mode 0 serves as both the dismiss
                                // listener and the result callback, so closing the dialog either
                                // way goes through the same handler. dialogType 3 is set before
                                // show().
                                val roleCallback = MultiRoleHandler(0, activity)
                                dialog.dismissListener = roleCallback
                                dialog.resultCallback = roleCallback
                                dialog.show()
                            } else {
                                // ActivityCallback with mode 1 handles closing this confirmation,
                                // as it does in the payload-false path below.
                                val msg = activity.resources.getString(R.string.information_detail_msg_deleted_device)
                                val callback = ActivityCallback(activity, 1)
                                InformationDetailActivity.showConfirmDialog(activity, msg, callback)
                            }
                        } else {
                            // This is the same confirmation as in the server-mismatch path, for
                            // the case where the payload is false.
                            val msg = activity.resources.getString(R.string.information_detail_msg_deleted_device)
                            val callback = ActivityCallback(activity, 1)
                            InformationDetailActivity.showConfirmDialog(activity, msg, callback)
                        }
                    }
                    "was_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix), ErrorDialogCallbacks.CLOUD_DELETE_WAS_ERROR)
                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        InformationDetailActivity.showConfirmDialog(activity, msg, ErrorDialogCallbacks.CLOUD_DELETE_NETWORK_ERROR)
                    }
                    "fail" -> {}
                    "http_error" -> {
                        val fullMsg = TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), " h: ")
                        InformationDetailActivity.showConfirmDialog(activity, fullMsg, ErrorDialogCallbacks.CLOUD_DELETE_HTTP_ERROR)
                    }
                }
            }
            // Result of the web view auth request. A non-empty one-time token opens the returned
            // web URL in an external viewer and closes this screen.
            10 -> {
                val toggle = value as Pair<*, *>
                val viewModel = activity.viewModel
                viewModel.finishLoading()
                val action = toggle.first as String
                val data = toggle.second
                val prefix = " w: "
                when (action) {
                    "success" -> {
                        val authResponse = data as api.model.WebViewAuthResponse
                        val token = authResponse.ots
                        // The URL is opened only when ots has text. With an empty token the error
                        // dialog is shown and this screen stays open.
                        if (token.length > 0) {
                            val appContext = activity.getApplicationContext()
                            // The language comes from the first locale in the application
                            // configuration, not from the activity's own configuration.
                            val packageName = appContext.getResources().getConfiguration().locales.get(0)
                            val language = packageName.getLanguage()
                            val urlBase = authResponse.weburl
                            // Query parameters are added with "&", so weburl must already contain
                            // a query string. For language "en" the URL ends with
                            // "&lang=en&device=all".
                            val urlWithParams = urlBase + "&lang=" + language + "&device=all"
                            val urlLog = TextJoiner.joinTwo("web url: ", urlWithParams, "message")
                            if (DebugFlags.enabled) {
                                android.util.Log.e("::InformationDetailActivity::", urlLog)
                            }
                            // An implicit ACTION_VIEW intent lets the system pick the app that
                            // opens the URL. If no installed app can handle it, startActivity
                            // throws ActivityNotFoundException.
                            val action = android.content.Intent.ACTION_VIEW
                            val uri = android.net.Uri.parse(urlWithParams)
                            val intent = android.content.Intent(action, uri)
                            activity.startActivity(intent)
                            // finish() runs right after the viewer is started, so returning from
                            // the browser does not bring this detail screen back.
                            activity.finish()
                        } else {
                            // The empty-token case passes the whole auth response to errorText
                            // with the " w: " prefix and uses the WEB_AUTH_EMPTY_TOKEN callback
                            // id.
                            val fullMsg = TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix)
                            InformationDetailActivity.showConfirmDialog(activity, fullMsg, ErrorDialogCallbacks.WEB_AUTH_EMPTY_TOKEN)
                        }
                    }
                    "was_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix), ErrorDialogCallbacks.WEB_AUTH_WAS_ERROR)
                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        InformationDetailActivity.showConfirmDialog(activity, msg, ErrorDialogCallbacks.WEB_AUTH_NETWORK_ERROR)
                    }
                    "fail" -> {}
                    "http_error" -> {
                        val fullMsg = TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), " h: ")
                        InformationDetailActivity.showConfirmDialog(activity, fullMsg, ErrorDialogCallbacks.WEB_AUTH_HTTP_ERROR)
                    }
                }
            }
            else -> {
                // Device delete result, used for every kind not matched above. On success it
                // refreshes device info with 2 and confirms the deletion.
                val toggle = value as Pair<*, *>
                val viewModel = activity.viewModel
                viewModel.finishLoading()
                val action = toggle.first as String
                val data = toggle.second
                val prefix = " w: "
                when (action) {
                    "success" -> {
                        // The refresh is requested before the confirmation, and ActivityCallback
                        // with mode 2 handles the user closing it.
                        InformationDetailActivity.requestDeviceInfo(activity, 2)
                        val msg = activity.resources.getString(R.string.information_detail_msg_deleted_device)
                        val callback = ActivityCallback(activity, 2)
                        InformationDetailActivity.showConfirmDialog(activity, msg, callback)
                    }
                    "was_error" -> InformationDetailActivity.showConfirmDialog(activity, TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), prefix), ErrorDialogCallbacks.DELETE_WAS_ERROR)
                    "network_error" -> {
                        val msg = activity.getString(R.string.common_check_your_network)
                        InformationDetailActivity.showConfirmDialog(activity, msg, ErrorDialogCallbacks.DELETE_NETWORK_ERROR)
                    }
                    "fail" -> {}
                    "http_error" -> {
                        // Delete HTTP failures use the " h: " prefix and the DELETE_HTTP_ERROR id.
                        // Network failures show the fixed check-your-network text instead.
                        val fullMsg = TextJoiner.errorText(data, activity.resources.getString(R.string.common_try_again), " h: ")
                        InformationDetailActivity.showConfirmDialog(activity, fullMsg, ErrorDialogCallbacks.DELETE_HTTP_ERROR)
                    }
                }
            }
        }
    }
}
