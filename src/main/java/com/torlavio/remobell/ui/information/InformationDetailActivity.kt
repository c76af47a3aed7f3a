/*
 * Shows the detail screen for one registered camera, doorbell or chime, fills its fields from a
 * parcelable device passed in the launching intent, and offers timezone and removal actions.
 * onCreate gets four view models from one shared factory and observes their LiveData results
 * through numbered handler objects. It then runs initUI, which may start a firmware or RSSI
 * request at once, and initClickListener. initUI stores deviceId or chimeId on the activity; the
 * companion helpers removeDevice and requestDeviceInfo read those fields back through the activity
 * they receive. Requests run in the view models' coroutine scopes, not in a scope owned by this
 * activity.
 */
package com.torlavio.remobell.ui.information

import app.event.action.ClickListener
import app.event.action.DialogCancelClickHandler
import app.event.action.DialogLeftClickHandler
import app.event.action.DialogRightClickHandler
import app.event.action.ObserverWrapper
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.registration.callbacks.ActionFunction
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.backpress.BackPressCallback
import app.build.AppContextHolder
import app.build.DebugFlags
import app.chime.chimeLevelInfoJob
import app.chime.ChimeViewModel
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.model.HomeListInfo
import com.torlavio.remobell.model.ReqChimeRssiLevelInfo
import com.torlavio.remobell.model.ReqRssiLevelInfo
import com.torlavio.remobell.my.MyViewModelFactory
import app.databinding.AbstractInformationDetailBinding
import app.device.DeleteCamLaunchBlock
import app.device.HomeViewModel
import app.device.RemoveChimeLoader
import app.infodetail.InformationDetailHandler
import app.information.FirmNewVerInfoCoroutine
import app.information.InformationViewModel
import app.information.RssiLevelLauncher
import LogUtil.DebugLog
import app.prefs.CountryPrefsLoader
import app.prefs.DebouncedClickListener
import app.prefs.GetPreferencesForCountry
import app.prefs.MessageDialog
import androidx.lifecycle.ViewModelProvider as ViewModelLocator
import api.model.CamDeleteRequest
import api.model.RemoveChimeInfoRequest
import api.model.ReqFirmNewVerInfo
import result.ActivityResultHandler
import text.LogMessageBuilder
import app.viewmodel.CloudViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class InformationDetailActivity : AppCompatActivity() {

    /**
     * Generated binding for the activity_information_detail layout; it is assigned first in
     * onCreate, so any use before that throws.
     */
    lateinit var binding: AbstractInformationDetailBinding
    lateinit var viewModel: InformationViewModel
    private lateinit var deviceViewModel: HomeViewModel
    lateinit var chimeViewModel: ChimeViewModel
    lateinit var cloudViewModel: CloudViewModel

    /** OnBackPressedCallback of this Activity */
    private val backCallback = BackPressCallback(6, this)

    /** ViewModel factory */
    private val viewModelFactory = MyViewModelFactory()

    /**
     * Raw "select_model" intent extra, stored as text; no shown code in this file reads it again.
     */
    private var selectedModel = ""
    /**
     * For most devices this is the device name; for a DoorCam3 with the base SKU it is the fixed
     * base model constant instead.
     */
    var modelName = ""
    /**
     * Set only when a camera entry's id matches the "cam_id" extra; otherwise it stays empty, and
     * removeDevice would then send an empty id in CamDeleteRequest.
     */
    var deviceId = ""
    /**
     * Set only for a chime entry; removeDevice uses it in the chime removal request.
     */
    var chimeId = ""

    /**
     * Registered in a property initializer, so it runs while the activity is constructed, before
     * it is started, as registerForActivityResult requires.
     */
    val startActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(10, this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any binding access, because initUI and initClickListener both write to
        // views through it.
        binding = DataBindingUtil.setContentView(this@InformationDetailActivity, R.layout.activity_information_detail)
        // All four providers use the same factory, and ViewModelProvider returns the instance
        // already kept for this activity, so the view models survive configuration changes.
        viewModel = ViewModelLocator(this, viewModelFactory).get(InformationViewModel::class.java)
        deviceViewModel =
                ViewModelLocator(this, viewModelFactory).get(HomeViewModel::class.java)
        chimeViewModel = ViewModelLocator(this, viewModelFactory).get(ChimeViewModel::class.java)
        cloudViewModel = ViewModelLocator(this, viewModelFactory).get(CloudViewModel::class.java)

        // OnBackPressedCallback
        onBackPressedDispatcher.addCallback(this, backCallback)

        // The string template turns a missing extra into the literal text "null" rather than a
        // null value.
        selectedModel = "${intent.getStringExtra("select_model")}"

        // Each observer gets its own handler built with a distinct index; all of them are attached
        // before initUI starts any request whose result they handle.
        viewModel.rssiLevel.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 3)))

        viewModel.firmNewVerInfo.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 4)))

        chimeViewModel.chimeRssiLevel.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 5)))

        viewModel.deviceRemoveEvent.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 6)))

        viewModel.removeChimeEvent.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 7)))

        cloudViewModel.cloudDeviceRemoveEvent.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 8)))

        deviceViewModel.deleteCamResult.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 9)))

        cloudViewModel.cloudChimeDeleteEvent.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 10)))

        deviceViewModel.removeChimeResult.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 11)))

        chimeViewModel.chimeRssiEvent.observe(this, ObserverWrapper(3, InformationDetailHandler(this, 2)))

        initUI()
        initClickListener()
    }

    private fun initUI(){
        if(DebugFlags.enabled){
            Log.e("::InformationDetailActivity::", "initUI")
        }
        // Hidden at the start; the chime branch hides it again, and no branch in this method makes
        // it visible.
        binding.networkGroup.visibility = View.GONE

        // A missing "cam_id" extra becomes "null", which matches no device id, so camera branches
        // then leave the screen unfilled.
        val camId = "${intent.getStringExtra("cam_id")}"
        // The cast throws if the intent has no "bundle_device_data" bundle.
        val bundle = intent.getBundleExtra("bundle_device_data") as Bundle

        /* API 33+ uses the type-safe getParcelable() */
        val mDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("device_data", HomeListInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
        }

        // Only the matched subtype fills the screen; a null or any other HomeListInfo falls to the
        // empty else branch, so no request starts and deviceId and chimeId stay empty.
        when (mDevice) {
            is HomeListInfo.DoorCam3 -> {
                // Fields are filled only when the passed cam_id matches this entry's id.
                if (camId == mDevice.deviceInfo.deviceId) {
                    deviceId = mDevice.deviceInfo.deviceId

                    // Only the base SKU uses the fixed base model constant as modelName; other
                    // DoorCam3 units keep their device name.
                    if (mDevice.sku == kSKU_DoorCam3_Base) {
                        modelName = MODEL_DOORCAM_3_BASE
                        binding.textModel.text = resources.getString(R.string.model_doorcam_3_base)
                    }else{
                        modelName = mDevice.deviceInfo.deviceName
                        binding.textModel.text = resources.getString(R.string.model_doorcam_3)
                    }

                    binding.textTitle.text = getString(R.string.information_detail_title, mDevice.deviceInfo.deviceName)
                    binding.textFirmwareVersion.text = mDevice.deviceInfo.firmwareVersion
                    binding.textModelName.text = mDevice.deviceInfo.modelName
                    binding.textSerialNumber.text = mDevice.deviceInfo.serialNumber
                    binding.textMac.text = mDevice.deviceInfo.mac
                    binding.textRegion.text = mDevice.deviceInfo.regionName

                    // Camera types ask for the newest firmware version, not for signal strength.
                    requestDeviceStatus(mDevice.deviceInfo.deviceId)
                }
            }
            is HomeListInfo.DoorCam2 -> {
                if (camId == mDevice.deviceInfo.deviceId) {
                    deviceId = mDevice.deviceInfo.deviceId
                    modelName = mDevice.deviceInfo.deviceName
                    binding.textTitle.text = getString(R.string.information_detail_title, mDevice.deviceInfo.deviceName)
                    binding.textModel.text = resources.getString(R.string.model_doorcam_2)
                    binding.textFirmwareVersion.text = mDevice.deviceInfo.firmwareVersion
                    binding.textModelName.text = mDevice.deviceInfo.modelName
                    binding.textSerialNumber.text = mDevice.deviceInfo.serialNumber
                    binding.textMac.text = mDevice.deviceInfo.mac
                    binding.textRegion.text = mDevice.deviceInfo.regionName
                    requestDeviceStatus(mDevice.deviceInfo.deviceId)
                }
            }
            is HomeListInfo.DoorCam -> {
                if (camId == mDevice.deviceInfo.deviceId) {
                    deviceId = mDevice.deviceInfo.deviceId
                    modelName = mDevice.deviceInfo.deviceName
                    binding.textTitle.text = getString(R.string.information_detail_title, mDevice.deviceInfo.deviceName)
                    binding.textModel.text = resources.getString(R.string.model_doorcam)
                    binding.textFirmwareVersion.text = mDevice.deviceInfo.firmwareVersion
                    binding.textModelName.text = mDevice.deviceInfo.modelName
                    binding.textSerialNumber.text = mDevice.deviceInfo.serialNumber
                    binding.textMac.text = mDevice.deviceInfo.mac
                    binding.textRegion.text = mDevice.deviceInfo.regionName
                    requestDeviceStatus(mDevice.deviceInfo.deviceId)
                }
            }
            is HomeListInfo.RemoBellS -> {
                if (camId == mDevice.deviceInfo.deviceId) {
                    deviceId = mDevice.deviceInfo.deviceId
                    modelName = mDevice.deviceInfo.deviceName
                    binding.textTitle.text = getString(R.string.information_detail_title, mDevice.deviceInfo.deviceName)
                    binding.textModel.text = resources.getString(R.string.model_remobell_s)
                    binding.textFirmwareVersion.text = mDevice.deviceInfo.firmwareVersion
                    binding.textModelName.text = mDevice.deviceInfo.modelName
                    binding.textSerialNumber.text = mDevice.deviceInfo.serialNumber
                    binding.textMac.text = mDevice.deviceInfo.mac
                    binding.textRegion.text = mDevice.deviceInfo.regionName
                    requestDeviceStatus(mDevice.deviceInfo.deviceId)
                }
            }
            is HomeListInfo.RemoBellW -> {
                if (camId == mDevice.deviceInfo.deviceId) {
                    deviceId = mDevice.deviceInfo.deviceId
                    modelName = mDevice.deviceInfo.deviceName
                    binding.textTitle.text = getString(R.string.information_detail_title, mDevice.deviceInfo.deviceName)
                    binding.textModel.text = resources.getString(R.string.model_remobell_w)
                    binding.textFirmwareVersion.text = mDevice.deviceInfo.firmwareVersion
                    binding.textModelName.text = mDevice.deviceInfo.modelName
                    binding.textSerialNumber.text = mDevice.deviceInfo.serialNumber
                    binding.textMac.text = mDevice.deviceInfo.mac
                    binding.textRegion.text = mDevice.deviceInfo.regionName
                    requestDeviceStatus(mDevice.deviceInfo.deviceId)
                }
            }
            is HomeListInfo.RemoBell -> {
                if (camId == mDevice.deviceInfo.deviceId) {
                    deviceId = mDevice.deviceInfo.deviceId
                    modelName = mDevice.deviceInfo.deviceName
                    binding.textTitle.text = getString(R.string.information_detail_title, mDevice.deviceInfo.deviceName)
                    binding.textModel.text = resources.getString(R.string.model_remobell)
                    binding.textFirmwareVersion.text = mDevice.deviceInfo.firmwareVersion
                    binding.textModelName.text = mDevice.deviceInfo.modelName
                    binding.textSerialNumber.text = mDevice.deviceInfo.serialNumber
                    binding.textMac.text = mDevice.deviceInfo.mac
                    binding.textRegion.text = mDevice.deviceInfo.regionName
                    // Only the plain RemoBell asks for RSSI level here, passing the deviceId just
                    // set.
                    requestRssiLevel(deviceId)
                }
            }
            is HomeListInfo.Chime -> {
                // Unlike the camera branches, this branch does not compare the cam_id extra with
                // the chime's id.
                binding.networkGroup.visibility = View.GONE
                chimeId = mDevice.deviceInfo.deviceId
                modelName = mDevice.deviceInfo.deviceName
                binding.textTitle.text = getString(R.string.information_detail_title, mDevice.deviceInfo.deviceName)
                binding.textModel.text = resources.getString(R.string.model_chime)
                binding.textFirmwareVersion.text = mDevice.deviceInfo.firmwareVersion
                binding.textModelName.text = mDevice.deviceInfo.modelName
                binding.textSerialNumber.text = mDevice.deviceInfo.serialNumber
                binding.textMac.text = mDevice.deviceInfo.mac
                binding.textRegion.text = mDevice.deviceInfo.regionName

                // Shadows the field with the same value, so the request uses the id stored one
                // step earlier.
                val chimeId = chimeId
                val sessionKey = (applicationContext as MyApplication).prefs.prefKey
                val reqInfo = ReqChimeRssiLevelInfo(sessionKey, chimeId)
                // Progress is shown before the chime RSSI job is launched in the chime view
                // model's scope.
                viewModel.showProgress()
                chimeViewModel.viewModelScope.launch { chimeLevelInfoJob(reqInfo, chimeViewModel) }
            }
            else -> {}
        }
    }

    private fun initClickListener(){
        if(DebugFlags.enabled){
            Log.e("::InformationDetailActivity::", "initClickListener")
        }
        binding.buttonBack.setOnClickListener(ClickListener(1, this))

        // debounced click, 500 ms
        val setTimezoneListener = DebouncedClickListener()
        // Each button gets its own listener instance, so the 500 ms window is tracked separately
        // for each button.
        setTimezoneListener.intervalMillis = 500
        // The timezone and removal buttons share the handler class, told apart by the index passed
        // to it.
        setTimezoneListener.action = ActionFunction(16, InformationDetailHandler(this, 0))
        binding.buttonSetTimezone.setOnClickListener(setTimezoneListener)

        val removeDeviceListener = DebouncedClickListener()
        removeDeviceListener.intervalMillis = 500
        removeDeviceListener.action = ActionFunction(16, InformationDetailHandler(this, 1))
        binding.buttonRemoveDevice.setOnClickListener(removeDeviceListener)
    }

    /**
     * The session key comes from app preferences on each call; camId may be null and is passed
     * as-is to the request.
     */
    fun requestRssiLevel(camId: String?){
        val sessionKey = (applicationContext as MyApplication).prefs.prefKey
        val reqInfo = ReqRssiLevelInfo(sessionKey, camId)
        viewModel.showProgress()
        viewModel.viewModelScope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, RssiLevelLauncher(reqInfo, viewModel))
    }

    private fun requestDeviceStatus(device_id: String){
        val sessionKey = (applicationContext as MyApplication).prefs.prefKey
        // The firmware request carries only the device id; the session key goes to the coroutine
        // as a separate argument.
        val reqInfo = ReqFirmNewVerInfo(device_id)
        viewModel.showProgress()
        viewModel.viewModelScope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, FirmNewVerInfoCoroutine(viewModel, sessionKey, device_id, reqInfo))
    }

    /**
     * Parses a UTC "yyyy-MM-dd HH:mm:ss" string and formats it in the device's region zone; for
     * example, a time part of 12:00:00 with region "Asia/Seoul" and output "HH:mm" gives "21:00".
     * An empty input returns an empty string.
     */
    fun convertTimezone(timestampUtc: String, outputFormat: String): String{
        // The region name is used directly as a timezone ID; Java's TimeZone.getTimeZone falls
        // back to GMT for any ID it does not know, including "".
        val deviceTimezone = TimeZone.getTimeZone(getDeviceTimezone())
        var timestampCurrent = ""
        if (timestampUtc != "") {
            val serverDateFormat = "yyyy-MM-dd HH:mm:ss"
            val serverSdf: DateFormat = SimpleDateFormat(serverDateFormat, Locale.getDefault())
            serverSdf.timeZone = TimeZone.getTimeZone("UTC")

            // parse throws ParseException when the text does not fit the server pattern.
            val fromDate = serverSdf.parse(timestampUtc) as Date

            val toFormat: DateFormat = SimpleDateFormat(outputFormat, Locale.getDefault())
            toFormat.timeZone = deviceTimezone
            timestampCurrent = toFormat.format(fromDate)
        }

        return timestampCurrent
    }

    /**
     * Reads the device from the intent again on each call instead of keeping the copy from initUI.
     */
    fun getDeviceTimezone(): String{
        if(DebugFlags.enabled){
            Log.e("::InformationDetailActivity::", "getDeviceTimezone()")
        }
        val bundle = intent.getBundleExtra("bundle_device_data") as Bundle

        /* API 33+ uses the type-safe getParcelable() */
        val mDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("device_data", HomeListInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("device_data") as HomeListInfo
        }


        // Every known subtype returns its regionName; a null or unknown device gives "".
        when (mDevice) {
            is HomeListInfo.DoorCam3 -> {
                return mDevice.deviceInfo.regionName
            }
            is HomeListInfo.DoorCam2 -> {
                return mDevice.deviceInfo.regionName
            }
            is HomeListInfo.DoorCam -> {
                return mDevice.deviceInfo.regionName
            }
            is HomeListInfo.RemoBellS -> {
                return mDevice.deviceInfo.regionName
            }
            is HomeListInfo.RemoBellW -> {
                return mDevice.deviceInfo.regionName
            }
            is HomeListInfo.RemoBell -> {
                return mDevice.deviceInfo.regionName
            }
            is HomeListInfo.Chime -> {
                return mDevice.deviceInfo.regionName
            }
            else -> {
                return ""
            }
        }
    }

    // text input
    fun showInputDialog(message: String, action: () -> Any?){
        // Uses dialog type 2; the left button handler wraps the given action, while the right
        // button handler gets no action.
        val dialog = MessageDialog(this).apply{
            messageText = message
            dialogType = 2
            dismissListener = DialogLeftClickHandler(this, action, 2)
            resultCallback = DialogRightClickHandler(this, 1)
        }
        dialog.show()
    }
    /**
     * These helpers take the activity as a parameter and read its public fields, so they must run
     * after initUI has set deviceId or chimeId.
     */
    companion object{
        const val DEFAULT_MODE = 0

        /* 모델명 */
        private const val MODEL_DOORCAM_3_BASE = "DoorCam3 base"

        /* doorcam 3 처리를 위해..  */
        private const val kSKU_DoorCam3_Base = "DC3-BASE"

        fun removeDevice(activity: InformationDetailActivity, isRemoBellW: Boolean) {
            if(DebugFlags.enabled){
                Log.e("::InformationDetailActivity::", "removeDevice() ")
            }
            when {
                // The branch is chosen by the label shown on screen, so removal goes down the
                // chime path only when textModel reads exactly "Chime".
                activity.binding.textModel.text.toString() == "Chime" -> {
                    val sessionKey = (activity.applicationContext as MyApplication).prefs.prefKey
                    val reqInfo = RemoveChimeInfoRequest(sessionKey, activity.chimeId)

                    activity.viewModel.showProgress()

                    // The chime removal request is built from the session key and the chimeId
                    // stored by initUI.
                    activity.deviceViewModel.viewModelScope.launch { RemoveChimeLoader(activity.deviceViewModel, reqInfo) }
                }
                else -> {
                    val sessionKey =
                            (activity.applicationContext as MyApplication).prefs.prefKey
                    // Unlike the chime request, CamDeleteRequest holds only the device id; the
                    // session key is passed to the launch block separately.
                    val reqInfo = CamDeleteRequest(activity.deviceId)

                    activity.viewModel.showProgress()
                    // isRemoBellW is passed through unchanged to the delete block.
                    activity.deviceViewModel.viewModelScope.launch(kotlin.coroutines.EmptyCoroutineContext, kotlinx.coroutines.CoroutineStart.DEFAULT, DeleteCamLaunchBlock(activity.deviceViewModel, sessionKey, reqInfo, isRemoBellW))
                }
            }
        }

        fun requestDeviceInfo(activity: InformationDetailActivity, selectModel: Int) {
            val app = AppContextHolder.getInstance()

            // Maps the configured server URL to a region label; any URL not listed gives "".
            val lts = when(app.serverUrl){
                "https://kor.api.example:8443/HT/WAS" -> "KOR"
                "https://usa.api.example:8443/HT/WAS" -> "USA"
                "https://dev-kor.api.example:8443/HT/WAS" -> "KOR DEV"
                "https://dev-usa.api.example:8443/HT/WAS" -> "USA DEV"
                else -> ""
            }

            // selectModel is converted through ordinalOf; only results 0 and 1 do anything, and
            // any other value makes this a no-op.
            when(
                    LogMessageBuilder.ordinalOf(selectModel)
            ){
                0 -> {
                    app.prefs.run {
                        // runBlocking holds the calling thread until the IO work ends, and the two
                        // loaders run one after the other for the camera's deviceId.
                        kotlinx.coroutines.runBlocking(Dispatchers.IO) { CountryPrefsLoader(lts, this@run, activity.deviceId)() }
                        kotlinx.coroutines.runBlocking(Dispatchers.IO) { GetPreferencesForCountry(lts, this@run, activity.deviceId).invoke() }
                    }
                }
                1 -> {
                    app.prefs.run {
                        // For a chime, only the country loader runs, keyed by chimeId.
                        kotlinx.coroutines.runBlocking(Dispatchers.IO) { CountryPrefsLoader(lts, this@run, activity.chimeId)() }
                    }
                }
            }
        }

        /**
         * Checks whether the rssi value lies within the "low:high" range.
         * */
        fun isRssiInRange(rssi: String, range: String): Boolean {
            // Exactly two parts are needed; "-70" or "-70:-50:-30" returns false. Parts that are
            // not integers make toInt throw NumberFormatException.
            val temp = range.split(Regex(":")).toTypedArray()
            if (temp.size != 2) return false
            val lowLevel = temp[0].toInt()
            val hiLevel = temp[1].toInt()
            var ret = false
            var low: Int
            var high: Int

            // The bounds are ordered so either notation works: "-50:-70" and "-70:-50" both give
            // low -70 and high -50, so rssi "-60" returns true and "-80" returns false. Equal
            // bounds take the else branch and make a one-value range.
            if (lowLevel < hiLevel) {
                low = lowLevel
                high = hiLevel
            } else {
                low = hiLevel
                high = lowLevel
            }
            // A non-numeric rssi throws here instead of returning false.
            val level = rssi.toInt()
            if (level in low..high) {
                ret = true
                val message = "rssi:$rssi, low:$low, high:$high"
                if (DebugFlags.enabled) {
                    Log.e("::InformationDetailActivity::", message)
                }
            }
            return ret
        }

        fun showConfirmDialog(activity: InformationDetailActivity, message: String, action: () -> Any?){
            // Uses dialog type 1 with text entry turned off; only the result callback receives the
            // action.
            val dialog = MessageDialog(activity).apply{
                messageText = message
                dialogType = 1
                editTextEnabled = false
                resultCallback = DialogCancelClickHandler(this, action, 3)
            }
            dialog.show()

        }
    }

    /* 화면 종료 */
    fun finishWithResult(){
        if(DebugFlags.enabled){
            DebugLog.v("::", "InformationDetailActivity", "::", "InformationActivity::startOnBackFromInformationDetail()")
        }
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        this@InformationDetailActivity.finish()
    }

    override fun onDestroy() {
        // Lifecycle callbacks only log, and only when debug flags are on; each one still calls its
        // super method.
        if(DebugFlags.enabled){
            DebugLog.v("::", "InformationDetailActivity", "::", "onDestroy()")
        }
        super.onDestroy()
    }

    override fun onResume(){
        super.onResume()
        if(DebugFlags.enabled){
            DebugLog.v("::", "InformationDetailActivity", "::", "onResume")
        }
    }

    override fun onPause() {
        if(DebugFlags.enabled){
            DebugLog.v("::", "InformationDetailActivity", "::", "onPause()")
        }
        super.onPause()
    }
}
