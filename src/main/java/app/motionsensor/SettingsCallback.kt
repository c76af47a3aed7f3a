/*
 * Routes asynchronous results for a device settings screen back into its SettingsActivity. Each
 * SettingsCallback is built with a callbackId, and invoke picks a branch by that id and casts the
 * untyped value to the Pair, Triple or Boolean shape that branch expects. Most branches call
 * viewModel.clearState first. On "success" they update the toolbar, the settings menu adapter or
 * the window; on error statuses they show a dialog through activity.showDialog. Live view spans
 * several branches: the init config request, a possible swap of activity.playerActivity,
 * requestCanStream, then requestStreamUrl, and finally openLiveView, which launches
 * playerActivity. Shared activity state such as currentIndex, pendingText and playerActivity makes
 * the order in which these callbacks fire matter.
 */
package app.motionsensor

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.prefs.DeviceUtils
import app.build.AppLog
import app.build.DebugFlags
import api.model.BatteryInfoResponse
import api.model.CanBeStreamingInfo
import api.model.ResStreamUrlInfo
import api.model.SettingItem
import com.google.gson.JsonArray
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.RtspMainActivity
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingsActivity
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Acts as a plain (Any?) -> Unit function, so it can be passed wherever such a lambda is expected;
 * one instance serves one kind of result, fixed by callbackId. UNCHECKED_CAST is suppressed for
 * the generic Pair and Triple casts: at runtime only the Pair or Triple class is checked, so a
 * wrong element type surfaces as a ClassCastException when that element is read, not at the cast
 * itself.
 */
