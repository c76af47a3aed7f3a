/*
 * Serves as the callback for three kinds of updates on the motion sensitivity screen, chosen by
 * the mode fixed at construction. Mode 0 takes a Boolean loading flag and shows the progress bar
 * while blocking touches. Mode 1 takes the result pair of a device list load and fills the day and
 * night sensitivity controls and the night time range from the matching device. Any other mode
 * takes the result pair of a save and reacts only to errors.
 */
package app.motionsensor

import android.util.Log
import android.view.View
import android.view.WindowManager
import com.google.gson.JsonArray
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensitivityActivity
import app.build.AppLog
import app.build.DebugFlags
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import util.LogBuilder

/**
 * The mode must match what the callback receives. Mode 0 expects a Boolean and every other mode a
 * Pair; a mismatch throws ClassCastException at the cast.
 */
class SensitivityResultHandler(
    private val activity: SettingDetailMotionSensitivityActivity,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val logBuilder: StringBuilder
        var message: String

        when (mode) {
            0 -> {
                val isLoading = value as Boolean
                if (isLoading) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // FLAG_NOT_TOUCHABLE stops the window from receiving touches while a request
                    // runs, and the else branch must clear it or the screen stays unresponsive.
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }

            1 -> {
                val result1 = value as Pair<*, *>
                activity.settingsViewModel.hideLoading()
                logBuilder = LogBuilder.begin(result1.first, "[ResultApi]Type:", ", Data:")
                logBuilder.append(result1.second)
                message = logBuilder.toString()
                AppLog.log("SettingDetailMotionSensitivityActivity", message)

                when (result1.first as String) {
                    "success" -> {
                        // Only a RemoBellS whose id equals the cam_id extra is applied. The loop
                        // does not stop at a match, so a later device with the same id would
                        // overwrite the earlier values.
                        val deviceList = DeviceUtils.parseToDevices2(result1.second as JsonArray)
                        AppLog.log("SettingDetailMotionSensitivityActivity", "setUIFromSavedData")
                        // getStringExtra returns null when the extra is absent, and toString then
                        // gives the text "null", which matches only a device whose id is that
                        // exact text.
                        val camId = activity.intent.getStringExtra("cam_id").toString()
                        AppLog.log("SettingDetailMotionSensitivityActivity", "detail_motion_zone_camId:$camId")

                        for (device in deviceList) {
                            if (device is HomeListInfo.RemoBellS && 
                                device.deviceInfo.deviceId == camId) {
                                activity.device = device
                                // Seek bars and stored values come from the same attributes, so
                                // the stored day and night values start equal to what the bars
                                // show.
                                activity.dayTimeSeekBar.progress = device.attrs.sensor.toInt()
                                activity.nightTimeSeekBar.progress = device.attrs.sensornight.toInt()
                                activity.dayTimeValue = device.attrs.sensor.toInt()
                                activity.nightTimeValue = device.attrs.sensornight.toInt()
                                
                                // timeMap keeps the raw nightstart and nightend, while the buttons
                                // show the values passed through formatTime.
                                activity.timeMap["startTime"] = device.attrs.nightstart
                                activity.timeMap["endTime"] = device.attrs.nightend
                                
                                activity.nightTimeStartButton.text = 
                                    SettingDetailMotionSensitivityActivity.formatTime(device.attrs.nightstart)
                                activity.nightTimeEndButton.text = 
                                    SettingDetailMotionSensitivityActivity.formatTime(device.attrs.nightend)
                            }
                        }
                    }

                    "fail" -> {}

                    "was_error" -> {
                        val errorMsg = activity.resources.getString(R.string.common_try_again)
                        // The pair's detail is joined with the retry text using the " w: " tag;
                        // http_error uses " h: ", and network_error shows only the fixed network
                        // message.
                        message = AppUtils.concatObjects(result1.second, errorMsg, " w: ")
                        activity.showConfirmDialog(
                            message,
                            UnitLambda.instance7
                        )
                    }

                    "network_error" -> {
                        message = activity.getString(R.string.common_check_your_network)
                        activity.showConfirmDialog(
                            message,
                            UnitLambda.instance8
                        )
                    }

                    "http_error" -> {
                        val errorMsg = activity.resources.getString(R.string.common_try_again)
                        message = AppUtils.concatObjects(result1.second, errorMsg, " h: ")
                        activity.showConfirmDialog(
                            message,
                            UnitLambda.instance9
                        )
                    }
                }
            }

            else -> {
                // Save results produce UI only for the three error statuses; "success" and "fail"
                // end after logging and hiding loading.
                val result2 = value as Pair<*, *>
                logBuilder = LogBuilder.begin(result2.first, "[ResultApi]Type:", ", Data:")
                message = AppUtils.appendAndGet("message", result2.second, logBuilder)
                // Unlike mode 1, this log goes to android.util.Log and only when
                // DebugFlags.isDebug is set.
                if (DebugFlags.isDebug) {
                    Log.e("::SettingDetailMotionSensitivityActivity::", message)
                }
                activity.settingsViewModel.hideLoading()

                when (result2.first as String) {
                    "success" -> {}

                    "fail" -> {}

                    "was_error" -> {
                        val errorMsg = activity.resources.getString(R.string.common_try_again)
                        message = AppUtils.concatObjects(result2.second, errorMsg, " w: ")
                        activity.showConfirmDialog(
                            message,
                            UnitLambda.instance10
                        )
                    }

                    "network_error" -> {
                        message = activity.getString(R.string.common_check_your_network)
                        activity.showConfirmDialog(
                            message,
                            UnitLambda.instance11
                        )
                    }

                    "http_error" -> {
                        val errorMsg = activity.resources.getString(R.string.common_try_again)
                        message = AppUtils.concatObjects(result2.second, errorMsg, " h: ")
                        activity.showConfirmDialog(
                            message,
                            UnitLambda.instance12
                        )
                    }
                }
            }
        }
    }
}
