/*
 * Handles the motion-zone screen's LiveData values, with mode choosing how each value is read: a
 * Boolean for the loading state, or a Pair of result type and payload for the device list and the
 * save result. Both Pair branches first hide loading and log the type and payload. They then act
 * on "success" or hand the Pair to showError. The device-list branch stores the matching device on
 * the activity and passes its zone digits to the switches.
 */
package app.motionsensor

import android.view.View
import android.view.WindowManager
import app.build.AppLog
import app.handlers.AppUtils
import app.prefs.DeviceUtils
import com.google.gson.JsonArray
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingDetailMotionZoneActivity

/**
 * The motion-zone screen's observers: mode 0 the loading flag, 1 the device list (the RemoBellS of
 * cam_id and its saved zones), any other the result of saving the zones, which closes the screen.
 */
class MotionZoneLiveDataObserver(
    private val activity: SettingDetailMotionZoneActivity,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                if (value as Boolean) {
                    activity.binding.progressBarDetail.visibility = View.VISIBLE
                    // FLAG_NOT_TOUCHABLE blocks touch on the whole window while the request runs;
                    // the false branch must clear it, or the screen stays unresponsive after
                    // loading ends.
                    activity.window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    activity.binding.progressBarDetail.visibility = View.GONE
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
            1 -> {
                val result = value as Pair<*, *>
                activity.settingsViewModel.hideLoading()
                AppLog.log("SettingDetailMotionZoneActivity", "[ResultApi]Type:${result.first}, Data:${result.second}")
                // Failures here use UnitLambda.instance13 as the dialog action, while the save
                // branch passes a MotionZoneFinishLambda built from the activity and mode.
                when (result.first as String) {
                    "success" -> {
                        val camId = activity.intent.getStringExtra("cam_id").toString()
                        // All matching devices are applied in turn, so if several share cam_id,
                        // the last one decides remoBellS and the switch states.
                        for (device in DeviceUtils.parseToDevices2(result.second as JsonArray)) {
                            if (device is HomeListInfo.RemoBellS && device.deviceInfo.deviceId == camId) {
                                activity.remoBellS = device
                                // The zone states are the five digits after the "2" that follows
                                // the 144 mask characters.
                                activity.updateSwitchStates(device.attrs.motionmap.substringAfterLast("2", ""))
                            }
                        }
                    }
                    else -> showError(result, UnitLambda.instance13)
                }
            }
            else -> {
                val result = value as Pair<*, *>
                activity.settingsViewModel.hideLoading()
                AppLog.log("SettingDetailMotionZoneActivity", "[ResultApi]Type:${result.first}, Data:${result.second}")
                when (result.first as String) {
                    "success" -> activity.finish()
                    else -> showError(result, MotionZoneFinishLambda(activity, mode))
                }
            }
        }
    }

    /**
     * Only was_error, http_error and network_error open a dialog; any other type that is not
     * "success" shows nothing. The first two pass the payload, the try-again text and a " w: " or
     * " h: " marker to AppUtils.concatObjects to build the message.
     */
    private fun showError(result: Pair<*, *>, action: Function0<*>) {
        val tryAgain = activity.resources.getString(R.string.common_try_again)
        when (result.first as String) {
            "was_error" -> SettingDetailMotionZoneActivity.showConfirmDialog(activity, AppUtils.concatObjects(result.second, tryAgain, " w: "), action)
            "http_error" -> SettingDetailMotionZoneActivity.showConfirmDialog(activity, AppUtils.concatObjects(result.second, tryAgain, " h: "), action)
            "network_error" -> SettingDetailMotionZoneActivity.showConfirmDialog(activity, activity.getString(R.string.common_check_your_network), action)
        }
    }
}
