/*
 * Shows the motion detection settings of one device handed over in the launching intent, and opens
 * the push notification and motion zone screens from there. onCreate first builds the view model
 * and data binding and takes over back handling. It then attaches observers, fills the switches
 * from the intent's device bundle, and only then wires the click and switch listeners. Each row
 * tap, observer update and switch change goes to a MotionSensorActivityHandler or
 * MotionSensorSwitchListener, told apart by the number it is built with. motionPushOnOffValue
 * holds the lowercase push option: it is set from the device at start and replaced by the value
 * the push notification screen returns.
 */
package com.torlavio.remobell.ui.settings

import app.build.AppLog
import app.build.DebugFlags
import app.build.SnackbarHelper
import app.motionsensor.FunctionDelegateObserver
import app.motionsensor.MotionSensorActivityHandler
import app.motionsensor.MotionSensorSwitchListener
import app.chime.SettingsViewModel
import app.databinding.MotionSensorBaseBinding
import app.handlers.AppUtils
import app.prefs.ErrorCallback
import app.prefs.MessageDialog
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory

class SettingDetailMotionSensorActivity : AppCompatActivity() {

    /**
     * Handed to ViewModelProvider in onCreate; the provider keeps one SettingsViewModel per
     * activity scope, so the view model outlives configuration changes while this factory is new
     * on each instance.
     */
    private val viewModelFactory = MyViewModelFactory()
    /**
     * Both lateinit fields are assigned at the top of onCreate; reading either one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SettingsViewModel
    lateinit var binding: MotionSensorBaseBinding
    /**
     * Enabled from construction, so the system back gesture always goes through startOnBack, just
     * like the on-screen arrow, instead of the default back handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            startOnBack()
        }
    }

    /**
     * Stays an empty string when the device in the intent matches none of the handled subtypes.
     * Otherwise it holds the lowercase option set by setMotionPushOnOffValue.
     */
    @JvmField var motionPushOnOffValue: String = ""

    /**
     * Assigned in initClickListener; calling openPushNotifications before that throws because the
     * launcher is still uninitialised.
     */
    private lateinit var motionPushNotificationLauncher: ActivityResultLauncher<Intent>


    /**
     * Order matters: viewModel and binding must exist before the init methods use them.
     * setUIFromSavedData also runs before initClickListener, so setting isChecked on the switches
     * does not reach their change listeners, which are not attached yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]
        binding = DataBindingUtil.setContentView(this@SettingDetailMotionSensorActivity, R.layout.activity_setting_detail_motion_sensor)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        initViewModel()
        setUIFromSavedData()
        initClickListener()
    }

    /**
     * Runs each time the screen becomes visible again, including when it comes back from the push
     * notification or zone screens.
     */
    override fun onStart() {
        super.onStart()
        AppLog.log("SettingDetailMotionSensorActivity", "onStart()")
    }

    // 1. 초기화 메서드
    private fun initViewModel() {
        // Observers are tied to this activity's lifecycle, so they receive values only while it is
        // at least started, and they are removed when it is destroyed. Handler numbers 8 and 9
        // tell the loading and update result streams apart.
        if (DebugFlags.enabled) Log.e("::SettingDetailMotionSensorActivity::", "initViewModel")

        viewModel.loading.observe(this, FunctionDelegateObserver(0, MotionSensorActivityHandler(this, 8)))
        viewModel.updateResult.observe(this, FunctionDelegateObserver(0, MotionSensorActivityHandler(this, 9)))
    }

