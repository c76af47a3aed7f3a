package com.torlavio.remobell.ui.settings

import LogUtil.DebugLog
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.event.action.ClickListener
import app.event.action.DialogCancelClickHandler
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.ScheduleListAdapter
import app.infodetail.ScheduleItemClickHandler
import app.databinding.ActivityScheduleMainBinding
import app.motionsensor.CheckedChangeListener
import app.motionsensor.EmptyCallback
import app.motionsensor.FunctionDelegateObserver
import app.motionsensor.ScheduleMainCallback
import app.chime.ScheduleLoadCoroutine
import app.chime.ScheduleViewModel
import app.prefs.MessageDialog
import td.ConfirmAction
import app.build.DebugFlags
import app.build.onOneClick
import kotlinx.coroutines.launch

class SettingDetailScheduleMainActivity : AppCompatActivity() {
    lateinit var binding: ActivityScheduleMainBinding
    lateinit var scheduleListAdapter: ScheduleListAdapter
    val viewModelFactory = MyViewModelFactory()
    var location: String = ""
    val backListener = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitScreen()
        }
    }
    val emptyCallback = EmptyCallback.INSTANCE

    lateinit var viewModel: ScheduleViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_main)

        scheduleListAdapter = ScheduleListAdapter()

        // Registered with this activity as owner and enabled from the start, so every back press
        // goes to exitScreen until the activity is destroyed.
        this.onBackPressedDispatcher.addCallback(this, backListener)

        viewModel = c_2(this, viewModelFactory).r(ScheduleViewModel::class.java)
        // These observers follow this activity's lifecycle, so values reach them only while it is
        // at least started.
        viewModel.loading.observe(this, FunctionDelegateObserver(1, ScheduleMainCallback(this, 3)))
        viewModel.scheduleList.observe(this, FunctionDelegateObserver(1, ScheduleMainCallback(this, 4)))
        viewModel.saveResult.observe(this, FunctionDelegateObserver(1, ScheduleMainCallback(this, 5)))
    }


    override fun onResume() {
        super.onResume()
        val intent = intent
        // If the intent has no "cam_id" extra, toString() on the null yields the text "null", and
        // the schedule load below is sent with that as the camera id.
        val camId = intent.getStringExtra("cam_id").toString()
        val sessionId = (applicationContext as MyApplication).prefs.sessionId()
        // Set before the launch so the loading observer shows progress before the load starts.
        viewModel.loading.value = true
        // load the schedule list of this camera
        viewModel.viewModelScope.launch(
            kotlin.coroutines.EmptyCoroutineContext,
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            ScheduleLoadCoroutine(viewModel, sessionId, camId, null)
        )


        // Listeners are attached in onResume, so every resume sets them again; the set...Listener
        // calls replace the earlier listener rather than adding another.
        binding.leftButton.setOnClickListener(ClickListener(22, this))
        binding.switchScheduleUseAll.onOneClick(ScheduleMainCallback(this, 0))
        binding.buttonScheduleAdd.onOneClick(ScheduleMainCallback(this, 1))
        binding.buttonScheduleAddFirst.onOneClick(ScheduleMainCallback(this, 2))
        binding.switchScheduleUseAll.setOnCheckedChangeListener(CheckedChangeListener(this, 4))

        scheduleListAdapter.rightButtonClick = ScheduleItemClickHandler(20, this)
    }

    fun showConfirmDialog(message: String, action: ConfirmAction) {
        MessageDialog(this).let {
             result ->
            with(result) {
                setMessageText(message)
                dialogType = 1
                editTextEnabled = false
                resultCallback = DialogCancelClickHandler(this, action, 20)
                show()
            }
        }
    }

    /**
     * Shared exit path for the back callback.
     */
    fun exitScreen() {
        if (DebugFlags.enabled) {
            DebugLog.log(
                "::",
                "SettingDetailScheduleMainActivity",
                "::",
                "SettingDetailScheduleMainActivity::startOnBack()"
            )
        }
        finish()
    }

}
