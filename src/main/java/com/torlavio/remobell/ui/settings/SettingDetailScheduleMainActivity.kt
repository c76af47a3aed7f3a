/*
 * Shows the schedule screen for one camera. onCreate inflates the data-bound layout, gets a
 * ScheduleViewModel from the factory and observes its loading, scheduleList and saveResult
 * LiveData. onResume then sets loading, starts scheduleLoad in the view model's coroutine scope,
 * and wires the buttons, switch and list adapter back to this activity. onCreate must run first,
 * because onResume reads the lateinit binding and viewModel. Back presses go through exitScreen,
 * and confirmations go through showConfirmDialog.
 */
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
import app.databinding.ScheduleBinding
import app.motionsensor.CheckedChangeListener
import app.motionsensor.OnOffConverter
import app.motionsensor.FunctionDelegateObserver
import app.motionsensor.ScheduleMainCallback
import app.chime.scheduleLoad
import app.chime.ScheduleViewModel
import app.prefs.MessageDialog
import app.build.DebugFlags
import app.build.onOneClick
import kotlinx.coroutines.launch

class SettingDetailScheduleMainActivity : AppCompatActivity() {
    lateinit var binding: ScheduleBinding
    lateinit var scheduleListAdapter: ScheduleListAdapter
    val viewModelFactory = MyViewModelFactory()
    var cachedText: String = ""
    /**
     * Enabled from the start and registered in onCreate with this activity as lifecycle owner, so
     * it only handles back presses while the activity is started and is removed when it is
     * destroyed.
     */
    val backListener = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            exitScreen()
        }
    }
    val emptyCallback = OnOffConverter.TO_ON_OFF

    lateinit var viewModel: ScheduleViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_schedule_main)

        scheduleListAdapter = ScheduleListAdapter()

        this.onBackPressedDispatcher.addCallback(this, backListener)

        // Scoped to this activity's ViewModelStore, so the same instance, with its loaded list,
        // survives configuration changes such as rotation.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ScheduleViewModel::class.java)
        viewModel.loading.observe(this, FunctionDelegateObserver(1, ScheduleMainCallback(this, 3)))
        viewModel.scheduleList.observe(this, FunctionDelegateObserver(1, ScheduleMainCallback(this, 4)))
        viewModel.saveResult.observe(this, FunctionDelegateObserver(1, ScheduleMainCallback(this, 5)))
    }


    override fun onResume() {
        super.onResume()
        val intent = intent
        // getStringExtra gives null when the extra is missing, and toString on null yields the
        // text "null", so camId is never null.
        val camId = intent.getStringExtra("cam_id").toString()
        val sessionId = (applicationContext as MyApplication).prefs.prefKey
        // Set before the load is launched so the loading observer sees true first; assigning value
        // directly requires the main thread, which onResume runs on.
        viewModel.loading.value = true
        // load the schedule list of this camera
        viewModel.viewModelScope.launch { scheduleLoad(viewModel, sessionId, camId) }


        // setOnClickListener and setOnCheckedChangeListener replace any earlier listener, so
        // running them again on every resume does not stack them.
        binding.leftButton.setOnClickListener(ClickListener(22, this))
        binding.toggleSwitch.onOneClick(ScheduleMainCallback(this, 0))
        binding.rightButton.onOneClick(ScheduleMainCallback(this, 1))
        binding.actionButton.onOneClick(ScheduleMainCallback(this, 2))
        binding.toggleSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 4))

        scheduleListAdapter.listener = this
    }

    /**
     * Inside with, this is the MessageDialog, so the handler receives the dialog and the action;
     * that handler decides whether and when action runs once the user answers.
     */
    fun showConfirmDialog(message: String, action: Function0<*>) {
        MessageDialog(this).let {
             result ->
            with(result) {
                messageText = message
                dialogType = 1
                editTextEnabled = false
                resultCallback = DialogCancelClickHandler(this, action, 20)
                show()
            }
        }
    }

    /**
     * The back callback ends here; the log entry is written only when DebugFlags.enabled, and
     * finish then closes the screen without setting a result.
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