    // 2. click listener
    private fun initClickListener() {
        if (DebugFlags.enabled) Log.e("::SettingDetailMotionSensorActivity::", "initClickListener")

        binding.arrowBackButton.setOnClickListener { startOnBack() }

        // Each row and its arrow button get their own handler numbers, in pairs: push notification
        // 0 and 1, sensor setting 2 and 3, sensitivity 4 and 5, zone 6 and 7.
        SnackbarHelper.setOnClick(binding.pushNotiLayout, MotionSensorActivityHandler(this, 0))

        SnackbarHelper.setOnClick(binding.nextPushNotiButton, MotionSensorActivityHandler(this, 1))

        SnackbarHelper.setOnClick(binding.sensorSettingLayout, MotionSensorActivityHandler(this, 2))

        SnackbarHelper.setOnClick(binding.nextSensorSettingButton, MotionSensorActivityHandler(this, 3))

        SnackbarHelper.setOnClick(binding.sensitivityLayout, MotionSensorActivityHandler(this, 4))

        SnackbarHelper.setOnClick(binding.nextSensitivityButton, MotionSensorActivityHandler(this, 5))

        SnackbarHelper.setOnClick(binding.zoneLayout, MotionSensorActivityHandler(this, 6))

        SnackbarHelper.setOnClick(binding.nextZoneButton, MotionSensorActivityHandler(this, 7))

        // Switch changes are numbered 0 for the motion sensor switch and 1 for the save videos
        // switch; only user changes after onCreate reach them.
        binding.motionSensorSwitch.setOnCheckedChangeListener(MotionSensorSwitchListener(this, 0))
        binding.saveVideosSwitch.setOnCheckedChangeListener(MotionSensorSwitchListener(this, 1))

        // Registered once, because initClickListener runs from onCreate.
        motionPushNotificationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if ( result.resultCode == Activity.RESULT_OK ) {
                // When the data or the extra is missing, returnedValue is null and toString turns
                // it into the text "null". setMotionPushOnOffValue then stores "null" and shows
                // the standard label.
                val returnedValue = result.data?.getStringExtra("pushNoti")
                if (DebugFlags.enabled) Log.i("::SettingDetailMotionSensorActivity::", "returnedValue: $returnedValue")

                motionPushOnOffValue = returnedValue.toString()
                setMotionPushOnOffValue(motionPushOnOffValue)

            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                if (DebugFlags.enabled) Log.i("::SettingDetailMotionSensorActivity::", "RESULT_CANCELED")
            }
        }
    }

    /**
     * Finishes without calling setResult, so a caller that started this screen for a result
     * receives RESULT_CANCELED.
     */
    fun startOnBack() {
        if (DebugFlags.enabled) Log.d("::SettingDetailMotionSensorActivity::", "SettingDetailMotionSensorActivity::startOnBack()")

        finish()
    }

    private fun setUIFromSavedData() {
        AppLog.log("SettingDetailMotionSensorActivity", "setUIFromSavedData()")

        // A missing setting_type counts as 10, and only 10 fills the switches below. Every other
        // value sets just the push label and, for RemoBellS, the row visibility.
        val settingType = intent.getIntExtra("setting_type", 10)
        // The intent must carry this bundle; if it is absent, the non-null cast throws.
        val extra = intent.getBundleExtra("bundle_device_data") as Bundle
        // On API 33 and later the typed lookup returns null for a missing or mismatched entry, and
        // the when below then falls to its empty else. On older versions the cast throws instead.
        val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extra.getParcelable("device_data", HomeListInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            extra.getParcelable<Parcelable>("device_data") as HomeListInfo
        }

        AppLog.log("SettingDetailMotionSensorActivity", "[setUIFromSavedData]settingType:$settingType")

        // Branches are tried in order and the first matching is-check wins. All six branches share
        // the same switch and cloud logic; only RemoBellS also changes the sensitivity and zone
        // rows.
        when (device) {
            is HomeListInfo.DoorCam3 -> {
                setMotionPushOnOffValue(device.pushNoti)
                if (settingType == 10) {
                    val selected_type_value = device.attrs.detect
                    AppLog.log("SettingDetailMotionSensorActivity", "[selected_type_value]:$selected_type_value")
                    // A detect value other than "0" or "1" leaves the motion switch and rows as
                    // the layout defines them.
                    if ( selected_type_value == "0") { // Off
                        binding.motionSensorSwitch.isChecked = false
                        binding.saveVideosLayout.visibility = View.GONE
                        binding.pushNotiLayout.visibility = View.GONE
                        binding.sensorSettingLayout.visibility = View.GONE
                    } else if ( selected_type_value == "1" ) { // On
                        binding.motionSensorSwitch.isChecked = true
                    }
                    val trialExpireTime = device.trialExpireTime
                    val rollingDay = device.rollingDay
                    val remainExpireTime = device.remainExpireTime

                    // isPlansNotAvailable is true when any plan time is positive. In that case the
                    // save videos switch mirrors saveToCloud and can be used; otherwise it is
                    // forced off and disabled.
                    val isPlansNotAvailable = isCloudSaveAvailable(remainExpireTime, trialExpireTime, rollingDay)
                    if (isPlansNotAvailable) {
                        // A saveToCloud value other than "N" or "Y" leaves the switch's checked
                        // state as it was, but still enables it.
                        if (device.saveToCloud == "N") { // Off
                            binding.saveVideosSwitch.isChecked = false
                        } else if ( device.saveToCloud == "Y" ) { // On
                            binding.saveVideosSwitch.isChecked = true
                        }
                        binding.saveVideosSwitch.isEnabled = true
                    } else if (!isPlansNotAvailable) {
                        binding.saveVideosSwitch.isChecked = false
                        binding.saveVideosSwitch.isEnabled = false
                    }
                }
            }
            is HomeListInfo.DoorCam2 -> {
                setMotionPushOnOffValue(device.pushNoti)
                if (settingType == 10) {
                    val selected_type_value = device.attrs.detect
                    AppLog.log("SettingDetailMotionSensorActivity", "[selected_type_value]:$selected_type_value")
                    if ( selected_type_value == "0") { // Off
                        binding.motionSensorSwitch.isChecked = false
                        binding.saveVideosLayout.visibility = View.GONE
                        binding.pushNotiLayout.visibility = View.GONE
                        binding.sensorSettingLayout.visibility = View.GONE
                    } else if ( selected_type_value == "1" ) { // On
                        binding.motionSensorSwitch.isChecked = true
                    }
                    val trialExpireTime = device.trialExpireTime
                    val rollingDay = device.rollingDay
                    val remainExpireTime = device.remainExpireTime

                    // Same rule as above: for example remainExpireTime "0", trialExpireTime "0",
                    // rollingDay "0" gives false, so saving is switched off and locked.
                    val isPlansNotAvailable = isCloudSaveAvailable(remainExpireTime, trialExpireTime, rollingDay)
                    if (isPlansNotAvailable) {
                        if (device.saveToCloud == "N") { // Off
                            binding.saveVideosSwitch.isChecked = false
                        } else if ( device.saveToCloud == "Y" ) { // On
                            binding.saveVideosSwitch.isChecked = true
                        }
                        binding.saveVideosSwitch.isEnabled = true
                    } else if (!isPlansNotAvailable) {
                        binding.saveVideosSwitch.isChecked = false
                        binding.saveVideosSwitch.isEnabled = false
                    }
                }
            }
            is HomeListInfo.DoorCam -> {
                setMotionPushOnOffValue(device.pushNoti)
                if (settingType == 10) {
                    val selected_type_value = device.attrs.detect
                    AppLog.log("SettingDetailMotionSensorActivity", "[SETTING_MOTION_SENSOR_VALUE]:$selected_type_value")
                    if ( selected_type_value == "0") { // Off
                        binding.motionSensorSwitch.isChecked = false
                        binding.saveVideosLayout.visibility = View.GONE
                        binding.pushNotiLayout.visibility = View.GONE
                        binding.sensorSettingLayout.visibility = View.GONE
                    } else if ( selected_type_value == "1" ) { // On
                        binding.motionSensorSwitch.isChecked = true
                    }
                    val trialExpireTime = device.trialExpireTime
                    val rollingDay = device.rollingDay
                    val remainExpireTime = device.remainExpireTime

                    // Parsing happens in isCloudSaveAvailable; a non-numeric time string throws
                    // NumberFormatException there and stops setup.
                    val isPlansNotAvailable = isCloudSaveAvailable(remainExpireTime, trialExpireTime, rollingDay)
                    if (isPlansNotAvailable) {
                        if (device.saveToCloud == "N") { // Off
                            binding.saveVideosSwitch.isChecked = false
                        } else if ( device.saveToCloud == "Y" ) { // On
                            binding.saveVideosSwitch.isChecked = true
                        }
                        binding.saveVideosSwitch.isEnabled = true
                    } else if (!isPlansNotAvailable) {
                        binding.saveVideosSwitch.isChecked = false
                        binding.saveVideosSwitch.isEnabled = false
                    }

                }
            }
            is HomeListInfo.RemoBellS -> {
                // The stored lowercase value is logged next to the raw pushNoti, so differences in
                // letter case show up in the log.
                setMotionPushOnOffValue(device.pushNoti)
                AppLog.log("SettingDetailMotionSensorActivity", "### RemoBell S:: device.pushNoti=> ${device.pushNoti}, pushNotiValue=> $motionPushOnOffValue")
                // These visibility changes happen before the settingType check, so the zone and
                // sensitivity rows are shown for RemoBellS even when settingType is not 10.
                binding.sensorSettingLayout.visibility = View.GONE
                binding.zoneLayout.visibility = View.VISIBLE
                binding.sensitivityLayout.visibility = View.VISIBLE
                if (settingType == 10) {
                    val selected_type_value = device.attrs.detect
                    AppLog.log("SettingDetailMotionSensorActivity", "[selected_type_value]:$selected_type_value")
                    // For RemoBellS an off sensor also hides the sensitivity and zone rows, on top
                    // of the rows hidden for the other devices.
                    if ( selected_type_value == "0") { // Off
                        binding.motionSensorSwitch.isChecked = false
                        binding.saveVideosLayout.visibility = View.GONE
                        binding.pushNotiLayout.visibility = View.GONE
                        binding.sensorSettingLayout.visibility = View.GONE
                        binding.sensitivityLayout.visibility = View.GONE
                        binding.zoneLayout.visibility = View.GONE
                    } else if ( selected_type_value == "1" ) { // On
                        binding.motionSensorSwitch.isChecked = true
                    }
                    val trialExpireTime = device.trialExpireTime
                    val rollingDay = device.rollingDay
                    val remainExpireTime = device.remainExpireTime

                    val isPlansNotAvailable = isCloudSaveAvailable(remainExpireTime, trialExpireTime, rollingDay)
                    if (isPlansNotAvailable) {
                        if (device.saveToCloud == "N") { // Off
                            binding.saveVideosSwitch.isChecked = false
                        } else if ( device.saveToCloud == "Y" ) { // On
                            binding.saveVideosSwitch.isChecked = true
                        }
                        binding.saveVideosSwitch.isEnabled = true
                    } else if (!isPlansNotAvailable) {
                        binding.saveVideosSwitch.isChecked = false
                        binding.saveVideosSwitch.isEnabled = false
                    }

                }
            }
            is HomeListInfo.RemoBellW -> {
                setMotionPushOnOffValue(device.pushNoti)
                if (settingType == 10) {
                    val selected_type_value = device.attrs.detect
                    AppLog.log("SettingDetailMotionSensorActivity", "[selected_type_value]:$selected_type_value")
                    if ( selected_type_value == "0") { // Off
                        binding.motionSensorSwitch.isChecked = false
                        binding.saveVideosLayout.visibility = View.GONE
                        binding.pushNotiLayout.visibility = View.GONE
                        binding.sensorSettingLayout.visibility = View.GONE
                    } else if ( selected_type_value == "1" ) { // On
                        binding.motionSensorSwitch.isChecked = true
                    }
                    val trialExpireTime = device.trialExpireTime
                    val rollingDay = device.rollingDay
                    val remainExpireTime = device.remainExpireTime

                    val isPlansNotAvailable = isCloudSaveAvailable(remainExpireTime, trialExpireTime, rollingDay)
                    // Same enable rule as the other branches; a true result keeps the stored
                    // saveToCloud choice.
                    if (isPlansNotAvailable) {
                        if (device.saveToCloud == "N") { // Off
                            binding.saveVideosSwitch.isChecked = false
                        } else if ( device.saveToCloud == "Y" ) { // On
                            binding.saveVideosSwitch.isChecked = true
                        }
                        binding.saveVideosSwitch.isEnabled = true
                    } else if (!isPlansNotAvailable) {
                        binding.saveVideosSwitch.isChecked = false
                        binding.saveVideosSwitch.isEnabled = false
                    }
                }
            }
            is HomeListInfo.RemoBell -> {
                setMotionPushOnOffValue(device.pushNoti)
                if (settingType == 10) {
                    val selected_type_value = device.attrs.detect
                    AppLog.log("SettingDetailMotionSensorActivity", "[selected_type_value]:$selected_type_value, saveToCloud: ${device.saveToCloud}")
                    if ( selected_type_value == "0") { // Off
                        binding.motionSensorSwitch.isChecked = false
                        binding.saveVideosLayout.visibility = View.GONE
                        binding.pushNotiLayout.visibility = View.GONE
                        binding.sensorSettingLayout.visibility = View.GONE
                    } else if ( selected_type_value == "1" ) { // On
                        binding.motionSensorSwitch.isChecked = true
                    }
                    val trialExpireTime = device.trialExpireTime
                    val rollingDay = device.rollingDay
                    val remainExpireTime = device.remainExpireTime

                    val isPlansNotAvailable = isCloudSaveAvailable(remainExpireTime, trialExpireTime, rollingDay)
                    // When the switch is enabled, a user change on it goes to
                    // MotionSensorSwitchListener number 1, which is attached only after this
                    // method returns.
                    if (isPlansNotAvailable) {
                        if (device.saveToCloud == "N") { // Off
                            binding.saveVideosSwitch.isChecked = false
                        } else if ( device.saveToCloud == "Y" ) { // On
                            binding.saveVideosSwitch.isChecked = true
                        }
                        binding.saveVideosSwitch.isEnabled = true
                    } else if (!isPlansNotAvailable) {
                        binding.saveVideosSwitch.isChecked = false
                        binding.saveVideosSwitch.isEnabled = false
                    }
                }
            }

            else -> {}
        }
    }

    // 10. 푸시 옵션값 변환을 위한 내부 함수들
    // "frequent", "off", "light", "standard"는 각각 다음으로 변환
    private fun getPushOptionLabel(value: String): String {
        // Callers pass lowercase text, so "LIGHT" arrives as "light". Any unknown value, including
        // "null" or an empty string, falls back to the standard label.
        return when (value) {
            "frequent" -> getString(R.string.frequent) // Frequent
            "off" -> getString(R.string.off) // Off
            "light" -> getString(R.string.light) // Light
            "standard" -> getString(R.string.standard) // Standard
            else -> getString(R.string.standard)
        }
    }

    /**
     * Example: "Frequent" is stored as "frequent" and the text shows R.string.frequent. The field
     * and the label are always updated together.
     */
    private fun setMotionPushOnOffValue(pushOnOffValue: String) {
        val pushNotiValue = pushOnOffValue.lowercase()
        if (DebugFlags.enabled) Log.d("::SettingDetailMotionSensorActivity::", "setMotionPushOnOffValue: $pushNotiValue")
        // change label
        motionPushOnOffValue = pushOnOffValue.lowercase()
        val motionPushOnOffText = getPushOptionLabel(motionPushOnOffValue)
        binding.pushOnOffText.text = motionPushOnOffText
    }

    /**
     * Function0<*> accepts any lambda with no parameters, and its return value is ignored. The
     * dialog closes before the action runs, and the action runs only when the dialog invokes
     * resultCallback.
     */
    fun showConfirmDialog(message: String, action: Function0<*>) {
        val dialog = MessageDialog(this).apply {
            messageText = message
            dialogType = 1
            editTextEnabled = false
            resultCallback = ErrorCallback {
                dismiss()
                action()
            }
        }
        dialog.show()
    }

    /**
     * Reads the device from this screen's launch intent on every call, so the same parcel that
     * opened this screen is passed on unchanged.
     */
    fun openPushNotifications(PushNotiValue: String?) {

        val settingType = intent.getIntExtra("setting_type", 10)
        val extra = intent.getBundleExtra("bundle_device_data") as Bundle

        val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extra.getParcelable("device_data", HomeListInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            extra.getParcelable<Parcelable>("device_data") as HomeListInfo
        }
        // A missing cam_id becomes the text "null" after toString, and that text is forwarded as
        // is.
        val camId = intent.getStringExtra("cam_id").toString()

        // This local intent hides the activity's intent property. The lines before it read the
        // launch intent, and the lines after it fill the new one.
        val intent = Intent (this@SettingDetailMotionSensorActivity, SettingDetailMotionPushNotificationsActivity::class.java)
        // Sets the class loader used when the extras are unparcelled, including the nested device
        // bundle.
        intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())
        var bundle = Bundle()
        bundle.putParcelable("device_data", device)
        intent.putExtra("bundle_device_data", bundle)
        intent.putExtra("push_notification", PushNotiValue)

        AppLog.log("SettingDetailMotionSensorActivity", "text_motionPushOnOff: ${binding.pushOnOffText.text}")
        AppLog.log("SettingDetailMotionSensorActivity", "pushNotiValue: $PushNotiValue")
        intent.putExtra("setting_type", settingType)
        intent.putExtra("cam_id", camId)
        // The chosen option comes back to the result callback registered in initClickListener,
        // which updates motionPushOnOffValue and the label.
        motionPushNotificationLauncher.launch(intent)
    }

    /**
     * Uses the deprecated lookup on every API level, so a missing or wrong device_data entry
     * throws at the cast instead of yielding null.
     */
    fun openMotionZone() {
        val extra = intent.getBundleExtra("bundle_device_data") as Bundle
        @Suppress("DEPRECATION")
        val device = extra.getParcelable<Parcelable>("device_data") as HomeListInfo
        val camId = intent.getStringExtra("cam_id").toString()

        val intent = Intent (this@SettingDetailMotionSensorActivity, SettingDetailMotionZoneActivity::class.java)
        intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())
        var bundle = Bundle()
        bundle.putParcelable("device_data", device)
        intent.putExtra("bundle_device_data", bundle)
        intent.putExtra("cam_id", camId)
        // Started without a result, so nothing chosen on the zone screen updates this screen.
        startActivity(intent)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Returns true when any of the three values is positive. Example: remainExpireTime "0",
         * trialExpireTime "0", rollingDay "7" gives 7 × 86,400,000 = 604,800,000 ms, which is
         * above zero, so the result is true. All three "0" gives false.
         */
        private fun isCloudSaveAvailable(remainExpireTime: String, trialExpireTime: String, rollingDay: String): Boolean {
            val msg = "[isSaveToCloudFromCloudPlans] remainExpireTime: $remainExpireTime, trialExpireTime: $trialExpireTime, rollingDay: $rollingDay"
            if (DebugFlags.enabled) Log.e("::SettingDetailMotionSensorActivity::", msg)

            // Turns days into milliseconds with Long arithmetic. Because the multiplier is
            // positive, this check has the same sign as rollingDay itself, so a negative or zero
            // day count never counts.
            val expriedRollingDayTime = rollingDay.toLong() * 24 * 60 * 60 * 1000L
            return remainExpireTime.toLong() > 0 || trialExpireTime.toLong() > 0 || expriedRollingDayTime > 0
        }
    }
}
