/*
 * Shows a timezone list screen: onCreate binds the layout, sets the title, routes both the back
 * button and system back to finish(), observes the view model and requests the list with the
 * stored session id. Each timezoneResult emission is passed as a Pair to SetTimezoneObserver,
 * which receives this activity, and any non-empty messageResult is shown as a toast. The order in
 * onCreate matters: the view model and binding must exist before the observers and the request
 * that use them.
 */
package com.torlavio.remobell.ui.information

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.build.DebugFlags
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory
import com.torlavio.remobell.ui.adapter.RegTimezoneAdapter
import app.databinding.EditTimezoneBindingBase as ActivityEditTimezoneBinding
import app.information.InformationViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.prefs.ErrorCallback
import app.prefs.MessageDialog
import app.infodetail.SetTimezoneObserver
import androidx.lifecycle.ViewModelProvider as ViewModelResolver

class SetTimezoneActivity : AppCompatActivity() {


    private val viewModelFactory = MyViewModelFactory()
    lateinit var viewModel: InformationViewModel

    lateinit var timezoneAdapter: RegTimezoneAdapter

    lateinit var binding: ActivityEditTimezoneBinding
    lateinit var timezoneList: RecyclerView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity, but onCreate runs again on recreation, so the
        // timezone list is requested again each time.
        viewModel = ViewModelResolver(this, viewModelFactory).get(InformationViewModel::class.java)

        binding = DataBindingUtil.setContentView<ActivityEditTimezoneBinding>(
            this@SetTimezoneActivity,
            R.layout.activity_edit_timezone
        )

        // Setting the lifecycle owner lets the binding's layout expressions observe LiveData and
        // stop observing when the activity is destroyed.
        binding.setLifecycleOwner(this@SetTimezoneActivity)

        // The local copy shadows the field, and the next line stores it in the field for use
        // beyond onCreate.
        val timezoneList = binding.timezoneList
        this.timezoneList = timezoneList

        val hint: String = resources.getString(R.string.information_detail_set_timezone)
        binding.titleText.text = hint

        // The callback is created enabled and is tied to this activity's lifecycle, so system back
        // always finishes the screen while it is started.
        onBackPressedDispatcher.addCallback(this@SetTimezoneActivity, backPressedCallback)

        if (DebugFlags.enabled) {Log.e("::EditTimezoneActivity::", "initClickListener")}
        binding!!.backButton.setOnClickListener { startOnBackFromSetTimezone() }

        if (DebugFlags.enabled) {Log.e("::EditTimezoneActivity::", "initViewModel")}
        viewModel.messageResult.observe(this) { message ->
            if (!message.isNullOrEmpty()) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }
        // Each emission builds a fresh adapter (SetTimezoneObserver: the list, or an error dialog).
        viewModel.timezoneResult.observe(this) { result ->
            SetTimezoneObserver(this)(result as Pair<*, *>)
        }

        val applicationCtx = this.getApplicationContext() as MyApplication
        // The session id is read from the application's prefs and passed to launchTimezoneList.
        val sessionId = applicationCtx.prefs.getPrefKey()
        viewModel.refresh()
        viewModel.viewModelScope.launch {
            val result = async { viewModel.launchTimezoneList(sessionId) }
            result.await()
        }

    }


    override fun onDestroy() {
        if (DebugFlags.enabled) {Log.e("::EditTimezoneActivity::", "onDestroy()")}
        super.onDestroy()
    }


    override fun onPause() {
        if (DebugFlags.enabled) {Log.e("::EditTimezoneActivity::", "onPause()")}
        super.onPause()
    }


    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            startOnBackFromSetTimezone()
        }
    }


    /**
     * Shared by the title bar back button and system back, so both close the screen the same way.
     */
    fun startOnBackFromSetTimezone() {
        if (DebugFlags.enabled) {Log.e("::EditTimezoneActivity::", "SetTimezoneActivity::startOnBackFromSetTimezone()")}
        finish()
    }


    companion object {

        /**
         * The activity is the dialog's context; the result callback dismisses the dialog before
         * running the callback.
         */
        fun showConfirmDialog(setTimezoneActivity: SetTimezoneActivity, confirmMessage: String, callback: () -> Any?) {
            val dialog: MessageDialog = MessageDialog(setTimezoneActivity)
            dialog.messageText = confirmMessage
            dialog.dialogType = 1
            dialog.editTextEnabled = false
            dialog.resultCallback = ErrorCallback {
                dialog.dismiss()
                callback()
            }
            dialog.show()
        }

        const val defaultValue = 0
    }
}
