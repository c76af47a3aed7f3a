/*
 * Lets the user set day and night motion sensitivity and a night start and end time for a device,
 * then sends the device's full attribute set back through SettingsViewModel. onCreate binds the
 * layout, caps both seek bars at 6 and registers three observers. Each observer wraps a
 * SensitivityResultHandler built with this activity and an index of 0, 1 or 2. Every onResume
 * resets the settings state and calls fetchStreamUrl on HomeViewModel. The night start and end
 * buttons load an HHMM string from timeMap into the TimePicker, and saveSettings merges timeMap,
 * dayTimeValue and nightTimeValue with the device's other attributes, so device and both timeMap
 * keys must be set before those paths run.
 */
package com.torlavio.remobell.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.backpress.BackPressCallback
import app.chime.SettingsViewModel
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.BellSAttr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.my.MyViewModelFactory
import app.databinding.MotionSensitivityBaseBinding
import app.databinding.MotionSensitivityBinding
import app.build.DebugFlags
import app.device.HomeViewModel
import app.prefs.MessageDialog
import app.event.action.DialogLeftClickHandler
import app.event.action.ObserverWrapper
import LogUtil.DebugLog
import app.motionsensor.SensitivityResultHandler
import app.motionsensor.SettingSeekBarListener
import api.model.ReqSettingUpdateInfo
import androidx.lifecycle.ViewModelProvider

class SettingDetailMotionSensitivityActivity : AppCompatActivity() {
    lateinit var binding: MotionSensitivityBaseBinding
    lateinit var settingsViewModel: SettingsViewModel
    lateinit var deviceViewModel: HomeViewModel
    lateinit var dayTimeSeekBar: SeekBar
    lateinit var nightTimeSeekBar: SeekBar
    lateinit var nightTimeStartButton: Button
    lateinit var nightTimeEndButton: Button
    lateinit var motionSensitivityTimePicker: TimePicker
    /**
     * Set on every start or end button click, so reading it before the first click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timePickerLabel: String
    var device: HomeListInfo.RemoBellS? = null
    /**
     * One factory instance serves both ViewModelProvider calls in initViewModel.
     */
    val viewModelFactory = MyViewModelFactory()
    /**
     * Holds HHMM strings under the keys "startTime" and "endTime", for example "2230". The button
     * handler and saveSettings read them with !!, so both keys must exist before either runs.
     */
    @JvmField val timeMap = hashMapOf<String, String>()
    /**
     * saveSettings sends these as decimal strings, and the seek bars limit them to 0 to 6.
     */
    @JvmField var dayTimeValue: Int = 0
    @JvmField var nightTimeValue: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(
                this, R.layout.activity_setting_detail_motion_sensitivity
            )
        (binding as MotionSensitivityBinding).activity = this

        // backCallback is a property initializer, so it already exists here even though it is
        // declared below onCreate; registering it with this activity as owner ties it to the
        // activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backCallback)


        dayTimeSeekBar = binding.dayTimeSeekBar
        nightTimeSeekBar = binding.nightTimeSeekBar
        nightTimeStartButton = binding.startTimeButton
        nightTimeEndButton = binding.endTimeButton
        motionSensitivityTimePicker = binding.timePicker

