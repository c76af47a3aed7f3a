/*
 * Handles a motion-sensor switch on the settings screen. It updates the activity's shared PIR
 * parameters, shows or hides the matching sensitivity controls and sends the device's re-encoded
 * attributes to the view model. Mode 0 acts on the first sensor of DoorCam3 and DoorCam2 entries,
 * while any other mode acts on the second sensor of DoorCam2 entries only. For each device whose
 * id equals camId, the steps run in order: set onOff, change visibility, encode the params into
 * attrs, serialize attrs with Gson, call prepareUpdate and then updateSetting. pirParams and
 * pir2Params are held by the activity, so encodePirParams reads the value that was just set.
 */
package app.motionsensor

import android.view.View
import android.widget.CompoundButton
import com.google.gson.Gson
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.model.Cam2Attr
import com.torlavio.remobell.model.Cam3Attr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorSettingActivity
import api.model.ReqSettingUpdateInfo

/**
 * The listener is bound to one camera id, one settings activity and one mode. It reads devices at
 * each toggle rather than caching a single device.
 */
class PirSensorSwitchListener(
    val devices: ArrayList<HomeListInfo>,
    val camId: String,
    val activity: SettingDetailMotionSensorSettingActivity,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Mode 0 toggles the first motion sensor, any other mode the second one.
        when (mode) {
            0 -> {
                // The loop does not stop at the first match, so each entry with the matching id
                // and type sends its own request. If no entry matches, the switch flips but no
                // parameters, views or requests change.
                for (d in devices) {
                    if (d is HomeListInfo.DoorCam3 && d.deviceInfo.deviceId == camId) {
                        if (!isChecked) {
                            // onOff is set to the string "0" or "1" before encoding, so the
                            // encoded parameters carry the new switch state.
                            activity.pirParams.onOff = "0"
                            // Both the sensitivity label and its group are hidden together, which
                            // takes the first sensor's sensitivity controls off screen while it is
                            // off.
                            activity.binding.sensor1SensitivityText.visibility = View.GONE
                            activity.binding.sensor1Group.visibility = View.GONE
                        } else {
                            activity.pirParams.onOff = "1"
                            activity.binding.sensor1SensitivityText.visibility = View.VISIBLE
                            activity.binding.sensor1Group.visibility = View.VISIBLE
                        }
                        // The encoded params are stored as a string on the device's attribute
                        // object, and that same object is serialized next.
                        val attrs: Cam3Attr = d.attrs
                        attrs.setPir1Params(
                            SettingDetailMotionSensorSettingActivity.encodePirParams(
                                activity.pirParams
                            ).toString()
                        )
                        // The whole attribute object is serialized, so the request carries every
                        // Cam3Attr field, not only the PIR one.
                        val jo = Gson().toJsonTree(attrs, Cam3Attr::class.java)
                        // The device's current saveToCloud and pushNoti values are passed through
                        // as they are, so only the attribute JSON reflects this toggle.
                        val reqSettingUpdateInfo = ReqSettingUpdateInfo(
                            d.deviceInfo.deviceId,
                            jo.toString(),
                            d.saveToCloud,
                            d.pushNoti
                        )
                        // The token comes from the application's prefs. The cast throws if the
                        // application context is not a MyApplication.
                        val accessToken =
                            (activity.applicationContext as MyApplication).prefs.prefKey
                        // prepareUpdate is called before each updateSetting call, once per
                        // matching device.
                        activity.viewModel.prepareUpdate()
                        activity.viewModel.updateSetting(
                            accessToken,
                            reqSettingUpdateInfo
                        )
                    } else if (d is HomeListInfo.DoorCam2 && d.deviceInfo.deviceId == camId) {
                        // This branch matches the DoorCam3 one but uses Cam2Attr, so the JSON has
                        // the DoorCam2 attribute layout.
                        if (!isChecked) {
                            activity.pirParams.onOff = "0"
                            activity.binding.sensor1SensitivityText.visibility = View.GONE
                            activity.binding.sensor1Group.visibility = View.GONE
                        } else {
                            activity.pirParams.onOff = "1"
                            activity.binding.sensor1SensitivityText.visibility = View.VISIBLE
                            activity.binding.sensor1Group.visibility = View.VISIBLE
                        }
                        val attrs: Cam2Attr = d.attrs
                        attrs.setPir1Params(
                            SettingDetailMotionSensorSettingActivity.encodePirParams(
                                activity.pirParams
                            ).toString()
                        )
                        val jo = Gson().toJsonTree(attrs, Cam2Attr::class.java)
                        val reqSettingUpdateInfo = ReqSettingUpdateInfo(
                            d.deviceInfo.deviceId,
                            jo.toString(),
                            d.saveToCloud,
                            d.pushNoti
                        )
                        val accessToken =
                            (activity.applicationContext as MyApplication).prefs.prefKey
                        activity.viewModel.prepareUpdate()
                        activity.viewModel.updateSetting(
                            accessToken,
                            reqSettingUpdateInfo
                        )
                    }
                }
            }
            else -> {
                for (d in devices) {
                    // Only DoorCam2 entries have a second sensor here, so in this mode a DoorCam3
                    // with the matching id gets no update.
                    if (d is HomeListInfo.DoorCam2 && d.deviceInfo.deviceId == camId) {
                        if (d.deviceInfo.deviceId == camId) {
                            if (!isChecked) {
                                activity.pir2Params.onOff = "0"
                                activity.binding.sensor2SensitivityText.visibility = View.GONE
                                activity.binding.sensor2Group.visibility = View.GONE
                            } else {
                                activity.pir2Params.onOff = "1"
                                activity.binding.sensor2SensitivityText.visibility = View.VISIBLE
                                activity.binding.sensor2Group.visibility = View.VISIBLE
                            }
                            // The second sensor's params go into the pir2 slot of the same
                            // Cam2Attr object, which is then sent in full.
                            val attrs: Cam2Attr = d.attrs
                            attrs.setPir2Params(
                                SettingDetailMotionSensorSettingActivity.encodePirParams(
                                    activity.pir2Params
                                ).toString()
                            )
                            val jo = Gson().toJsonTree(attrs, Cam2Attr::class.java)
                            val reqSettingUpdateInfo = ReqSettingUpdateInfo(
                                d.deviceInfo.deviceId,
                                jo.toString(),
                                d.saveToCloud,
                                d.pushNoti
                            )
                            val accessToken =
                                (activity.applicationContext as MyApplication).prefs.prefKey
                            // The same prepare-then-update order is kept for the second sensor.
                            activity.viewModel.prepareUpdate()
                            activity.viewModel.updateSetting(
                                accessToken,
                                reqSettingUpdateInfo
                            )
                        }
                    }
                }
            }
        }
    }
}
