/*
 * Shows a loading screen while a newly set-up bell, camera or chime is checked against the server,
 * then acts on what comes back. onCreate binds the layout, builds four view models from one
 * factory and registers ten LiveData observers, each wrapped in a RegCamCheckResultHandler with
 * its own code. onResume starts one registration poll chosen by the connect type, the selected
 * model and the SDK level, and regViewModel.scope keeps a second poll from starting while one
 * still runs. The companion functions take the activity as a parameter and work on its view models
 * and intent extras: they write chime settings, map bells to a chime and request the device list.
 * When a result dialog has been posted, the next time the window gains focus the user is sent to
 * MainActivity.
 */
package com.torlavio.remobell.ui.registration

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.backpress.BackPressCallback
import app.registration.callbacks.CamCheckRetryCallback
import app.registration.callbacks.RegCamCheckResultHandler
import app.chime.ChimeViewModel
import app.chime.SettingsViewModel
import com.torlavio.remobell.MainActivity
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.BellSAttr
import com.torlavio.remobell.model.BellWAttr
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.ReqChimeMappingInfo
import com.torlavio.remobell.my.MyViewModelFactory
import app.databinding.ProgressOverlayBinding as ActivityRegCamCheckRegistrationBinding
import LogUtil.DebugLog
import app.device.HomeViewModel
import app.prefs.MessageDialog
import app.event.action.DialogLeftClickHandler
import app.event.action.ObserverWrapper
import app.build.AppLog
import app.build.DebugFlags
import app.registration.camRegAppPollJob
import app.registration.fwUpdateCheckCoroutine
import app.registration.launchChimeRegAppPoll
import app.registration.launchChimeRegAppPollRetry
import app.registration.pollRegCamApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.registration.RegistrationViewModel
import api.model.ReqSettingUpdateInfo
import api.model.SetChimeMappingRequest
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registration check screen; all of its shared state lives in the view models and in the few
 * fields below, which the companion functions read and write through the activity reference.
 */
class RegCamCheckRegistrationActivity : AppCompatActivity() {

    /**
     * Binding class imported under an alias, assigned once in onCreate and never reassigned.
     */
    lateinit var binding: ActivityRegCamCheckRegistrationBinding
    /**
     * The four view models are lateinit and assigned at the start of onCreate; any access before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var regViewModel: RegistrationViewModel
    lateinit var deviceViewModel: HomeViewModel
    lateinit var chimeViewModel: ChimeViewModel
    lateinit var settingViewModel: SettingsViewModel

    var statusCode = 0

    var pendingIndex = 0

    /**
     * One factory instance is shared by all four ViewModelProvider calls.
     */
    val viewModelFactory = MyViewModelFactory()

    /**
     * Set to true just before a result dialog is shown in settingAllCamLinkOn and read in
     * onWindowFocusChanged; an AtomicBoolean lets the suspend routine set it and the focus
     * callback read it without further locking.
     */
    val resultPosted = AtomicBoolean(false)

    /**
     * Starts empty and is filled by setRemoBellsInHomeChimeType when a home-list device's MAC
     * equals the device_mac extra; it is not cleared between calls, so an earlier match stays if a
     * later list has none.
     */
    var matchedDeviceId = ""

    /**
     * Registered in onCreate with this activity as lifecycle owner, so the dispatcher drops it
     * when the activity is destroyed.
     */
    val backKeyHandler = BackPressCallback(11, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // lifecycleOwner must be set so that binding expressions observing LiveData update while
        // the activity is started.
        binding = DataBindingUtil.setContentView<ActivityRegCamCheckRegistrationBinding>(this, R.layout.activity_reg_cam_check_registration).apply {
            lifecycleOwner = this@RegCamCheckRegistrationActivity

        }

        //ViewModel
        regViewModel = ViewModelProvider(this, viewModelFactory)[RegistrationViewModel::class.java]
        // Every view model is scoped to this activity, so it survives configuration changes; the
        // poll handle in regViewModel.scope and statusLive survive with it, and onResume depends
        // on that.
        deviceViewModel = ViewModelProvider(this, viewModelFactory)[HomeViewModel::class.java]
        chimeViewModel = ViewModelProvider(this, viewModelFactory)[ChimeViewModel::class.java]
        settingViewModel = ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]

