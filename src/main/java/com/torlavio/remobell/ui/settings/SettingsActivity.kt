/*
 * Hosts the settings screen for one device, chosen by the cam_id and device_model intent extras.
 * onCreate builds four activity-scoped view models from one factory, binds the layout and observes
 * their LiveData. It also requests battery info unless the model is RemoBellS or RemoBellW, and
 * wires the toolbar buttons. onResume refreshes settings, reloads the schedule list and refetches
 * stream data through reloadDevices, while startLiveView passes the same extras to a VOD request.
 * Back presses run handleBackPress, which may ask for confirmation depending on device_model, and
 * openAlert starts SettingDetailRadioButtonActivity for one setting.
 */
package com.torlavio.remobell.ui.settings

import LogUtil.DebugLog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.event.action.DialogCancelClickHandler
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.ReqBatteryInfo
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.SettingsAdapter
import com.torlavio.remobell.ui.streaming.LivePlayerActivity
import app.device.HomeViewModel
import app.build.AppLog as LogHelper
import app.databinding.DefaultSettingsBinding
import kotlin.jvm.internal.Ref
import app.motionsensor.FunctionDelegateObserver
import app.motionsensor.ScheduleResultHandler
import app.motionsensor.SettingsCallback
import app.motionsensor.SettingsClickListener
import app.chime.scheduleLoad
import app.chime.ScheduleViewModel
import app.chime.SetBatteryInfoLauncher
import app.chime.SettingsViewModel
import app.prefs.DebouncedClickListener
import app.prefs.DeviceUtils
import app.prefs.MessageDialog
import app.live.LiveViewModel
import app.build.AppLog
import app.build.DebugFlags
import kotlinx.coroutines.launch

class SettingsActivity : AppCompatActivity() {
    lateinit var binding: DefaultSettingsBinding
    lateinit var viewModel: SettingsViewModel
    lateinit var liveViewModel: LiveViewModel
    lateinit var deviceViewModel: HomeViewModel
    /**
     * One factory builds all four view models below, each keyed by class in this activity's
     * ViewModelStore, so scheduleViewModel here is a separate instance from the one in
     * SettingDetailScheduleMainActivity.
     */
    val viewModelFactory = MyViewModelFactory()
    lateinit var scheduleViewModel: ScheduleViewModel
    val backListener = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    lateinit var playerActivity: Intent
    lateinit var adapter: SettingsAdapter
    var pendingText: String = ""
    var currentIndex: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.log("SettingsActivity", "[onCreate]")