        // With the default minimum of 0, a maximum of 6 gives seven positions, 0 through 6, for
        // each bar.
        dayTimeSeekBar.max = 6
        nightTimeSeekBar.max = 6
        // Runs in onCreate so that settingsViewModel and deviceViewModel are assigned before
        // onResume calls resetState and fetchStreamUrl on them.
        initViewModel()
    }

    fun motionSensitivityTimepickerButtonClick(view: View) {
        when (view.id) {
            R.id.button_night_time_start -> {
                if (DebugFlags.enabled) DebugLog.log(
                    "::",
                    "SettingDetailMotionSensitivityActivity",
                    "::",
                    "motionSensitivityTimepickerButtonClick:" + "StartButton"
                )
                val title = getResources().getString(
                    R.string.setting_motion_sensitivity_night_start_time
                )
                binding.titleText.text = title
                timePickerLabel =
                    getResources()
                        .getString(R.string.setting_motion_sensitivity_night_start_time)
                // For example, "2230" sets the picker to 22:30; a missing "startTime" key throws
                // at the !!.
                setTimePicker(timeMap["startTime"]!!)
            }
            R.id.button_night_time_end -> {
                if (DebugFlags.enabled) DebugLog.log(
                    "::",
                    "SettingDetailMotionSensitivityActivity",
                    "::",
                    "motionSensitivityTimepickerButtonClick:" + "EndButton"
                )
                val title =
                    getResources()
                        .getString(R.string.setting_motion_sensitivity_night_end_time)
                binding.titleText.text = title
                timePickerLabel =
                    getResources()
                        .getString(R.string.setting_motion_sensitivity_night_end_time)
                setTimePicker(timeMap["endTime"]!!)
            }
            else -> {

            }
        }
        // Runs after both branches and after the empty else, so any click routed here shows the
        // root layout.
        binding.rootLayout.visibility = View.VISIBLE
    }

    val backCallback = BackPressCallback(
        28,
        this
    )
    override fun onStart() {
        super.onStart()
        if (DebugFlags.enabled)
            DebugLog.log("::", "SettingDetailMotionSensitivityActivity", "::", "onStart")
    }


    companion object {
        // Converts an "HHMM" value into a 12-hour "hh:mm AM/PM" string.
        fun formatTime(timeString: String): String {
            // Integer division and remainder split the value, so "1830" gives 18 and 30, and
            // "0005" gives 0 and 5.
            val hours = timeString.toInt() / 100
            val minutes = timeString.toInt() % 100
            var period = "AM"
            var formattedHours = hours

            // Worked through: 18 becomes 6 PM, giving "06:30 PM"; 12 becomes 0 and then 12 PM,
            // giving "12:00 PM".
            if (hours >= 12) {
                period = "PM"
                formattedHours = hours - 12
            }
            // Hour 0 is shown as 12, so "0005" formats as "12:05 AM".
            if (formattedHours == 0) {
                formattedHours = 12
            }
            return String.format("%02d:%02d %s", formattedHours, minutes, period)
        }
    }

    fun finishOnBack() {
        if (DebugFlags.enabled) DebugLog.log(
            "::",
            "SettingDetailMotionSensitivityActivity",
            "::",
            "SettingDetailMotionSensitivityActivity::startOnBack()"
        )
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (DebugFlags.enabled)
            DebugLog.log("::", "SettingDetailMotionSensitivityActivity", "::", "onResume")
        if (DebugFlags.enabled) Log.e(
            "::SettingDetailMotionSensitivityActivity::",
            "getDeviceList"
        )

        // The preference key is passed to the view models as the session id.
        val sessionIdPref = (applicationContext as MyApplication).prefs.prefKey
        // Clears earlier settings state before the fetch, so observers don't act on a result left
        // from an earlier visit.
        settingsViewModel.resetState()
        deviceViewModel.fetchStreamUrl(sessionIdPref, "all")


        // These run on every resume. Each setter replaces the previous listener, so repeated
        // resumes don't stack them, and the second argument is the only difference between the day
        // and night listeners.
        binding.backButton.setOnClickListener { finishOnBack() }
        dayTimeSeekBar.setOnSeekBarChangeListener(SettingSeekBarListener(this, 0))
        nightTimeSeekBar.setOnSeekBarChangeListener(SettingSeekBarListener(this, 1))
    }

    fun setTimePicker(timeString: String) {
        // The picker takes hours 0 to 23, so "0730" gives hour 7 and minute 30.
        val hours = timeString.toInt().div(100)
        val minutes = timeString.toInt() % 100
        motionSensitivityTimePicker.hour = hours
        motionSensitivityTimePicker.minute = minutes
    }


    fun saveSettings() {
        // The cast throws if device is still null.
        val remoBellS = device as HomeListInfo.RemoBellS
        val cameraId = remoBellS.deviceInfo.deviceId
        val bellSAttrP1 = remoBellS.attrs.alert
        val cameraAttrP2 = remoBellS.attrs.chime
        val cameraAttrP3 = remoBellS.attrs.chimeduration
        val cameraAttrP5 = remoBellS.attrs.debug
        val cameraAttrP7 = remoBellS.attrs.detect
        val mode = remoBellS.attrs.mode
        val motionmap = remoBellS.attrs.motionmap
        // The night window comes from timeMap rather than from the device's stored attributes, so
        // unsaved picker edits kept in timeMap are the ones sent.
        val endTime = timeMap["endTime"]!!
        val nightlevel = remoBellS.attrs.nightlevel
        val nightmode = remoBellS.attrs.nightmode
        val startTime = timeMap["startTime"]!!
        val profile = remoBellS.attrs.profile
        // The seek bar values replace the device's stored day and night levels, and all other
        // attributes are copied unchanged.
        val dayTime = dayTimeValue.toString()
        val nightTime = nightTimeValue.toString()
        val wdrmode = remoBellS.attrs.wdrmode


        // The arguments are positional, so their order must match BellSAttr's constructor
        // parameter order.
        val bellSAttr =
            BellSAttr(
                bellSAttrP1,
                cameraAttrP2,
                cameraAttrP3,
                cameraAttrP5,
                cameraAttrP7,
                mode,
                motionmap,
                endTime,
                nightlevel,
                nightmode,
                startTime,
                profile,
                dayTime,
                nightTime,
                wdrmode
            )
        // The request carries the attributes as the describe() output, together with the device's
        // saveToCloud and pushNoti flags.
        val attrJson = bellSAttr.describe()
        val saveToCloud = remoBellS.saveToCloud
        val pushNoti = remoBellS.pushNoti
        val reqSettingUpdateInfo = ReqSettingUpdateInfo(
            cameraId, attrJson,
            saveToCloud, pushNoti
        )
        val sessionIdPref = (applicationContext as MyApplication).prefs.prefKey
        // Resetting before updateSettings means the updateResult observer reacts to this save
        // rather than to an earlier one.
        settingsViewModel.resetState()
        settingsViewModel.updateSettings(sessionIdPref, reqSettingUpdateInfo)
    }

    private fun initViewModel() {
        if (DebugFlags.enabled) Log.e(
            "::SettingDetailMotionSensitivityActivity::",
            "initViewModel"
        )
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes, so the observers below attach to view models that survive rotation.
        settingsViewModel =
            ViewModelProvider(this, viewModelFactory).get(
                SettingsViewModel::class.java
            )
        deviceViewModel =
            ViewModelProvider(this, viewModelFactory).get(
                HomeViewModel::class.java
            )
        // The three handlers share one class and differ only by index: 0 for settingsResult, 1 for
        // rssiResult and 2 for updateResult.
        settingsViewModel.settingsResult.observe(
            this,
            ObserverWrapper(
                24,
                SensitivityResultHandler(
                    this,
                    0
                )
            )
        )
        deviceViewModel.rssiResult.observe(
            this,
            ObserverWrapper(
                24,
                SensitivityResultHandler(
                    this,
                    1
                )
            )
        )
        settingsViewModel.updateResult.observe(
            this,
            ObserverWrapper(
                24,
                SensitivityResultHandler(
                    this,
                    2
                )
            )
        )
    }

    /**
     * Builds a single-message dialog with text entry disabled. confirmAction may be null and is
     * passed unchanged to DialogLeftClickHandler.
     */
    fun showConfirmDialog(
        message: String,
        confirmAction: (Function0<*>)?
    ) {
        val timersDialog = MessageDialog(this)
        timersDialog.messageText = message
        timersDialog.dialogType = 1
        timersDialog.editTextEnabled = false
        timersDialog.resultCallback = DialogLeftClickHandler(
            timersDialog,
            confirmAction,
            12
        )
        timersDialog.show()
    }
}
