/*
 * Turns a radio-button choice on a device settings screen into a settings-update request for the
 * device carried in the screen's intent. The one listener method branches on the constructor's
 * mode, reads the device record from the intent bundle, writes the chosen value into that record's
 * attribute object, turns the attributes into a string and wraps it with the device id and two
 * flags in a ReqSettingUpdateInfo. Each path then ends the same way: it takes the token from the
 * application's prefs and calls resetState and then updateSetting on the activity's view model.
 * Chime type has its own private method, which can also open a doorbell check dialog before the
 * request is sent.
 */
package app.motionsensor

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.RadioGroup
import api.model.ReqSettingUpdateInfo
import app.build.AppLog as AppLogger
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
import com.torlavio.remobell.ui.settings.SettingDetailRadioButtonActivity

/**
 * Listener tied to one settings screen. The activity supplies the intent holding the device data,
 * the view model that sends the update, the string resources and the dialog helper. An instance
 * handles only the one setting kind fixed by mode at construction.
 */
class SettingRadioListener(
    private val activity: SettingDetailRadioButtonActivity,
    private val mode: Int // 0:VideoQuality, 1:Night Mode, 2:SpeakerVolume, 3:Mode(Connection Mode), 4:Chime type, else:Debug
) : RadioGroup.OnCheckedChangeListener {
    /**
     * RadioGroup calls this each time the checked button changes, with checkedId set to the new
     * button's view id. Each change sends one update request at once, with no batching or confirm
     * step in this method. group is not read here and is only passed on to applyChimeType.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // mode picks which attribute changes. Any value outside 0 to 4 falls into the last branch,
        // which edits the debug level.
        when (mode) {
            // Video quality sets profile for every device type. RemoBellW and RemoBell also get a
            // matching resolution string.
            0 -> {
                // Stays unset for unsupported device types; reading it then throws
                lateinit var reqSetting : ReqSettingUpdateInfo
                // The intent must carry the "bundle_device_data" extra, because the non-null cast
                // throws if getBundleExtra returns null. The device record is read fresh from this
                // bundle on every selection.
                val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                // On API 33 and later the typed getParcelable overload is used, which returns null
                // when nothing is stored under the key. A null record matches none of the
                // is-checks below.
                val deviceData: HomeListInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("device_data", HomeListInfo::class.java)
                } else {
                    // Older API levels use the untyped overload and a cast, which throws if the
                    // stored object is absent or is not a HomeListInfo.
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                }
                // The if-else chain stops at the first type test that succeeds, so the test order
                // decides which branch a record takes. DoorCam3 and DoorCam2 are tested before
                // DoorCam, and RemoBellS and RemoBellW before RemoBell.
                if (deviceData is HomeListInfo.DoorCam3) {
                    // This when has no else, so an id outside the three quality buttons leaves
                    // profile as it was, and the unchanged attributes are still sent.
                    when (checkedId) {

                        // Best, average and low map to the strings "0", "1" and "2", and the same
                        // mapping repeats for every device type below.
                        R.id.video_quality_best -> {
                            deviceData.attrs.profile = "0"
                        }
                        R.id.video_quality_average -> {
                            deviceData.attrs.profile = "1"
                        }
                        R.id.video_quality_low -> {
                            deviceData.attrs.profile = "2"
                        }
                    }
                    // For DoorCam3, Gson serializes the full attrs object against the Cam3Attr
                    // type, so the fields not touched here also go into the request as JSON.
                    val cam3AttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam3Attr::class.java)
                    // The JSON is logged with the activity's class name as the tag, as is all
                    // logging in this listener.
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Video Quality] cam3AttrJsonString:$cam3AttrJsonString")
                    // The tree's toString gives the compact JSON text used as the settings
                    // payload. The device id and the saveToCloud and pushNoti flags are copied
                    // unchanged from the record.
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, cam3AttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Video Quality] doorCam3_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.DoorCam2) {

                    when (checkedId) {
                        R.id.video_quality_best -> {
                            deviceData.attrs.profile = "0"
                        }
                        R.id.video_quality_average -> {
                            deviceData.attrs.profile = "1"
                        }
                        R.id.video_quality_low -> {
                            deviceData.attrs.profile = "2"
                        }
                    }
                    // DoorCam2 takes the same Gson route as DoorCam3 but serializes against
                    // Cam2Attr.
                    val camAttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam2Attr::class.java)
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Video Quality] camAttrJsonString:${camAttrJsonString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Video Quality] doorCam2_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.DoorCam) {
                    when (checkedId) {
                        R.id.video_quality_best -> {
                            deviceData.attrs.profile = "0"
                        }
                        R.id.video_quality_average -> {
                            deviceData.attrs.profile = "1"
                        }
                        R.id.video_quality_low -> {
                            deviceData.attrs.profile = "2"
                        }
                    }
                    // DoorCam does not serialize attrs directly. A new CamAttr is built from the
                    // record's attrs field by field, in the constructor's positional order, and
                    // its describe string becomes the payload. This same argument list is repeated
                    // in the night mode and debug branches, so a field added to CamAttr must be
                    // added in each of these calls in this class.
                    val camAttr = CamAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.bitrate,
                        deviceData.attrs.debug,
                        deviceData.attrs.decimation,
                        deviceData.attrs.detect,
                        deviceData.attrs.duration,
                        deviceData.attrs.mode,
                        deviceData.attrs.nightlx,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.profile,
                        deviceData.attrs.resolution,
                        deviceData.attrs.sensor,
                        deviceData.attrs.threshold,
                    )
                    // The string from describe goes into the request as is, without the toString
                    // step used for the Gson tree.
                    val camAttrJsosnString = camAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Video Quality] update_doorCam_attr: $camAttrJsosnString}")
                    // The request has the same shape as in the Gson branches, so the view model
                    // gets one form whatever the device type.
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Video Quality] doorCam_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")

                }
                else if (deviceData is HomeListInfo.RemoBellS) {

                    when (checkedId) {
                        R.id.video_quality_best -> {
                            deviceData.attrs.profile = "0"
                        }
                        R.id.video_quality_average -> {
                            deviceData.attrs.profile = "1"
                        }
                        R.id.video_quality_low -> {
                            deviceData.attrs.profile = "2"
                        }
                    }
                    // The BellSAttr built here takes no bitrate or resolution, so only profile
                    // reflects the choice. It still copies every other current value, such as
                    // chime, motionmap, nightstart, nightend and wdrmode.
                    val bellSAttr = BellSAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.chime,
                        deviceData.attrs.chimeduration,
                        deviceData.attrs.debug,
                        deviceData.attrs.detect,
                        deviceData.attrs.mode,
                        deviceData.attrs.motionmap,
                        deviceData.attrs.nightend,
                        deviceData.attrs.nightlevel,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.nightstart,
                        deviceData.attrs.profile,
                        deviceData.attrs.sensor,
                        deviceData.attrs.sensornight,
                        deviceData.attrs.wdrmode
                    )
                    // As with CamAttr, describe produces the string that is sent. BellSAttr's
                    // fifteen arguments must stay in constructor order, because if neighbouring
                    // parameters share a type, a swapped pair still compiles.
                    val camAttrJsosnString = bellSAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Video Quality] update_remoBell_S_attr: $camAttrJsosnString}")

                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Video Quality] remoBell_S_attr:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.RemoBellW) {

                    // RemoBellW pairs each profile with a resolution: best gives profile "0" with
                    // "FHD", average "1" with "HD", and low "2" with "VGA". Both fields are
                    // written before BellWAttr copies them, so the copy gets the new pair.
                    when (checkedId) {
                        R.id.video_quality_best -> {
                            deviceData.attrs.profile = "0"
                            deviceData.attrs.resolution = "FHD"
                        }
                        R.id.video_quality_average -> {
                            deviceData.attrs.profile = "1"
                            deviceData.attrs.resolution = "HD"
                        }
                        R.id.video_quality_low -> {
                            deviceData.attrs.profile = "2"
                            deviceData.attrs.resolution = "VGA"
                        }
                    }


                    // BellWAttr has the longest argument list of the rebuilt attribute types here.
                    // It takes the thirteen CamAttr fields plus chime, chimeduration and
                    // chimetype, and the argument order must match its constructor.
                    val bellWAttr = BellWAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.bitrate,
                        deviceData.attrs.chime,
                        deviceData.attrs.chimeduration,
                        deviceData.attrs.chimetype,
                        deviceData.attrs.debug,
                        deviceData.attrs.decimation,
                        deviceData.attrs.detect,
                        deviceData.attrs.duration,
                        deviceData.attrs.mode,
                        deviceData.attrs.nightlx,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.profile,
                        deviceData.attrs.resolution,
                        deviceData.attrs.sensor,
                        deviceData.attrs.threshold,
                    )
                    val camAttrJsosnString = bellWAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Video Quality] update_remoBellW_attr: $camAttrJsosnString}")

                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Video Quality] remoBellW_attr:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.RemoBell) {

                    // RemoBell uses the same profile-to-resolution pairing as RemoBellW. For
                    // example, low stores profile "2" with resolution "VGA".
                    when (checkedId) {
                        R.id.video_quality_best -> {
                            deviceData.attrs.profile = "0"
                            deviceData.attrs.resolution = "FHD"
                        }
                        R.id.video_quality_average -> {
                            deviceData.attrs.profile = "1"
                            deviceData.attrs.resolution = "HD"
                        }
                        R.id.video_quality_low -> {
                            deviceData.attrs.profile = "2"
                            deviceData.attrs.resolution = "VGA"
                        }
                    }
                    // Unlike CamAttr, BellAttr takes neither duration nor threshold. Its other
                    // eleven arguments follow CamAttr's order.
                    val bellAttr = BellAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.bitrate,
                        deviceData.attrs.debug,
                        deviceData.attrs.decimation,
                        deviceData.attrs.detect,
                        deviceData.attrs.mode,
                        deviceData.attrs.nightlx,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.profile,
                        deviceData.attrs.resolution,
                        deviceData.attrs.sensor,
                    )
                    val bellAttrJsosnString = bellAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Video Quality] update_remoBell_attr: $bellAttrJsosnString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, bellAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Video Quality] remoBell_attr:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                // The application object must be MyApplication, or the cast throws. Its prefs
                // supply the token sent with the update.
                val applicationContext = activity.applicationContext
                val token = (applicationContext as MyApplication).prefs.prefKey
                // On every path in this class, resetState runs before updateSetting. Each request
                // therefore starts from whatever state resetState leaves, not from the result of
                // the previous selection.
                activity.settingViewModel.resetState()
                activity.settingViewModel.updateSetting(token, reqSetting)
            }
            // Night mode: auto, off and on store nightmode "1", "2" and "3" on every device type
            // handled. The attributes are then serialized the same way as for video quality.
            1 -> {
                lateinit var reqSetting: ReqSettingUpdateInfo
                val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                // Unlike modes 0 and 3, this branch uses the untyped getParcelable and a non-null
                // cast on all API levels, so it throws when nothing is stored under "device_data".
                val deviceData: HomeListInfo = bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                if (deviceData is HomeListInfo.DoorCam3) {
                    when (checkedId) {
                        // Each night mode button writes one fixed string, and none of the three
                        // assignments does anything else.
                        R.id.night_mode_auto -> deviceData.attrs.nightmode = "1"
                        R.id.night_mode_off -> deviceData.attrs.nightmode = "2"
                        R.id.night_mode_on -> deviceData.attrs.nightmode = "3"
                    }
                    // DoorCam3 again sends the whole attrs object through Gson, so a night mode
                    // change also resends the current profile, mode and every other field.
                    val cam3AttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam3Attr::class.java)
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Night Mode] cam3AttrJsonString:$cam3AttrJsonString")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, cam3AttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Night Mode] doorcam3_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.DoorCam2) {
                    // DoorCam2 uses the same "1", "2", "3" mapping as DoorCam3. Unlike speaker
                    // volume, the night mode values are shared across device types.
                    when (checkedId) {
                        R.id.night_mode_auto -> deviceData.attrs.nightmode = "1"
                        R.id.night_mode_off -> deviceData.attrs.nightmode = "2"
                        R.id.night_mode_on -> deviceData.attrs.nightmode = "3"
                    }
                    val camAttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam2Attr::class.java)
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Night Mode] camAttrJsonString:${camAttrJsonString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Night Mode] doorcam2_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.DoorCam) {
                    when (checkedId) {
                        R.id.night_mode_auto -> deviceData.attrs.nightmode = "1"
                        R.id.night_mode_off -> deviceData.attrs.nightmode = "2"
                        R.id.night_mode_on -> deviceData.attrs.nightmode = "3"
                    }
                    // The CamAttr is built after nightmode is written, so the copy carries the new
                    // value. Building it first would send the old one.
                    val camAttr = CamAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.bitrate,
                        deviceData.attrs.debug,
                        deviceData.attrs.decimation,
                        deviceData.attrs.detect,
                        deviceData.attrs.duration,
                        deviceData.attrs.mode,
                        deviceData.attrs.nightlx,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.profile,
                        deviceData.attrs.resolution,
                        deviceData.attrs.sensor,
                        deviceData.attrs.threshold,

                    )
                    val camAttrJsosnString = camAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Night Mode] update_doorcam_attr: $camAttrJsosnString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Night Mode] doorcam_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.RemoBellS) {
                    // RemoBellS also stores nightmode as "1", "2" or "3". This branch leaves its
                    // separate nightstart, nightend and nightlevel fields as they were.
                    when (checkedId) {
                        R.id.night_mode_auto -> deviceData.attrs.nightmode = "1"
                        R.id.night_mode_off -> deviceData.attrs.nightmode = "2"
                        R.id.night_mode_on -> deviceData.attrs.nightmode = "3"
                    }

                    // This is the same BellSAttr field list as in the video quality branch. Only
                    // nightmode differs from the record's previous state.
                    val bellAttr = BellSAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.chime,
                        deviceData.attrs.chimeduration,
                        deviceData.attrs.debug,
                        deviceData.attrs.detect,
                        deviceData.attrs.mode,
                        deviceData.attrs.motionmap,
                        deviceData.attrs.nightend,
                        deviceData.attrs.nightlevel,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.nightstart,
                        deviceData.attrs.profile,
                        deviceData.attrs.sensor,
                        deviceData.attrs.sensornight,
                        deviceData.attrs.wdrmode

                    )
                    val bellAttrJsosnString = bellAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Night Mode] update_remoBellS_attr: $bellAttrJsosnString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, bellAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Night Mode] bell_S_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.RemoBellW) {
                    when (checkedId) {
                        R.id.night_mode_auto -> deviceData.attrs.nightmode = "1"
                        R.id.night_mode_off -> deviceData.attrs.nightmode = "2"
                        R.id.night_mode_on -> deviceData.attrs.nightmode = "3"
                    }

                    // BellWAttr is rebuilt with the new nightmode, and every other field,
                    // including the chime fields, keeps its current value.
                    val bellWAttr = BellWAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.bitrate,
                        deviceData.attrs.chime,
                        deviceData.attrs.chimeduration,
                        deviceData.attrs.chimetype,
                        deviceData.attrs.debug,
                        deviceData.attrs.decimation,
                        deviceData.attrs.detect,
                        deviceData.attrs.duration,
                        deviceData.attrs.mode,
                        deviceData.attrs.nightlx,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.profile,
                        deviceData.attrs.resolution,
                        deviceData.attrs.sensor,
                        deviceData.attrs.threshold,

                    )

                    val bellAttrJsosnString = bellWAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Night Mode] update_bell_attr: $bellAttrJsosnString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, bellAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Night Mode] bell_W_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.RemoBell) {
                    when (checkedId) {
                        R.id.night_mode_auto -> deviceData.attrs.nightmode = "1"
                        R.id.night_mode_off -> deviceData.attrs.nightmode = "2"
                        R.id.night_mode_on -> deviceData.attrs.nightmode = "3"
                    }

                    // The same eleven-argument BellAttr as in video quality, now carrying the
                    // changed nightmode.
                    val bellAttr = BellAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.bitrate,
                        deviceData.attrs.debug,
                        deviceData.attrs.decimation,
                        deviceData.attrs.detect,
                        deviceData.attrs.mode,
                        deviceData.attrs.nightlx,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.profile,
                        deviceData.attrs.resolution,
                        deviceData.attrs.sensor,
                    )
                    val bellAttrJsosnString = bellAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Night Mode] update_bell_attr: $bellAttrJsosnString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, bellAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Night Mode] bell_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                // The same token and view model sequence as the video quality branch.
                val applicationContext = activity.applicationContext
                val token = (applicationContext as MyApplication).prefs.prefKey
                activity.settingViewModel.resetState()
                activity.settingViewModel.updateSetting(token, reqSetting)
            }
            // Speaker volume handles only DoorCam3 and DoorCam2, and the two use different value
            // scales for the same three buttons.
            2 -> {
                lateinit var reqSetting: ReqSettingUpdateInfo
                val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                // As in night mode, the parcel is read through the untyped overload on all API
                // levels.
                val deviceData: HomeListInfo = bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                if (deviceData is HomeListInfo.DoorCam3) {
                    when (checkedId) {
                        R.id.speaker_volume_low -> {
                            // DoorCam3 maps low, medium and high to "-5", "0" and "5", so medium
                            // sits in the middle at zero.
                            deviceData.attrs.speakerVolume = "-5"
                        }
                        R.id.speaker_volume_medium -> {
                            deviceData.attrs.speakerVolume = "0"
                        }
                        R.id.speaker_volume_high -> {
                            deviceData.attrs.speakerVolume = "5"
                        }
                    }
                    // The speakerVolume change goes out inside the full DoorCam3 attrs JSON, not
                    // as a single field.
                    val cam3AttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam3Attr::class.java)
                    AppLogger.log("SettingDetailRadioButtonActivity", "cam3AttrJsonString:$cam3AttrJsonString")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, cam3AttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("doorcam3_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.DoorCam2) {
                    when (checkedId) {
                        R.id.speaker_volume_low -> {
                            // DoorCam2 uses "16", "32" and "64" for the same buttons, each step
                            // doubling the one before. A new volume option for this device needs
                            // its own value on this scale, not a DoorCam3 one.
                            deviceData.attrs.speakerVolume = "16"
                        }
                        R.id.speaker_volume_medium -> {
                            deviceData.attrs.speakerVolume = "32"
                        }
                        R.id.speaker_volume_high -> {
                            deviceData.attrs.speakerVolume = "64"
                        }
                    }
                    val camAttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam2Attr::class.java)
                    AppLogger.log("SettingDetailRadioButtonActivity", "camAttrJsonString:${camAttrJsonString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("doorcam2_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                // Same closing sequence, with the request built by whichever of the two branches
                // matched.
                val applicationContext = activity.applicationContext
                val token = (applicationContext as MyApplication).prefs.prefKey
                activity.settingViewModel.resetState()
                activity.settingViewModel.updateSetting(token, reqSetting)
            }
            // Connection mode: speed priority stores mode "0" and quality priority stores mode
            // "3". DoorCam3, DoorCam2 and RemoBellS are the device types handled.
            3 -> {

                lateinit var reqSetting: ReqSettingUpdateInfo
                val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                // Same API-level split for reading the parcel as in the video quality branch.
                val deviceData: HomeListInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("device_data", HomeListInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                }

                if (deviceData is HomeListInfo.DoorCam3) {
                    when (checkedId) {
                        // No button here writes "1" or "2". A record already holding one of those
                        // values keeps it only until either button is chosen.
                        R.id.connection_mode_speed_priority -> {
                            deviceData.attrs.mode = "0"
                        }
                        R.id.connection_mode_quality_priority -> {
                            deviceData.attrs.mode = "3"
                        }
                    }
                    val cam3AttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam3Attr::class.java)
                    AppLogger.log("SettingDetailRadioButtonActivity", "cam3AttrJsonString:$cam3AttrJsonString")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, cam3AttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("doorcam3_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.DoorCam2) {
                    // DoorCam2 uses the same two values as DoorCam3, serialized against Cam2Attr.
                    when (checkedId) {
                        R.id.connection_mode_speed_priority -> {
                            deviceData.attrs.mode = "0"
                        }
                        R.id.connection_mode_quality_priority -> {
                            deviceData.attrs.mode = "3"
                        }
                    }
                    val camAttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam2Attr::class.java)
                    AppLogger.log("SettingDetailRadioButtonActivity", "camAttrJsonString:${camAttrJsonString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("doorcam2_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.RemoBellS) {
                    // RemoBellS uses the same "0" and "3" as the door cameras. The value is
                    // written into attrs.mode before BellSAttr copies it.
                    when (checkedId) {
                        R.id.connection_mode_speed_priority -> {
                            deviceData.attrs.mode = "0"
                        }
                        R.id.connection_mode_quality_priority -> {
                            deviceData.attrs.mode = "3"
                        }
                    }


                    val bellSAttr = BellSAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.chime,
                        deviceData.attrs.chimeduration,
                        deviceData.attrs.debug,
                        deviceData.attrs.detect,
                        deviceData.attrs.mode,
                        deviceData.attrs.motionmap,
                        deviceData.attrs.nightend,
                        deviceData.attrs.nightlevel,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.nightstart,
                        deviceData.attrs.profile,
                        deviceData.attrs.sensor,
                        deviceData.attrs.sensornight,
                        deviceData.attrs.wdrmode

                    )
                    // The describe string is not passed to AppLogger in this branch. Only the
                    // finished request is logged, below.
                    val remoBellSAttrJsosnString = bellSAttr.describe()

                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, remoBellSAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    val message = "remoBellS_reqSetting:$reqSetting"
                    // The message goes to logcat through Log.e only when DebugFlags.enabled is
                    // set.
                    if (DebugFlags.enabled) {
                        Log.e("::SettingDetailRadioButtonActivity::", message)
                    }
                }


                val applicationContext = activity.applicationContext
                val token = (applicationContext as MyApplication).prefs.prefKey
                activity.settingViewModel.resetState()
                activity.settingViewModel.updateSetting(token, reqSetting)
            }

            4 -> { //Chime Type
                // applyChimeType reads the device data and sends the update itself, so this branch
                // needs no closing sequence of its own.
                applyChimeType(group, checkedId)
            }
            else -> {
                // Any other mode value sets the debug level, and the four buttons map to "0"
                // through "3".
                lateinit var reqSetting : ReqSettingUpdateInfo
                val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
                val deviceData: HomeListInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("device_data", HomeListInfo::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
                }
                // The device chain and attribute handling match video quality, with debug as the
                // only field changed.
                if (deviceData is HomeListInfo.DoorCam3) {
                    when (checkedId) {
                        // Each debug level is written as its button's digit. For example, debug_2
                        // stores "2".
                        R.id.debug_0 -> deviceData.attrs.debug = "0"
                        R.id.debug_1 -> deviceData.attrs.debug = "1"
                        R.id.debug_2 -> deviceData.attrs.debug = "2"
                        R.id.debug_3 -> deviceData.attrs.debug = "3"
                    }

                    // The whole DoorCam3 attrs object, with the new debug value, is serialized
                    // through Gson as in the other modes.
                    val cam3AttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam3Attr::class.java)



                    AppLogger.log("SettingDetailRadioButtonActivity", "[Debug] cam3AttrJsonString:$cam3AttrJsonString")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, cam3AttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Debug] doorcam3_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.DoorCam2) {
                    when (checkedId) {
                        R.id.debug_0 -> deviceData.attrs.debug = "0"
                        R.id.debug_1 -> deviceData.attrs.debug = "1"
                        R.id.debug_2 -> deviceData.attrs.debug = "2"
                        R.id.debug_3 -> deviceData.attrs.debug = "3"
                    }
                    val camAttrJsonString = Gson().toJsonTree(deviceData.attrs, Cam2Attr::class.java)

                    AppLogger.log("SettingDetailRadioButtonActivity", "[Debug] camAttrJsonString:${camAttrJsonString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsonString.toString(), deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Debug] doorcam2_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.DoorCam) {
                    // Same four-way mapping as above. The CamAttr rebuilt below picks up the new
                    // debug value.
                    when (checkedId) {
                        R.id.debug_0 -> deviceData.attrs.debug = "0"
                        R.id.debug_1 -> deviceData.attrs.debug = "1"
                        R.id.debug_2 -> deviceData.attrs.debug = "2"
                        R.id.debug_3 -> deviceData.attrs.debug = "3"
                    }
                    val camAttr = CamAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.bitrate,
                        deviceData.attrs.debug,
                        deviceData.attrs.decimation,
                        deviceData.attrs.detect,
                        deviceData.attrs.duration,
                        deviceData.attrs.mode,
                        deviceData.attrs.nightlx,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.profile,
                        deviceData.attrs.resolution,
                        deviceData.attrs.sensor,
                        deviceData.attrs.threshold,
                    )
                    val camAttrJsosnString = camAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Debug] update_doorcam_attr: $camAttrJsosnString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Debug] doorcam_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")

                }
                else if (deviceData is HomeListInfo.RemoBellS) {
                    when (checkedId) {
                        R.id.debug_0 -> deviceData.attrs.debug = "0"
                        R.id.debug_1 -> deviceData.attrs.debug = "1"
                        R.id.debug_2 -> deviceData.attrs.debug = "2"
                        R.id.debug_3 -> deviceData.attrs.debug = "3"
                    }
                    // BellSAttr takes debug as its fourth argument, after alert, chime and
                    // chimeduration.
                    val bellSAttr = BellSAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.chime,
                        deviceData.attrs.chimeduration,
                        deviceData.attrs.debug,
                        deviceData.attrs.detect,
                        deviceData.attrs.mode,
                        deviceData.attrs.motionmap,
                        deviceData.attrs.nightend,
                        deviceData.attrs.nightlevel,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.nightstart,
                        deviceData.attrs.profile,
                        deviceData.attrs.sensor,
                        deviceData.attrs.sensornight,
                        deviceData.attrs.wdrmode
                    )
                    val camAttrJsosnString = bellSAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Debug] update_remoBellS_attr: $camAttrJsosnString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Debug] bell_S_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.RemoBellW) {
                    when (checkedId) {
                        R.id.debug_0 -> deviceData.attrs.debug = "0"
                        R.id.debug_1 -> deviceData.attrs.debug = "1"
                        R.id.debug_2 -> deviceData.attrs.debug = "2"
                        R.id.debug_3 -> deviceData.attrs.debug = "3"
                    }
                    // In BellWAttr, debug comes sixth, after the three chime fields.
                    val bellWAttr = BellWAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.bitrate,
                        deviceData.attrs.chime,
                        deviceData.attrs.chimeduration,
                        deviceData.attrs.chimetype,
                        deviceData.attrs.debug,
                        deviceData.attrs.decimation,
                        deviceData.attrs.detect,
                        deviceData.attrs.duration,
                        deviceData.attrs.mode,
                        deviceData.attrs.nightlx,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.profile,
                        deviceData.attrs.resolution,
                        deviceData.attrs.sensor,
                        deviceData.attrs.threshold,
                    )
                    val camAttrJsosnString = bellWAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Debug] update_bell_attr: $camAttrJsosnString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Debug] bell_W_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                else if (deviceData is HomeListInfo.RemoBell) {

                    when (checkedId) {
                        R.id.debug_0 -> deviceData.attrs.debug = "0"
                        R.id.debug_1 -> deviceData.attrs.debug = "1"
                        R.id.debug_2 -> deviceData.attrs.debug = "2"
                        R.id.debug_3 -> deviceData.attrs.debug = "3"
                    }
                    // BellAttr takes debug third, right after alert and bitrate.
                    val bellAttr = BellAttr(
                        deviceData.attrs.alert,
                        deviceData.attrs.bitrate,
                        deviceData.attrs.debug,
                        deviceData.attrs.decimation,
                        deviceData.attrs.detect,
                        deviceData.attrs.mode,
                        deviceData.attrs.nightlx,
                        deviceData.attrs.nightmode,
                        deviceData.attrs.profile,
                        deviceData.attrs.resolution,
                        deviceData.attrs.sensor,
                    )
                    val camAttrJsosnString = bellAttr.describe()
                    AppLogger.log("SettingDetailRadioButtonActivity", "[Debug] update_bell_attr: $camAttrJsosnString}")
                    reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, camAttrJsosnString, deviceData.saveToCloud, deviceData.pushNoti)
                    AppUtils.logObject("[Debug] bell_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
                }
                // Same closing sequence as the other modes: token, resetState, then updateSetting.
                val applicationContext = activity.applicationContext
                val token = (applicationContext as MyApplication).prefs.prefKey
                activity.settingViewModel.resetState()
                activity.settingViewModel.updateSetting(token, reqSetting)
            }
        }
    }


    /**
     * Applies an in-home chime choice for RemoBellW or RemoBellS records and sends the update. The
     * two models encode the same three buttons differently. RemoBellW sets chime to "1" for both
     * digital and mechanical and "0" for none, and tells digital from mechanical by chimetype.
     * RemoBellS puts the kind of chime into chime itself. For digital and mechanical it also shows
     * a doorbell check dialog, passing a RadioButtonActivityLambda made with a different integer
     * for each model and choice.
     */
    private fun applyChimeType(group: RadioGroup?, checkedId: Int) {

        lateinit var reqSetting: ReqSettingUpdateInfo
        // Reads the device record the same way as onCheckedChanged, with the typed getParcelable
        // on API 33 and later.
        val bundle = activity.intent.getBundleExtra("bundle_device_data") as Bundle
        val deviceData: HomeListInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("device_data", HomeListInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
        }
        if (deviceData is HomeListInfo.RemoBellW) {
            // For RemoBellW, digital gives chime "1", chimetype "1", chimeduration "5". Mechanical
            // gives "1", "0", "1", and none gives "0", "0", "1". Each case writes all three
            // fields, so the result does not depend on the earlier selection.
            when (checkedId) {
                R.id.chime_type_digital -> {
                    // Only the name of the chosen kind is printed, and only when
                    // DebugFlags.enabled.
                    if (DebugFlags.enabled) {
                        Log.e("::SettingDetailRadioButtonActivity::", "digital")
                    }
                    deviceData.attrs.chime = "1"
                    deviceData.attrs.chimetype = "1" //Digital
                    deviceData.attrs.chimeduration = "5"
                    // Digital and mechanical show the same string resource. Only the integer
                    // passed to RadioButtonActivityLambda differs: 3 for digital and 2 for
                    // mechanical on RemoBellW.
                    val message = activity.resources.getString(R.string.reg_in_home_doorbell_wii_broken)
                    // The request below is built and sent in this same call, once
                    // showDoorbellCheckDialog returns.
                    activity.showDoorbellCheckDialog(activity, message, RadioButtonActivityLambda(activity, 3))
                }
                R.id.chime_type_mechanical -> {
                    if (DebugFlags.enabled) {
                        Log.e("::SettingDetailRadioButtonActivity::", "mechanical")
                    }
                    deviceData.attrs.chime = "1"
                    deviceData.attrs.chimetype = "0" //Mechanical
                    deviceData.attrs.chimeduration = "1"
                    val message = activity.resources.getString(R.string.reg_in_home_doorbell_wii_broken)
                    activity.showDoorbellCheckDialog(activity, message, RadioButtonActivityLambda(activity, 2))
                }
                // Choosing none shows no dialog.
                R.id.chime_type_none -> {
                    if (DebugFlags.enabled) {
                        Log.e("::SettingDetailRadioButtonActivity::", "none")
                    }
                    deviceData.attrs.chime = "0"
                    deviceData.attrs.chimetype = "0"
                    deviceData.attrs.chimeduration = "1"
                }
            }
            // BellWAttr is built after the when, so it copies the chime fields just written.
            // chimetype is part of BellWAttr only, not BellSAttr.
            val bellWAttr = BellWAttr(
                deviceData.attrs.alert,
                deviceData.attrs.bitrate,
                deviceData.attrs.chime,
                deviceData.attrs.chimeduration,
                deviceData.attrs.chimetype,
                deviceData.attrs.debug,
                deviceData.attrs.decimation,
                deviceData.attrs.detect,
                deviceData.attrs.duration,
                deviceData.attrs.mode,
                deviceData.attrs.nightlx,
                deviceData.attrs.nightmode,
                deviceData.attrs.profile,
                deviceData.attrs.resolution,
                deviceData.attrs.sensor,
                deviceData.attrs.threshold,
            )
            // The describe string is logged before the request is built, as in the
            // onCheckedChanged bell branches.
            val bellWAttrJsonString = bellWAttr.describe()
            AppLogger.log("SettingDetailRadioButtonActivity", "[In-home Chime Type] update_bellW_attr: $bellWAttrJsonString}")
            reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, bellWAttrJsonString, deviceData.saveToCloud, deviceData.pushNoti)
            AppUtils.logObject("[In-home Chime Type] bellW_reqSetting:", reqSetting, "SettingDetailRadioButtonActivity")
        }
        else if (deviceData is HomeListInfo.RemoBellS) {
            // For RemoBellS, digital gives chime "2", mechanical "1" and none "3". chimeduration
            // is "5" for digital and "1" otherwise, and no chimetype is written.
            when (checkedId) {
                R.id.chime_type_digital -> {
                    if (DebugFlags.enabled) {
                        Log.e("::SettingDetailRadioButtonActivity::", "digital")
                    }
                    deviceData.attrs.chime = "2"
                    deviceData.attrs.chimeduration = "5"
                    val message = activity.resources.getString(R.string.reg_in_home_doorbell_wii_broken)
                    // RemoBellS passes 1 for digital and 0 for mechanical, so the four dialog
                    // calls in this method use the distinct values 0 to 3.
                    activity.showDoorbellCheckDialog(activity, message, RadioButtonActivityLambda(activity, 1))
                }
                R.id.chime_type_mechanical -> {
                    if (DebugFlags.enabled) {
                        Log.e("::SettingDetailRadioButtonActivity::", "mechanical")
                    }
                    deviceData.attrs.chime = "1"
                    deviceData.attrs.chimeduration = "1"
                    val message = activity.resources.getString(R.string.reg_in_home_doorbell_wii_broken)
                    activity.showDoorbellCheckDialog(activity, message, RadioButtonActivityLambda(activity, 0))
                }
                R.id.chime_type_none -> {
                    if (DebugFlags.enabled) {
                        Log.e("::SettingDetailRadioButtonActivity::", "none")
                    }
                    // None again skips the dialog and only writes the two fields.
                    deviceData.attrs.chime = "3"
                    deviceData.attrs.chimeduration = "1"
                }
            }
            // BellSAttr is rebuilt after the chime writes, so it carries the new chime and
            // chimeduration.
            val bellSAttr = BellSAttr(
                deviceData.attrs.alert,
                deviceData.attrs.chime,
                deviceData.attrs.chimeduration,
                deviceData.attrs.debug,
                deviceData.attrs.detect,
                deviceData.attrs.mode,
                deviceData.attrs.motionmap,
                deviceData.attrs.nightend,
                deviceData.attrs.nightlevel,
                deviceData.attrs.nightmode,
                deviceData.attrs.nightstart,
                deviceData.attrs.profile,
                deviceData.attrs.sensor,
                deviceData.attrs.sensornight,
                deviceData.attrs.wdrmode

            )

            // describe is called inline, and its result is not passed to AppLogger, unlike in the
            // RemoBellW branch.
            reqSetting = ReqSettingUpdateInfo(deviceData.deviceInfo.deviceId, bellSAttr.describe(), deviceData.saveToCloud, deviceData.pushNoti)
            val message = "[In-home Chime Type] bellW_reqSetting:$reqSetting"
            // The request is printed only when DebugFlags.enabled is set.
            if (DebugFlags.enabled) {
                Log.e("::SettingDetailRadioButtonActivity::", message)
            }
        }

        // Same closing sequence as onCheckedChanged: the token from the MyApplication prefs, then
        // resetState, then updateSetting with the request built above.
        val applicationContext = activity.applicationContext
        val token = (applicationContext as MyApplication).prefs.prefKey
        activity.settingViewModel.resetState()
        activity.settingViewModel.updateSetting(token, reqSetting)
    }

}