@Suppress("UNCHECKED_CAST")
class SettingsCallback(
    val activity: SettingsActivity,
    val callbackId: Int
) : Function1<Any?, Unit> {
    /**
     * Each branch assumes value has exactly the shape its producer sends, and a different shape
     * throws rather than being ignored. Ids 6 and 8 delegate to the private helpers below, and
     * every id not listed falls to the else branch.
     */
    override fun invoke(value: Any?) {
        when (callbackId) {
            0 -> {
                // Id 0 never reads value. It asks liveViewModel for the init config with the
                // stored prefKey, resets currentIndex to 0 so the retry count in branch 7 starts
                // over, and then decides whether live view starts.
                if (DebugFlags.isLogEnabled) Log.e("::SettingsActivity::", "reqInitConfig")
                val prefKey = (activity.applicationContext as MyApplication).prefs.prefKey
                activity.liveViewModel.requestInitConfig(prefKey)
                activity.currentIndex = 0
                // Only the "DoorCam" model consults pendingText, which branch 3 fills from
                // device.attrs.mode; if branch 3 has not run yet, whatever pendingText already
                // held is used. If the extra is missing, getStringExtra gives null and toString
                // turns it into "null", which takes the else path and starts live view.
                if (activity.intent.getStringExtra("device_model").toString() == "DoorCam") {
                    val liveViewState = activity.pendingText
                    // Mode "0" shows the live-view-disabled message instead of starting, "2"
                    // starts live view, and any other mode such as "1" does neither.
                    if (liveViewState == "0") {
                        activity.showDialog(
                            activity.resources.getString(R.string.setting_live_view_on_off_enable_message),
                            UnitLambda.instance0
                        )
                    } else if (liveViewState == "2") {
                        activity.startLiveView()
                    }
                } else {
                    activity.startLiveView()
                }
            }
            1 -> {
                val (status, data) = value as Pair<String, Any>
                // Only a "success" result is examined; every other status is dropped silently and
                // playerActivity keeps its current intent.
                if (status == "success") {
                    val message = "InitConfig:$data"
                    if (DebugFlags.isLogEnabled) Log.e("::SettingsActivity::", message)
                    // The config arrives as a single "key":value JSON pair
                    val configKey = data.toString().replace("\"", "").replace("{", "").replace("}", "").split(":").first()
                    val configValue = data.toString().replace("\"", "").replace("{", "").replace("}", "").split(":").last()
                    // Only this exact pair replaces playerActivity with an explicit
                    // RtspMainActivity intent. openLiveView launches whatever intent
                    // playerActivity holds, so the swap affects only streams opened after this
                    // branch runs.
                    if (configKey == "FFMPEG" && configValue == "false") {
                        activity.playerActivity = Intent(activity, RtspMainActivity::class.java)
                    }
                }
            }
            2 -> {
                // Id 2 expects a bare Boolean, not a Pair; a non-Boolean value throws
                // ClassCastException.
                val state = value as Boolean
                val message = "progress State : $state"
                if (DebugFlags.isLogEnabled) Log.e("::SettingsActivity::", message)
                if (state) {
                    activity.binding.progressBar.visibility = View.VISIBLE
                    // FLAG_NOT_TOUCHABLE makes the whole window ignore touches while the progress
                    // bar is visible, so no second action can start mid-request.
                    activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                } else {
                    activity.binding.progressBar.visibility = View.GONE
                    // The flag stays set until a false state arrives, so each true must be
                    // followed by a false or the screen stays unresponsive.
                    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
            3 -> {
                val (status, data) = value as Pair<String, Any>
                // clearState runs before the status is examined, so it is called for every
                // outcome, errors included, and not only on success.
                activity.viewModel.clearState()
                // Error dialogs append data after a "w:" or "h:" marker, which keeps was_error and
                // http_error messages distinguishable. "fail" is swallowed, and a status that is
                // not listed does nothing; only this branch handles "json_error".
                when (status) {
                    "success" -> {
                        val array = data as JsonArray
                        // An empty array skips the whole rebuild and leaves the menu and toolbar
                        // as they were.
                        if (array.size() != 0) {
                            val devices = DeviceUtils.parseToDevices2(array)
                            AppLog.log("SettingsActivity", "initDeviceSettingData")
                            // markRequest here pairs with the clearState at the end of this block,
                            // bracketing the menu rebuild.
                            activity.viewModel.markRequest()
                            val modelName = activity.intent.getStringExtra("device_model").toString()
                            val camId = activity.intent.getStringExtra("cam_id").toString()
                            // menuItems starts empty and is replaced wholesale by each device
                            // whose deviceId equals the cam_id extra. If no device matches, the
                            // adapter receives an empty list; if several match, the last one in
                            // the array decides the menu and the toolbar fields.
                            var menuItems =  ArrayList<SettingItem>()
                            AppLog.log("SettingsActivity", "model:$modelName")
                            for (device in devices) {
                                // The when takes the first is-check that matches, in the order
                                // written. If one HomeListInfo subtype extends another, the
                                // subtype must stay above its parent or the parent's branch would
                                // claim it. Chime entries fall into an empty branch.
                                when (device) {
                                    is HomeListInfo.DoorCam3 -> {
                                        if (device.deviceInfo.deviceId == camId) {
                                            // setDevice runs before the menu is built, so the
                                            // adapter holds the matched device by the time items
                                            // are assigned after the loop.
                                            activity.adapter.setDevice(device)

                                            // The "DC3-BASE" sku changes only the toolbar image
                                            // and model label; the menu below depends on firmware,
                                            // not sku.
                                            if (device.sku == "DC3-BASE") {
                                                activity.binding.toolbar.deviceImage.setImageResource(R.drawable.device_doorcam_3_base_image)
                                                activity.binding.toolbar.modelText.text = activity.resources.getString(R.string.model_doorcam_3_base)
                                            } else {
                                                activity.binding.toolbar.deviceImage.setImageResource(R.drawable.device_doorcam_3_image)
                                                activity.binding.toolbar.modelText.text = activity.resources.getString(R.string.model_doorcam_3)
                                            }
                                            activity.binding.toolbar.macText.text = device.deviceInfo.mac
                                            activity.binding.toolbar.deviceNameText.text = device.deviceInfo.deviceName
                                            activity.binding.toolbar.layoutFirst.visibility = View.VISIBLE
                                            activity.binding.toolbar.layoutSecond.visibility = View.VISIBLE

                                            menuItems = ArrayList()
                                            if (device.deviceInfo.firmwareVersion.replace(".", "").toInt() >= "10006".toInt() ) {
                                                // The third SettingItem argument is a numeric id
                                                // kept the same across every model: 10 motion
                                                // sensor, 11 schedule, 12 video quality, 13
                                                // connection mode, 14 speaker volume, 15 night mode,
                                                // 16 privacy masking, 17 live view, 18 in-home chime
                                                // type, 19 bright region selection, 20 debug.
                                                menuItems.add(SettingItem(R.drawable.ic_setting_motion_detect_30dp, activity.getString(R.string.setting_motion_sensor), 10))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_schedule_30dp, activity.getString(R.string.setting_schedule), 11))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_video_quality_30dp, activity.getString(R.string.setting_video_quality), 12))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_connection_mode_30dp, activity.getString(R.string.setting_connection_mode), 13))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_speaker_volume_30dp, activity.getString(R.string.setting_speaker_volume), 14))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_night_mode_30dp, activity.getString(R.string.setting_night_mode), 15))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_privacy_mask_30dp, activity.getString(R.string.setting_privacy_masking), 16))
                                                // Entry 20 is added only while
                                                // DebugFlags.isDebugMenuEnabled is true, in this
                                                // list and in every model list below.
                                                if (DebugFlags.isDebugMenuEnabled) menuItems.add(SettingItem(R.drawable.ic_setting_debug_30dp, activity.getString(R.string.setting_debug), 20))
                                            } else {
                                                menuItems.add(SettingItem(R.drawable.ic_setting_motion_detect_30dp, activity.getString(R.string.setting_motion_sensor), 10))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_schedule_30dp, activity.getString(R.string.setting_schedule), 11))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_video_quality_30dp, activity.getString(R.string.setting_video_quality), 12))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_connection_mode_30dp, activity.getString(R.string.setting_connection_mode), 13))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_speaker_volume_30dp, activity.getString(R.string.setting_speaker_volume), 14))
                                                menuItems.add(SettingItem(R.drawable.ic_setting_night_mode_30dp, activity.getString(R.string.setting_night_mode), 15))
                                                if (DebugFlags.isDebugMenuEnabled) menuItems.add(SettingItem(R.drawable.ic_setting_debug_30dp, activity.getString(R.string.setting_debug), 20))
                                            }
                                        }
                                    }
                                    is HomeListInfo.DoorCam2 -> {
                                        // This model gets exactly the same seven entries as the
                                        // older-firmware list above, with no firmware check.
                                        if (device.deviceInfo.deviceId == camId) {
                                            activity.adapter.setDevice(device)
                                            activity.binding.toolbar.deviceImage.setImageResource(R.drawable.device_doorcam_2_image)
                                            activity.binding.toolbar.modelText.text = activity.resources.getString(R.string.model_doorcam_2)
                                            activity.binding.toolbar.macText.text = device.deviceInfo.mac
                                            activity.binding.toolbar.deviceNameText.text = device.deviceInfo.deviceName
                                            activity.binding.toolbar.layoutFirst.visibility = View.VISIBLE
                                            activity.binding.toolbar.layoutSecond.visibility = View.VISIBLE
                                            menuItems = ArrayList()
                                            menuItems.add(SettingItem(R.drawable.ic_setting_motion_detect_30dp, activity.getString(R.string.setting_motion_sensor), 10))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_schedule_30dp, activity.getString(R.string.setting_schedule), 11))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_video_quality_30dp, activity.getString(R.string.setting_video_quality), 12))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_connection_mode_30dp, activity.getString(R.string.setting_connection_mode), 13))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_speaker_volume_30dp, activity.getString(R.string.setting_speaker_volume), 14))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_night_mode_30dp, activity.getString(R.string.setting_night_mode), 15))
                                            if (DebugFlags.isDebugMenuEnabled) menuItems.add(SettingItem(R.drawable.ic_setting_debug_30dp, activity.getString(R.string.setting_debug), 20))
                                        }
                                    }
                                    is HomeListInfo.DoorCam -> {
                                        if (device.deviceInfo.deviceId == camId) {
                                            activity.adapter.setDevice(device)

                                            activity.binding.toolbar.deviceImage.setImageResource(R.drawable.device_doorcam_image)
                                            activity.binding.toolbar.modelText.text = activity.resources.getString(R.string.model_doorcam)
                                            activity.binding.toolbar.macText.text = device.deviceInfo.mac
                                            activity.binding.toolbar.deviceNameText.text = device.deviceInfo.deviceName
                                            activity.binding.toolbar.layoutFirst.visibility = View.VISIBLE
                                            activity.binding.toolbar.layoutSecond.visibility = View.VISIBLE
                                            menuItems = ArrayList()
                                            // Only this model puts live view (17) first, and it
                                            // has no connection mode or speaker volume entry.
                                            menuItems.add(SettingItem(R.drawable.ic_setting_live_view_30dp, activity.getString(R.string.setting_live_view), 17))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_motion_detect_30dp, activity.getString(R.string.setting_motion_sensor), 10))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_schedule_30dp, activity.getString(R.string.setting_schedule), 11))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_video_quality_30dp, activity.getString(R.string.setting_video_quality), 12))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_night_mode_30dp, activity.getString(R.string.setting_night_mode), 15))
                                            if (DebugFlags.isDebugMenuEnabled) menuItems.add(SettingItem(R.drawable.ic_setting_debug_30dp, activity.getString(R.string.setting_debug), 20))
                                            // This is the only write to pendingText in this class;
                                            // branch 0 reads it to choose whether live view
                                            // starts.
                                            activity.pendingText = device.attrs.mode
                                        }
                                    }
                                    is HomeListInfo.RemoBellS -> {
                                        if (device.deviceInfo.deviceId == camId) {
                                            activity.adapter.setDevice(device)

                                            activity.binding.toolbar.deviceImage.setImageResource(R.drawable.device_remobell_s_image)
                                            activity.binding.toolbar.modelText.text = activity.resources.getString(R.string.model_remobell_s)
                                            activity.binding.toolbar.macText.text = device.deviceInfo.mac
                                            activity.binding.toolbar.deviceNameText.text = device.deviceInfo.deviceName
                                            // The RemoBellS and RemoBellW branches reveal only
                                            // layoutSecond, RemoBell only layoutFirst, and the
                                            // DoorCam models both. A layout not set by the
                                            // matching branch keeps whatever visibility it already
                                            // had.
                                            activity.binding.toolbar.layoutSecond.visibility = View.VISIBLE
                                            menuItems = ArrayList()
                                            menuItems.add(SettingItem(R.drawable.ic_setting_motion_detect_30dp, activity.getString(R.string.setting_motion_sensor), 10))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_schedule_30dp, activity.getString(R.string.setting_schedule), 11))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_video_quality_30dp, activity.getString(R.string.setting_video_quality), 12))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_connection_mode_30dp, activity.getString(R.string.setting_connection_mode), 13))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_night_mode_30dp, activity.getString(R.string.setting_night_mode), 15))
                                            // Chime type (18) appears only for RemoBellS and
                                            // RemoBellW, and bright region selection (19) only for
                                            // RemoBellS.
                                            menuItems.add(SettingItem(R.drawable.ic_setting_home_chime_type_30dp, activity.getString(R.string.setting_in_home_chime_type), 18))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_bright_region_selection_30dp, activity.getString(R.string.setting_bright_region_selection), 19))
                                            if (DebugFlags.isDebugMenuEnabled) menuItems.add(SettingItem(R.drawable.ic_setting_debug_30dp, activity.getString(R.string.setting_debug), 20))
                                        }
                                    }
                                    is HomeListInfo.RemoBellW -> {
                                        if (device.deviceInfo.deviceId == camId) {
                                            activity.adapter.setDevice(device)

                                            activity.binding.toolbar.deviceImage.setImageResource(R.drawable.device_remobell_w_image)
                                            activity.binding.toolbar.modelText.text = activity.resources.getString(R.string.model_remobell_w)
                                            activity.binding.toolbar.macText.text = device.deviceInfo.mac
                                            activity.binding.toolbar.deviceNameText.text = device.deviceInfo.deviceName
                                            activity.binding.toolbar.layoutSecond.visibility = View.VISIBLE
                                            menuItems = ArrayList()
                                            menuItems.add(SettingItem(R.drawable.ic_setting_motion_detect_30dp, activity.getString(R.string.setting_motion_sensor), 10))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_schedule_30dp, activity.getString(R.string.setting_schedule), 11))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_video_quality_30dp, activity.getString(R.string.setting_video_quality), 12))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_night_mode_30dp, activity.getString(R.string.setting_night_mode), 15))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_home_chime_type_30dp, activity.getString(R.string.setting_in_home_chime_type), 18))
                                            if (DebugFlags.isDebugMenuEnabled) menuItems.add(SettingItem(R.drawable.ic_setting_debug_30dp, activity.getString(R.string.setting_debug), 20))
                                        }
                                    }
                                    is HomeListInfo.RemoBell -> {
                                        if (device.deviceInfo.deviceId == camId) {
                                            activity.adapter.setDevice(device)

                                            activity.binding.toolbar.deviceImage.setImageResource(R.drawable.device_remobell_image)
                                            activity.binding.toolbar.modelText.text = activity.resources.getString(R.string.model_remobell)
                                            activity.binding.toolbar.macText.text = device.deviceInfo.mac
                                            activity.binding.toolbar.deviceNameText.text = device.deviceInfo.deviceName
                                            activity.binding.toolbar.layoutFirst.visibility = View.VISIBLE
                                            menuItems = ArrayList()
                                            menuItems.add(SettingItem(R.drawable.ic_setting_motion_detect_30dp, activity.getString(R.string.setting_motion_sensor), 10))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_schedule_30dp, activity.getString(R.string.setting_schedule), 11))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_video_quality_30dp, activity.getString(R.string.setting_video_quality), 12))
                                            menuItems.add(SettingItem(R.drawable.ic_setting_night_mode_30dp, activity.getString(R.string.setting_night_mode), 15))
                                            if (DebugFlags.isDebugMenuEnabled) menuItems.add(SettingItem(R.drawable.ic_setting_debug_30dp, activity.getString(R.string.setting_debug), 20))
                                        }
                                    }
                                    is HomeListInfo.Chime -> {}
                                }
                            }

                            // The list is assigned once, after the loop, so the adapter never sees
                            // the intermediate lists that were replaced.
                            activity.adapter.items = menuItems

                            // A new LinearLayoutManager is attached on every successful rebuild.
                            // setHasFixedSize tells RecyclerView that changes to its items do not
                            // change the list view's own size, so it can skip re-measuring it.
                            val layoutManager = LinearLayoutManager(activity)
                            activity.binding.listView.layoutManager = layoutManager
                            activity.binding.listView.setHasFixedSize(true)
                            activity.viewModel.clearState()
                        }
                    }
                    "was_error" -> activity.showDialog(
                        "${activity.resources.getString(R.string.common_try_again)} w: $data",
                        UnitLambda.instance1
                    )
                    "network_error" -> activity.showDialog(
                        activity.getString(R.string.common_check_your_network),
                        UnitLambda.instance2
                    )
                    "fail" -> {}
                    "json_error" -> activity.showDialog(
                        "${activity.getString(R.string.common_try_again)}. ${activity.getString(R.string.error_json)}",
                        UnitLambda.instance3
                    )
                    "http_error" -> activity.showDialog(
                        "${activity.resources.getString(R.string.common_try_again)} h: $data",
                        UnitLambda.instance4
                    )
                }
            }
            4 -> {
                val (status, data) = value as Pair<String, Any>
                activity.viewModel.clearState()
                val message = "[ResultApi]Type:$status, Data:$data"
                if (DebugFlags.isLogEnabled) Log.e("::SettingsActivity::", message)
                when (status) {
                    "success" -> {
                        // data must be a BatteryInfoResponse on success; any other type throws
                        // ClassCastException here.
                        val info = data as BatteryInfoResponse
                        val battery = info.batteryLevel
                        // activity.between is tried against level1 through level5 in order, and
                        // the first true result picks the step, so overlapping ranges resolve to
                        // the lower step. If no check is true, the step is 5, and a reading that
                        // matches no range shows the fullest icon.
                        val percent = when {
                            activity.between(battery, info.level1) -> 1
                            activity.between(battery, info.level2) -> 2
                            activity.between(battery, info.level3) -> 3
                            activity.between(battery, info.level4) -> 4
                            activity.between(battery, info.level5) -> 5
                            info.numOfLevel.toInt() >= 5 && activity.between(battery, info.level5) -> 5
                            else -> 5
                        }
                        // Each step from 1 to 5 maps to its own ic_battery_step drawable.
                        val icon = when (percent) {
                            1 -> ContextCompat.getDrawable(activity, R.drawable.ic_battery_step_1)
                            2 -> ContextCompat.getDrawable(activity, R.drawable.ic_battery_step_2)
                            3 -> ContextCompat.getDrawable(activity, R.drawable.ic_battery_step_3)
                            4 -> ContextCompat.getDrawable(activity, R.drawable.ic_battery_step_4)
                            5 -> ContextCompat.getDrawable(activity, R.drawable.ic_battery_step_5)
                            else -> ContextCompat.getDrawable(activity, R.drawable.ic_battery_step_1)
                        }
                        with(activity.binding.toolbar) {
                            batteryIcon.setImageDrawable(icon)
                            // batteryText gets the fixed setting_battery string, not the numeric
                            // level.
                            batteryText.text = activity.resources.getString(R.string.setting_battery)
                        }
                    }
                    "was_error" -> activity.showDialog(
                        "${activity.resources.getString(R.string.common_try_again)} w: $data",
                        UnitLambda.instance5
                    )
                    "network_error" -> activity.showDialog(
                        activity.getString(R.string.common_check_your_network),
                        UnitLambda.instance6
                    )
                    "http_error" -> activity.showDialog(
                        "${activity.resources.getString(R.string.common_try_again)} h: $data",
                        UnitLambda.instance7
                    )
                }

            }
            5 -> {
                // Id 5 receives a Triple. Its third element holds extra error detail and is read
                // only for the "0009" code.
                val (type, data, extra) = value as Triple<String, Any, Any?>
                val message = "[ResultApi]Type:$type, Data:$data"
                if (DebugFlags.isLogEnabled) Log.e("::SettingsActivity::", message)
                activity.viewModel.clearState()
                // On success, data becomes the device name shown in the toolbar, so the header
                // updates without reloading the device list.
                when (type) {
                    "success" -> activity.binding.toolbar.deviceNameText.text = data.toString()
                    "was_error" -> if (data == "0009") {
                        // extra must be JSON text for an object with a fail_char field. A
                        // non-object makes the cast throw ClassCastException, and a missing key
                        // makes getString throw JSONException. A null extra becomes the text
                        // "null", which JSONTokener reads as JSONObject.NULL, and that also fails
                        // the cast.
                        val jsonObj = JSONTokener(extra.toString()).nextValue() as JSONObject
                        val failChar = jsonObj.getString("fail_char")
                        activity.showDialog(
                            "${activity.resources.getString(R.string.unsupported_characters)} : $failChar",
                            UnitLambda.instance8
                        )
                    } else {
                        // Every other was_error code gets the generic try-again message with the
                        // code appended after "w:".
                        activity.showDialog(
                            "${activity.resources.getString(R.string.common_try_again)} w: $data",
                            UnitLambda.instance9
                        )
                    }
                    "network_error" -> activity.showDialog(
                        activity.getString(R.string.common_check_your_network),
                        UnitLambda.instance10
                    )
                    "fail" -> {}
                    "http_error" -> activity.showDialog(
                        "${activity.resources.getString(R.string.common_try_again)} h: $data",
                        UnitLambda.instance11
                    )
                }

            }
            6 -> handleLiveViewResult(value)
            7 -> {
                val (status, data) = value as Pair<String, Any>
                val message = "[ResultApi]Type:$status, Data:$data"
                if (DebugFlags.isLogEnabled) Log.e("::SettingsActivity::", message)
                activity.viewModel.clearState()
                when (status) {
                    "success" -> {
                        // On success data must be a CanBeStreamingInfo. It is passed whole to
                        // requestStreamUrl together with its own camId and the stored prefKey.
                        val info = data as CanBeStreamingInfo
                        if (DebugFlags.isLogEnabled) Log.e("::SettingsActivity::", "getStreamUrl")
                        val prefKey = (activity.applicationContext as MyApplication).prefs.prefKey
                        // markRequest comes immediately before the stream URL request, mirroring
                        // the pattern in handleLiveViewResult.
                        activity.viewModel.markRequest()
                        activity.liveViewModel.requestStreamUrl(info, prefKey, info.camId)
                    }
                    "was_error" -> activity.showDialog(
                        "${activity.resources.getString(R.string.common_try_again)} w: $data",
                        UnitLambda.instance12
                    )
                    "network_error" -> activity.showDialog(
                        activity.getString(R.string.common_check_your_network),
                        UnitLambda.instance13
                    )
                    "fail" -> {
                        val info = data as Map<*, *>
                        // data on "fail" is a map holding model and camId so the same stream can
                        // be requested again; a missing key becomes the string "null", because the
                        // lookup result goes through toString.
                        val model = info["model"].toString()
                        val camId = info["camId"].toString()
                        // currentIndex is shared with branch 0, which resets it to 0. Successive
                        // failures make it 1, 2 and 3, each retried through startLiveStream; the
                        // fourth failure makes it 4 and shows the network dialog instead.
                        activity.currentIndex++
                        // Retry the live stream request up to three times
                        if (activity.currentIndex < 4) {
                            activity.startLiveStream(model, camId)
                        } else {
                            activity.showDialog(
                                activity.resources.getString(R.string.common_check_your_network),
                                UnitLambda.instance14
                            )
                        }
                    }
                    "http_error" -> activity.showDialog(
                        "${activity.resources.getString(R.string.common_try_again)} h: $data",
                        UnitLambda.instance15
                    )
                }

            }
            8 -> openLiveView(value)
            else -> {
                // Any id not listed lands here with a Pair. On success it logs data and calls
                // activity.reloadDevices. Error statuses show dialogs, while "fail" and any
                // unlisted status only log and clear state.
                val (status, data) = value as Pair<String, Any>
                val message = "[ResultApi]Type:$status, Data:$data"
                AppLog.log("SettingsActivity", message)
                activity.viewModel.clearState()
                when (status) {
                    "success" -> {
                        AppLog.log("SettingsActivity", "success: $data")
                        activity.reloadDevices()
                    }
                    "was_error" -> activity.showDialog(
                        "${activity.resources.getString(R.string.common_try_again)} w: $data",
                        UnitLambda.instance16
                    )
                    "network_error" -> activity.showDialog(
                        activity.getString(R.string.common_check_your_network),
                        UnitLambda.instance17
                    )
                    "fail" -> {}
                    "http_error" -> activity.showDialog(
                        "${activity.resources.getString(R.string.common_try_again)} h: $data",
                        UnitLambda.instance18
                    )
                }
            }
        }
    }

    /**
     * Handles id 6. On success it reads camId from the data map, takes the device_model extra plus
     * the stored country code and prefKey, calls markRequest, and asks liveViewModel whether that
     * camera can stream. Errors show the generic dialogs, and "fail" shows a per-model message.
     */
    private fun handleLiveViewResult(value: Any?) {
        val (status, data) = value as Pair<String, Any>
        with(activity.viewModel) { clearState() }
        when (status) {
            "success" -> {
                // data must be a Map here. A missing camId becomes the text "null" and is still
                // sent on to requestCanStream.
                val camId = (data as Map<*, *>)["camId"].toString()
                val message = "Success Data: $camId"
                if (DebugFlags.isLogEnabled) Log.e("::SettingsActivity::", message)
                if (DebugFlags.isLogEnabled) Log.e("::SettingsActivity::", "reqCanBeStreaming")
                // A missing device_model extra is sent as the string "null", for the same toString
                // reason as in branch 0.
                val modelName = activity.intent.getStringExtra("device_model").toString()
                val prefs = (activity.applicationContext as MyApplication).prefs
                val countryCode = prefs.countryCode
                val prefKey = prefs.prefKey
                activity.viewModel.markRequest()
                activity.liveViewModel.requestCanStream(modelName, camId, countryCode, prefKey)
            }
            "was_error" -> activity.showDialog(
                "${activity.resources.getString(R.string.common_try_again)} w: $data",
                UnitLambda.instance19
            )
            "network_error" -> activity.showDialog(
                activity.getString(R.string.common_check_your_network),
                UnitLambda.instance20
            )
            "http_error" -> activity.showDialog(
                "${activity.resources.getString(R.string.common_try_again)} h: $data",
                UnitLambda.instance21
            )
            "fail" -> {
                // On "fail", data is the model name. "DoorCam3" is the only name that uses
                // live_player_msg_verify_device rather than the connected_internet variant. An
                // unlisted name such as "Cam9" is inserted into the message verbatim in place of a
                // localized model name.
                val model = data.toString()
                val msg = when (model) {
                    "Remobell" -> activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, activity.resources.getString(R.string.model_remobell))
                    "DoorCam" -> activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, activity.resources.getString(R.string.model_doorcam))
                    "DoorCam2" -> activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, activity.resources.getString(R.string.model_doorcam_2))
                    "DoorCam3" -> activity.resources.getString(R.string.live_player_msg_verify_device, activity.resources.getString(R.string.model_doorcam_3))
                    "RemoBellS" -> activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, activity.resources.getString(R.string.model_remobell_s))
                    "RemoBellW" -> activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, activity.resources.getString(R.string.model_remobell_w))
                    else -> activity.resources.getString(R.string.live_player_msg_verify_device_connected_internet, model)
                }
                activity.showDialog(msg, UnitLambda.instance22)
            }
        }
    }

    /**
     * Handles id 8. A status other than "success" is only logged and clears state. On success the
     * stream URL info and message fields are written as extras onto activity.playerActivity, which
     * is then started.
     */
    private fun openLiveView(value: Any?) {
        val (status, responseObj) = value as Pair<String, Any>
        val message = "[ResultApi]Type:$status, Data:$responseObj"
        AppLog.log("SettingsActivity", message)
        activity.viewModel.clearState()
        if (status == "success") {
            val streamInfo = responseObj as ResStreamUrlInfo
            AppLog.log("SettingsActivity", "StreamUrlInfo: $streamInfo")
            val streamUrl = streamInfo.streamUrlInfo
            // The !! assertions make a missing canBeStreamInfo, msgTime or liveView throw
            // NullPointerException before anything is launched; streamUrlInfo is used without an
            // assertion.
            val canStream = streamInfo.canBeStreamInfo!!
            val timestamp = streamInfo.msgTime!!
            val liveView = streamInfo.liveView!!
            AppLog.log("SettingsActivity", "openLiveViewActivity")
            // putExtra below replaces any earlier value under the same key, so a later launch
            // through the same playerActivity intent overwrites the previous stream's extras.
            val bundle = activity.playerActivity
            AppLog.log("SettingsActivity", "intent : $bundle")
            // The extras class loader is the one used when extras are read back from this Intent,
            // so the nested parcelable can be rebuilt with it.
            bundle.setExtrasClassLoader(ClassLoader.getSystemClassLoader())
            // The stream info is sent twice: as a parcelable inside a nested Bundle under
            // bundle_stream_url_info, and as its url alone in the url extra.
            val extras = Bundle()
            extras.putParcelable("stream_url_info", streamUrl)
            bundle.putExtra("bundle_stream_url_info", extras)
            bundle.putExtra("url", streamUrl.url)
            // The message id, camera id, model name and camera name all come from the
            // CanBeStreamingInfo, while msg_time comes from the response itself.
            bundle.putExtra("msg_id", canStream.objectId)
            bundle.putExtra("msg_time", timestamp)
            bundle.putExtra("msg_camId", canStream.camId)
            bundle.putExtra("msg_cam_model", canStream.camModelName)
            bundle.putExtra("msg_cam_nm", canStream.camName)
            bundle.putExtra("live_view", liveView)
            // Assigning flags replaces any flags already on the intent instead of adding to them.
            // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the task, the
            // activities above it are closed and it receives the intent.
            bundle.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(bundle)
        }
    }
}
