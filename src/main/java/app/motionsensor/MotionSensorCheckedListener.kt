/*
 * Turns a sensitivity choice in a radio group into a settings-update request for one device and
 * sends it through the activity's view model. The listener scans the device list for the entry
 * whose device id equals camId. It maps the checked button to a value specific to that device kind
 * and writes the value into the device's attributes. It then serializes the attributes to a string
 * and wraps it with the device id and the cloud-save and push flags. Mode 0 covers the first
 * sensor for five device kinds, any other mode covers the second sensor for DoorCam2 only, and the
 * activity's pirParams and pir2Params are changed in place.
 */
package app.motionsensor

import android.widget.RadioGroup
import com.google.gson.Gson
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.BellAttr
import com.torlavio.remobell.model.BellWAttr
import com.torlavio.remobell.model.Cam2Attr
import com.torlavio.remobell.model.Cam3Attr
import com.torlavio.remobell.model.CamAttr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorSettingActivity
import api.model.ReqSettingUpdateInfo

/**
 * devices is searched on every change, camId selects the target entry, activity supplies the
 * shared PIR parameter objects, the view model and the application context, and mode chooses which
 * sensor's radio ids and values apply.
 */
class MotionSensorCheckedListener(val devices: ArrayList<HomeListInfo>,
                                  val camId: String,
                                  val activity: SettingDetailMotionSensorSettingActivity,
                                  val mode: Int):
        RadioGroup.OnCheckedChangeListener {

    /**
     * group is not read, and checkedId alone picks the value. If no entry matches camId, or the
     * list is empty, nothing is sent. If checkedId matches none of the three ids for the branch,
     * no value is assigned, but a request is still sent with the current values. The loop does not
     * stop at a match, so duplicate ids each send their own request.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (mode) {
            // first motion sensor
            0 -> {
                // Each entry runs at most one branch below, the first whose type check passes.
                for (index in devices.indices) {
                    when (devices[index]) {
                        is HomeListInfo.DoorCam3 -> {
                            // The explicit cast is needed because the when subject is an indexing
                            // expression, which Kotlin cannot smart-cast, so the matched type is
                            // not carried into the branch.
                            val device = devices[index] as HomeListInfo.DoorCam3
                            if (device.deviceInfo.getDeviceId() == camId) {
                                when (checkedId) {
                                    // For DoorCam3 a smaller threshold string means higher
                                    // sensitivity: HIGH gives "15", MEDIUM "19" and LOW "25". The
                                    // value is stored on the activity's pirParams, so it persists
                                    // for the next change and any other reader.
                                    R.id.motion_sensor_1_high -> activity.pirParams.threshold = "15" //HIGH
                                    R.id.motion_sensor_1_medium -> activity.pirParams.threshold = "19" //MEDIUM
                                    R.id.motion_sensor_1_low -> activity.pirParams.threshold = "25" //LOW
                                }
                                // The encoded form of the whole pirParams object, not only the
                                // threshold, goes into the pir1 field, so any other fields held in
                                // pirParams are sent as well.
                                val pir1params = SettingDetailMotionSensorSettingActivity.encodePirParams(activity.pirParams)
                                var attr = device.attrs
                                attr.setPir1Params(pir1params.toString())
                                // Passing Cam3Attr explicitly makes Gson serialize by that
                                // declared type, and toString on the resulting tree yields the
                                // JSON text sent as the attributes.
                                val attrs = Gson().toJsonTree(attr, Cam3Attr::class.java)
                                val info = ReqSettingUpdateInfo(
                                        device.deviceInfo.getDeviceId(),
                                        attrs.toString(),
                                        device.saveToCloud,
                                        device.pushNoti
                                )
                                // The cast assumes the application object is MyApplication.
                                // Otherwise it throws ClassCastException before any request is
                                // made.
                                val userId = (activity.applicationContext as MyApplication).prefs.prefKey
                                // prepareSettingUpdate is called immediately before updateSetting
                                // on every match, in every branch of this listener.
                                activity.viewModel.prepareSettingUpdate()
                                activity.viewModel.updateSetting(userId, info)
                            }
                        }
                        is HomeListInfo.DoorCam2 -> {
                            val device = devices[index] as HomeListInfo.DoorCam2
                            if (device.deviceInfo.getDeviceId() == camId) {
                                when (checkedId) {
                                    // DoorCam2's first sensor uses a different scale from
                                    // DoorCam3: HIGH "35", MEDIUM "40" and LOW "60". Smaller still
                                    // means more sensitive.
                                    R.id.motion_sensor_1_high -> activity.pirParams.threshold = "35" //HIGH
                                    R.id.motion_sensor_1_medium -> activity.pirParams.threshold = "40" //MEDIUM
                                    R.id.motion_sensor_1_low -> activity.pirParams.threshold = "60" //LOW
                                }
                                val pir1params = SettingDetailMotionSensorSettingActivity.encodePirParams(activity.pirParams)
                                var attr = device.attrs
                                // Only the pir1 field is replaced here, so whatever pir2 value the
                                // attributes already hold is sent unchanged.
                                attr.setPir1Params(pir1params.toString())
                                // Serialized against Cam2Attr, which carries both PIR fields.
                                val attrs = Gson().toJsonTree(attr, Cam2Attr::class.java)
                                val info = ReqSettingUpdateInfo(
                                        device.deviceInfo.getDeviceId(),
                                        attrs.toString(),
                                        device.saveToCloud,
                                        device.pushNoti
                                )
                                val userId = (activity.applicationContext as MyApplication).prefs.prefKey
                                activity.viewModel.prepareSettingUpdate()
                                activity.viewModel.updateSetting(userId, info)
                            }
                        }
                        is HomeListInfo.DoorCam -> {
                            val device = devices[index] as HomeListInfo.DoorCam
                            if (device.deviceInfo.getDeviceId() == camId) {
                                // DoorCam has no PIR parameter object. Sensitivity is a sensor
                                // string from "2" for HIGH down to "0" for LOW, set directly on
                                // the device attributes.
                                var attr = device.attrs
                                when (checkedId) {
                                    R.id.motion_sensor_1_high -> { //HIGH
                                        attr.setSensor("2")
                                    }
                                    R.id.motion_sensor_1_medium -> { //MEDIUM
                                        attr.setSensor("1")
                                    }
                                    R.id.motion_sensor_1_low -> { //LOW
                                        attr.setSensor("0")
                                    }
                                }
                                // Instead of serializing attr with Gson, a new CamAttr is built
                                // from its thirteen getter values, including the sensor value just
                                // set. The string returned by describe() is sent as the
                                // attributes.
                                val attrs = CamAttr(
                                        attr.getAlert(),
                                        attr.getBitrate(),
                                        attr.getDebug(),
                                        attr.getDecimation(),
                                        attr.getDetect(),
                                        attr.getDuration(),
                                        attr.getMode(),
                                        attr.getNightlx(),
                                        attr.getNightmode(),
                                        attr.getProfile(),
                                        attr.getResolution(),
                                        attr.getSensor(),
                                        attr.getThreshold()
                                ).describe()
                                // attrs is already a String here, so it is passed without
                                // toString.
                                val info = ReqSettingUpdateInfo(
                                        device.deviceInfo.getDeviceId(),
                                        attrs,
                                        device.saveToCloud,
                                        device.pushNoti
                                )
                                val userId = (activity.applicationContext as MyApplication).prefs.prefKey
                                activity.viewModel.prepareSettingUpdate()
                                activity.viewModel.updateSetting(userId, info)
                            }
                        }
                        is HomeListInfo.RemoBellW -> {
                            val device = devices[index] as HomeListInfo.RemoBellW
                            if (device.deviceInfo.getDeviceId() == camId) {
                                // RemoBellW uses the same "2"/"1"/"0" sensor scale as DoorCam.
                                var attr = device.attrs
                                when (checkedId) {
                                    R.id.motion_sensor_1_high -> { //HIGH
                                        attr.setSensor("2")
                                    }
                                    R.id.motion_sensor_1_medium -> { //MEDIUM
                                        attr.setSensor("1")
                                    }
                                    R.id.motion_sensor_1_low -> { //LOW
                                        attr.setSensor("0")
                                    }
                                }
                                // BellWAttr is built from sixteen values, the DoorCam set plus the
                                // three chime fields, and again its describe() string is the
                                // payload.
                                val attrs = BellWAttr(
                                        attr.getAlert(),
                                        attr.getBitrate(),
                                        attr.getChime(),
                                        attr.getChimeduration(),
                                        attr.getChimetype(),
                                        attr.getDebug(),
                                        attr.getDecimation(),
                                        attr.getDetect(),
                                        attr.getDuration(),
                                        attr.getMode(),
                                        attr.getNightlx(),
                                        attr.getNightmode(),
                                        attr.getProfile(),
                                        attr.getResolution(),
                                        attr.getSensor(),
                                        attr.getThreshold()
                                ).describe()
                                val info = ReqSettingUpdateInfo(
                                        device.deviceInfo.getDeviceId(),
                                        attrs,
                                        device.saveToCloud,
                                        device.pushNoti
                                )
                                val userId = (activity.applicationContext as MyApplication).prefs.prefKey
                                activity.viewModel.prepareSettingUpdate()
                                activity.viewModel.updateSetting(userId, info)
                            }
                        }
                        is HomeListInfo.RemoBell -> {
                            val device = devices[index] as HomeListInfo.RemoBell
                            if (device.deviceInfo.getDeviceId() == camId) {
                                // RemoBell follows the same sensor scale and flow as RemoBellW.
                                var attr = device.attrs
                                when (checkedId) {
                                    R.id.motion_sensor_1_high -> { //HIGH
                                        attr.setSensor("2")
                                    }
                                    R.id.motion_sensor_1_medium -> { //MEDIUM
                                        attr.setSensor("1")
                                    }
                                    R.id.motion_sensor_1_low -> { //LOW
                                        attr.setSensor("0")
                                    }
                                }
                                // BellAttr takes only eleven values. Duration and threshold are
                                // not read from attr, so they are not part of what describe()
                                // sends for this kind.
                                val attrs = BellAttr(
                                        attr.getAlert(),
                                        attr.getBitrate(),
                                        attr.getDebug(),
                                        attr.getDecimation(),
                                        attr.getDetect(),
                                        attr.getMode(),
                                        attr.getNightlx(),
                                        attr.getNightmode(),
                                        attr.getProfile(),
                                        attr.getResolution(),
                                        attr.getSensor()
                                ).describe()
                                val info = ReqSettingUpdateInfo(
                                        device.deviceInfo.getDeviceId(),
                                        attrs,
                                        device.saveToCloud,
                                        device.pushNoti
                                )
                                val userId = (activity.applicationContext as MyApplication).prefs.prefKey
                                activity.viewModel.prepareSettingUpdate()
                                activity.viewModel.updateSetting(userId, info)
                            }
                        }
                    }
                }
            }
            // second motion sensor
            else -> {
                // Every mode other than 0, including negative values, is treated as the second
                // sensor.
                for (index in devices.indices) {
                    // Only DoorCam2 entries are handled, so a matching id on any other kind sends
                    // nothing.
                    when (devices[index]) {
                        is HomeListInfo.DoorCam2 -> {
                            val device = devices[index] as HomeListInfo.DoorCam2
                            if (device.deviceInfo.getDeviceId() == camId) {
                                when (checkedId) {
                                    // The second sensor uses the motion_sensor_2 ids and a coarser
                                    // scale: HIGH "60", MEDIUM "80" and LOW "100". An id from the
                                    // first group matches none of these, and the request is sent
                                    // with pir2Params unchanged.
                                    R.id.motion_sensor_2_high -> activity.pir2Params.threshold = "60" //HIGH
                                    R.id.motion_sensor_2_medium -> activity.pir2Params.threshold = "80" //MEDIUM
                                    R.id.motion_sensor_2_low -> activity.pir2Params.threshold = "100" //LOW
                                }
                                // pir2Params is the activity's second shared object and is encoded
                                // the same way as the first.
                                val pir2params = SettingDetailMotionSensorSettingActivity.encodePirParams(activity.pir2Params)
                                var attr = device.attrs
                                // Only the pir2 field changes, so the pir1 value already in the
                                // attributes is sent as it stands.
                                attr.setPir2Params(pir2params.toString())
                                val attrs = Gson().toJsonTree(attr, Cam2Attr::class.java)
                                val info = ReqSettingUpdateInfo(
                                        device.deviceInfo.getDeviceId(),
                                        attrs.toString(),
                                        device.saveToCloud,
                                        device.pushNoti
                                )
                                val userId = (activity.applicationContext as MyApplication).prefs.prefKey
                                activity.viewModel.prepareSettingUpdate()
                                activity.viewModel.updateSetting(userId, info)
                            }
                        }
                    }
                }
            }
        }
    }
}
