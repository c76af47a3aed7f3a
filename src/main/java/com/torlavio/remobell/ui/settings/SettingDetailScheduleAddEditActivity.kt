/*
 * Drives a screen for adding or editing one schedule, picking the mode from the intent's "key"
 * extra. In edit mode the day buttons, on/off switch and two time buttons are filled from a
 * parceled AllSchedule; in add mode they get defaults. The editable state lives in selectedDays,
 * which holds lowercase day codes, and timeValues, which holds 24-hour "HH:mm" strings under
 * "startTime" and "endTime". The click handlers keep both in step with the buttons and the time
 * picker. Save, delete, name, edit-name, switch, back-press and scheduleResult events go to
 * ScheduleAddEditLambda, CheckedChangeListener, BackPressCallback and FunctionDelegateObserver
 * objects built with numeric codes, and the dialog helpers below serve them.
 */
package com.torlavio.remobell.ui.settings

import LogUtil.DebugLog
import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.build.AppLog
import app.build.DebugFlags
import app.build.SnackbarHelper
import app.chime.ScheduleViewModel
import app.databinding.ScheduleAddEditBinding
import app.event.action.DialogButtonHandler
import app.event.action.DialogCancelClickHandler
import app.event.action.DialogLeftClickHandler
import app.motionsensor.BackPressCallback
import app.motionsensor.CheckedChangeListener
import app.motionsensor.FunctionDelegateObserver
import app.motionsensor.OnOffConverter
import app.motionsensor.ScheduleAddEditLambda
import app.prefs.MessageDialog
import app.motionsensor.EditNameDataSource
import com.torlavio.remobell.R
import com.torlavio.remobell.model.AllSchedule
import com.torlavio.remobell.model.Schedule
import com.torlavio.remobell.my.MyViewModelFactory
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale
import kotlin.properties.Delegates

/**
 * binding.activity is set to this instance in onCreate, so the layout's bindings can reach its
 * public members.
 */
class SettingDetailScheduleAddEditActivity : AppCompatActivity() {

    lateinit var binding: ScheduleAddEditBinding
    lateinit var scheduleViewModel: ScheduleViewModel
    lateinit var textViewScheduleNameEach: TextView
    lateinit var startTimeButton: Button
    lateinit var endTimeButton: Button
    lateinit var scheduleTimePicker: TimePicker
    /**
     * Assigned only when a start or end time button is clicked, so reading it before the first
     * such click throws.
     */
    lateinit var pickerTitle: String

    lateinit var sunButton: Button
    lateinit var monButton: Button
    lateinit var tueButton: Button
    lateinit var wedButton: Button
    lateinit var thuButton: Button
    lateinit var friButton: Button
    lateinit var satButton: Button

    lateinit var key: String
    private val viewModelFactory = MyViewModelFactory()
    /**
     * Set only in the edit branch of onCreate, so reading it after an add or first-add start
     * throws IllegalStateException.
     */
    var position by Delegates.notNull<Int>()

    /**
     * Sunday-first order: index i lines up with dayMap key i and with the "sun".."sat" codes used
     * by getDayButton.
     */
    val dayButtons = ArrayList<Button>()

    /**
     * Holds day codes such as "mon". Edit mode adds one entry per code in the stored day string,
     * and add mode adds all seven.
     */
    @JvmField val selectedDays = ArrayList<String>()
    /**
     * Both keys are filled by either branch of onCreate; scheduleTimepickerButtonClick reads them
     * with !!, so a start with another key leaves them missing.
     */
    @JvmField val timeValues = HashMap<String, String>()

    private val backPressCallback = BackPressCallback(this, 4)
    /**
     * Casts the OnOffConverter values to Kotlin function types so onCreate can call them with
     * invoke, mapping between the stored onOff string and a Boolean.
     */
    val onOffToBoolean = OnOffConverter.PARSE_ON_OFF as (String?) -> Boolean
    val booleanToOnOff = OnOffConverter.FORMAT_ON_OFF as (Boolean?) -> String

