/*
 * Runs a login screen that reads an ID and a password, turns the next button on only when both
 * inputs report text, and sends a login request through LoginViewModel. onCreate must set app,
 * loginViewModel and binding before initViewModel, initButton and initEditText run, because those
 * methods read the lateinit fields and register observers on them. Two AtomicBoolean flags are
 * shared between the two input observers, and each observer recomputes the button's enabled state
 * from both flags. View-model results go either to LogInEventHandler with an integer code or to an
 * alert dialog whose confirm clears the password. Back presses, and launched screens that return
 * code 100, finish this screen with result 100.
 */
package com.torlavio.remobell.ui.auth.login

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.torlavio.remobell.BaseActivity
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory
import app.databinding.ActivityLoginBinding
import api.model.LoginRequest
import app.build.AppLog
import app.build.DebugFlags
import app.viewmodel.LoginViewModel
import app.prefs.DebouncedClickListener
import app.auth.callbacks.LogInEventHandler
import app.prefs.ErrorCallback
import app.prefs.MessageDialog
import java.util.concurrent.atomic.AtomicBoolean

class LogInActivity : BaseActivity() {
    val viewModelFactory: MyViewModelFactory = MyViewModelFactory()
    lateinit var app: MyApplication
    lateinit var loginViewModel: LoginViewModel
    /**
     * Holds the latest inputState value. Both flags start false, so the next button stays disabled
     * until both observers have delivered true.
     */
    val emailInputState = AtomicBoolean(false)
    val passwordInputState = AtomicBoolean(false)
    lateinit var binding: ActivityLoginBinding
    /**
     * The callback is enabled from the start, so every system back press runs
     * returnToPreviousScreen and ends with result 100 instead of the default finish.
     */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            returnToPreviousScreen()
        }
    }

    /**
     * Builds the request from the space-stripped ID and password, the profile name stored under
     * this server type and ID, and the push token. It calls resetLoginState before login, so every
     * request goes through that reset first.
     */
    fun requestLogin() {
        AppLog.log("LogInActivity", "onLogin()")
        val id = this.loginId
        val url = app.serverUrl
        // Maps the configured server URL to the server type used for stored preferences
        val serverTypePref = when (url) {
            "https://was-kor.server.example:8443/HT/WAS" -> "KOR"
            "https://was-usa.server.example:8443/HT/WAS" -> "USA"
            "https://wasdev-kor.server.example:8443/HT/WAS" -> "KOR DEV"
            "https://wasdev-usa.server.example:8443/HT/WAS" -> "USA DEV"
            else -> ""
        }
        // A server URL outside the four mapped entries gives an empty server type, and the profile
        // lookup uses that value as its key.
        val profileNamePref: String = app.prefs.getProfileName(serverTypePref, id)
        val message = "[getReqLoginInfo] id: $id, profileNamePref: $profileNamePref"
        if (DebugFlags.DEBUG_ENABLED) {
            Log.e("::LogInActivity::", message)
        }
        val res = LoginRequest(
            id.replace(" ", ""),
            password,
            profileNamePref,
            app.getPushToken()
        )
        AppLog.log("LogInActivity", "reqLoginInfo: $res")
        loginViewModel.resetLoginState()
        loginViewModel.login(res)
    }

    private fun initViewModel() {
        if (DebugFlags.DEBUG_ENABLED) {
            Log.e("::LogInActivity::", "initViewModel")
        }

        // The activity is the lifecycle owner, so these observers receive values only while it is
        // started and are removed when it is destroyed.
        loginViewModel.loginResult.observe(this) { loginResult ->
            AppLog.log("LogInActivity", " [observe]loginResult: $loginResult")
            // Success, the lock after wrong passwords and the next screen are LogInEventHandler's.
            LogInEventHandler(this, 4).invoke(loginResult)
        }
        loginViewModel.loadingLiveData.observe(this) { LogInEventHandler(this, 3).invoke(it) }
        loginViewModel.duplicateNameResult.observe(this) { LogInEventHandler(this, 5).invoke(it) }

        // Both a login error and a locked account show the same alert, and confirming it empties
        // the password field.
        loginViewModel.loginError.observe(this) { message ->
            showAlertDialog(message) { clearPassword(this) }
        }

        loginViewModel.accountLocked.observe(this) {
            showAlertDialog(it) { clearPassword(this) }
        }
    }

    /**
     * Reads the field on every access and removes only ' ' characters. For example, "ab 12"
     * becomes "ab12".
     */
    val password: String get() {
        val pw: String = this.binding.verificationCodeInput.getText().toString()
        return pw.replace(" ", "")
    }

    val loginId: String get() {
        val id: String = this.binding.serialNumberInput.getText().toString()
        return id.replace(" ", "")
    }

    private fun initButton() {
        if (DebugFlags.DEBUG_ENABLED) {
            Log.e("::LogInActivity::", "initButton()")
        }

        this.binding.nextButton.setEnabled(false)
        // The visibility toggle is built in code. Its selected state records whether the password
        // is shown, and it starts unselected, so the first tap switches to
        // HideReturnsTransformationMethod and shows the text. The next tap restores
        // PasswordTransformationMethod.
        val btnView: ImageButton = ImageButton(this)
        btnView.setImageResource(R.drawable.input_password_selector)
        val bg = ContextCompat.getDrawable(
            this,
            R.drawable.button_background_grey_ripple
        )
        btnView.setBackground(bg)
        btnView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val isSelected: Boolean = view.isSelected
                view.setSelected(!isSelected)
                if (isSelected) {
                    this@LogInActivity.binding.verificationCodeInput.setTransformationMethod(PasswordTransformationMethod.getInstance() as TransformationMethod)
                    return
                }
                val transformationMethod: TransformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                this@LogInActivity.binding.verificationCodeInput.setTransformationMethod(transformationMethod)
            }
        })
        // The toggle button is placed into the layout's internal container, reached by reflection
        val formCode = TextInputLayout::class.java.getDeclaredField("endLayout")
        formCode.isAccessible = true
        // getDeclaredField throws NoSuchFieldException if the layout class has no field with this
        // name. Index 1 places the button second among the container's children.
        val linearLayout: LinearLayout = formCode.get(this.binding.serialNumberLayout) as LinearLayout
        linearLayout.addView(btnView, 1)

        // Each observer sets only its own flag and then checks both. For example, ID true and
        // password false leaves the button disabled.
        this.loginViewModel.inputState.observe(this) { next ->
            AppLog.log("LogInActivity", "[buttonState]emailHasText:$next")
            this.emailInputState.set(next)
            this.binding.nextButton.setEnabled(this.emailInputState.get() && this.passwordInputState.get())
        }

        this.loginViewModel.buttonState.observe(this) { nextButtonState ->
            if (DebugFlags.DEBUG_ENABLED) {
                Log.e("::LogInActivity::", "[buttonState]passwordHasText: $nextButtonState")
            }
            this@LogInActivity.passwordInputState.set(nextButtonState)
            // INVISIBLE, unlike GONE, keeps the toggle's space in the row while the password is
            // empty.
            btnView.visibility = if (nextButtonState) View.VISIBLE else View.INVISIBLE
            this@LogInActivity.binding.nextButton.setEnabled(this.emailInputState.get() && this.passwordInputState.get())
        }
    }

    private fun initEditText() {
        binding.backButton.setOnClickListener {
            finish()
        }

        // Clicks are debounced at 500, and the action checks isEnabled again before handing off to
        // LogInEventHandler with code 1.
        binding.nextButton.setOnClickListener(DebouncedClickListener().apply {
            interval = 500
            action = {
                if (it.isEnabled) {
                    AppLog.log("LogInActivity", "btnLogin")

                    LogInEventHandler(this@LogInActivity, 1).invoke(null)
                }
            }
        })

        this.binding.titleView.setOnClickListener(DebouncedClickListener().apply {
            interval = 500
            action = {
                AppLog.log("LogInActivity", "lblForgetPassword")
                LogInEventHandler(this@LogInActivity, 2).invoke(null)
            }
        })

        if (this.emailInputState.get() && this.passwordInputState.get()) {
            if (DebugFlags.DEBUG_ENABLED) {
                Log.e("::LogInActivity::", "[initEditText] emailInputState && puInputState")
            }
            this.binding.serialNumberInput.setText("" as CharSequence?, TextView.BufferType.EDITABLE)
        }
        // The ID field only strips whitespace. The password field also strips whitespace and is
        // capped by maxLengthFilter.
        this.binding.serialNumberInput.setFilters(arrayOf<InputFilter>(this.spaceFilter) as Array<out InputFilter>?)
        this.binding.verificationCodeInput.setFilters(arrayOf<InputFilter>(
            this.spaceFilter,
            this.maxLengthFilter as InputFilter
        ) as Array<out InputFilter>?)
    }

    /**
     * Returning null accepts the typed or pasted text unchanged. If the text contains any
     * whitespace, the text without it is inserted instead, so pasting "a b\tc" inserts "abc".
     */
    val spaceFilter: InputFilter = InputFilter { source, _, _, _, _, _ ->
        if (source.any { it.isWhitespace() }) source.filterNot { it.isWhitespace() } else null
    }
    /**
     * Limits the password field to 20 characters after the space filter has run.
     */
    val maxLengthFilter: InputFilter.LengthFilter = InputFilter.LengthFilter(20)

    /**
     * Uses the same URL-to-server-type table as requestLogin. The two tables must stay identical
     * so the reset writes 0 to the same server type, ID and profile key that the login lookup
     * reads.
     */
    fun resetWrongPasswordCount() {
        val id = this.loginId
        val url = app.serverUrl
        val serverTypePref = when (url) {
            "https://was-kor.server.example:8443/HT/WAS" -> "KOR"
            "https://was-usa.server.example:8443/HT/WAS" -> "USA"
            "https://wasdev-kor.server.example:8443/HT/WAS" -> "KOR DEV"
            "https://wasdev-usa.server.example:8443/HT/WAS" -> "USA DEV"
            else -> ""
        }
        val profileNamePref: String = app.prefs.getProfileName(serverTypePref, id)
        val message = "[setWrongPasswordCountZero]profileNamePref:$profileNamePref"
        if (DebugFlags.DEBUG_ENABLED) {
            Log.e("::LogInActivity::", message)
        }
        app.prefs.setWrongPasswordCount(0, serverTypePref, id, profileNamePref)
    }

    /**
     * Instance shortcut to the companion method, so callers holding the activity need not pass it.
     */
    fun clearPassword() = clearPassword(this)

    /**
     * Opens a message dialog of type 1 with its text input turned off. On the dialog's result, it
     * dismisses itself first and then runs the caller's callback.
     */
    fun showAlertDialog(message: String, callback: () -> Any?) {
        val dialog = MessageDialog(this)
        dialog.messageText = message
        dialog.dialogType = 1
        dialog.editTextEnabled = false
        dialog.resultCallback = ErrorCallback {
            dialog.dismiss()
            callback()
        }
        dialog.show()
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. A child result of 100 makes this screen finish with 100
     * too, which passes the code back up the chain.
     */
    val firstResultLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        AppLog.log("LogInActivity", "resultLauncher$result")
        AppLog.log("LogInActivity", "resultLauncher" + result.data)
        if (result.resultCode == 100) {
            this.returnToPreviousScreen()
        }
    }

    /**
     * Behaves the same as firstResultLauncher: any result code other than 100 leaves this screen
     * open.
     */
    val secondResultLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        AppLog.log("LogInActivity", "resultLauncher$result")
        AppLog.log("LogInActivity", "resultLauncher" + result.data)
        if (result.resultCode == 100) {
            this.returnToPreviousScreen()
        }
    }

    fun returnToPreviousScreen() {
        if (DebugFlags.DEBUG_ENABLED) {
            Log.e("::LogInActivity::", "LogInActivity::startOnBackFromLogIn()")
        }
        // The result is set before finish so that the caller receives 100.
        setResult(100)
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        AppLog.log("LogInActivity", "onCreate")

        // The cast throws ClassCastException if the application object is not a MyApplication.
        this.app = this.applicationContext as MyApplication
        AppLog.log("LogInActivity", "serverUrlPref:" + this.app.prefs.cellPhoneNo)
        this.loginViewModel = ViewModelProvider(
            (this),
            (this.viewModelFactory)
        ).get(LoginViewModel::class.java)
        // The binding must exist before the init methods run. Setting the lifecycle owner lets
        // LiveData expressions in the layout update the views.
        val dataBinding = DataBindingUtil
            .setContentView<ActivityLoginBinding>(this, R.layout.activity_login)
        this.binding = dataBinding
        dataBinding.setLifecycleOwner(this)
        this.binding.viewModel = this.loginViewModel

        // The callback is tied to this lifecycle, so the dispatcher drops it when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, this.backPressCallback)
        this.initViewModel()
        this.initButton()
        this.initEditText()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (DebugFlags.DEBUG_ENABLED) {
            Log.e("::LogInActivity::", "onDestroy")
        }
        // Stops any running animations on the two layouts as the activity is torn down.
        this.binding.macAddressLayout.clearAnimation()
        this.binding.serialNumberLayout.clearAnimation()
    }

    override fun onResume() {
        super.onResume()
        AppLog.log("LogInActivity", "onResume")
        // When the stored sessionId is empty, this logs the application's push token instead of
        // the stored value.
        val pushTokenPref: String = this.app.prefs.sessionId
        if (pushTokenPref.length == 0) {
            AppLog.log("LogInActivity", "[onResume]pushToken:" + app.getPushToken())
        } else {
            AppLog.log("LogInActivity", "[onResume]pushTokenPref: $pushTokenPref")
        }
    }

    public override fun onStart() {
        super.onStart()
        if (DebugFlags.DEBUG_ENABLED) {
            Log.e("::LogInActivity::", "onStart")
        }
    }

    companion object {
        const val NO_RESULT = 0

        @JvmStatic
        fun clearPassword(activity: LogInActivity) {
            if (DebugFlags.DEBUG_ENABLED) {
                Log.e("::LogInActivity::", "removeLoginPw()")
            }
            activity.binding.verificationCodeInput.setText("" as CharSequence?)
        }
    }
}
