/*
 * Turns a toggle on the motion sensor settings screen into a settings update for the device shown
 * there. The listener is built with KEY, and KEY picks one of two switches: 0 is the motion sensor
 * switch and any other value is the save to cloud switch. Each toggle reads the device record from
 * the activity's intent bundle and branches on its HomeListInfo subtype. It then changes one field
 * on that record, turns the record's attrs into a string and wraps it in a ReqSettingUpdateInfo.
 * Last, it sends that request through the activity's view model, using the key stored in the app's
 * prefs.
 */
package app.motionsensor

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.CompoundButton
import com.google.gson.Gson
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.model.BellAttr
import com.torlavio.remobell.model.BellSAttr
import com.torlavio.remobell.model.BellWAttr
import com.torlavio.remobell.model.Cam2Attr
import com.torlavio.remobell.model.Cam3Attr
import com.torlavio.remobell.model.CamAttr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorActivity
import api.model.ReqSettingUpdateInfo
import app.build.AppLog
import app.handlers.AppUtils

/**
 * Holds the activity so it can reach the activity's intent, binding and viewModel. KEY is only
 * tested against 0, so a value such as 1 or 7 both take the save to cloud branch.
 */
class MotionSensorSwitchListener(private val activity: SettingDetailMotionSensorActivity, private val KEY: Int) : CompoundButton.OnCheckedChangeListener {
    /**
     * Runs on every check change, and each run builds and sends one full request. The request is
     * built from the record just read plus the new switch state, so every field the device gets
     * besides the toggled one comes from that bundled record.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // 0: motion sensor switch, otherwise: save to cloud switch
        when(KEY){
            // The motion sensor switch writes the new state into attrs.detect and shows or hides
            // the dependent setting rows on the screen.
            0 ->{
                // Expects the activity to have been started with the "bundle_device_data" extra
                // holding a "device_data" parcelable. The non-null cast throws if the extra is
                // absent.
                val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                // The typed getParcelable overload exists only from API 33 (TIRAMISU). Older
                // versions use the deprecated untyped call with a cast, which is why the suppress
                // annotation is there.
                val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("device_data", HomeListInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                }

                // Assigned only inside the type branch that matches. The checks run top to bottom
                // and the first match wins, so a record that passes more than one check goes to
                // the earlier branch.
                lateinit var reqSetting : ReqSettingUpdateInfo
                // For this type and the ones below, detect holds "1" for on and "0" for off, as
                // text rather than a boolean.
                if (info is HomeListInfo.DoorCam3) {
                    // Turning the sensor off hides the save videos, push notification and
                    // sensitivity rows, because those settings only apply while detection is on.
                    if (!isChecked){
                        info.attrs.detect = "0"
                        activity.binding.saveVideosLayout.visibility = View.GONE
                        activity.binding.pushNotiLayout.visibility = View.GONE
                        activity.binding.sensitivityLayout.visibility = View.GONE
                    }else{
                        info.attrs.detect = "1"
                        activity.binding.saveVideosLayout.visibility = View.VISIBLE
                        activity.binding.pushNotiLayout.visibility = View.VISIBLE
                        activity.binding.sensitivityLayout.visibility = View.VISIBLE
                    }

                    // Logs the stored string ("0" or "1") instead of isChecked, which confirms
                    // what will actually be sent.
                    AppLog.log("SettingDetailMotionSensorActivity", "motion sensor switch:" + info.attrs.detect)

                    // Serialises attrs as Cam3Attr via Gson, so the JSON follows that class's
                    // fields. Calling toString on the resulting JsonElement gives compact JSON
                    // text such as {"detect":"1",...}.
                    val cam3AttrJsonString = Gson().toJsonTree(
                        info.attrs,
                        Cam3Attr::class.java
                    )

                    AppLog.log("SettingDetailMotionSensorActivity", "cam3AttrJsonString:" + cam3AttrJsonString)
                    // Arguments are positional: device id, attrs text, save to cloud flag, push
                    // flag. saveToCloud and pushNoti are passed through unchanged, so only detect
                    // differs from the stored record.
                    reqSetting = ReqSettingUpdateInfo(
                        info.deviceInfo.deviceId,
                        cam3AttrJsonString.toString(),
                        info.saveToCloud,
                        info.pushNoti
                    )
                    AppUtils.logObject("doorCam3_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if(info is HomeListInfo.DoorCam2) {
                    if (!isChecked){
                        info.attrs.detect = "0"
                        activity.binding.saveVideosLayout.visibility = View.GONE
                        activity.binding.pushNotiLayout.visibility = View.GONE
                        activity.binding.sensitivityLayout.visibility = View.GONE
                    }else{
                        info.attrs.detect = "1"
                        activity.binding.saveVideosLayout.visibility = View.VISIBLE
                        activity.binding.pushNotiLayout.visibility = View.VISIBLE
                        activity.binding.sensitivityLayout.visibility = View.VISIBLE
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "motion sensor switch:" + info.attrs.detect)

                    // The declared type passed to Gson decides which fields appear in the JSON
                    // text.
                    val cam2AttrJsonString = Gson().toJsonTree(
                        info.attrs, Cam2Attr::class.java
                    )
                    AppLog.log("SettingDetailMotionSensorActivity", "camAttrJsonString:" + cam2AttrJsonString)

                    reqSetting = ReqSettingUpdateInfo(
                        info.deviceInfo.deviceId,
                        cam2AttrJsonString.toString(),
                        info.saveToCloud,
                        info.pushNoti
                    )
                    AppUtils.logObject("doorCam2_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if(info is HomeListInfo.DoorCam) {
                    AppLog.log("SettingDetailMotionSensorActivity", "DoorCam Switch Motion Sensor ")
                    AppLog.log("SettingDetailMotionSensorActivity", "DoorCam Switch Motion Sensor : $isChecked")

                    if (!isChecked) {
                        info.attrs.detect = "0"
                        activity.binding.saveVideosLayout.visibility = View.GONE
                        activity.binding.pushNotiLayout.visibility = View.GONE
                        activity.binding.sensitivityLayout.visibility = View.GONE
                    } else {
                        info.attrs.detect = "1"
                        activity.binding.saveVideosLayout.visibility = View.VISIBLE
                        activity.binding.pushNotiLayout.visibility = View.VISIBLE
                        activity.binding.sensitivityLayout.visibility = View.VISIBLE
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "motion sensor switch:" + info.attrs.detect)

                    // Copies thirteen fields from info.attrs into a new CamAttr by position. The
                    // order must match the CamAttr constructor, so a field placed in the wrong
                    // slot would be sent under the wrong name. detect already holds the new value
                    // at this point.
                    val update_doorCam_attr = CamAttr(
                        info.attrs.alert, info.attrs.bitrate, info.attrs.debug, info.attrs.decimation, info.attrs.detect,
                        info.attrs.duration, info.attrs.mode, info.attrs.nightlx, info.attrs.nightmode, info.attrs.profile,
                        info.attrs.resolution, info.attrs.sensor, info.attrs.threshold
                    )

                    // The describe() result is sent as it is, as the attrs text of the request.
                    val reqDoorCamAttr = update_doorCam_attr.describe()
                    AppLog.log("SettingDetailMotionSensorActivity", "[Motion Sensor] update_doorCam_attr: $reqDoorCamAttr}")

                    reqSetting = ReqSettingUpdateInfo(
                        info.deviceInfo.deviceId,
                        reqDoorCamAttr,
                        info.saveToCloud,
                        info.pushNoti
                    )
                    AppUtils.logObject("doorCam_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if (info is HomeListInfo.RemoBellS) {
                    if (!isChecked){
                        info.attrs.detect = "0"
                        activity.binding.saveVideosLayout.visibility = View.GONE
                        activity.binding.pushNotiLayout.visibility = View.GONE
                        activity.binding.sensitivityLayout.visibility = View.GONE
                        activity.binding.sensorSettingLayout.visibility = View.GONE
                        activity.binding.zoneLayout.visibility = View.GONE
                    }else{
                        info.attrs.detect = "1"
                        activity.binding.saveVideosLayout.visibility = View.VISIBLE
                        activity.binding.pushNotiLayout.visibility = View.VISIBLE
                        activity.binding.sensitivityLayout.visibility = View.VISIBLE
                        activity.binding.sensorSettingLayout.visibility = View.VISIBLE
                        activity.binding.zoneLayout.visibility = View.VISIBLE
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "motion sensor switch:" + info.attrs.detect)

                    // Fifteen positional fields go into BellSAttr, including the motion map and
                    // the night start and end values. They are all taken from the record after
                    // detect was updated.
                    val update_remoBellS_attr = BellSAttr(
                        info.attrs.alert, info.attrs.chime, info.attrs.chimeduration, info.attrs.debug, info.attrs.detect,
                        info.attrs.mode, info.attrs.motionmap, info.attrs.nightend, info.attrs.nightlevel, info.attrs.nightmode,
                        info.attrs.nightstart, info.attrs.profile, info.attrs.sensor, info.attrs.sensornight, info.attrs.wdrmode
                    )

                    // As with the other describe() branches, the output string becomes the attrs
                    // part of the request.
                    val reqRemoBellSAttr = update_remoBellS_attr.describe()
                    AppLog.log("SettingDetailMotionSensorActivity", "[Motion Sensor] update_remoBellS_attr: $reqRemoBellSAttr}")

                    reqSetting = ReqSettingUpdateInfo(info.deviceInfo.deviceId, reqRemoBellSAttr, info.saveToCloud, info.pushNoti)
                    AppUtils.logObject("remoBell_S_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if (info is HomeListInfo.RemoBellW) {
                    if (!isChecked){
                        info.attrs.detect = "0"
                        activity.binding.saveVideosLayout.visibility = View.GONE
                        activity.binding.pushNotiLayout.visibility = View.GONE
                        activity.binding.sensitivityLayout.visibility = View.GONE
                    }else{
                        info.attrs.detect = "1"
                        activity.binding.saveVideosLayout.visibility = View.VISIBLE
                        activity.binding.pushNotiLayout.visibility = View.VISIBLE
                        activity.binding.sensitivityLayout.visibility = View.VISIBLE
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "motion sensor switch:" + info.attrs.detect)

                    // Sixteen positional fields go into BellWAttr, which adds chime type to the
                    // shared camera fields. The argument order must follow BellWAttr's
                    // constructor.
                    val update_remoBellW_attr = BellWAttr(
                        info.attrs.alert, info.attrs.bitrate, info.attrs.chime, info.attrs.chimeduration, info.attrs.chimetype,
                        info.attrs.debug, info.attrs.decimation, info.attrs.detect, info.attrs.duration, info.attrs.mode,
                        info.attrs.nightlx, info.attrs.nightmode, info.attrs.profile, info.attrs.resolution,
                        info.attrs.sensor, info.attrs.threshold
                    )

                    val reqRemoBellWAttr = update_remoBellW_attr.describe()
                    AppLog.log("SettingDetailMotionSensorActivity", "[Motion Sensor] update_remoBellW_attr: $reqRemoBellWAttr}")

                    reqSetting = ReqSettingUpdateInfo(info.deviceInfo.deviceId, reqRemoBellWAttr, info.saveToCloud, info.pushNoti)
                    AppUtils.logObject("remoBell_W_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if (info is HomeListInfo.RemoBell) {
                    if (!isChecked) {
                        info.attrs.detect = "0"
                        activity.binding.saveVideosLayout.visibility = View.GONE
                        activity.binding.pushNotiLayout.visibility = View.GONE
                        activity.binding.sensitivityLayout.visibility = View.GONE
                    } else {
                        info.attrs.detect = "1"
                        activity.binding.saveVideosLayout.visibility = View.VISIBLE
                        activity.binding.pushNotiLayout.visibility = View.VISIBLE
                        activity.binding.sensitivityLayout.visibility = View.VISIBLE
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "motion sensor switch:" + info.attrs.detect)

                    // Eleven positional fields go into BellAttr. Unlike CamAttr and BellWAttr, it
                    // has no duration or threshold.
                    val update_bell_attr = BellAttr(
                        info.attrs.alert, info.attrs.bitrate, info.attrs.debug, info.attrs.decimation,
                        info.attrs.detect, info.attrs.mode, info.attrs.nightlx, info.attrs.nightmode, info.attrs.profile,
                        info.attrs.resolution, info.attrs.sensor
                    )

                    val reqBellAttr = update_bell_attr.describe()
                    AppLog.log("SettingDetailMotionSensorActivity", "[Switch Motion Sensor] update_bell_attr: $reqBellAttr}")

                    reqSetting = ReqSettingUpdateInfo(info.deviceInfo.deviceId, reqBellAttr, info.saveToCloud, info.pushNoti)
                    AppUtils.logObject("[Motion Sensor] bell_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                }

                // The request key comes from the application's prefs. The cast needs the app's
                // Application class to be MyApplication.
                val proId = (activity.applicationContext as MyApplication).prefs.prefKey
                // Both branches end with prepareRequest followed by sendSetting, so each toggle
                // sends exactly one request.
                activity.viewModel.prepareRequest()
                activity.viewModel.sendSetting(proId, reqSetting)
            }
            else ->{
                // The save to cloud switch reads the device record again in the same way. This
                // branch changes no layout visibility.
                val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("device_data", HomeListInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                }

                lateinit var reqSetting : ReqSettingUpdateInfo
                // Only saveToCloud changes here. attrs, detect included, are sent as they are in
                // the bundled record, so the device keeps its current detection state.
                if (info is HomeListInfo.DoorCam3) {
                    if (!isChecked){
                        // The cloud flag is text, "Y" for on and "N" for off. That differs from
                        // the "1"/"0" form that detect uses.
                        info.saveToCloud = "N"
                    }else{
                        info.saveToCloud = "Y"
                    }

                    // Logs the stored "Y" or "N" value that goes into the request.
                    AppLog.log("SettingDetailMotionSensorActivity", "save to cloud switch:" + info.saveToCloud)

                    // The attrs are serialised exactly as in the motion sensor branch, so the
                    // attrs text matches what that branch would send for the same detect value.
                    val cam3AttrJsonString = Gson().toJsonTree(
                        info.attrs,
                        Cam3Attr::class.java
                    )

                    AppLog.log("SettingDetailMotionSensorActivity", "cam3AttrJsonString:" + cam3AttrJsonString)
                    // The only field here that differs from the stored record is the third
                    // argument, the new saveToCloud.
                    reqSetting = ReqSettingUpdateInfo(
                        info.deviceInfo.deviceId,
                        cam3AttrJsonString.toString(),
                        info.saveToCloud,
                        info.pushNoti
                    )
                    AppUtils.logObject("doorCam3_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if(info is HomeListInfo.DoorCam2) {
                    if (!isChecked){
                        info.saveToCloud = "N"
                    }else{
                        info.saveToCloud = "Y"
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "save to cloud switch:" + info.saveToCloud)

                    // The Cam2Attr type again decides which attrs fields end up in the JSON.
                    val cam2AttrJsonString = Gson().toJsonTree(
                        info.attrs, Cam2Attr::class.java
                    )
                    AppLog.log("SettingDetailMotionSensorActivity", "camAttrJsonString:" + cam2AttrJsonString)

                    reqSetting = ReqSettingUpdateInfo(
                        info.deviceInfo.deviceId,
                        cam2AttrJsonString.toString(),
                        info.saveToCloud,
                        info.pushNoti
                    )
                    AppUtils.logObject("doorCam2_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if (info is HomeListInfo.DoorCam) {
                    if (!isChecked) {
                        info.saveToCloud = "N"
                    } else {
                        info.saveToCloud = "Y"
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "save to cloud switch:" + info.saveToCloud)

                    // This copy is built the same way as in the motion sensor branch, but with
                    // detect left at its stored value.
                    val update_doorCam_attr = CamAttr(
                        info.attrs.alert, info.attrs.bitrate, info.attrs.debug, info.attrs.decimation, info.attrs.detect,
                        info.attrs.duration, info.attrs.mode, info.attrs.nightlx, info.attrs.nightmode, info.attrs.profile,
                        info.attrs.resolution, info.attrs.sensor, info.attrs.threshold
                    )

                    val reqDoorCamAttr = update_doorCam_attr.describe()
                    AppLog.log("SettingDetailMotionSensorActivity", "[SaveToVideos] update_doorCam_attr: $reqDoorCamAttr}")
                    // The new cloud flag travels alongside an attrs string built the same way as
                    // in the motion sensor branch.
                    reqSetting = ReqSettingUpdateInfo(info.deviceInfo.deviceId, reqDoorCamAttr, info.saveToCloud, info.pushNoti)
                    AppUtils.logObject("doorCam_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if (info is HomeListInfo.RemoBellS) {
                    if (!isChecked) {
                        info.saveToCloud = "N"
                    } else {
                        info.saveToCloud = "Y"
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "save to cloud switch:" + info.saveToCloud)

                    // Same fifteen field copy as the RemoBellS motion branch, in the same
                    // positional order.
                    val update_remoBell_S_attr = BellSAttr(
                        info.attrs.alert, info.attrs.chime, info.attrs.chimeduration,info.attrs.debug, info.attrs.detect,
                        info.attrs.mode, info.attrs.motionmap, info.attrs.nightend, info.attrs.nightlevel, info.attrs.nightmode,
                        info.attrs.nightstart, info.attrs.profile, info.attrs.sensor, info.attrs.sensornight, info.attrs.wdrmode
                    )

                    val reqRemoBell_S_Attr = update_remoBell_S_attr.describe()
                    AppLog.log("SettingDetailMotionSensorActivity", "[SaveToVideos] update_remoBell_S_attr: $reqRemoBell_S_Attr}")
                    // The attrs text is unchanged from the stored record, and only the cloud flag
                    // changes.
                    reqSetting = ReqSettingUpdateInfo(info.deviceInfo.deviceId, reqRemoBell_S_Attr, info.saveToCloud, info.pushNoti)
                    AppUtils.logObject("remoBell_S_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if (info is HomeListInfo.RemoBellW) {
                    if (!isChecked) {
                        info.saveToCloud = "N"
                    } else {
                        info.saveToCloud = "Y"
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "save to cloud switch:" + info.saveToCloud)

                    // The BellWAttr copy passes the stored detect value along with the other
                    // fifteen fields.
                    val update_remoBellW_attr = BellWAttr(
                        info.attrs.alert, info.attrs.bitrate, info.attrs.chime, info.attrs.chimeduration, info.attrs.chimetype,
                        info.attrs.debug, info.attrs.decimation, info.attrs.detect, info.attrs.duration, info.attrs.mode,
                        info.attrs.nightlx, info.attrs.nightmode, info.attrs.profile, info.attrs.resolution,
                        info.attrs.sensor, info.attrs.threshold
                    )

                    val reqRemoBellWAttr = update_remoBellW_attr.describe()
                    AppLog.log("SettingDetailMotionSensorActivity", "[saveToCloud] update_remoBellW_attr: $reqRemoBellWAttr}")

                    // The record's push flag goes through as it is, next to the updated cloud
                    // flag.
                    reqSetting = ReqSettingUpdateInfo(info.deviceInfo.deviceId, reqRemoBellWAttr, info.saveToCloud, info.pushNoti)
                    AppUtils.logObject("remoBell_W_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                } else if (info is HomeListInfo.RemoBell) {
                    if (!isChecked) {
                        info.saveToCloud = "N"
                    } else {
                        info.saveToCloud = "Y"
                    }

                    AppLog.log("SettingDetailMotionSensorActivity", "save to cloud switch:" + info.saveToCloud)

                    // The BellAttr copy here matches the one in the motion sensor branch field for
                    // field.
                    val update_bell_attr = BellAttr(
                        info.attrs.alert, info.attrs.bitrate, info.attrs.debug, info.attrs.decimation,
                        info.attrs.detect, info.attrs.mode, info.attrs.nightlx, info.attrs.nightmode, info.attrs.profile,
                        info.attrs.resolution, info.attrs.sensor
                    )

                    val reqBellAttr = update_bell_attr.describe()
                    AppLog.log("SettingDetailMotionSensorActivity", "[saveToCloud] update_bell_attr: $reqBellAttr}")

                    // The request pairs the unchanged attrs text with the new saveToCloud value.
                    reqSetting = ReqSettingUpdateInfo(info.deviceInfo.deviceId, reqBellAttr, info.saveToCloud, info.pushNoti)
                    AppUtils.logObject("[saveToCloud] bell_reqSetting:", reqSetting, "SettingDetailMotionSensorActivity")
                }

                // Uses the same prefs key and the same prepareRequest then sendSetting order as
                // the motion sensor branch.
                val proId = (activity.applicationContext as MyApplication).prefs.prefKey
                activity.viewModel.prepareRequest()
                activity.viewModel.sendSetting(proId, reqSetting)
            }
        }

    }

}
