/*
 * Runs the change-phone-number screen. onCreate reads the session key from app prefs, inflates the
 * layout and gets two view models from the shared factory. It then sends each result LiveData and
 * the clickable views to a ChangePhoneNumberHandler told apart by an integer argument. Last, it
 * starts two coroutines: one fetches the current profile phone number and one loads country codes.
 * showDialog and finishWithResult are public, so code holding this activity can show a one-button
 * message or close the screen with a result code.
 */
package com.torlavio.remobell.ui.auth.account

import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.util.Log
import android.widget.EditText
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.account.ChangePhoneNumberHandler
import kotlinx.coroutines.launch
import app.databinding.ChangePhoneNumberBaseBinding
import app.event.action.ClickListener
import app.event.action.DialogLeftClickHandler
import app.information.CountryCodeLoader
import app.information.InformationViewModel
import LogUtil.DebugLog
import app.motionsensor.BackPressCallback
import app.motionsensor.FunctionDelegateObserver
import app.prefs.DebouncedClickListener
import app.prefs.MessageDialog
import app.viewmodel.AccountViewModel
import app.viewmodel.GetPhoneNumberLauncher
import api.model.ReqGetProfilePhoneNumber
import com.torlavio.remobell.BaseActivity
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory
import app.build.DebugFlags

class ChangePhoneNumberActivity : BaseActivity() {

    companion object {
        const val ZERO_CODE = 0
    }

    lateinit var binding: ChangePhoneNumberBaseBinding
    lateinit var viewModel: AccountViewModel
    val viewModelFactory = MyViewModelFactory()
    lateinit var informationViewModel: InformationViewModel
    lateinit var countryCodeSpinner: Spinner
    lateinit var phoneNumberEditText: EditText
    /**
     * Stored as a String and starts at "1" until something assigns a different code.
     */
    var countryCode: String = "1"
    /**
     * Assigned in onCreate before either request is built; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionId: String
    @JvmField var pendingPhoneNumber: String = ""
    val pendingItems: ArrayList<Any> = arrayListOf()
    /**
     * Built with this activity and 10, but it takes effect only once registered with the back
     * dispatcher in onCreate.
     */
    val backHandler = BackPressCallback(this, 10)

    override fun onCreate(savedInstanceState: Bundle?) {
        if (DebugFlags.enabled) {
            Log.e("::ChangePhoneNumberActivity::", "onCreate")
        }
        // super.onCreate must run before setContentView and ViewModelProvider, which both need the
        // activity to be initialised.
        super.onCreate(savedInstanceState)
        val prefs = (applicationContext as MyApplication).prefs
        sessionId = prefs.prefKey
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone_number)

        // Both view models come from the same factory and are scoped to this activity, so they
        // outlive configuration changes, unlike the views.
        viewModel = ViewModelProvider(this, this.viewModelFactory).get(AccountViewModel::class.java)
        informationViewModel = ViewModelProvider(this, viewModelFactory).get(InformationViewModel::class.java)

        // Passing this as LifecycleOwner ties the callback to the activity lifecycle, so it is
        // removed on destroy without extra code.
        onBackPressedDispatcher.addCallback(this, backHandler)

        countryCodeSpinner = binding.countryCodeSpinner
        phoneNumberEditText = binding.newPhoneNumberInput

        if (DebugFlags.enabled) {
            Log.e("::ChangePhoneNumberActivity::", "initViewModel")
        }

        // Each observer is lifecycle-bound and delivers only while the activity is at least
        // started; the integer passed to each handler (2 to 6) picks its branch.
        viewModel.accountResult.observe(this, FunctionDelegateObserver(
            8, ChangePhoneNumberHandler(this, 2)))

        viewModel.sessionResult.observe(this, FunctionDelegateObserver(
            8, ChangePhoneNumberHandler(this, 3)))

        informationViewModel.informationResult.observe(this, FunctionDelegateObserver(
            8, ChangePhoneNumberHandler(this, 4)))

        viewModel.errorResult.observe(this, FunctionDelegateObserver(
            8, ChangePhoneNumberHandler(this, 5)))

        viewModel.finishResult.observe(this, FunctionDelegateObserver(
            8, ChangePhoneNumberHandler(this, 6)))

        if (DebugFlags.enabled) {
            Log.e("::ChangePhoneNumberActivity::", "initClickListener")
        }
        binding.backButton.setOnClickListener(ClickListener(24, this))
        // The change button and the title text share one pattern: a debounced listener set to 500
        // ms wrapping a handler with its own integer (0 and 1).
        binding.changeButton.setOnClickListener(DebouncedClickListener().apply {
            debounceMillis = 500
            clickAction = ChangePhoneNumberHandler(this@ChangePhoneNumberActivity, 0)
        })
        binding.titleText.setOnClickListener(DebouncedClickListener().apply {
            debounceMillis = 500
            clickAction = ChangePhoneNumberHandler(this@ChangePhoneNumberActivity, 1)
        })


        // showLoading runs before each of the two launches. The requests run at the same time, so
        // the phone number and the country codes can arrive in either order.
        viewModel.showLoading()
        // The explicit empty context and DEFAULT start behave like a plain launch. The block lives
        // in viewModelScope, so it is cancelled when the view model is cleared, not when the
        // activity is recreated.
        viewModel.viewModelScope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, GetPhoneNumberLauncher(ReqGetProfilePhoneNumber(sessionId), viewModel))
        viewModel.showLoading()
        informationViewModel.viewModelScope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, CountryCodeLoader(informationViewModel))
    }

    override fun onDestroy() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "ChangePhoneNumberActivity", "::", "onDestroy")
        }
        super.onDestroy()
    }

    override fun onPause(){
        if (DebugFlags.enabled) {
            DebugLog.log("::", "ChangePhoneNumberActivity", "::", "onPause")
        }
        super.onPause()
    }

    override fun onResume(){
        if (DebugFlags.enabled) {
            DebugLog.log("::", "ChangePhoneNumberActivity", "::", "onResume")
        }
        super.onResume()
    }

    /**
     * unit may be null; it is handed to the dialog's left-click handler together with the dialog
     * itself.
     */
    fun showDialog(message: String, unit: (() -> Any?)?) {
        val dialog = MessageDialog(this).apply {
            messageText = message
            dialogType = 1
            editTextEnabled = false
            resultCallback = DialogLeftClickHandler(this, unit, 20)
        }
        dialog.show()
    }

    fun finishWithResult() {
        if (DebugFlags.enabled) {
            DebugLog.log("::", "ChangePhoneNumberActivity", "::", "ChangePhoneNumberActivity::startOnBack()")
        }
        // setResult must come before finish so the caller receives result code 800.
        setResult(800)
        finish()
    }

}
