/*
 * Shows and edits one device's motion push-notification level, which is one of "standard",
 * "light", "frequent" or "off". onCreate reads a HomeListInfo device from the "bundle_device_data"
 * bundle and the starting level from the "push_notification" extra. It sets the switch and radio
 * group to match, then attaches click, switch and back-press handlers and observers on the
 * SettingsViewModel. reqSettingUpdate writes the chosen level into the device, turns the device's
 * attrs into a string and sends a ReqSettingUpdateInfo through settingsViewModel, so it may only
 * run after onCreate has set that property. backAndSave hands the changed level back to the
 * caller, or the starting one if nothing changed, and finishes the activity.
 */
package com.torlavio.remobell.ui.settings

import api.model.ReqSettingUpdateInfo
import app.backpress.BackPressCallback
import app.build.AppLog
import app.build.DebugFlags
import app.chime.SettingsViewModel
import app.databinding.AbstractRadioGroupBinding
import app.device.HomeViewModel
import app.event.action.DialogCancelClickHandler
import app.event.action.ObserverWrapper
import app.handlers.AppUtils
import app.motionsensor.MotionPushClickListener
import app.motionsensor.MotionPushNotificationsHandler
import app.motionsensor.MotionPushSwitchListener
import app.prefs.MessageDialog
import LogUtil.DebugLog
import androidx.lifecycle.ViewModelProvider
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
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
import com.torlavio.remobell.my.MyViewModelFactory
import java.util.Locale

class SettingDetailMotionPushNotificationsActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_POSITION = 0

        private const val TAG_LOG = "SettingDetailMotionPushNotificationsActivity"

        @JvmStatic
        fun showConfirmDialog(activity: SettingDetailMotionPushNotificationsActivity, string: String, action: Function0<*>) {
            val messageDialog = MessageDialog(activity).apply {
                messageText = string
                dialogType = 1
                editTextEnabled = false
                resultCallback = DialogCancelClickHandler(this, action, 14)
            }
            messageDialog.show()
        }
    }

    /**
     * Set by DataBindingUtil.setContentView in onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractRadioGroupBinding
    /**
     * Scoped to this activity and set in onCreate; reqSettingUpdate depends on it being set
     * already.
     */
    lateinit var settingsViewModel: SettingsViewModel

    /**
     * The one factory both ViewModelProvider lookups in onCreate use to create their view models.
     */
    val viewModelFactory = MyViewModelFactory()

    /**
     * The level this screen opened with, taken from the intent and lowercased in onCreate; empty
     * only until onCreate runs.
     */
    var pushNotificationValue: String = ""
    /**
     * The level last written by reqSettingUpdate; it stays empty until a radio choice is sent, and
     * backAndSave uses that to tell whether anything changed.
     */
    var changeNotificationValue: String = ""

        /**
         * Takes the id of the chosen radio button, stores the matching level on the device, and
         * sends the device's id, attrs string, saveToCloud flag and level as one settings update.
         * The device is read again from the intent bundle on each call. An id outside the three
         * radio ids leaves pushNoti as it was, but the request is still sent with that value.
         */
        fun reqSettingUpdate(globalId: Int) {

            AppLog.log(TAG_LOG, "reqSettingUpdate(), viewId: $globalId")

            // The cast throws if the activity was started without the "bundle_device_data" extra.
            val bundle = intent.getBundleExtra("bundle_device_data") as Bundle
            // Every branch of the when below assigns this. If the device is not one of the six
            // handled kinds, the read at the end throws UninitializedPropertyAccessException
            // instead of sending a request.
            lateinit var reqSetting: ReqSettingUpdateInfo

    // API 33 and later use the typed getParcelable overload, which may return null here; older
    // releases use the untyped call, and the non-null cast throws when the entry is missing.
    val deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable("device_data", HomeListInfo::class.java) as HomeListInfo?
    }  else {
        bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
    }

            // `when` runs only the first branch whose `is` check passes. If one of these types
            // extends another, the more specific type has to stay above it.
            when (deviceInfo) {
                is HomeListInfo.DoorCam3 -> {
                    // Maps each radio id to the level string stored on the device and later sent
                    // to the server.
                    when (globalId) {
                        R.id.motion_push_noti_standard -> (deviceInfo as HomeListInfo.DoorCam3).pushNoti = "standard"
                        R.id.motion_push_noti_light -> (deviceInfo as HomeListInfo.DoorCam3).pushNoti = "light"
                        R.id.motion_push_noti_frequent -> (deviceInfo as HomeListInfo.DoorCam3).pushNoti = "frequent"
                    }
                    // Read back from the device after the when, so an unmatched id records the
                    // level the device already had.
                    changeNotificationValue = (deviceInfo as HomeListInfo.DoorCam3).pushNoti
                    AppLog.log(TAG_LOG, "click_push_noti_radio_doorCam3 :$changeNotificationValue" )

                    // Gson serializes the attrs as Cam3Attr and toString gives the JSON text sent
                    // as the attrs field. DoorCam2 does the same with Cam2Attr, while the other
                    // device kinds rebuild their attrs object and use describe().
                    val newCam3Attr = Gson().toJsonTree((deviceInfo as HomeListInfo.DoorCam3).attrs, Cam3Attr::class.java)

                    // The arguments are positional: device id, attrs string, saveToCloud, then the
                    // new level. Their order has to match the ReqSettingUpdateInfo constructor.
                    reqSetting = ReqSettingUpdateInfo(
                        (deviceInfo as HomeListInfo.DoorCam3).deviceInfo.getDeviceId(),
                        newCam3Attr.toString(),
                        (deviceInfo as HomeListInfo.DoorCam3).saveToCloud,
                        (deviceInfo as HomeListInfo.DoorCam3).pushNoti
                    )
                }
                is HomeListInfo.DoorCam2 -> {
                    when (globalId) {
                        R.id.motion_push_noti_standard -> (deviceInfo as HomeListInfo.DoorCam2).pushNoti = "standard"
                        R.id.motion_push_noti_light -> (deviceInfo as HomeListInfo.DoorCam2).pushNoti = "light"
                        R.id.motion_push_noti_frequent -> (deviceInfo as HomeListInfo.DoorCam2).pushNoti = "frequent"
                    }
                    changeNotificationValue = (deviceInfo as HomeListInfo.DoorCam2).pushNoti
                    AppLog.log(TAG_LOG, "click_push_noti_radio_doorCam2 :$changeNotificationValue" )

                    val newCam2Attr = Gson().toJsonTree((deviceInfo as HomeListInfo.DoorCam2).attrs, Cam2Attr::class.java)

                    reqSetting = ReqSettingUpdateInfo(
                        (deviceInfo as HomeListInfo.DoorCam2).deviceInfo.getDeviceId(),
                        newCam2Attr.toString(),
                        (deviceInfo as HomeListInfo.DoorCam2).saveToCloud,
                        (deviceInfo as HomeListInfo.DoorCam2).pushNoti
                    )
                }
                is HomeListInfo.DoorCam -> {
                    when (globalId) {
                        R.id.motion_push_noti_standard -> (deviceInfo as HomeListInfo.DoorCam).pushNoti = "standard"
                        R.id.motion_push_noti_light -> (deviceInfo as HomeListInfo.DoorCam).pushNoti = "light"
                        R.id.motion_push_noti_frequent -> (deviceInfo as HomeListInfo.DoorCam).pushNoti = "frequent"
                    }
                    changeNotificationValue = (deviceInfo as HomeListInfo.DoorCam).pushNoti
                    // deviceInfo is a local val, so the `is` check smart-casts it and .attrs needs
                    // no explicit cast.
                    val attr = deviceInfo.attrs
                    // Copies each getter into a fresh CamAttr by position, so this list must
                    // follow the constructor's parameter order. describe() supplies the attrs
                    // string for the request.
                    val newCamAttr = CamAttr(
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
                    AppLog.log(TAG_LOG, "click_push_noti_radio_doorCam :" + (deviceInfo as HomeListInfo.DoorCam).pushNoti)
                    AppLog.log(TAG_LOG, "[Group Motion Push Notifications] update_doorcam_attr: $newCamAttr}")
                    reqSetting = ReqSettingUpdateInfo(
                        (deviceInfo as HomeListInfo.DoorCam).deviceInfo.getDeviceId(),
                        newCamAttr,
                        (deviceInfo as HomeListInfo.DoorCam).saveToCloud,
                        (deviceInfo as HomeListInfo.DoorCam).pushNoti
                    )
                }
                is HomeListInfo.RemoBellS -> {
                    when (globalId) {
                        R.id.motion_push_noti_standard -> (deviceInfo as HomeListInfo.RemoBellS).pushNoti = "standard"
                        R.id.motion_push_noti_light -> (deviceInfo as HomeListInfo.RemoBellS).pushNoti = "light"
                        R.id.motion_push_noti_frequent -> (deviceInfo as HomeListInfo.RemoBellS).pushNoti = "frequent"
                    }
                    changeNotificationValue = (deviceInfo as HomeListInfo.RemoBellS).pushNoti
                    val attr = deviceInfo.attrs
                    // Same positional copy as above, for BellSAttr with its chime, night-window,
                    // motion-map and WDR fields.
                    val newCamAttr = BellSAttr(
                        attr.getAlert(),
                        attr.getChime(),
                        attr.getChimeduration(),
                        attr.getDebug(),
                        attr.getDetect(),
                        attr.getMode(),
                        attr.getMotionmap(),
                        attr.getNightend(),
                        attr.getNightlevel(),
                        attr.getNightmode(),
                        attr.getNightstart(),
                        attr.getProfile(),
                        attr.getSensor(),
                        attr.getSensornight(),
                        attr.getWdrmode()
                    ).describe()
                    AppLog.log(TAG_LOG, "click_push_noti_radio_remoBellS :" + (deviceInfo as HomeListInfo.RemoBellS).pushNoti)
                    AppLog.log(TAG_LOG, "[Group Motion Push Notifications] update_remoBellS_attr: $newCamAttr}")
                    reqSetting = ReqSettingUpdateInfo(
                        (deviceInfo as HomeListInfo.RemoBellS).deviceInfo.getDeviceId(),
                        newCamAttr,
                        (deviceInfo as HomeListInfo.RemoBellS).saveToCloud,
                        (deviceInfo as HomeListInfo.RemoBellS).pushNoti
                    )
                    AppUtils.logObject("remoBell_S_reqSetting:", reqSetting, TAG_LOG)
                }
                is HomeListInfo.RemoBellW -> {
                    when (globalId) {
                        R.id.motion_push_noti_standard -> (deviceInfo as HomeListInfo.RemoBellW).pushNoti = "standard"
                        R.id.motion_push_noti_light -> (deviceInfo as HomeListInfo.RemoBellW).pushNoti = "light"
                        R.id.motion_push_noti_frequent -> (deviceInfo as HomeListInfo.RemoBellW).pushNoti = "frequent"
                    }
                    changeNotificationValue = (deviceInfo as HomeListInfo.RemoBellW).pushNoti
                    val attr = deviceInfo.attrs
                    // BellWAttr takes sixteen values, in the constructor's order.
                    val newCamAttr = BellWAttr(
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
                    AppLog.log(TAG_LOG, "click_push_noti_radio_remoBellW :" + (deviceInfo as HomeListInfo.RemoBellW).pushNoti)
                    AppLog.log(TAG_LOG, "[Group Motion Push Notifications] update_remoBellW_attr: $newCamAttr}")
                    reqSetting = ReqSettingUpdateInfo(
                        (deviceInfo as HomeListInfo.RemoBellW).deviceInfo.getDeviceId(),
                        newCamAttr,
                        (deviceInfo as HomeListInfo.RemoBellW).saveToCloud,
                        (deviceInfo as HomeListInfo.RemoBellW).pushNoti
                    )
                    AppUtils.logObject("remoBell_W_reqSetting:", reqSetting, TAG_LOG)
                }
                is HomeListInfo.RemoBell -> {
                    when (globalId) {
                        R.id.motion_push_noti_standard -> (deviceInfo as HomeListInfo.RemoBell).pushNoti = "standard"
                        R.id.motion_push_noti_light -> (deviceInfo as HomeListInfo.RemoBell).pushNoti = "light"
                        R.id.motion_push_noti_frequent -> (deviceInfo as HomeListInfo.RemoBell).pushNoti = "frequent"
                    }
                    changeNotificationValue = (deviceInfo as HomeListInfo.RemoBell).pushNoti
                    val attr = deviceInfo.attrs
                    // BellAttr takes eleven values; this list has no duration, threshold or chime
                    // values.
                    val newCamAttr = BellAttr(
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
                    AppLog.log(TAG_LOG, "click_push_noti_radio_remoBell :" + (deviceInfo as HomeListInfo.RemoBell).pushNoti)
                    AppLog.log(TAG_LOG, "[Group Motion Push Notifications] update_bell_attr: $newCamAttr}")
                    reqSetting = ReqSettingUpdateInfo(
                        (deviceInfo as HomeListInfo.RemoBell).deviceInfo.getDeviceId(),
                        newCamAttr,
                        (deviceInfo as HomeListInfo.RemoBell).saveToCloud,
                        (deviceInfo as HomeListInfo.RemoBell).pushNoti
                    )
                   AppUtils.logObject("req_remoBell_reqSetting:", reqSetting, TAG_LOG)
                    }
                }
            // The cast needs the app's Application class to be MyApplication. prefKey is passed to
            // the view model as the user id for the request.
            val myApplication = applicationContext as MyApplication
            val userId = myApplication.prefs.prefKey
            settingsViewModel.clearResult()
            // Sends the update for the id, attrs, cloud flag and level assembled in the branch
            // above. The response reaches the observers registered in onCreate.
            settingsViewModel.requestSettingUpdate(userId, reqSetting)
        }

    /**
     * Created along with the activity and added to onBackPressedDispatcher in onCreate.
     */
    val activityCallback = BackPressCallback(27, this)

    /**
     * Order matters here: the binding and view models come first, then the views are set from the
     * intent, and only then are the listeners attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any use of binding below, because it inflates the layout and assigns
        // the property.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_detail_motion_push_notifications)

        if (DebugFlags.isDebug) {
            Log.e(
                "::SettingDetailMotionPushNotificationsActivity::",
                "initViewModel"
            )
        }
        // Both lookups use the same factory and are scoped to this activity.
        settingsViewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
        val homeViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)

            // These observers are registered before the click and switch listeners further down,
            // so they are in place before any user action can lead to reqSettingUpdate.
            settingsViewModel.settingsResult.observe(this, ObserverWrapper(23, MotionPushNotificationsHandler(this, 0)))
            settingsViewModel.updateError.observe(this, ObserverWrapper(23, MotionPushNotificationsHandler(this, 1)))

        val bundle = intent.getBundleExtra("bundle_device_data") as Bundle

    // Unlike reqSettingUpdate, the API 33 path here uses !!, so a missing device entry throws
    // NullPointerException right away.
    val deviceInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        bundle.getParcelable("device_data", HomeListInfo::class.java)!! as HomeListInfo
    } else {
        bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
    }

        // getStringExtra returns null when the extra is absent, and Kotlin's toString on null
        // gives "null", which matches no case below. Locale.ROOT keeps the lowercasing independent
        // of the device language, so "Standard" becomes "standard".
        pushNotificationValue = getIntent().getStringExtra( "push_notification").toString().lowercase(Locale.ROOT)

            // register the back-press callback with the activity's dispatcher
            onBackPressedDispatcher.addCallback(this, activityCallback)

            AppLog.log(TAG_LOG, "setUIFromSavedData")

        // A missing "cam_id" extra turns into the text "null" in the same way, so no device id
        // matches it and the views keep their layout defaults.
        val camId = getIntent().getStringExtra("cam_id").toString()
        AppLog.log(TAG_LOG, "detail_motion_push_noti_camId:" + camId)

        // Every branch sets the views from pushNotificationValue, the level passed in the intent;
        // the device's own pushNoti is only logged. Views are touched only when the device id
        // equals camId.
        when(deviceInfo) {
            is HomeListInfo.DoorCam3 -> {
                if ((deviceInfo as HomeListInfo.DoorCam3).deviceInfo.getDeviceId() == camId) {
                    AppUtils.logTwo(
                        "DoorCam3_push_noti:",
                        (deviceInfo as HomeListInfo.DoorCam3).pushNoti,
                        TAG_LOG
                    )
                    AppUtils.logTwo(
                        "DoorCam3, pushNotificationValue: ",
                        pushNotificationValue,
                        TAG_LOG
                    )
                    val radioGroup = binding.groupMotionPushNoti
                    // The three levels turn the switch on, select the matching radio button and
                    // show the group. "off" turns the switch off and hides the group. Any other
                    // value, such as "null", leaves the views as inflated.
                    when (pushNotificationValue) {
                        "standard" -> {
                            // Setting isChecked here runs before MotionPushSwitchListener is
                            // attached below, so setting up the screen does not trigger the switch
                            // handler.
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_standard)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "light" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_light)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "frequent" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_frequent)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "off" -> {
                            binding.switchView.isChecked = false
                            binding.groupMotionPushNoti.visibility = View.GONE
                        }
                    }
                }
            }
            is HomeListInfo.DoorCam2 -> {
                if ((deviceInfo as HomeListInfo.DoorCam2).deviceInfo.getDeviceId() == camId) {
                    AppUtils.logTwo("pushNotificationValue: ", pushNotificationValue, TAG_LOG)
                    AppUtils.logTwo(
                        "DoorCam2_push_noti:",
                        (deviceInfo as HomeListInfo.DoorCam2).pushNoti,
                        TAG_LOG
                    )
                    val radioGroup = binding.groupMotionPushNoti
                    when (pushNotificationValue) {
                        "standard" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_standard)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "light" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_light)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "frequent" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_frequent)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "off" -> {
                            binding.switchView.isChecked = false
                            binding.groupMotionPushNoti.visibility = View.GONE
                        }
                    }
                }
            }
            is HomeListInfo.DoorCam -> {
                if ((deviceInfo as HomeListInfo.DoorCam).deviceInfo.getDeviceId() == camId) {
                    AppUtils.logTwo(
                        "DoorCam_push_noti:",
                        (deviceInfo as HomeListInfo.DoorCam).pushNoti,
                        TAG_LOG
                    )
                    val radioGroup = binding.groupMotionPushNoti
                    when (pushNotificationValue) {
                        "standard" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_standard)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "light" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_light)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "frequent" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_frequent)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "off" -> {
                            binding.switchView.isChecked = false
                            binding.groupMotionPushNoti.visibility = View.GONE
                        }
                    }
                }
            }
            is HomeListInfo.RemoBellS -> {
                if ((deviceInfo as HomeListInfo.RemoBellS).deviceInfo.getDeviceId() == camId) {
                    AppUtils.logTwo(
                        "RemoBellS_push_noti:",
                        (deviceInfo as HomeListInfo.RemoBellS).pushNoti,
                        TAG_LOG
                    )
                    val radioGroup = binding.groupMotionPushNoti
                    when (pushNotificationValue) {
                        "standard" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_standard)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "light" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_light)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "frequent" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_frequent)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "off" -> {
                            binding.switchView.isChecked = false
                            binding.groupMotionPushNoti.visibility = View.GONE
                        }
                    }
                }
            }
            is HomeListInfo.RemoBellW -> {
                if ((deviceInfo as HomeListInfo.RemoBellW).deviceInfo.getDeviceId() == camId) {
                    AppUtils.logTwo(
                        "RemoBellW_push_noti:",
                        (deviceInfo as HomeListInfo.RemoBellW).pushNoti,
                        TAG_LOG
                    )
                    val radioGroup = binding.groupMotionPushNoti
                    when (pushNotificationValue) {
                        "standard" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_standard)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "light" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_light)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "frequent" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_frequent)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "off" -> {
                            binding.switchView.isChecked = false
                            binding.groupMotionPushNoti.visibility = View.GONE
                        }
                    }
                }
            }

            is HomeListInfo.RemoBell -> {
                if ((deviceInfo as HomeListInfo.RemoBell).deviceInfo.getDeviceId() == camId) {
                    AppUtils.logTwo(
                        "RemoBell_push_noti:",
                        (deviceInfo as HomeListInfo.RemoBell).pushNoti,
                        TAG_LOG
                    )
                    val radioGroup = binding.groupMotionPushNoti
                    when (pushNotificationValue) {
                        "standard" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_standard)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "light" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_light)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "frequent" -> {
                            binding.switchView.isChecked = true
                            radioGroup.check(R.id.motion_push_noti_frequent)
                            binding.groupMotionPushNoti.visibility = View.VISIBLE
                        }

                        "off" -> {
                            binding.switchView.isChecked = false
                            binding.groupMotionPushNoti.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // From here on the handlers are attached, after the views already show the starting state.
        if (DebugFlags.isDebug) {
            Log.e(
                "::SettingDetailMotionPushNotificationsActivity::",
                "initClickListener"
            )
        }

        // Each view gets its own MotionPushClickListener, with a different integer: back button 0,
        // optionOne 1, optionThree 2, optionTwo 3.
        val backClick = MotionPushClickListener(this, 0)
        binding.backButton.setOnClickListener(backClick)
        val textOneClick = MotionPushClickListener(this, 1)
        binding.optionOne.setOnClickListener(textOneClick)
        val textThreeClick = MotionPushClickListener(this, 2)
        binding.optionThree.setOnClickListener(textThreeClick)
        val textTwoClick = MotionPushClickListener(this, 3)
        binding.optionTwo.setOnClickListener(textTwoClick)
        // Gets the device read in this onCreate along with the activity, so changes to the switch
        // can act on the same device.
        val switchChangeListener = MotionPushSwitchListener(
            deviceInfo,
            this,
        )
        binding.switchView.setOnCheckedChangeListener(switchChangeListener)
    }


    /**
     * Only writes a debug log when DebugFlags.isDebug is set.
     */
    override fun onResume() {
        super.onResume()

        if (DebugFlags.isDebug) {
            DebugLog.log("::", TAG_LOG, "::", "onResume")
        }
    }

        /**
         * Returns the result to the caller through setResult and then closes the screen. The
         * intent targets SettingDetailMotionSensorActivity, but as a result intent it only carries
         * the "pushNoti" extra back to the caller.
         */
        fun backAndSave() {
            AppLog.log(TAG_LOG, "backAndSave()")

            val intent = Intent(this, SettingDetailMotionSensorActivity::class.java)

            AppUtils.logFive("pushNotificationValue: ", pushNotificationValue, ", changeNotificationValue: ", changeNotificationValue, TAG_LOG)

            // An empty changeNotificationValue means reqSettingUpdate never ran, so the starting
            // value is sent back. For example, opening with "light" and choosing nothing sends
            // "light", while choosing frequent sends "frequent". If the screen opened without the
            // extra and nothing was chosen, this sends "null".
            val sendPushNoti = if (changeNotificationValue.isEmpty()) {
                pushNotificationValue
            } else {
                changeNotificationValue
            }
            intent.putExtra("pushNoti", sendPushNoti)
            AppLog.log(TAG_LOG, "sendPushNoti: $sendPushNoti")
            // setResult has to come before finish, so the caller receives RESULT_OK together with
            // the "pushNoti" extra.
            this.setResult(RESULT_OK, intent)
            finish()
        }
    }