        //戻るボタン処理
        onBackPressedDispatcher.addCallback(this, backKeyHandler)

        // Fixed setup message; the loading state itself is driven by the regViewModel.loading
        // observer.
        val text = getString(R.string.setup_device)
        binding.textViewMessage.text = text

        // Must come after the view models are assigned above, because every observer it registers
        // reads one of them.
        initViewModel(this)

    }

    override fun onDestroy() {
        if (DebugFlags.ENABLED) DebugLog.v("::", LOG_TAG, "::", "onDestroy()")
        super.onDestroy()
    }

    override fun onPause() {
        if (DebugFlags.ENABLED) DebugLog.v("::", LOG_TAG, "::", "onPause()")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppLog.log(LOG_TAG, "onResume()")

        // A non-null statusLive means a check has already produced a status in this view model,
        // for example after a dialog or a rotation, so no new poll starts on later resumes.
        if ((regViewModel.statusLive.value) != null) {
            // regViewModel.statusLive.value already has a value, do nothing
            return
        } else {
            AppLog.log(LOG_TAG, "startRegistrationCheck()")
            // Interpolating a missing extra gives the string "null", so a missing select_model
            // falls into the camera branches and a missing connect_type on Q or later matches
            // neither "auto" nor "manually", and no poll is started.
            val connectType = "${intent.getStringExtra("connect_type")}"
            val selectedModel = "${intent.getStringExtra("select_model")}"
            AppLog.log(LOG_TAG, "[startRegistrationCheck] selectModel:$selectedModel")

            // Only on Android 10 (API 29) and later does connect_type choose the path; below that
            // the manual variants always run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (connectType == "auto") {
                    if (selectedModel == "Chime") {
                        if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "regChimeCheck() - start")
                        regViewModel.showLoading()

                        // Throws ClassCastException if the application object is not
                        // MyApplication; the session key from its prefs is sent with every poll.
                        val app = applicationContext as MyApplication
                        val prefs = app.prefs
                        val sessionId = prefs.prefKey
                        // Like the other extras, a missing pn_reg_cam becomes the text "null" and
                        // is passed on as is.
                        val imeiNumber = "${intent.getStringExtra("pn_reg_cam")}"

                        if (DebugFlags.ENABLED) Log.e("::RegistrationViewModel::", "getReqConfirmChimeRegApp")
                        // The auto Chime path uses the non-retry poll, guarded by launchPollOnce
                        // in the same way as the manual paths.
                        launchPollOnce { regViewModel.launchChimeRegAppPoll(imeiNumber, regViewModel, sessionId) }
                    } else {
                        AppLog.log(LOG_TAG, "regCamCheck() - start")
                        regViewModel.showLoading()

                        val app = applicationContext as MyApplication
                        val prefs = app.prefs
                        val sessionId = prefs.prefKey
                        val imeiNumber = "${intent.getStringExtra("pn_reg_cam")}"

                        AppLog.log("RegistrationViewModel","getReqConfirmCamRegApp")

                        // This branch guards against a second launch. The handle from the
                        // previous launch is kept in regViewModel.scope, and a new poll starts
                        // only once that handle is no longer active. The Chime and manual launches
                        // use the same guard.
                        val scope = regViewModel.scope
                        val isAlive = scope != null && scope.isActive

                        if (isAlive) {
                            AppLog.log("RegistrationViewModel","Coroutine is already running.")
                        } else {
                            // Keep the running job so that it is not started twice
                            regViewModel.scope = regViewModel.viewModelScope.launch { regViewModel.pollRegCamApp(selectedModel, imeiNumber, sessionId) }
                        }
                    }
                } else if (connectType == "manually") {
                    // Manual connections split by model only: "Chime" goes to the chime check and
                    // every other value to the camera check.
                    if (selectedModel == "Chime") {
                        regManuallyChimeCheck2()
                    } else {
                        regManuallyCamCheck2()
                    }
                }
            } else {

                // Below Q the connect type is ignored, so the only remaining choice is between the
                // chime check and the camera check.
                if (selectedModel == "Chime") {
                    regManuallyChimeCheck2()
                } else {
                    regManuallyCamCheck2()
                }

            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "onWindowFocusChanged()")
        if (!hasFocus) return // Early exit if the activity doesn't have focus

        // A dialog window takes focus from the activity, and focus comes back here when it closes;
        // once a result has been posted, that return of focus moves the user on to MainActivity.
        if (resultPosted.get()) {
            startMainActivity()
        }
    }


    /**
     * Wires each LiveData to a RegCamCheckResultHandler that gets this activity and a code from 0
     * to 9 telling which source fired; the activity is the lifecycle owner, so values arrive only
     * while it is started and the observers are removed on destroy.
     */
    fun initViewModel(activity: RegCamCheckRegistrationActivity) {// ViewModel初期化
        if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "initViewModel")
        regViewModel.loading.observe(
            activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 1))
        )
        // Code 2 is given to submitEnabled, code 1 to loading above, and code 3 to statusLive
        // next.
        regViewModel.submitEnabled.observe(
            activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 2)
            )
        )
        regViewModel.statusLive.observe(
            activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 3)
            )
        )
        // The RSSI result comes from the device view model rather than regViewModel and is given
        // code 4.
        deviceViewModel.rssiResult.observe(
            activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 4)
            )
        )
        regViewModel.connectLive.observe(
            activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 5)
            )
        )

        regViewModel.wifiLive.observe(
            activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 6))
        )
        regViewModel.scanLive.observe(
            activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 7)
            )
        )
        // Chime mapping details from the chime view model use code 8 and the settings LiveData
        // below uses code 9.
        chimeViewModel.mappingDetails.observe(activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 8)
            )
        )

        settingViewModel.settingLive.observe(activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 9)
            )
        )
        // resultLive is registered last with code 0 and goes through activity.regViewModel, which
        // is the same object as regViewModel here.
        activity.regViewModel.resultLive.observe(
            activity,
            ObserverWrapper(
                10,
                RegCamCheckResultHandler(activity, 0)
            )
        )
    }

    /**
     * Shows loading and starts the chime poll with retry for the IMEI in the pn_reg_cam extra and
     * the stored session key.
     */
    fun regManuallyChimeCheck2() {
        if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "regManuallyChimeCheck() - start")
        regViewModel.showLoading()

        val app = applicationContext as MyApplication
        val prefs = app.prefs
        val sessionId = prefs.prefKey

        val imeiNumber = "${intent.getStringExtra("pn_reg_cam")}"

        if (DebugFlags.ENABLED) Log.e("::RegistrationViewModel::", "getReqConfirmChimeRegApp")
        // Manual Chime checks use the retry variant of the poll, and like the auto camera path
        // they are not launched again while a previous poll is still running.
        launchPollOnce { regViewModel.launchChimeRegAppPollRetry(imeiNumber, regViewModel, sessionId) }
    }

    /**
     * Shows loading and starts the manual camera poll, passing select_model as well, because
     * camRegAppPollJob takes the model along with the IMEI.
     */
    fun regManuallyCamCheck2() {
        if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "regManuallyCamCheck() - start")
        regViewModel.showLoading()

        val app = applicationContext as MyApplication
        val prefs = app.prefs
        val sessionId = prefs.prefKey

        val selectedModel = "${intent.getStringExtra("select_model")}"
        val imeiNumber = "${intent.getStringExtra("pn_reg_cam")}"

        if (DebugFlags.ENABLED) Log.e("::RegistrationViewModel::", "getReqConfirmManuallyCamRegApp")
        launchPollOnce { regViewModel.camRegAppPollJob(selectedModel, imeiNumber, regViewModel, sessionId) }
    }

    // Starts a registration poll unless the one kept in regViewModel.scope is still running.
    private fun launchPollOnce(poll: suspend CoroutineScope.() -> Unit) {
        // The safe call with != true covers all three cases: with no handle, null != true, so a
        // poll starts; with a finished job, false != true, so a poll starts; with an active job,
        // true != true fails and nothing is launched.
        if (regViewModel.scope?.isActive != true) {
            // Launching in viewModelScope ties the poll to the view model, so it is cancelled when
            // the view model is cleared and not when the activity is destroyed on rotation.
            regViewModel.scope = regViewModel.viewModelScope.launch(block = poll)
        }
    }


    /**
     * Unlike the registration polls this is not guarded, so each call launches another
     * fwUpdateCheckCoroutine with the given MAC and timeout.
     */
    fun firmwareUpdateStatusCheck(timeOut: Long, macAddress: String) {
        if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "[firmwareUpdateStatusCheck]")
        val app = applicationContext as MyApplication
        val prefs = app.prefs
        val sessionId = prefs.prefKey
        // The coroutine runs in the view model scope with the stored session key and reports
        // through regViewModel.
        regViewModel.viewModelScope.launch { fwUpdateCheckCoroutine(macAddress, regViewModel, timeOut, sessionId) }
    }


    fun startMainActivity() {
        if (DebugFlags.ENABLED) DebugLog.v("::", LOG_TAG, "::", "startMainActivity")

        val intent = Intent(this, MainActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the current task before MainActivity starts, so
        // the registration screens cannot be reached with Back.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)

        // RESULT_OK is set before finish so that a caller that started this screen for a result
        // receives it.
        setResult(Activity.RESULT_OK)
        finish()
    }


    // dialog
    fun showMessageDialog(
        message: String,
        callback: () -> Any?
    ) {
        // One-button message dialog with no text field; the caller's callback runs through a
        // DialogLeftClickHandler built around the dialog.
        val dialog = MessageDialog(this).apply {
            messageText = message
            dialogType = 1
            editTextEnabled = false
            resultCallback = DialogLeftClickHandler(this, callback, 5)
        }

        dialog.show()
    }


    /**
     * Companion functions take the activity explicitly and touch its view models, intent extras
     * and fields through that reference.
     */
    companion object {
        private const val LOG_TAG = "RegCamCheckRegistrationActivity"
        const val defaultIndex = 0

        // setRemoBellsInHomeChimeType ################################# #
        fun setRemoBellsInHomeChimeType(activity: RegCamCheckRegistrationActivity, homeList: ArrayList<HomeListInfo>) {
            AppLog.log(LOG_TAG, "[settingRemoBellsInHomeChimeType]")
            activity.regViewModel.showLoading()

            val selectModel = "${activity.intent.getStringExtra("select_model")}"
            val getMac = "${activity.intent.getStringExtra("device_mac")}"
            val getType = "${activity.intent.getStringExtra("chime_type")}"

            AppLog.log(LOG_TAG, "[settingRemoBellsInHomeChimeType]selectModel:$selectModel")
            AppLog.log(
                LOG_TAG,
                "[settingRemoBellsInHomeChimeType]getIntentMac:$getMac, chimeType:$getType"
            )

            // Defaults used when no branch overrides them; traced through the when blocks below:
            // RemoBellW with digital gives "1" and "5", RemoBellS with digital gives "2" and "5",
            // RemoBellS with none gives "3" and "1", RemoBellW with none gives "0" and "1", and
            // any other model gives "0" and "1".
            var cVal = "0" // chime on/off
            var buzzerDirection = "5"

            // The two models encode the chime value differently: for RemoBellW both mechanical and
            // digital give "1", while RemoBellS uses "1", "2" and "3" for mechanical, digital and
            // none.
            when (selectModel) {
                "RemoBellW" -> {
                    // 外部チャイム設定(none/mechanical/digital)

                    //チャイムタイプ
                    when (getType) {
                        "mechanical" -> {
                            // [mechanical] 外部FMチャイムを使用(chime on)
                            cVal = "1"
                            buzzerDirection = "1"
                        }
                        "digital" -> {
                            // [digital] デジタルチャイムを使用(chime on)
                            cVal = "1"

                        }
                        "none" -> {
                            // [none] チャイムを使用しない(chime off)
                            buzzerDirection = "1"
                        }
                        else -> {
                            buzzerDirection = "1"
                        }
                    }

                }
                "RemoBellS" -> {
                    // 外部チャイム設定(none/mechanical/digital)
                    //チャイムタイプ
                    when (getType) {
                        "mechanical" -> {
                            // [mechanical] 外部FMチャイムを使用(chime on)
                            cVal = "1"
                            buzzerDirection = "1"
                        }
                        "digital" -> {
                            // [digital] デジタルチャイムを使用(chime on)
                            cVal = "2"

                        }
                        "none" -> {
                            // [none] チャイムを使用しない(chime off)
                            cVal = "3"
                            buzzerDirection = "1"
                        }
                        else -> {
                            buzzerDirection = "1"
                        }
                    }
                }
                else -> {
                    buzzerDirection = "1"
                }

            }

            //for doorCamera and remoBells(List)
            val camList = ArrayList<HomeListInfo>()

            // First pass collects every non-chime device and records the ID of any whose MAC
            // matches, ignoring case; if several match, the last one in list order wins.
            for (i in homeList.indices) {
                when (val home = homeList[i]) {
                    is HomeListInfo.DoorCam3 -> {
                        camList.add(home)

                        val deviceData = home.deviceInfo
                        if (getMac.equals(deviceData.mac, ignoreCase = true)) {
                            activity.matchedDeviceId = deviceData.deviceId
                        }
                    }
                    is HomeListInfo.DoorCam2 -> {
                        camList.add(home)

                        val deviceData = home.deviceInfo
                        if (getMac.equals(deviceData.mac, ignoreCase = true)) {
                            activity.matchedDeviceId = deviceData.deviceId
                        }
                    }
                    is HomeListInfo.DoorCam -> {
                        camList.add(home)

                        val deviceData = home.deviceInfo
                        if (getMac.equals(deviceData.mac, ignoreCase = true)) {
                            activity.matchedDeviceId = deviceData.deviceId
                        }
                    }
                    is HomeListInfo.RemoBellS -> {
                        camList.add(home)

                        val deviceData = home.deviceInfo
                        if (getMac.equals(deviceData.mac, ignoreCase = true)) {
                            activity.matchedDeviceId = deviceData.deviceId
                        }
                    }
                    is HomeListInfo.RemoBellW -> {
                        camList.add(home)

                        val deviceData = home.deviceInfo
                        if (getMac.equals(deviceData.mac, ignoreCase = true)) {
                            activity.matchedDeviceId = deviceData.deviceId
                        }
                    }
                    is HomeListInfo.RemoBell -> {
                        camList.add(home)

                        val deviceData = home.deviceInfo
                        if (getMac.equals(deviceData.mac, ignoreCase = true)) {
                            activity.matchedDeviceId = deviceData.deviceId
                        }
                    }
                    is HomeListInfo.Chime -> {
                    }
                }
            }

            if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "[settingAllChimeLinkOn]camList:$camList")
            // Second pass changes only RemoBellS and RemoBellW devices; if the matched ID belongs
            // to another type or nothing matched, no request is sent.
            if (camList.isNotEmpty()) {
                val size = camList.size
                for (i in 0 until size) {
                    val homeListInfo = camList[i]
                    when (homeListInfo) {
                        is HomeListInfo.RemoBellS -> {
                            if (activity.matchedDeviceId == homeListInfo.deviceInfo.deviceId) {
                                if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "[settingRemoBellsInHomeChimeType] RemoBellS ###")

                                val remoBellS = homeListInfo
                                val deviceInfo = homeListInfo.deviceInfo
                                val attr = remoBellS.attrs

                                // The constructor arguments are positional: the new chime value
                                // and buzzer direction fill the second and third slots for
                                // BellSAttr, and every other field is copied from the device's
                                // current attrs.
                                val bellSAttr = BellSAttr(
                                    attr.alert,
                                    cVal,
                                    buzzerDirection,
                                    attr.debug,
                                    attr.detect,
                                    attr.mode,
                                    attr.motionmap,
                                    attr.nightend,
                                    attr.nightlevel,
                                    attr.nightmode,
                                    attr.nightstart,
                                    attr.profile,
                                    attr.sensor,
                                    attr.sensornight,
                                    attr.wdrmode,
                                )

                                // The described attribute string is the settings payload, sent
                                // with the device's current saveToCloud and pushNoti values
                                // unchanged.
                                val desc = bellSAttr.describe()
                                val reqSettingUpdateInfo =
                                    ReqSettingUpdateInfo(deviceInfo.deviceId, desc, remoBellS.saveToCloud, remoBellS.pushNoti)

                                // Retrieve the app session ID
                                val sessionId = (activity.applicationContext as MyApplication).prefs.prefKey

                                // Only one device is updated; break stops the scan at the first
                                // matching entry.
                                activity.settingViewModel.updateSettings(sessionId, reqSettingUpdateInfo)
                                break
                            }
                        }
                        is HomeListInfo.RemoBellW -> {
                            if (activity.matchedDeviceId == homeListInfo.deviceInfo.deviceId) {
                                if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "[settingRemoBellsInHomeChimeType] RemoBellW ###")
                                val remoBellW = homeListInfo
                                val deviceInfo = homeListInfo.deviceInfo
                                val attr = remoBellW.attrs

                                // For BellWAttr the chime value and buzzer direction take the
                                // third and fourth slots, after alert and bitrate, and chimetype
                                // is copied unchanged from the device attrs.
                                val bellWAttr = BellWAttr(
                                    attr.alert,
                                    attr.bitrate,
                                    cVal,
                                    buzzerDirection,
                                    attr.chimetype,
                                    attr.debug,
                                    attr.decimation,
                                    attr.detect,
                                    attr.duration,
                                    attr.mode,
                                    attr.nightlx,
                                    attr.nightmode,
                                    attr.profile,
                                    attr.resolution,
                                    attr.sensor,
                                    attr.threshold
                                )

                                val desc = bellWAttr.describe()
                                val reqSettingUpdateInfo = ReqSettingUpdateInfo(deviceInfo.deviceId, desc, remoBellW.saveToCloud, remoBellW.pushNoti)

                                // Retrieve the app session ID
                                val sessionId = (activity.applicationContext as MyApplication).prefs.prefKey
                                activity.regViewModel.showLoading()

                                // Same single update as the RemoBellS branch, sent through
                                // settingViewModel, after which the scan stops.
                                activity.settingViewModel.updateSettings(sessionId, reqSettingUpdateInfo)
                                break
                            }
                        }
                        else -> {
                        }
                    }
                }
            }

        }

        /**
         * Maps each RemoBellS, RemoBellW and RemoBell in the list to the first "CHM" chime and
         * returns 1 when there are no cameras or every request returns "0000", -1 when no such
         * chime exists, and 0 when a response is handled and the loop stops early.
         */
        suspend fun settingAllCamLinkOn(activity: RegCamCheckRegistrationActivity, homeList: ArrayList<HomeListInfo>): Int {
            AppLog.log(LOG_TAG, "settingAllCamLinkOn")
            activity.regViewModel.showLoading()
            val getMac = "${activity.intent.getStringExtra("device_mac")}"

            AppLog.log(LOG_TAG, "[settingAllCamLinkOn]getIntentMac:$getMac")
            var chimeId = ""
            var reqChimeMappingInfo: ReqChimeMappingInfo
            val chimeList = ArrayList<HomeListInfo>()

            val camList = ArrayList<HomeListInfo>()
            // Splits the list into chimes and camera-type devices; entries of any other type are
            // dropped.
            for (i in homeList.indices) {
                val device = homeList[i]
                if (device is HomeListInfo.Chime) {
                    chimeList.add(device)
                    continue
                }
                if (device is HomeListInfo.DoorCam3 || device is HomeListInfo.DoorCam2 || device is HomeListInfo.DoorCam ||
                    device is HomeListInfo.RemoBellS || device is HomeListInfo.RemoBellW || device is HomeListInfo.RemoBell) {
                    camList.add(device)
                }
            }

            AppLog.log(LOG_TAG, "[settingAllCamLinkOn]chimeList:$chimeList, camList:$camList")

            // With no camera-type devices the function returns 1 before it looks for a chime.
            if (camList.isEmpty()) {
                AppLog.log(LOG_TAG, "[settingAllCamLinkOn] chimeList is Empty.")
                return 1
            }

            // Picks the first chime whose model name starts with "CHM", ignoring case; the type
            // check always holds because only Chime entries were added to chimeList.
            for (chime in chimeList) {
                if (chime is HomeListInfo.Chime) {
                    // chime
                    if (chime.deviceInfo.modelName.startsWith("CHM", ignoreCase = true)) {
                        chimeId = chime.deviceInfo.deviceId
                        break
                    }
                }
            }

            // An empty chimeId means no suitable chime, which is reported as -1 with no request
            // sent.
            if (chimeId.isEmpty()) return -1

            val size = camList.size
            for (i in 0 until size) {
                // A fresh request is built for every camera, so a bell ID never carries over from
                // the previous pass.
                reqChimeMappingInfo = ReqChimeMappingInfo().apply {
                    secondValue = chimeId
                    thirdValue = "bell"
                    fourthValue = "on"
                }

                val cam = camList[i]
                // DoorCam, DoorCam2 and DoorCam3 entries are counted in camList but skipped here,
                // so a list of only door cameras returns 1 with no request.
                if (cam is HomeListInfo.DoorCam3 || cam is HomeListInfo.DoorCam2 || cam is HomeListInfo.DoorCam) {
                    // DoorCam models are not mapped to the chime
                    continue
                } else {
                    if (cam is HomeListInfo.RemoBellS) {
                        reqChimeMappingInfo.firstValue = cam.deviceInfo.deviceId
                    } else if (cam is HomeListInfo.RemoBellW) {
                        reqChimeMappingInfo.firstValue = cam.deviceInfo.deviceId
                    } else if (cam is HomeListInfo.RemoBell) {
                        reqChimeMappingInfo.firstValue = cam.deviceInfo.deviceId
                    }
                }

                if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "[settingChimeMapping]")
                val app = activity.applicationContext as MyApplication
                val prefs = app.prefs
                val sessionId = prefs.prefKey

                // The argument order matters: the session key, then the chime ID, then the bell
                // ID, then "bell" and "on".
                val param = SetChimeMappingRequest(sessionId, reqChimeMappingInfo.secondValue, reqChimeMappingInfo.firstValue, reqChimeMappingInfo.thirdValue, reqChimeMappingInfo.fourthValue)
                // Suspending call, so requests run one at a time, each waiting for the previous
                // response.
                val result = activity.chimeViewModel.requestWithProgress(param)
                if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "[response] type: ${result.type}, resultStatus: ${result.resultStatus}")
                // "0000" moves on to the next bell; any other status is handled once and ends the
                // loop, so with three bells where the second returns network_error, a dialog is
                // shown, the third is never sent, and 0 is returned.
                if (result.resultStatus == "0000") {
                    continue
                } else {
                    when (result.type) {
                        "success" -> {
                            if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "[resSettingAllCamLinkOn Success!!!]")
                            // Setting the flag before showing the dialog makes the focus return
                            // after the dialog closes go to MainActivity; the same order is kept
                            // in each error branch below.
                            activity.resultPosted.set(true)
                            // regist complete
                            val text = activity.getString(R.string.reg_device_success)
                            activity.showMessageDialog(text, CamCheckRetryCallback(activity, 6))
                        }
                        "fail" -> {
                            // No Action
                        }
                        "was_error" -> {
                            // The raw result status is added to the try-again text after "w:" so
                            // that it appears in the dialog.
                            val waError = "${result.resultStatus}"
                            val methodError = activity.resources.getString(R.string.common_try_again) + " w: $waError"

                            //try again
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(methodError, CamCheckRetryCallback(activity, 7))

                        }
                        "http_error" -> {
                            val httpError = "${result.resultStatus}"
                            // HTTP failures use the same try-again text with the status after "h:"
                            // and their own retry callback code.
                            val methodError = activity.resources.getString(R.string.common_try_again) + " h: $httpError"

                            //try again
                            activity.resultPosted.set(true)
                            activity.showMessageDialog(methodError, CamCheckRetryCallback(activity, 9))

                        }
                        "network_error" -> {
                            // Check your network
                            activity.resultPosted.set(true)
                            val text = activity.getString(R.string.common_check_your_network)
                            activity.showMessageDialog(text, CamCheckRetryCallback(activity, 8))

                        }
                    }
                    // Reached after any non-"0000" status, including "fail" and unknown types,
                    // which set no flag and show no dialog.
                    return 0
                }
            }

            // Every camera was skipped or answered "0000".
            return 1
        }

        /**
         * Shows loading and asks the device view model for stream URLs of all devices with the
         * stored session key; the answer arrives through that view model rather than as a return
         * value.
         */
        fun getDeviceList(activity: RegCamCheckRegistrationActivity) {
            if (DebugFlags.ENABLED) Log.e("::$LOG_TAG::", "getDeviceList")

            // Retrieve the app session ID
            val app = activity.applicationContext as MyApplication
            val prefs = app.prefs
            val sessionId = prefs.prefKey
            activity.regViewModel.showLoading()

            activity.deviceViewModel.fetchStreamUrl(sessionId, "all")

        }
    }

}
