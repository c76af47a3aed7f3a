/*
 * Runs the app's start screen. onCreate tags crash reports, starts push-token setup, binds the
 * layout and the shared MessageDialog, and subscribes to the login, push-token and app-info
 * results. onResume requests app info. onStart wires the buttons, picks the country and server,
 * migrates hidden-menu settings and sets the login flags. Country, hidden-menu and login data come
 * from the app's prefs object and from the older pref_app and pref_login SharedPreferences files,
 * with the newer source tried first. The companion helpers act on the activity passed in and read
 * fields that onCreate sets, so they need onCreate to have run.
 */
package com.torlavio.remobell

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.backpress.BackPressCallback
import app.databinding.StartBaseBinding
import app.event.action.ClickListener
import app.event.action.DialogCancelClickHandler
import app.event.action.ObserverWrapper
import app.handlers.ActivityResultHandler
import app.handlers.AppUtils
import app.handlers.HiddenPasswordClickListener
import app.handlers.PushTokenPoller
import app.handlers.SessionInfoLogger
import app.handlers.StartActivityLambda
import app.home.ClickDispatcher
import app.information.AppInfoLoader
import app.information.InformationViewModel
import LogUtil.DebugLog
import app.prefs.CollectFlaggedFetch
import app.prefs.MessageDialog
import app.prefs.SaveSessionValueOnIoAction
import app.prefs.SetFlagAfterLoad
import app.support.MultiHandler
import app.viewmodel.LoginViewModel
import api.model.AppInfoRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torlavio.remobell.model.Country
import com.torlavio.remobell.model.CountryItem
import com.torlavio.remobell.my.MyViewModelFactory
import app.build.AppLog
import app.build.DebugFlags
import app.build.SnackbarHelper
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class StartActivity : AppCompatActivity() {
    lateinit var binding: StartBaseBinding
    lateinit var viewModel: LoginViewModel
    private lateinit var informationViewModel: InformationViewModel
    @JvmField var lastTapTime = DEFAULT_STATE.toLong()
    var lastBackPressedAt = DEFAULT_STATE.toLong()
    lateinit var dialog: MessageDialog
    /**
     * Assigned first thing in onCreate; every member that touches app, including the companion
     * helpers, depends on that.
     */
    lateinit var app : MyApplication

    private val viewModelFactory = MyViewModelFactory()


    /**
     * In this class the four login flags start false, are set to true only by onStart's login
     * check, and are cleared again in onDestroy.
     */
    val idRememberedFlag = AtomicBoolean(false)
    val loginIdInvalidFlag = AtomicBoolean(false)
    val autoLoginFlag = AtomicBoolean(false)
    val loginPwInvalidFlag = AtomicBoolean(false)

    /**
     * 0 selects the older ID/password check in onStart and 1 selects the newer one; onStart
     * overwrites it on every run, so the initial 1 is never read before it is set.
     */
    private val loginCheckStep = AtomicInteger(1)
    val pendingUpdateFlag = AtomicBoolean(false)
    val pendingDialogFlag = AtomicBoolean(false)

    private val appInfoCheckEnabled = AtomicBoolean(true)
    /**
     * Set to true by checkPushToken when a session ID already exists; its observer is registered
     * in onCreate.
     */
    val pushTokenReady = MutableLiveData<Boolean>()
    /**
     * Holds the current poll so a later checkPushToken call or onDestroy can cancel it.
     */
    private var pushTokenJob: Job? = null

    private val lifecycleCallback = BackPressCallback(9, this)

    /**
     * The result launchers are registered as field initializers, so registration happens before
     * the activity starts, as AndroidX requires; each handler is given its own number.
     */
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this,0)
    )
    val signupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 1)
    )
    val appSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        MultiHandler(17) as androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
    )
    val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 2)
    )
    @JvmField val storeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 3)
    )

    companion object {
        private const val DEFAULT_STATE = 0

        // Builds a new MessageDialog on each call, unlike showForcedUpdateDialog, which reuses
        // activity.dialog; the dialog's result callback runs action.
        fun showMessageDialog(activity: StartActivity, message: String, action: () -> Unit) {
            val messageDialog = MessageDialog(activity)
            messageDialog.messageText = message
            messageDialog.dialogType = 1
            messageDialog.editTextEnabled = false
            messageDialog.resultCallback = DialogCancelClickHandler(messageDialog, action, 6)
            messageDialog.show()
        }

        fun showForcedUpdateDialog(
            activity: StartActivity,
            messageText: String,
            forced: Boolean,
            action: () -> Unit
        ) {
            // activity.dialog is created in onCreate, so this must not run before it; dismissing
            // first lets the same dialog be filled again and shown.
            if (activity.dialog.isShowing) {
                activity.dialog.dismiss()
            }
            activity.dialog.run {
                this.messageText = messageText
                dialogType = 7
                editTextEnabled = false
                if (forced) {
                    leftButtonText = activity.resources.getString(R.string.forced_upd_y_close_app)
                } else {
                    leftButtonText = activity.resources.getString(R.string.forced_upd_n_update_later)
                }
                // Left: a forced update closes the app, a later update carries on with the start.
                dismissListener = DialogCancelClickHandler(this, { if (forced) activity.finish() else checkPushToken(activity) }, 17)
                // The dialog result runs the caller's action, while dismissal goes to the listener
                // set above.
                resultCallback = DialogCancelClickHandler(this, action, 17)
                show()
            }
        }

        @JvmStatic fun checkPushToken(activity: StartActivity) {
            Log.e("StartActivity", "checkPushTokenPref() - start")
            Log.e(
                "StartActivity",
                "First checkPUshTokenPref. first check time: " + System.currentTimeMillis()
            )

            Log.e("StartActivity", "getFCMPushToken()")
            // An existing session ID means no polling is needed, so observers of pushTokenReady
            // are told at once.
            if (activity.app.prefs.sessionId.length > 0) {
                activity.pushTokenReady.value = true
                return
            }
            Log.e("StartActivity", "checkPushTokenPref()")
            activity.viewModel.resetState()
            // The poll runs on the Default dispatcher in its own scope and is cancelled when the
            // activity is destroyed.
            activity.pushTokenJob?.cancel()
            // Cancelling the previous job before reassigning keeps at most one poll owned by the
            // activity.
            activity.pushTokenJob = CoroutineScope(
                Dispatchers.Default
            ).launch { PushTokenPoller(activity).poll() }
        }

        @JvmStatic fun openStoreListing(activity: StartActivity) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The store app's scheme is tried first. If starting it throws, for instance when no
            // app handles it, the web page for the same package is opened instead, and a second
            // failure is not caught.
            intent.data = Uri.parse("market://details?id=" + activity.packageName)
            try {
                activity.startActivity(intent)
            } catch (e1: Exception) {
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Decrypts a Base64 password with an AES key derived from the device's Android ID, so text
     * encrypted on another device, or before that ID changed, will not decrypt.
     */
    fun decryptPassword(encryptedPassword: String): String {
        val androidId: String = Settings.Secure.getString(
            applicationContext.contentResolver,
            "android_id"
        )
        return try {
            // Key: Base64 of the Android ID, cut or zero-padded to 32 bytes
            val encodedKey = ByteArray(32)
            // Example: a 16-character ID gives 16 UTF-8 bytes, whose default Base64 form is 24
            // characters plus a trailing newline, 25 bytes. These fill the start of the 32-byte
            // array and the last 7 bytes stay zero, giving a 256-bit key.
            val key = Base64.encode(androidId.toByteArray(Charset.forName("UTF-8")), 0)
            System.arraycopy(
                key, 0, encodedKey, 0,
                if (key.size <= encodedKey.size) key.size else encodedKey.size
            )
            val secretKeySpec = SecretKeySpec(encodedKey, "AES")
            Log.e("AES256", "bytes: ")
            val cipher = Cipher.getInstance("AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
            val decryptedPw =
                cipher.doFinal(Base64.decode(encryptedPassword, 0))
            String(decryptedPw, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Empties both older preference files; apply writes the change asynchronously.
     */
    fun clearPrefs() {
        val prefApp = app.getSharedPreferences("pref_app", MODE_PRIVATE)
        val prefLogin = app.getSharedPreferences("pref_login", MODE_PRIVATE)
        prefApp.edit().clear().apply()
        prefLogin.edit().clear().apply()
    }

    /**
     * Maps the resolved server to a label, looks up the profile name for that label and svrUrl,
     * and passes all three to SessionInfoLogger. Example: a server matching the first entry gives
     * the label KOR.
     */
    fun removeDataStore2() {
        if (DebugFlags.logcatEnabled) {
            Log.e("::StartActivity::", "StartActivity removeDataStore()")
        }
        val myApp = applicationContext as MyApplication
        val serverType = myApp.resolveServerType()
        val logTag: String = when (serverType) {
            "https://was-kor.doorcam.example:8443/HT/WAS" -> "KOR"
            "https://was-usa.doorcam.example:8443/HT/WAS" -> "USA"
            "https://wasdev-kor.doorcam.example:8443/HT/WAS" -> "KOR DEV"
            "https://wasdev-usa.doorcam.example:8443/HT/WAS" -> "USA DEV"
            else -> ""
        }
        val svrUrl = myApp.prefs.svrUrl
        val profileName = myApp.prefs.getProfileName(logTag, svrUrl)
        // runBlocking holds the calling thread until SessionInfoLogger finishes on the IO
        // dispatcher; when called from onCreate, that thread is the main thread.
        runBlocking(
            Dispatchers.IO,
            SessionInfoLogger(
                myApp,
                logTag,
                svrUrl,
                profileName
            )
        )
    }

    /**
     * Stores the country code through saveSessionId, then saves the server URL that the app maps
     * that code to as svrUrl.
     */
    private fun setServerByCountry(countryCode: String) {
        app.prefs.saveSessionId(countryCode)
        val serverFromCountry = app.getServerTypeByCountryCode(countryCode)
        app.prefs.saveSvrUrl(serverFromCountry)
        Log.e(
            "StartActivity",
            "serverType:$serverFromCountry, serverFromCountry:${app.prefs.cellPhoneNo}"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("StartActivity", "onCreate()")
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // app must be set before the prefs reads below and before any helper that uses
        // activity.app.
        app = applicationContext as MyApplication
        val svrUrl = app.prefs.svrUrl
        val serverType = app.resolveServerType()
        val logTag: String = when (serverType) {
            "https://was-kor.doorcam.example:8443/HT/WAS" -> "KOR"
            "https://was-usa.doorcam.example:8443/HT/WAS" -> "USA"
            "https://wasdev-kor.doorcam.example:8443/HT/WAS" -> "KOR DEV"
            "https://wasdev-usa.doorcam.example:8443/HT/WAS" -> "USA DEV"
            else -> ""
        }
        // Example: if svrUrl is S and the resolved server matches none of the four entries, the
        // label is empty and the Crashlytics user ID becomes S followed by a slash.
        val joinedString = "$svrUrl/$logTag"

        firebaseCrashlytics.setUserId(joinedString)

        Log.e("MyApplication", "startPushToken()")
        app.initFcmPushToken()
        // Both view models come from the same factory and are scoped to this activity.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LoginViewModel::class.java)
        informationViewModel = ViewModelProvider(this, viewModelFactory).get(
            InformationViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_start)
        binding.run {
            lifecycleOwner = this@StartActivity
            bottomBarLayout
            // The shared dialog is created here, which showForcedUpdateDialog relies on.
            dialog = MessageDialog(this@StartActivity)
        }
        // Passing the activity as lifecycle owner makes the callback active only while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this, lifecycleCallback)
        AppLog.log("StartActivity", "checkPushProto()")
        // Missing extras become empty strings, so the check below needs both values to be present.
        val camId = intent.getStringExtra("camid") ?: ""
        val code = intent.getStringExtra("code") ?: ""
        if (camId.isNotEmpty() && code.isNotEmpty()) {
            AppUtils.logFive("[StartActivity::checkPushProto()] camId: ",
                camId,", code: ", code,"StartActivity")
            // Only this code triggers removeDataStore2; any other code is only logged.
            if (code == "1005") {
                removeDataStore2()
            }
        }

        Log.e("StartActivity", "initViewModel")
        // The observers are tied to this activity's lifecycle and are added only after the view
        // models exist; each handler receives the activity and its own number.
        pushTokenReady.observe(this, ObserverWrapper(8, StartActivityLambda(this, 3)))
        viewModel.loginResult.observe(this, ObserverWrapper(8, StartActivityLambda(this, 4)))
        viewModel.loginError.observe(this, ObserverWrapper(8, StartActivityLambda(this, 5)))
        informationViewModel.appInfoResult
            .observe(this, ObserverWrapper(8, StartActivityLambda(this, 6)))
    }

    override fun onDestroy() {
        Log.e("StartActivity", "onDestroy()")
        super.onDestroy()
        // Cancelling the poll stops it running after destruction; all six flags are then cleared.
        pushTokenJob?.cancel()
        pushTokenJob = null
        pendingDialogFlag.set(false)

        pendingUpdateFlag.set(false)
        loginPwInvalidFlag.set(false)
        autoLoginFlag.set(false)
        loginIdInvalidFlag.set(false)
        idRememberedFlag.set(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.e("StartActivity", "onNewIntent")
    }

    override fun onPause() {
        Log.e("StartActivity", "onPause()")
        super.onPause()
    }

    override fun onResume() {
        Log.e("StartActivity", "onResume()")
        super.onResume()
        Log.e("StartActivity", "checkAppInfo()")
        // appInfoCheckEnabled starts true, so each resume resets the login view model and requests
        // app info again; the result arrives through appInfoResult, which onCreate observes.
        if (appInfoCheckEnabled.get()) {
            viewModel.resetState()
            // The request runs in the view model's scope, so it lives as long as
            // informationViewModel rather than this activity.
            informationViewModel.viewModelScope.launch {
                AppInfoLoader(
                    informationViewModel,
                    AppInfoRequest()
                ).invoke()
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        Log.e("StartActivity", "onStart()")
        Log.e("StartActivity", "initButton")
        // Both refs are created fresh on every onStart and are shared by the hidden button and the
        // signup button, so their tap timing is tracked together and starts over after each stop.
        val lastTapRef = Ref.LongRef()
        val lastPressRef = Ref.LongRef()
        // The listeners are set again on every start; setOnClickListener replaces the previous
        // listener, so they do not pile up.
        binding.loginButton.setOnClickListener(
            HiddenPasswordClickListener(
                this
            )
        )
        binding.hiddenOneButton.setOnClickListener(
            ClickDispatcher(1, lastTapRef, lastPressRef, this)
        )
        binding.signupButton.setOnClickListener(ClickListener(3, lastPressRef))
        SnackbarHelper.attachClick(binding.countryText, StartActivityLambda(this, 0))
        SnackbarHelper.attachClick(
            binding.hiddenTwoButton,
            StartActivityLambda(this, 1)
        )
        SnackbarHelper.attachClick(
            binding.hiddenThreeButton,
            StartActivityLambda(this, 2)
        )

        AppLog.log("StartActivity", "initAppCountry() Start")
        // The country comes from the first non-empty of: the stored loginId, the older pref_app
        // country code, the SIM country, and the first entry of the Country list. Only the older
        // pref_app case leaves this value at 0.
        var newOldAppLoginCheck = 0
        val prefApp = app.getSharedPreferences("pref_app", MODE_PRIVATE)
        val loginPrefsSession = app.prefs.loginId
        val prefsCountry = prefApp.getString("key_country_code", "").toString()
        val simCountry = app.getSimCountryCode()

        if (loginPrefsSession.isNotEmpty()) {
            // This case shows loginId in the country field and does not call setServerByCountry,
            // so the saved server is left as it is.
            binding.countryText.text = loginPrefsSession
            newOldAppLoginCheck = 1
        } else if (prefsCountry.isNotEmpty()) {
            // 현재 값을 복원
            binding.countryText.text = prefsCountry

            // 이전 타입의 데이터 저장값 삭제
            setServerByCountry(prefsCountry)
            if (DebugFlags.logcatEnabled) {
                Log.e("::StartActivity::", "removeOldSharedData()")
            }
            // Removing the old key means later starts no longer take this branch.
            app.getSharedPreferences("pref_app", MODE_PRIVATE).edit()
                .remove("key_country_code").apply()
            newOldAppLoginCheck = DEFAULT_STATE
        } else if (simCountry.isNotEmpty()) {
            binding.countryText.text = simCountry
            setServerByCountry(simCountry)
            newOldAppLoginCheck = 1
        } else {
            // Reached only when all three earlier sources are empty; first() throws if the Country
            // list is empty.
            val defaultCountryItem: CountryItem = Country().countries.first() as CountryItem
            AppLog.log("StartActivity", "initAppCountry() is Empty.")

            val defaultCountryCode = defaultCountryItem.countryCode
            val defaultCountryServer = defaultCountryItem.server
            AppLog.log(
                "StartActivity",
                "initAppCountry() defaultCountryCode: $defaultCountryCode,\ndefaultCountryServer: $defaultCountryServer"
            )

            binding.countryText.text = defaultCountryCode
            setServerByCountry(defaultCountryCode)
            newOldAppLoginCheck = 1
        }

        Log.e("StartActivity", "initAppHiddenMenu() Start")
        var newShowLogcatFromHiddenPref = false
        var newHiddenFuncFromHiddenPref = false
        var newHiddenServerFromHiddenPref: String
        // The prefs object is checked first. The older pref_app keys are used only when memNo is
        // empty and both prefs booleans are false. If neither source has data, DebugFlags stay
        // unchanged.
        val newServerFromHiddenPref = app.prefs.memNo
        val legacyLogcatFlag = app.prefs.isHiddenFuncShown
        val legacyHiddenFuncFlag = app.prefs.isLogcatShown
        val prefApp3 = app.getSharedPreferences("pref_app", MODE_PRIVATE)
        // The older server name is upper-cased with the root locale, so the result does not depend
        // on the device language.
        val oldServerFromHiddenPref = prefApp3.getString("key_test_was_url_name", "").toString()
            .uppercase(Locale.ROOT)
        val oldShowLogcatFromHiddenPref =
            prefApp3.getBoolean("key_show_logcat", false)
        val oldHiddenFuncFromHiddenPref =
            prefApp3.getBoolean("key_hidden_func", false)
        if (newServerFromHiddenPref.isNotEmpty() || legacyLogcatFlag || legacyHiddenFuncFlag) {
            binding.serverText.text = newServerFromHiddenPref
            newShowLogcatFromHiddenPref = legacyLogcatFlag
            newHiddenFuncFromHiddenPref = legacyHiddenFuncFlag
            DebugFlags.logcatEnabled = newShowLogcatFromHiddenPref
            DebugFlags.hiddenFuncEnabled = newHiddenFuncFromHiddenPref
            val logMessage = "[initAppHiddenMenu()] newShowLogcatFromHiddenPref: " +
                    newShowLogcatFromHiddenPref + ", newHiddenFuncFromHiddenPref: " +
                    newHiddenFuncFromHiddenPref
            if (DebugFlags.logcatEnabled) {
                Log.e("::StartActivity::", logMessage)
            }
        } else if (oldServerFromHiddenPref.isNotEmpty() || oldShowLogcatFromHiddenPref || oldHiddenFuncFromHiddenPref) {
            binding.serverText.text = oldServerFromHiddenPref
            newShowLogcatFromHiddenPref = oldShowLogcatFromHiddenPref
            newHiddenFuncFromHiddenPref = oldHiddenFuncFromHiddenPref
            newHiddenServerFromHiddenPref = oldServerFromHiddenPref
            Log.e("StartActivity", "[saveHiddenMenuData] HiddenMenu is not Empty")
            // Each runBlocking call writes one migrated value on the IO dispatcher and waits for
            // it, so all three writes finish in order before DebugFlags are set.
            runBlocking(
                Dispatchers.IO,
                SaveSessionValueOnIoAction(app.prefs, newHiddenServerFromHiddenPref)
            )
            runBlocking(
                Dispatchers.IO,
                CollectFlaggedFetch(
                    app.prefs,
                    newShowLogcatFromHiddenPref
                )
            )
            runBlocking(
                Dispatchers.IO,
                SetFlagAfterLoad(
                    app.prefs,
                    newHiddenFuncFromHiddenPref
                )
            )
            DebugFlags.logcatEnabled = newShowLogcatFromHiddenPref
            DebugFlags.hiddenFuncEnabled = newHiddenFuncFromHiddenPref
            val logMessage = "[saveHiddenMenuData] hiddenServer: " +
                    newHiddenServerFromHiddenPref + ", hiddenLogcat: " +
                    newShowLogcatFromHiddenPref + ", hiddenFunc: " +
                    newHiddenFuncFromHiddenPref
            if (DebugFlags.logcatEnabled) {
                Log.e("::StartActivity::", logMessage)
            }
        }
        // Maps the country result onto loginCheckStep; since only 0 and 1 are possible here, the
        // step is always overwritten.
        when (newOldAppLoginCheck) {
            DEFAULT_STATE -> loginCheckStep.set(0)
            1 -> loginCheckStep.set(1)
        }
        when (loginCheckStep.get()) {
            DEFAULT_STATE -> {
                Log.e("StartActivity", "oldAppIdAndPwCheck()")
                val prefLogin = app.getSharedPreferences("pref_login", MODE_PRIVATE)
                val loginIdSession = prefLogin.getString("key_id", "").toString()
                val loginPwSession = prefLogin.getString("key_pw", "").toString()
                // The decrypted value only feeds the masked log below; the checks further down
                // test the stored encrypted string.
                val loginPwSessionDecrypt2 = decryptPassword(loginPwSession)
                val checkLoginIdSession = prefLogin.getBoolean("key_id_check", false)
                val checkLoginPwSession = prefLogin.getBoolean("key_pw_check", false)
                val nicknamePref = MyApplication.instance.applicationContext.getSharedPreferences(
                    "pref_app", MODE_PRIVATE
                )
                val profileNameSession = nicknamePref.getString(
                    "key_nickname_${loginIdSession.lowercase(Locale.ROOT)}",
                    ""
                ).toString()
                // The decrypted password is masked, never written to the log
                val maskedPw = if (loginPwSessionDecrypt2.isEmpty()) "" else "******"
                Log.e(
                    "StartActivity",
                    "[oldAppIdAndPwCheck] oldLoginId: $loginIdSession, oldLoginPw2: $maskedPw, oldCheckId: $checkLoginIdSession, oldCheckPw: $checkLoginPwSession,oldProfileName: $profileNameSession"
                )
                // Example: with an ID and a password stored and only key_id_check true,
                // idRememberedFlag is set; with both checks false, no flag is set; with either
                // value missing, both older preference files are cleared.
                if (loginIdSession.isNotEmpty() && loginPwSession.isNotEmpty()) {
                    if (checkLoginIdSession && checkLoginPwSession) {
                        autoLoginFlag.set(true)
                    } else if (checkLoginIdSession) idRememberedFlag.set(true)
                } else {
                    clearPrefs()
                }
            }
            1 -> {
                Log.e("StartActivity", "newAppIdAndPwCheck()")
                val svrUrl = app.prefs.svrUrl
                val serverFromPref = app.resolveServerType()
                val logTag: String = when (serverFromPref) {
                    "https://was-kor.doorcam.example:8443/HT/WAS" -> "KOR"
                    "https://was-usa.doorcam.example:8443/HT/WAS" -> "USA"
                    "https://wasdev-kor.doorcam.example:8443/HT/WAS" -> "KOR DEV"
                    "https://wasdev-usa.doorcam.example:8443/HT/WAS" -> "USA DEV"
                    else -> ""
                }
                val serverFromCountry = app.prefs.getServerFromCountry(
                    logTag, svrUrl
                )
                // With an empty svrUrl no flag is set. Otherwise, an empty result from
                // getServerFromCountry marks the ID invalid and a non-empty result marks the
                // password invalid.
                if (svrUrl.isNotEmpty()) {
                    if (serverFromCountry.isEmpty()) {
                        loginIdInvalidFlag.set(true)
                    } else {
                        loginPwInvalidFlag.set(true)
                    }
                }
            }
        }
    }

    override fun onStop() {
        // The stop is logged only when the logcat flag set by the hidden menu is on.
        if (DebugFlags.logcatEnabled) {
            DebugLog.log("::", "StartActivity", "::", "onStop()")
        }
        super.onStop()
    }
}