    @SuppressLint("NonConstantResourceId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any view field below is read, since every view reference
        // comes from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_add_edit)
        binding.activity = this
        textViewScheduleNameEach = binding.textviewScheduleNameEach
        startTimeButton = binding.buttonStartTime
        endTimeButton = binding.buttonEndTime
        scheduleTimePicker = binding.timepickerSchedule

        sunButton = binding.buttonSun
        monButton = binding.buttonMon
        tueButton = binding.buttonTue
        wedButton = binding.buttonWed
        thuButton = binding.buttonThu
        friButton = binding.buttonFri
        satButton = binding.buttonSat

        // The list must be filled before the labelling loop and the key branch, which both iterate
        // it.
        dayButtons.add(sunButton)
        dayButtons.add(monButton)
        dayButtons.add(tueButton)
        dayButtons.add(wedButton)
        dayButtons.add(thuButton)
        dayButtons.add(friButton)
        dayButtons.add(satButton)
        val locale = java.util.Locale.getDefault()
        val style = TextStyle.NARROW
        // Narrow weekday names in the default locale; under English, for example, the buttons read
        // "S", "M", "T", "W", "T", "F", "S".
        val dayMap =
            hashMapOf(
                0 to DayOfWeek.SUNDAY.getDisplayName(style, locale),
                1 to DayOfWeek.MONDAY.getDisplayName(style, locale),
                2 to DayOfWeek.TUESDAY.getDisplayName(style, locale),
                3 to DayOfWeek.WEDNESDAY.getDisplayName(style, locale),
                4 to DayOfWeek.THURSDAY.getDisplayName(style, locale),
                5 to DayOfWeek.FRIDAY.getDisplayName(style, locale),
                6 to DayOfWeek.SATURDAY.getDisplayName(style, locale)
            )
        for (i in dayButtons.indices) {
            dayButtons[i].text = dayMap[i]?.let { it }
        }

        if (DebugFlags.enabled)
            Log.e("::SettingDetailScheduleAddEditActivity::", "initViewModel()")
        // The ViewModel is scoped to this activity and built through MyViewModelFactory.
        scheduleViewModel = ViewModelProvider(this , viewModelFactory).get(ScheduleViewModel::class.java)

        scheduleViewModel.run {
            // Registered with this activity as lifecycle owner, so results reach
            // ScheduleAddEditLambda code 4 only while the screen is active.
            scheduleResult.observe(
                this@SettingDetailScheduleAddEditActivity,
                FunctionDelegateObserver(0, ScheduleAddEditLambda(this@SettingDetailScheduleAddEditActivity, 4))
            )
        }

        binding.run {

            // 현재 화면에서 뒤로가기 버튼을 클릭한 경우 : < 아이콘 또는 하드 키 Back
            buttonBack.setOnClickListener { this@SettingDetailScheduleAddEditActivity.onWindowBackFromAddEdit() }
            SnackbarHelper.setOnClick(buttonSave, ScheduleAddEditLambda(this@SettingDetailScheduleAddEditActivity, 0))
            SnackbarHelper.setOnClick(buttonDelete, ScheduleAddEditLambda(this@SettingDetailScheduleAddEditActivity, 1))
            SnackbarHelper.setOnClick(textviewScheduleNameEach, ScheduleAddEditLambda(this@SettingDetailScheduleAddEditActivity, 2))
            SnackbarHelper.setOnClick(buttonEditName, ScheduleAddEditLambda(this@SettingDetailScheduleAddEditActivity, 3))
            switchSchedule.setOnCheckedChangeListener(CheckedChangeListener(this@SettingDetailScheduleAddEditActivity, 3))
        }

        // Hardware Back goes through backPressCallback, while the on-screen back icon calls
        // onWindowBackFromAddEdit directly.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        // toString() turns a missing extra into the text "null", which matches neither branch and
        // leaves the screen unfilled.
        key = intent.getStringExtra("key").toString()
        AppLog.d("SettingDetailScheduleAddEditActivity", "key: $key")
        when (key) {
            "edit_schedule_key" -> {
                binding.textviewAddEdit.text = getString(R.string.edit)
                // Falls back to index 1 when no position is passed, and that index is then used to
                // pick from selectedSchedule.schedules.
                position = intent.getIntExtra("position", 1)
                // The cast throws if the bundle extra is absent, so edit mode requires
                // "bundle_edit_schedule_data".
                val bundleEditSchedule = intent.getBundleExtra("bundle_edit_schedule_data") as Bundle
                val selectedSchedule: AllSchedule
                // From API 33 the typed getParcelable overload is used; older releases use the
                // untyped call plus a cast.
                selectedSchedule = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundleEditSchedule.getParcelable("edit_schedule_data", AllSchedule::class.java)!!
                } else {
                    bundleEditSchedule.getParcelable<Parcelable>("edit_schedule_data") as AllSchedule
                }
                AppLog.d("SettingDetailScheduleAddEditActivity", "position: $position, allSchedule:$selectedSchedule")
                binding.buttonDelete.visibility = View.VISIBLE
                val scheduleToEdit: Schedule = selectedSchedule.schedules[position]
                textViewScheduleNameEach.text = scheduleToEdit.name
                // A stored day of "mon,wed" becomes ["mon", "wed"]; each code selects its button
                // and is appended to selectedDays.
                val daysParams = scheduleToEdit.day.split(",").toMutableList()
                val daysParam = "days_param:" + scheduleToEdit.day
                if (DebugFlags.enabled)
                    Log.e("::SettingDetailScheduleAddEditActivity::", daysParam)

                for (date in daysParams.indices) {
                    val day = daysParams[date]
                    val button : Button = getDayButton(day)
                    selectedDays.add(day)
                    dayButtons.firstOrNull {it == button}?.isSelected = true
                    val daysList = "dayList: $selectedDays"
                    if (DebugFlags.enabled)
                        Log.e("::SettingDetailScheduleAddEditActivity::", daysList)
                }
                val switchStatus = onOffToBoolean.invoke(scheduleToEdit.onOff)
                binding.switchSchedule.isChecked = switchStatus
                // The day buttons and time buttons start enabled or disabled to match the restored
                // switch state.
                setControlsEnabled(binding.switchSchedule.isChecked)
                timeValues["startTime"] = scheduleToEdit.start
                timeValues["endTime"] = scheduleToEdit.end
                startTimeButton.text = formatTime(scheduleToEdit.start)
                endTimeButton.text = formatTime(scheduleToEdit.end)
            }

            "add_schedule_key", "first_add_schedule_key" -> {
                binding.textviewAddEdit.text = getString(R.string.add)
                binding.buttonDelete.visibility = View.GONE
                binding.switchSchedule.isChecked = true
                // A new schedule starts with all seven days selected, the switch on, and both
                // times at 12:00, shown as "12:00 PM" under an English locale.
                val dayArrayList : List<String> = mutableListOf("sun", "mon", "tue", "wed", "thu" , "fri", "sat")
                selectedDays.addAll(dayArrayList)
                for (button in dayButtons) {
                    button.isSelected = true
                }
                setControlsEnabled(true)
                timeValues["startTime"] = "12:00"
                timeValues["endTime"] = "12:00"
                startTimeButton.text = formatTime("12:00")
                endTimeButton.text = formatTime("12:00")
            }
        }
    }

    fun scheduleTimepickerButtonClick(view: View) {

        // Replaces the minute spinner's range with six steps, so picker index i stands for i × 10
        // minutes.
        fun setTimePickerInterval(timePicker: TimePicker) {
            try {
                // Looks up the platform's internal "minute" spinner by resource name inside the
                // TimePicker.
                @SuppressLint("DiscouragedApi") val numberPicker = timePicker.findViewById<View>(
                    Resources.getSystem().getIdentifier(
                        "minute", "id",
                        "android"
                    )
                ) as NumberPicker
                numberPicker.minValue = 0
                numberPicker.maxValue = 5

                val minuteStringList = ArrayList<String>()

                // add "00" to "50" interval 10
                for (i in 0..50 step 10) {
                    // Produces the labels "00", "10", "20", "30", "40", "50" for indices 0 to 5.
                    minuteStringList.add(String.format("%02d", i))
                }

                minuteStringList.toTypedArray().also { numberPicker.displayedValues = it }

            } catch (e: Exception) {
                // On any failure the error is only logged, and the picker is still shown by the
                // caller.
                e.printStackTrace()
                val propertyMessage = "setTimePickerInterval: ${e.message}"
                if (DebugFlags.enabled)
                    Log.e("::SettingDetailScheduleAddEditActivity::", propertyMessage)
            }
        }

        // Applied on every click, before the stored time is pushed into the picker, so the
        // 10-minute index mapping is in place first.
        setTimePickerInterval(scheduleTimePicker)

        when (view.id) {
            R.id.button_start_time -> {
                if (DebugFlags.enabled)
                    DebugLog.log("::", "SettingDetailScheduleAddEditActivity", "::", "scheduleTimePickerClick:StartButton")
                binding.timepickerTitle.text = resources.getString(R.string.start_time)
                pickerTitle = resources.getString(R.string.start_time)
                // The value comes from timeValues, so the picker always opens on the last stored
                // start time, not on its previous position.
                setTimePickerValue(timeValues["startTime"]!!)
            }
            R.id.button_end_time -> {
                if (DebugFlags.enabled)
                    DebugLog.log("::", "SettingDetailScheduleAddEditActivity", "::", "scheduleTimePickerClick:EndButton")
                binding.timepickerTitle.text = resources.getString(R.string.end_time)
                pickerTitle = resources.getString(R.string.end_time)
                setTimePickerValue(timeValues["endTime"]!!)
            }
        }
        // The picker layout is revealed for both buttons; clicks from any other view only reveal
        // it without setting a title or value.
        binding.timepickerScheduleLayout.visibility = View.VISIBLE
    }

    fun dayButtonClick(view: View) {
        AppLog.d("SettingDetailScheduleAddEditActivity", "dayBtnClick: ${view.isSelected}")

        // The new state is the inverse of the current one, for example an unselected "tue" becomes
        // selected and is added to selectedDays.
        val currentState = !view.isSelected
        AppLog.d("SettingDetailScheduleAddEditActivity", "dayClick_current_state: $currentState")
        lateinit var day : String
        when (view.id) {
            sunButton.id -> day = "sun"
            monButton.id -> day = "mon"
            tueButton.id -> day = "tue"
            wedButton.id -> day = "wed"
            thuButton.id -> day = "thu"
            friButton.id -> day = "fri"
            satButton.id -> day = "sat"
        }

        val dayString = "day:$day"
        if (DebugFlags.enabled)
            Log.e("::SettingDetailScheduleAddEditActivity::", dayString)

        getDayButton(day).also {
            if (currentState) {
                it.isSelected = true
                selectedDays.add(day)
            } else {
                it.isSelected = false
                // remove drops only the first matching entry, so a code that appears twice in the
                // stored day string stays listed once.
                selectedDays.remove(day)
            }
        }
    }

    // 요일 문자열을 Button 으로 바꾸는 메소드
    fun getDayButton(day: String): Button {
        // Only "sun" through "sat" in lowercase map to a button; any other string leaves the
        // lateinit unset, and returning it throws UninitializedPropertyAccessException.
        lateinit var button: Button
        when(day) {
            "sun" -> button = sunButton
            "mon" -> button = monButton
            "tue" -> button = tueButton
            "wed" -> button = wedButton
            "thu" -> button = thuButton
            "fri" -> button = friButton
            "sat" -> button = satButton
        }
        return button
    }

    /**
     * Day buttons are made non-clickable rather than disabled, while the time buttons are
     * disabled. The layoutDisabled view is shown whenever controls are off.
     */
    fun setControlsEnabled(enabled: Boolean) {
        for (button in dayButtons) {
            button.isClickable = enabled
        }
        startTimeButton.isEnabled = enabled
        endTimeButton.isEnabled = enabled
        binding.layoutDisabled.visibility = if (enabled) View.GONE else View.VISIBLE
    }

    @SuppressLint("NewApi")
    fun setTimePickerValue(time: String) {
        // "12:35" sets hour 12 and minute index 3, which the spinner shows as "30", so minutes are
        // rounded down to the 10-minute step.
        scheduleTimePicker.hour = time.split(":").first().toInt()
        scheduleTimePicker.minute = time.split(":").last().toInt() / 10
    }

    fun showMessageDialog(message: String, action: Function0<*>) {

        // The caller's action is wrapped in DialogLeftClickHandler as the dialog's result
        // callback; the message box has no editable text.
        val messageDialog = MessageDialog(this).apply {
            messageText = message
            dialogType = 1
            editTextEnabled = false
            resultCallback = DialogLeftClickHandler(this, action, 19)
        }
        messageDialog.show()
    }

    fun showLeftRightDialog(text: String, action: Function0<*>) {
        // Here the caller's action is bound to dismissal through DialogCancelClickHandler, while
        // button results go to DialogButtonHandler with code 4.
        val messageDialog = MessageDialog(this).apply {
            messageText = text
            dialogType = 2
            dismissListener = DialogCancelClickHandler(this, action, 16)
            resultCallback = DialogButtonHandler(this, 4)
        }
        messageDialog.show()
    }

    // back pressed 되었을때
    fun onWindowBackFromAddEdit() {
        if (DebugFlags.enabled)
            DebugLog.log("::", "SettingDetailScheduleAddEditActivity", "::", "startOnBackFromScheduleAddEdit()")
        // Ends the activity without saving; nothing in this method writes back selectedDays or
        // timeValues.
        finish()
    }

    companion object {

        /**
         * Parses 24-hour "HH:mm" with a fixed US locale and prints it as 12-hour "hh:mm a" in the
         * default locale. For example, "00:00" becomes "12:00 AM" and "13:10" becomes "01:10 PM"
         * under English. Unparseable input throws ParseException, and the result is also printed
         * to standard output.
         */
        @SuppressLint("SimpleDateFormat")
        fun formatTime(string: String) : String {
            val locale = java.util.Locale.getDefault()
            val inputFormat = SimpleDateFormat("HH:mm", java.util.Locale.US)
            val date = inputFormat.parse(string)
            val outputFormat = SimpleDateFormat("hh:mm a", locale)
            val formattedDate = outputFormat.format(date)
            println(formattedDate)
            return formattedDate
        }

        /**
         * Takes the activity explicitly because it lives in the companion object. The current name
         * is shown only as the hint, so the text field opens empty.
         */
        fun showEditNameDialog(viewHost: SettingDetailScheduleAddEditActivity, oldName: String) {
            if (DebugFlags.enabled) {
                Log.e("::SettingDetailScheduleAddEditActivity::", "showEditNameDialog")
            }

            val editNameDialog = MessageDialog(viewHost).apply {
                editTextEnabled = true
                messageText = viewHost.getString(R.string.edit_schedule_name)
                hintText = oldName
                dialogType = 2
                // The entered text is handled by EditNameDataSource, and the buttons by
                // DialogButtonHandler with code 3.
                primaryDataSource = EditNameDataSource(22,
                    this, viewHost, false)
                resultCallback = DialogButtonHandler(this, 3)
            }
            editNameDialog.show()
        }
    }

}
