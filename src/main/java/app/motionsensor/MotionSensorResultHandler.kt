/*
 * Routes callbacks from the motion sensor settings screen by a fixed kind. Kind 0 takes a Boolean
 * and turns a progress bar and touch blocking on or off. Kind 1 takes a Pair of result type and
 * payload from a device list request. Any other kind takes the same Pair but only logs on success.
 * On a kind 1 success, the payload JSON array is parsed into devices, and the device whose id
 * equals the intent extra cam_id has its stored sensor settings written into the activity's
 * switches and radio groups, after which listeners are attached with the full device list, the cam
 * id and a sensor index. Both Pair kinds call clearResult on the view model before branching, and
 * error types open a confirm dialog; because the handler writes views and the activity fields
 * pirParams and pir2Params, it must run on the main thread while those views exist.
 */
package app.motionsensor

import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import com.google.gson.JsonArray
import com.torlavio.remobell.R
import com.torlavio.remobell.model.BellAttr
import com.torlavio.remobell.model.BellWAttr
import com.torlavio.remobell.model.Cam2Attr
import com.torlavio.remobell.model.CamAttr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.PirParams
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorSettingActivity
import app.event.action.ClickListener
import app.prefs.DeviceUtils
import app.build.AppLog
import app.build.DebugFlags

/**
 * Implements the one-argument function type, so an instance can be passed wherever a (Any?) ->
 * Unit callback is expected; kind is fixed at construction and decides how invoke casts and
 * handles its argument.
 */
