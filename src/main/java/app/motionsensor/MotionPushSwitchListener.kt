/*
 * Turns a change of the motion push notification switch into a settings update for one device.
 * onCheckedChanged picks a branch by the device's runtime type. Each branch shows or hides the
 * notification choice group, writes the new pushNoti onto the device object and the activity, then
 * packs the device's current attributes and that value into a ReqSettingUpdateInfo. After the
 * branch, the request goes to the activity's settings view model with the login key read from the
 * application's preferences.
 */
package app.motionsensor

import android.util.Log
import android.view.View
import android.widget.CompoundButton
import api.model.ReqSettingUpdateInfo
import app.build.AppLog
import app.build.DebugFlags
import app.handlers.AppUtils
import com.google.gson.Gson
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.BellAttr
import com.torlavio.remobell.model.BellSAttr
import com.torlavio.remobell.model.BellWAttr
import com.torlavio.remobell.model.Cam2Attr
import com.torlavio.remobell.model.Cam3Attr
import com.torlavio.remobell.model.CamAttr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingDetailMotionPushNotificationsActivity

/**
 * pushNoti is written straight onto device, so any code holding the same HomeListInfo object sees
 * the toggled value without reloading it.
 */
class MotionPushSwitchListener(
    private val device: HomeListInfo,
    private val activity: SettingDetailMotionPushNotificationsActivity
) : CompoundButton.OnCheckedChangeListener {

    /**
     * CompoundButton also calls this when the switch is checked from code, so setting the switch
     * state after attaching this listener also sends an update.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Each typed branch assigns this before it is read after the when, so the request can be
        // declared once and filled per device type.
        lateinit var reqSetting: ReqSettingUpdateInfo
        val logTag = "SettingDetailMotionPushNotificationsActivity"

        // Kotlin runs only the first branch whose is-check matches, so if one listed type is a
        // subtype of another, keeping it above the other is what selects its branch.
        when (device) {
            is HomeListInfo.DoorCam3 -> {
                // Off hides the mode choices and stores "off". On shows them, selects the standard
                // option and stores "standard", so turning the switch back on never restores an
                // earlier non-standard choice.
                if (!isChecked) {
                    activity.binding.groupMotionPushNoti.visibility = View.GONE
                    device.pushNoti = "off"
                } else {
                    activity.binding.groupMotionPushNoti.visibility = View.VISIBLE
                    activity.binding.groupMotionPushNoti.check(R.id.motion_push_noti_standard)
                    device.pushNoti = "standard"
                }

                // After every toggle the activity holds the same string as the device.
                activity.changeNotificationValue = device.pushNoti
                val logDoorCam3 = "click_push_noti_doorCam3:${device.pushNoti}"
                // Only this branch logs through android.util.Log, and only when DebugFlags.isDebug
                // is set; the others log through AppLog.
                if (DebugFlags.isDebug) {
                    Log.e("::SettingDetailMotionPushNotificationsActivity::", logDoorCam3)
                }
                
                // Passing Cam3Attr as the type makes Gson serialize using that class's fields.
                // toString on the JsonElement gives compact JSON text, which becomes the request's
                // attributes argument.
                val cam3Attrs = Gson().toJsonTree(device.attrs, Cam3Attr::class.java)
                // Arguments are device id, attributes text, the cloud-save flag and the new push
                // value; all attributes are sent, not just the changed field.
                reqSetting = ReqSettingUpdateInfo(
                    device.deviceInfo.deviceId,
                    cam3Attrs.toString(),
                    device.saveToCloud,
                    device.pushNoti
                )
            }

            is HomeListInfo.DoorCam2 -> {
                if (!isChecked) {
                    activity.binding.groupMotionPushNoti.visibility = View.GONE
                    device.pushNoti = "off"
                } else {
                    activity.binding.groupMotionPushNoti.visibility = View.VISIBLE
                    activity.binding.groupMotionPushNoti.check(R.id.motion_push_noti_standard)
                    device.pushNoti = "standard"
                }

                activity.changeNotificationValue = device.pushNoti
                AppUtils.logBool("click_push_noti_switch_doorCam2:", logTag, isChecked)
                AppLog.log(logTag, "click_push_noti:${device.pushNoti}")

                val cam2Attrs = Gson().toJsonTree(device.attrs, Cam2Attr::class.java)
                reqSetting = ReqSettingUpdateInfo(
                    device.deviceInfo.deviceId,
                    cam2Attrs.toString(),
                    device.saveToCloud,
                    device.pushNoti
                )
            }

            is HomeListInfo.DoorCam -> {
                if (!isChecked) {
                    activity.binding.groupMotionPushNoti.visibility = View.GONE
                    device.pushNoti = "off"
                } else {
                    activity.binding.groupMotionPushNoti.visibility = View.VISIBLE
                    activity.binding.groupMotionPushNoti.check(R.id.motion_push_noti_standard)
                    device.pushNoti = "standard"
                }

                activity.changeNotificationValue = device.pushNoti
                AppUtils.logBool("click_push_noti_switch_doorCam:", logTag, isChecked)
                AppLog.log(logTag, "click_push_noti:${device.pushNoti}")

                // Unlike the DoorCam3 and DoorCam2 branches, this one copies each field into a new
                // CamAttr and sends its describe() output instead of Gson JSON.
                val camAttrs = CamAttr(
                    device.attrs.alert,
                    device.attrs.bitrate,
                    device.attrs.debug,
                    device.attrs.decimation,
                    device.attrs.detect,
                    device.attrs.duration,
                    device.attrs.mode,
                    device.attrs.nightlx,
                    device.attrs.nightmode,
                    device.attrs.profile,
                    device.attrs.resolution,
                    device.attrs.sensor,
                    device.attrs.threshold
                )

                val camAttrsDescribe = camAttrs.describe()
                AppLog.log(logTag, "[Switch Motion Push Notifications] update_doorcam_attr: $camAttrsDescribe}")

                reqSetting = ReqSettingUpdateInfo(
                    device.deviceInfo.deviceId,
                    camAttrsDescribe,
                    device.saveToCloud,
                    device.pushNoti
                )

                AppUtils.logObject("remoBell_W_reqSetting:", reqSetting, logTag)
            }

            is HomeListInfo.RemoBellS -> {
                if (!isChecked) {
                    activity.binding.groupMotionPushNoti.visibility = View.GONE
                    device.pushNoti = "off"
                } else {
                    activity.binding.groupMotionPushNoti.visibility = View.VISIBLE
                    activity.binding.groupMotionPushNoti.check(R.id.motion_push_noti_standard)
                    device.pushNoti = "standard"
                }

                activity.changeNotificationValue = device.pushNoti
                AppUtils.logBool("click_push_noti_switch_remoBellS:", logTag, isChecked)
                AppLog.log(logTag, "click_push_noti:${device.pushNoti}")

                // Arguments are positional and must follow BellSAttr's parameter order; swapping
                // two fields of the same type would still compile but send wrong values.
                val bellAttr = BellSAttr(
                    device.attrs.alert,
                    device.attrs.chime,
                    device.attrs.chimeduration,
                    device.attrs.debug,
                    device.attrs.detect,
                    device.attrs.mode,
                    device.attrs.motionmap,
                    device.attrs.nightend,
                    device.attrs.nightlevel,
                    device.attrs.nightmode,
                    device.attrs.nightstart,
                    device.attrs.profile,
                    device.attrs.sensor,
                    device.attrs.sensornight,
                    device.attrs.wdrmode
                )

                val bellAttrDescribe = bellAttr.describe()
                AppLog.log(logTag, "[Switch Motion Push Notification] update_remoBellS_attr: $bellAttrDescribe}")

                reqSetting = ReqSettingUpdateInfo(
                    device.deviceInfo.deviceId,
                    bellAttrDescribe,
                    device.saveToCloud,
                    device.pushNoti
                )

                AppUtils.logObject("remoBell_S_reqSetting:", reqSetting, logTag)
            }

            is HomeListInfo.RemoBellW -> {
                // For example, switching off a RemoBellW sends its device id, the describe() text,
                // saveToCloud and "off".
                if (!isChecked) {
                    activity.binding.groupMotionPushNoti.visibility = View.GONE
                    device.pushNoti = "off"
                } else {
                    activity.binding.groupMotionPushNoti.visibility = View.VISIBLE
                    activity.binding.groupMotionPushNoti.check(R.id.motion_push_noti_standard)
                    device.pushNoti = "standard"
                }

                activity.changeNotificationValue = device.pushNoti
                AppUtils.logBool("click_push_noti_switch_remoBellW:", logTag, isChecked)
                AppLog.log(logTag, "click_push_noti:${device.pushNoti}")

                // BellWAttr takes a different field set from BellSAttr: it has bitrate,
                // resolution, threshold and chimetype, but no night start, night end or motion
                // map. The two bell branches therefore cannot share one builder.
                val bellAttr = BellWAttr(
                    device.attrs.alert,
                    device.attrs.bitrate,
                    device.attrs.chime,
                    device.attrs.chimeduration,
                    device.attrs.chimetype,
                    device.attrs.debug,
                    device.attrs.decimation,
                    device.attrs.detect,
                    device.attrs.duration,
                    device.attrs.mode,
                    device.attrs.nightlx,
                    device.attrs.nightmode,
                    device.attrs.profile,
                    device.attrs.resolution,
                    device.attrs.sensor,
                    device.attrs.threshold
                )

                val bellAttrDescribe = bellAttr.describe()
                AppLog.log(logTag, "[Switch Motion Push Notification] update_remoBellW_attr: $bellAttrDescribe}")

                reqSetting = ReqSettingUpdateInfo(
                    device.deviceInfo.deviceId,
                    bellAttrDescribe,
                    device.saveToCloud,
                    device.pushNoti
                )

                AppUtils.logObject("remoBell_W_reqSetting:", reqSetting, logTag)
            }

            is HomeListInfo.RemoBell -> {
                if (!isChecked) {
                    activity.binding.groupMotionPushNoti.visibility = View.GONE
                    device.pushNoti = "off"
                } else {
                    activity.binding.groupMotionPushNoti.visibility = View.VISIBLE
                    activity.binding.groupMotionPushNoti.check(R.id.motion_push_noti_standard)
                    device.pushNoti = "standard"
                }

                activity.changeNotificationValue = device.pushNoti
                AppUtils.logBool("click_push_noti_switch_remoBell:", logTag, isChecked)
                AppLog.log(logTag, "click_push_noti:${device.pushNoti}")

                // Plain RemoBell has the smallest attribute set here, eleven fields. Like the
                // other bell branches, it goes through describe() rather than Gson.
                val bellAttr = BellAttr(
                    device.attrs.alert,
                    device.attrs.bitrate,
                    device.attrs.debug,
                    device.attrs.decimation,
                    device.attrs.detect,
                    device.attrs.mode,
                    device.attrs.nightlx,
                    device.attrs.nightmode,
                    device.attrs.profile,
                    device.attrs.resolution,
                    device.attrs.sensor
                )

                val bellAttrDescribe = bellAttr.describe()
                AppLog.log(logTag, "[Motion Push Notifications] update_bell_attr: $bellAttrDescribe}")

                reqSetting = ReqSettingUpdateInfo(
                    device.deviceInfo.deviceId,
                    bellAttrDescribe,
                    device.saveToCloud,
                    device.pushNoti
                )

                AppUtils.logObject("[Motion Push Notifications] bell_reqSetting:", reqSetting, logTag)
            }

            else -> {}
        }

        // The cast throws ClassCastException if the application context is not MyApplication. The
        // login key is read again on every call.
        val application = activity.applicationContext as MyApplication
        val loginKey = application.prefs.prefKey
        // onUpdateFinished runs on the view model before the new request is issued, and each call
        // sends one updateSetting request.
        activity.settingsViewModel.onUpdateFinished()
        activity.settingsViewModel.updateSetting(loginKey, reqSetting)
    }
}