        // Must precede the observe calls below and onResume, which read these lateinit properties.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SettingsViewModel::class.java)
        liveViewModel = ViewModelProvider(this, viewModelFactory).get(LiveViewModel::class.java)
        deviceViewModel = ViewModelProvider(this, viewModelFactory).get(HomeViewModel::class.java)
        scheduleViewModel = ViewModelProvider(this, viewModelFactory).get(ScheduleViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        // Lets LiveData expressions in the bound layout update while this activity is active.
        binding.lifecycleOwner = this
        adapter = SettingsAdapter()

        this.onBackPressedDispatcher.addCallback(this, backListener)

        playerActivity = Intent(this, LivePlayerActivity::class.java)


        if (DebugFlags.enabled) {
            Log.e("::SettingsActivity::", "initViewModel")
        }
        // Each observer wraps a callback that refers back to this activity; observers tied to this
        // lifecycle get values only while it is started and are removed on destroy, so none of
        // these callbacks run after onDestroy.
        viewModel.settingsState
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    SettingsCallback(this, 2)
                )
            )
        scheduleViewModel.scheduleList
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    ScheduleResultHandler(this)
                )
            )
        deviceViewModel.rssiResult
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    SettingsCallback(this, 3)
                )
            )
        viewModel.batteryState
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    SettingsCallback(this, 4)
                )
            )
        viewModel.mainState
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    SettingsCallback(this, 5)
                )
            )
        liveViewModel.result
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    SettingsCallback(this, 6)
                )
            )
        liveViewModel.canStream
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    SettingsCallback(this, 7)
                )
            )
        liveViewModel.vodResult
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    SettingsCallback(this, 8)
                )
            )
        viewModel.alertState
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    SettingsCallback(this, 9)
                )
            )
        liveViewModel.configResult
            .observe(
                this,
                FunctionDelegateObserver(
                    2,
                    SettingsCallback(this, 1)
                )
            )
        // Also called in onResume, reloadDevices and startLiveStream: a first start runs it three
        // times, once here, once directly in onResume and once through reloadDevices.
        viewModel.refresh()

        val intent = intent
        // A missing extra turns into the text "null" here rather than null.
        val camId = intent.getStringExtra("cam_id").toString()
        val deviceModel = intent.getStringExtra("device_model").toString()

        AppLog.log(
            "SettingsActivity",
            "[initBatteryInfo] deviceModel: $deviceModel"
        )
        // Exact, case-sensitive match: only RemoBellS and RemoBellW skip the battery request, and
        // any other value, including "null" from a missing extra, sends it.
        if (deviceModel != "RemoBellS" && deviceModel != "RemoBellW") {
            if (DebugFlags.enabled) {
                Log.e("::SettingsActivity::", "[getBatteryInfo]")
            }

            val sessionId = (applicationContext as MyApplication).prefs.prefKey
            val batteryInfo = ReqBatteryInfo(camId)
            // The launcher object is the coroutine block, so the request runs in viewModelScope
            // and is cancelled when the view model is cleared, not when the activity is recreated.
            viewModel.viewModelScope.launch(
                block = SetBatteryInfoLauncher(
                    batteryInfo,
                    sessionId,
                    viewModel
                )
            )
        } else {
            AppLog.log(
                "SettingsActivity",
                "select model => RemoBell_S or RemoBell_W"
            )
        }

        if (DebugFlags.enabled) {
            Log.e("::SettingsActivity::", "initClickListener")
        }

        binding.backButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.toolbar.imageviewSetting.setOnClickListener(SettingsClickListener(this, 1))
        // live view button ignores repeated taps within 500 ms
        val liveViewClickListener = DebouncedClickListener()
        liveViewClickListener.interval = 500
        liveViewClickListener.action = SettingsCallback(this, 0)
        binding.toolbar.imageviewLiveView.setOnClickListener(liveViewClickListener)
        // Item clicks in the settings list are reported to this activity.
        adapter.itemClickListener = this

    }

    override fun onDestroy() {
        if (DebugFlags.enabled) {
            DebugLog.log(
                "::",
                "SettingsActivity",
                "::",
                "[onDestroy]"
            )
        }

        super.onDestroy()
    }

    /**
     * Runs after onCreate and on every return to the screen, so the settings, schedule list and
     * stream data are reloaded each time the activity comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (DebugFlags.enabled) {
            Log.e("::SettingsActivity::", "[onResume]")
        }

        val sessionId = (applicationContext as MyApplication).prefs.prefKey
        val camId = intent.getStringExtra("cam_id").toString()
        viewModel.refresh()
        // Launched in scheduleViewModel's scope, so a pending load survives a configuration change
        // but stops when that view model is cleared.
        scheduleViewModel.viewModelScope.launch { scheduleLoad(scheduleViewModel, sessionId, camId) }

        reloadDevices()
    }


    fun reloadDevices() {
        val sessionId =
            (applicationContext as MyApplication).prefs.prefKey
        viewModel.refresh()
        // Uses the session key from app preferences, with the literal "all" as the second argument
        // rather than this screen's cam_id.
        deviceViewModel.fetchStreamUrl(sessionId, "all")
    }

    fun startLiveStream(deviceModel: String,
                        camId: String) {
        val sessionId = (applicationContext as MyApplication).prefs.prefKey
        viewModel.refresh()
        // Refreshes settings state first, then asks liveViewModel for VOD data for the given model
        // and camera with the current session key.
        liveViewModel.requestVod(deviceModel, camId, sessionId)
    }

    fun showStopDialog(label: String): Boolean {
        // A mutable box so the dialog lambda can write to a local; the lambda sets it to true and
        // then finishes the activity itself, and the method returns whatever the box holds when
        // show() returns.
        val result = Ref.BooleanRef()
        val dialog = MessageDialog(this)

        dialog.apply {

            dialogType = 1
            messageText = label
            // Inside apply, this is the dialog, so the handler gets the dialog; the
            // this@SettingsActivity label is needed to reach the activity's finish.
            resultCallback = DialogCancelClickHandler(this, { result.element = true; this@SettingsActivity.finish() }, 23)
            show()
        }

        return result.element
    }

    fun handleBackPress() {
        if (DebugFlags.enabled) {
            Log.e("::SettingsActivity::", "SettingsActivity::startOnBack()")
        }
        val deviceModel = intent.getStringExtra("device_model").toString()
        // Only "DoorCam" and "Remobell", in exactly this case, get the confirmation dialog with a
        // label built from DeviceUtils.getModelName; every other value, including "null", finishes
        // at once.
        when (deviceModel) {
            "DoorCam" -> {
                val label = resources.getString(
                    R.string.setting_live_view_press_status_button,
                    DeviceUtils.getModelName(deviceModel)
                )
                // finish runs here only when showStopDialog returns true; the dialog callback also
                // calls finish on its own.
                if (showStopDialog(label)) {
                    finish()
                }
            }

            "Remobell" -> {
                val label = resources.getString(
                    R.string.setting_live_view_press_status_button,
                    DeviceUtils.getModelName(deviceModel)
                )
                if (showStopDialog(label)) {
                    finish()
                }
            }

            else -> {
                finish()
            }
        }
    }

    /**
     * Inside with, this is the dialog, so the handler gets the dialog and the action, and it
     * decides when action runs; editing is turned off so the dialog only shows message.
     */
    fun showDialog(message: String, action: Function0<*>) {
        MessageDialog(this).let {
                result ->
            with(result) {
                messageText = message
                dialogType = 1
                editTextEnabled = false
                resultCallback = DialogCancelClickHandler(this, action, 21)
                show()
            }
        }
    }

    fun startLiveView() {
        AppLog.log(
            "SettingsActivity",
            "onLiveView"
        )
        // Both extras are read again on each call; missing ones become the text "null" and are
        // passed on unchanged.
        val deviceModel = intent.getStringExtra("device_model").toString()
        val camId = intent.getStringExtra("cam_id").toString()
        LogHelper.logValues("model:", deviceModel, ", camId:", camId, "SettingsActivity")
        startLiveStream(deviceModel, camId)
    }

    fun openAlert(index: Int, info: HomeListInfo) {
        // The parcelable sits in its own Bundle under device_data, that bundle under
        // bundle_device_data, and index under setting_type; the receiving screen must unwrap it
        // with these same keys.
        val intent = Intent(this, SettingDetailRadioButtonActivity::class.java)
        // Sets the class loader used to unparcel this intent's extras to the system class loader.
        intent.setExtrasClassLoader(ClassLoader.getSystemClassLoader())
        val bundle = Bundle()
        bundle.putParcelable("device_data", info)
        intent.putExtra("bundle_device_data", bundle)
        intent.putExtra("setting_type", index)
        startActivity(intent)
    }

    /**
     * Reads time2 as a "start:end" pair of whole numbers and checks time1 against it inclusively:
     * with "9:17", "12" and "17" give true and "18" gives false. A time2 without exactly one colon
     * returns false, and any non-numeric part makes toInt throw NumberFormatException.
     */
    fun between(time1: String, time2: String): Boolean {
        val times = time2.split(":")
        if(times.size != 2){
            return false
        }
        val start = times[0].toInt()
        val end = times[1].toInt()
        val time = time1.toInt()

        return start <= time && time <= end
    }

}