class MotionSensorResultHandler(
    private val activity: SettingDetailMotionSensorSettingActivity,
    private val kind:Int
) : (Any?) -> Unit {

    /**
     * The argument is cast without a check, so a kind 0 handler given anything but a non-null
     * Boolean throws, and the other kinds throw when given anything but a Pair.
     */
    override fun invoke(valueParam: Any?): Unit {
        when(kind){
            0 -> {
                val value = valueParam as Boolean
                // FLAG_NOT_TOUCHABLE stops the window from receiving touches while loading;
                // passing the same value as flag and mask changes only that bit and leaves the
                // other window flags as they were.
                if (value) { // ローディング開始
                    activity.binding.progressBar.visibility = View.VISIBLE
                    activity.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else { // ローディング終了
                    // GONE removes the bar from layout and clearFlags undoes the touch block;
                    // clearing a flag that is not set leaves the window flags unchanged, so an end
                    // without a matching start changes nothing.
                    activity.binding.progressBar.visibility = View.GONE
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }


            1 ->{
                // The second element is star-projected, so each branch below casts the payload to
                // the type it expects.
                val value = valueParam as kotlin.Pair<String, *>
                AppLog.log(
                    "SettingDetailMotionSensorSettingActivity",
                    "[ResultApi]Type:" + value.first + ", Data:" + value.second
                )
                // The result is cleared on every result type, including fail, before any UI work
                // is done.
                activity.viewModel.clearResult()
                // A type other than the five listed falls through with no effect, and fail is
                // matched but does nothing.
                when (value.first) {
                    "fail" -> {}

                    "success" -> {
                        // The payload must be a JsonArray here, and parseToDevices2's result is
                        // cast to ArrayList, so any other List implementation would throw.
                        val devices: ArrayList<HomeListInfo> =
                            DeviceUtils.parseToDevices2(value.second as JsonArray) as ArrayList<HomeListInfo>
                        AppLog.log(
                            "SettingDetailMotionSensorSettingActivity",
                            "devices:" + devices
                        )
                        AppLog.log("SettingDetailMotionSensorSettingActivity", "setUIFromSavedData")
                        // A missing cam_id extra turns into the string "null" through the nullable
                        // toString, so no device id matches unless one is literally that text, and
                        // the form stays as laid out.
                        val intent_cam_id: String =
                            activity.getIntent().getStringExtra("cam_id")
                                .toString()
                        AppLog.log(
                            "SettingDetailMotionSensorSettingActivity",
                            "detail_motion_sensor_setting_camId:$intent_cam_id"
                        )
                        // Every device is visited, not only the first match, so if two entries
                        // share the id, the later one's values are applied last. Each branch tests
                        // the subtype with is, which smart-casts the entry so deviceId and that
                        // subtype's attrs can be read.
                        for (homeListInfo in devices) {
                            if (homeListInfo is HomeListInfo.DoorCam3) {
                                if (homeListInfo.deviceInfo.deviceId == intent_cam_id) {
                                    // This model has one PIR sensor, so the second sensor row is
                                    // hidden and the first switch is shown.
                                    activity.binding.sensor2Layout.visibility = View.GONE
                                    activity.binding.sensor1Switch.visibility = View.VISIBLE
                                    activity.binding.sensor1Layout.visibility = View.VISIBLE
                                    // pir1Params is converted to Long and decoded into a PirParams
                                    // whose onOff and threshold are strings; the result replaces
                                    // whatever activity.pirParams held before.
                                    val pirParams = SettingDetailMotionSensorSettingActivity.decodePirParams(
                                        homeListInfo.attrs.pir1Params.toLong()
                                    )
                                    activity.pirParams = pirParams
                                    val radioGroup: RadioGroup = activity.binding.sensor1Group
                                    val sensor1_enable: String = pirParams.onOff
                                    // Only onOff "0" unchecks the switch and hides the sensitivity
                                    // text and group. "1" checks the switch without touching
                                    // visibility, and any other value leaves the switch as it was.
                                    if (sensor1_enable == "0") { //sensorOFF
                                        activity.binding.sensor1Switch.isChecked = false
                                        activity.binding.sensor1SensitivityText.visibility = View.GONE
                                        activity.binding.sensor1Group.visibility = View.GONE
                                    } else if (sensor1_enable == "1") { //sensorON
                                        activity.binding.sensor1Switch.isChecked = true
                                    }
                                    val threshold_1: String = pirParams.threshold
                                    // On this model, a threshold of "15" checks high, "19" checks
                                    // medium and "25" checks low. Any other string checks nothing,
                                    // so the group keeps its previous selection.
                                    when (threshold_1) {
                                        "15" -> radioGroup.check(R.id.motion_sensor_1_high)
                                        "19" -> radioGroup.check(R.id.motion_sensor_1_medium)
                                        "25" -> radioGroup.check(R.id.motion_sensor_1_low)
                                    }
                                }
                            } else if (homeListInfo is HomeListInfo.DoorCam2) {
                                // This model has two PIR sensors, so both the first switch and the
                                // second sensor row are shown.
                                if (homeListInfo.deviceInfo.deviceId == intent_cam_id) {
                                    activity.binding.sensor1Switch.visibility = View.VISIBLE
                                    activity.binding.sensor2Layout.visibility = View.VISIBLE
                                    val attrData: Cam2Attr =
                                        homeListInfo.attrs
                                    // Each sensor's params are decoded separately: sensor 1 goes
                                    // to activity.pirParams and sensor 2 goes to
                                    // activity.pir2Params.
                                    val pirParams = SettingDetailMotionSensorSettingActivity.decodePirParams(attrData.pir1Params.toLong())
                                    activity.pirParams = pirParams
                                    val savedpirParams: PirParams =
                                        SettingDetailMotionSensorSettingActivity.decodePirParams(attrData.pir2Params.toLong())
                                    activity.pir2Params = savedpirParams

                                    val radioGroup: RadioGroup = activity.binding.sensor1Group
                                    val radioGroup1: RadioGroup = activity.binding.sensor2Group
                                    val sensor1_enable: String = pirParams.onOff
                                    if (sensor1_enable == "0") { //sensorOFF
                                        activity.binding.sensor1Switch.isChecked = false
                                        activity.binding.sensor1SensitivityText.visibility = View.GONE
                                        activity.binding.sensor1Group.visibility = View.GONE
                                    } else if (sensor1_enable == "1") { //sensorON
                                        activity.binding.sensor1Switch.isChecked = true
                                    }
                                    val threshold_1: String = pirParams.threshold
                                    // Sensor 1 on this model uses its own scale: "35" is high,
                                    // "40" is medium and "60" is low.
                                    when (threshold_1) {
                                        "35" -> radioGroup.check(R.id.motion_sensor_1_high)
                                        "40" -> radioGroup.check(R.id.motion_sensor_1_medium)
                                        "60" -> radioGroup.check(R.id.motion_sensor_1_low)
                                    }
                                    val sensor2_enable: String = savedpirParams.onOff
                                    if (sensor2_enable == "0") { //sensorOFF
                                        activity.binding.sensor2Switch.isChecked = false
                                        activity.binding.sensor2SensitivityText.visibility = View.GONE
                                        activity.binding.sensor2Group.visibility = View.GONE
                                    } else if (sensor2_enable == "1") { //sensorON
                                        activity.binding.sensor2Switch.isChecked = true
                                    }
                                    val threshold_2: String = savedpirParams.threshold
                                    // Sensor 2 uses a different scale, where "60" is high, "80" is
                                    // medium and "100" is low. For example, a stored "60" selects
                                    // high here, but the same "60" on sensor 1 selects low.
                                    when (threshold_2) {
                                        "60" -> radioGroup1.check(R.id.motion_sensor_2_high)
                                        "80" -> radioGroup1.check(R.id.motion_sensor_2_medium)
                                        "100" -> radioGroup1.check(R.id.motion_sensor_2_low)
                                    }
                                    AppLog.log(
                                        "SettingDetailMotionSensorSettingActivity",
                                        "[DoorCam2]pri1Params.threshold:" + pirParams.threshold
                                    )
                                    AppLog.log(
                                        "SettingDetailMotionSensorSettingActivity",
                                        "[DoorCam2]pri2Params.threshold:" + savedpirParams.threshold
                                    )
                                }
                            } else if (homeListInfo is HomeListInfo.DoorCam) { //ドアキャム
                                if (homeListInfo.deviceInfo.deviceId == intent_cam_id) {
                                    // INVISIBLE hides the switch but keeps its space in the
                                    // layout, unlike the GONE used for the second row; models
                                    // without a PIR on/off value get no usable switch.
                                    activity.binding.sensor2Layout.visibility = View.GONE
                                    activity.binding.sensor1Switch.visibility =
                                        View.INVISIBLE
                                    val attrData: CamAttr =
                                        homeListInfo.attrs
                                    // Here sensitivity is the attrs sensor string rather than
                                    // decoded PIR params: "0" checks low, "1" checks medium and
                                    // "2" checks high, and any other value checks nothing.
                                    val doorCam_threshold: String = attrData.sensor
                                    val doorCamMessage: String =
                                        "DoorCam_sensor_1_sensitivity:" + doorCam_threshold
                                    // The sensitivity is written to logcat only when
                                    // DebugFlags.isDebug is set.
                                    if (DebugFlags.isDebug) {
                                        Log.e("::SettingDetailMotionSensorSettingActivity::", doorCamMessage)
                                    }
                                    val radioGroup: RadioGroup = activity.binding.sensor1Group
                                    when (doorCam_threshold) {
                                        "0" -> radioGroup.check(R.id.motion_sensor_1_low)
                                        "1" -> radioGroup.check(R.id.motion_sensor_1_medium)
                                        "2" -> radioGroup.check(R.id.motion_sensor_1_high)
                                    }
                                }
                            } else if (homeListInfo is HomeListInfo.RemoBellW) {
                                // This branch handles the same form as the branch above but reads
                                // BellWAttr, with the same "0"/"1"/"2" to low/medium/high mapping.
                                if (homeListInfo.deviceInfo.deviceId == intent_cam_id) {
                                    activity.binding.sensor2Layout.visibility = View.GONE
                                    activity.binding.sensor1Switch.visibility = View.INVISIBLE
                                    val attrData: BellWAttr =
                                        homeListInfo.attrs
                                    val remoBellW_threshold: String = attrData.sensor
                                    val remoBellWMessage: String =
                                        "RemoBellW_sensor_1_sensitivity:" + remoBellW_threshold
                                    if (DebugFlags.isDebug) {
                                        Log.e("::SettingDetailMotionSensorSettingActivity::", remoBellWMessage)
                                    }
                                    val radioGroup: RadioGroup = activity.binding.sensor1Group
                                    when (remoBellW_threshold) {
                                        "0" -> radioGroup.check(R.id.motion_sensor_1_low)
                                        "1" -> radioGroup.check(R.id.motion_sensor_1_medium)
                                        "2" -> radioGroup.check(R.id.motion_sensor_1_high)
                                    }
                                }
                            } else if (homeListInfo is HomeListInfo.RemoBell) {
                                // This branch handles BellAttr with the same single-sensor layout
                                // and the same sensitivity mapping as the two branches before it.
                                if (homeListInfo.deviceInfo.deviceId == intent_cam_id) {
                                    activity.binding.sensor2Layout.visibility = View.GONE
                                    activity.binding.sensor1Switch.visibility = View.INVISIBLE
                                    val attrData: BellAttr =
                                        homeListInfo.attrs
                                    val remoBell_threshold: String = attrData.sensor
                                    val remoBellMessage: String =
                                        "RemoBell_sensor_1_sensitivity:" + remoBell_threshold
                                    if (DebugFlags.isDebug) {
                                        Log.e("::SettingDetailMotionSensorSettingActivity::", remoBellMessage)
                                    }
                                    val radioGroup: RadioGroup = activity.binding.sensor1Group
                                    when (remoBell_threshold) {
                                        "0" -> radioGroup.check(R.id.motion_sensor_1_low)
                                        "1" -> radioGroup.check(R.id.motion_sensor_1_medium)
                                        "2" -> radioGroup.check(R.id.motion_sensor_1_high)
                                    }
                                }
                            }
                        }
                        // The back button listener and the listeners below are attached after the
                        // loop, whether or not any device matched the cam id.
                        val clickListener: ClickListener = ClickListener(
                            19,
                            activity
                        )
                        activity.binding.backButton.setOnClickListener(clickListener)
                        // cam_id is read and converted the same way as before, so it holds the
                        // same text as intent_cam_id, including "null" when the extra is missing.
                        val intent_camId: String = activity.getIntent().getStringExtra("cam_id").toString()
                        val camIdMessage: String = "detail_motion_sensor_setting_camId:$intent_camId"
                        if (DebugFlags.isDebug) {
                            Log.e("::SettingDetailMotionSensorSettingActivity::", camIdMessage)
                        }
                        // The values were applied before this point, so the isChecked and check
                        // calls in this pass reach only listeners left by an earlier success, if
                        // any. Index 0 ties a listener to sensor 1 and index 1 ties it to sensor
                        // 2, and each listener gets the whole device list, not just the matched
                        // entry.
                        activity.binding.sensor1Switch.setOnCheckedChangeListener(
                            PirSensorSwitchListener(devices, intent_camId, activity,0)
                        )
                        activity.binding.sensor2Switch.setOnCheckedChangeListener(
                            PirSensorSwitchListener(devices, intent_camId, activity,1)
                        )
                        // The radio group listeners use the same list, cam id and 0/1 sensor index
                        // as the switch listeners above.
                        activity.binding.sensor1Group.setOnCheckedChangeListener(
                            MotionSensorCheckedListener(devices, intent_camId, activity,0)
                        )
                        activity.binding.sensor2Group.setOnCheckedChangeListener(
                            MotionSensorCheckedListener(devices, intent_camId, activity,1)
                        )
                    }

                    "was_error" -> {
                        // The message joins the payload text, the try-again string and the marker
                        // " w: ". For a payload E it reads E, then the try-again text, then " w:
                        // ". The marker sets it apart from http_error's " h: ".
                        val message: String =
                            value.second.toString() + activity.getResources().getString(R.string.common_try_again) + " w: "
                        SettingDetailMotionSensorSettingActivity.showConfirmDialog(activity, message, UnitLambda.instance21)
                    }

                    "network_error" -> {
                        // A network error shows only the fixed check-network string and ignores
                        // the payload.
                        val networkErrorMessage: String =
                            activity.getString(R.string.common_check_your_network)
                        SettingDetailMotionSensorSettingActivity.showConfirmDialog(
                            activity,
                            networkErrorMessage,
                            UnitLambda.instance22
                        )
                    }

                    "http_error" -> {
                        // This message is built like the was_error one, but ends with " h: ".
                        val httpErrorMessage: String =
                            value.second.toString() + activity.getResources().getString(R.string.common_try_again) + " h: "
                        SettingDetailMotionSensorSettingActivity.showConfirmDialog(
                            activity,
                            httpErrorMessage,
                            UnitLambda.instance23
                        )
                    }
                }
            }

            else -> {
                // Every kind other than 0 and 1 lands here, with the same Pair cast, log line and
                // clearResult as kind 1.
                val value = valueParam as kotlin.Pair<String, *>
                AppLog.log(
                    "SettingDetailMotionSensorSettingActivity",
                    "[ResultApi]Type:" + value.first + ", Data:" + value.second
                )
                activity.viewModel.clearResult()
                // Success here only logs the payload and touches no views or listeners. The error
                // messages are built like kind 1's, each with its own dialog callback.
                when (value.first) {
                    "fail" -> {}
                    "success" ->  AppLog.log("SettingDetailMotionSensorSettingActivity", "success:" + value.second)
                    "was_error" -> SettingDetailMotionSensorSettingActivity.showConfirmDialog(
                        activity,
                        value.second.toString() + activity.getResources().getString(R.string.common_try_again) + " w: ",
                        UnitLambda.instance24
                    )
                    "network_error" -> {
                        val networkErrorMessage: String =
                            activity.getString(R.string.common_check_your_network)
                        SettingDetailMotionSensorSettingActivity.showConfirmDialog(
                            activity,
                            networkErrorMessage,
                            UnitLambda.instance25
                        )
                    }
                    "http_error" -> SettingDetailMotionSensorSettingActivity.showConfirmDialog(
                        activity,
                        value.second.toString() + activity.getResources().getString(R.string.common_try_again) + " h: ",
                        UnitLambda.instance26
                    )
                }
            }

        }

        // An explicit Unit return satisfies the function-type signature and carries no result.
        return Unit
    }
}
