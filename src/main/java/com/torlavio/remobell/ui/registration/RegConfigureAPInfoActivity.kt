/*
 * Lets the user confirm the Wi-Fi network name and password to be handed to a device during
 * registration. onCreate binds the layout to a RegistrationViewModel, fills in a model-specific
 * message and checks the fine location permission. Once permission is held, loadCurrentSsid reads
 * the current connection's SSID and posts it to apInfoLive for the observers to handle. The name
 * and password fields, plus extras from the launching intent, are then packed into intents for the
 * QR generator, Wi-Fi connect or manual connect screens. Each screen is started through its own
 * result launcher, and all results return to RegConfigureActivityResultCallback.
 */
package com.torlavio.remobell.ui.registration

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.registration.callbacks.WifiDialogConfirmAction
import app.backpress.BackPressCallback
import app.build.AppContextHolder
import app.build.AppLog
import app.build.DebugFlags
import app.registration.callbacks.ConfigureApClickListener
import app.registration.callbacks.RegConfigureActivityResultCallback
import app.registration.callbacks.RegConfigureObserver
import app.registration.callbacks.WhitespaceInputFilter
import com.torlavio.remobell.BaseActivity
import com.torlavio.remobell.R
import com.torlavio.remobell.my.MyViewModelFactory
import app.databinding.NetworkConfigureBaseBinding
import app.prefs.MessageDialog
import app.event.action.DialogCancelClickHandler
import app.event.action.ObserverWrapper
import app.handlers.AppUtils
import LogUtil.DebugLog
import app.registration.RegistrationViewModel
import java.util.concurrent.atomic.AtomicBoolean

class RegConfigureAPInfoActivity : BaseActivity() {

    companion object {
        const val INITIAL_FLAG = 0
    }

    /**
     * Passed to ViewModelProvider in onCreate, so the RegistrationViewModel is scoped to this
     * activity and survives configuration changes.
     */
    val viewModelFactory = MyViewModelFactory()
    /**
     * All lateinit fields are assigned in onCreate, so reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var regViewModel: RegistrationViewModel
    lateinit var binding: NetworkConfigureBaseBinding
    lateinit var rootLayout: ConstraintLayout
    lateinit var wifiManager: WifiManager

    /**
     * Set in onCreate from the permission check, and read by onResume to decide whether the SSID
     * is read again.
     */
    @JvmField val permissionApproved: AtomicBoolean = AtomicBoolean(false)
    @JvmField val resultPending: AtomicBoolean = AtomicBoolean(false)
    /**
     * Registered with onBackPressedDispatcher in onCreate, tied to this activity's lifecycle.
     */
    val connectivityCallback = BackPressCallback(12, this)

    /**
     * registerForActivityResult must run before the activity is started, which property
     * initializers satisfy. All four launchers share one callback class, and the index 0 to 3
     * tells it which launch returned.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), RegConfigureActivityResultCallback(this, 0)::onActivityResult)
    val qrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RegConfigureActivityResultCallback(this, 1)::onActivityResult)
    val wifiConnectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RegConfigureActivityResultCallback(this, 2)::onActivityResult)
    val manualConnectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RegConfigureActivityResultCallback(this, 3)::onActivityResult)

    /**
     * Builds a non-editable dialog of type 1 showing the message. The given action is wrapped with
     * the dialog in a DialogCancelClickHandler; loadCurrentSsid passes a WifiDialogConfirmAction
     * here.
     */
    fun showMessageDialog(message: String, action: () -> Any?) {

        val wifiSettings = MessageDialog(this)
        wifiSettings.messageText = message
        wifiSettings.dialogType = 1
        wifiSettings.editTextEnabled = false
        wifiSettings.resultCallback = DialogCancelClickHandler(wifiSettings, action, 8)
        wifiSettings.show()

    }

    /**
     * Finishes without calling setResult, so the caller receives the default RESULT_CANCELED.
     */
    fun finishOnBack() {

        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegConfigureAPInfoActivity", "::", "RegConfigureAPInfoActivity::startOnBack()")
        }

        finish()

    }

    /**
     * Aliases that only delegate, giving callers other names for the same behaviour.
     */
    fun startOnBack() = finishOnBack()

    fun returnResultOk2() = returnResultOk()

    fun requestPermission3() = requestPermission()

    fun returnResultOk() {

        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegConfigureAPInfoActivity", "::", "returnResultOk()")
        }

        // setResult has to come before finish for RESULT_OK to reach the caller.
        this.setResult(Activity.RESULT_OK)
        finish()

    }

    /**
     * Forwards the SSID and password from the form, both trimmed, plus the launching intent's
     * extras; extras missing there are forwarded as null.
     */
    fun startWifiConnectActivity(ssidForTcp: String) {

        val selectModel: String? = AppUtils.getExtraString(this, "select_model")
        val pnRegCam: String? = AppUtils.getExtraString(this, "pn_reg_cam")
        val wifiSsid: String = binding.titleText.text.toString().trim()
        val wifiPw: String = binding.nameEdit.text.toString().trim()
        val deviceMac: String? = AppUtils.getExtraString(this, "device_mac")
        val chimeType: String? = AppUtils.getExtraString(this, "chime_type")

        val intent = Intent(this, RegDeviceWiFiConnectActivity::class.java)
            .putExtra("select_model", selectModel)
            .putExtra("pn_reg_cam", pnRegCam)
            .putExtra("wifi_ssid", wifiSsid)
            .putExtra("wifi_pw", wifiPw)
            .putExtra("device_mac", deviceMac)
            .putExtra("wifi_ssid_for_tcp", ssidForTcp)

        // chime_type is added only for "RemoBellW"; for "RemoBellS" the connect screen gets no
        // chime_type extra at all.
        if (selectModel == "RemoBellW") {
            intent.putExtra("chime_type", chimeType)
        }

        // The password is replaced by "****", so the log line never carries it; the line is
        // printed only when DebugFlags.enabled is true.
        val message =
            "wifiSsid:" + wifiSsid + ", wifiPw:" + "****" + ", selectModel:" + selectModel + ", deviceMac:" + deviceMac + ", pinNumber:" + pnRegCam + ", ssidForTcpCon:" + ssidForTcp

        if (DebugFlags.enabled) {
            Log.e("::RegConfigureAPInfoActivity::", message)
        }

        wifiConnectLauncher.launch(intent)

    }

    fun startRegQRGeneratorActivity() {

        AppLog.log("RegConfigureAPInfoActivity", "startRegQRGeneratorActivity()")

        // The local intent declared below is not yet in scope here, so this reads the activity's
        // own intent. A missing extra becomes the text "null" through toString(), unlike the
        // nullable reads in the other methods.
        val selectModel: String = intent.getStringExtra("select_model").toString()
        val pnRegCam: String? = AppUtils.getExtraString(this, "pn_reg_cam")
        val wifiSsid: String = binding.titleText.text.toString().trim()
        val wifiPw: String = binding.nameEdit.text.toString().trim()
        val deviceMac: String? = AppUtils.getExtraString(this, "device_mac")

        val intent = Intent(this, RegQRGeneratorActivity::class.java)
            .putExtra("select_model", selectModel)
            .putExtra("pn_reg_cam", pnRegCam)
            .putExtra("wifi_ssid", wifiSsid)
            .putExtra("wifi_pw", wifiPw)
            .putExtra("device_mac", deviceMac)

        val message =
            "wifiSsid:" + wifiSsid + ", wifiPw:" + "****" + ", selectModel:" + selectModel + ", deviceMac:" + deviceMac + ", pinNumber:" + pnRegCam

        // Logged through AppLog without the DebugFlags check, with the password masked.
        AppLog.log("RegConfigureAPInfoActivity", message)

        qrLauncher.launch(intent)

    }

    /**
     * Same extras as startWifiConnectActivity plus connect_type "manually_1"; the result returns
     * through manualConnectLauncher, callback index 3.
     */
    fun startManualConnectActivity(ssidForTcp: String) {

        val selectModel: String? = AppUtils.getExtraString(this, "select_model")
        val pnRegCam: String? = AppUtils.getExtraString(this, "pn_reg_cam")
        val wifiSsid: String = binding.titleText.text.toString().trim()
        val wifiPw: String = binding.nameEdit.text.toString().trim()
        val deviceMac: String? = AppUtils.getExtraString(this, "device_mac")
        val chimeType: String? = AppUtils.getExtraString(this, "chime_type")

        val intent = Intent(this, RegDeviceWiFiManuallyConnectActivity::class.java)
            .putExtra("select_model", selectModel)
            .putExtra("pn_reg_cam", pnRegCam)
            .putExtra("wifi_ssid", wifiSsid)
            .putExtra("wifi_pw", wifiPw)
            .putExtra("device_mac", deviceMac)
            .putExtra("wifi_ssid_for_tcp", ssidForTcp)
            .putExtra("connect_type", "manually_1")

        if (selectModel == "RemoBellW") {
            intent.putExtra("chime_type", chimeType)
        }

        val message =
            "wifiSsid:" + wifiSsid + ", wifiPw:" + "****" + ", selectModel:" + selectModel + ", deviceMac:" + deviceMac + ", pinNumber:" + pnRegCam + ", ssidForTcpCon:" + ssidForTcp

        if (DebugFlags.enabled) {
            Log.e("::RegConfigureAPInfoActivity::", message)
        }

        manualConnectLauncher.launch(intent)

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // The ViewModel is obtained before binding.setViewModel needs it.
        regViewModel = ViewModelProvider(this, viewModelFactory).get(RegistrationViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reg_configure_ap_info)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        rootLayout = binding.contentLayout
        binding.setViewModel(regViewModel)

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        onBackPressedDispatcher.addCallback(this, connectivityCallback)

        val whitespaceFilter = WhitespaceInputFilter(0)
        // Assigning filters replaces the whole array, so any filters declared on this field in the
        // layout are dropped.
        binding.nameEdit.filters = arrayOf<InputFilter>(whitespaceFilter)

        var modelName = ""
        // A missing or unlisted model leaves modelName empty, so the message below is formatted
        // with an empty string.
        when (AppUtils.getExtraString(this, "select_model")) {
            "RemoBellS" -> modelName =
                    resources.getString(R.string.model_remobell_s)
            "RemoBellW" -> modelName =
                    resources.getString(R.string.model_remobell_w)
            "Remobell" -> modelName =
                    resources.getString(R.string.model_remobell)
            "Chime" -> modelName = resources.getString(R.string.model_chime)
            "DoorCam" -> modelName =
                    resources.getString(R.string.model_doorcam)
            "DoorCam2" -> modelName =
                    resources.getString(R.string.model_doorcam_2)
            "DoorCam3" -> modelName =
                    resources.getString(R.string.model_doorcam_3)
            "DoorCam3 base" -> modelName =
                    resources.getString(R.string.model_doorcam_3_base)
        }

        binding.message1Text.visibility = View.VISIBLE
        binding.message1Text.text = binding.message1Text.resources.getString(R.string.wifi_configure_message_1, modelName)
        binding.message2Text.visibility = View.VISIBLE

        // Each LiveData gets its own RegConfigureObserver index, 0 to 3, to tell the sources
        // apart. The observers are bound to this lifecycle, so they are removed on destroy.
        regViewModel.loading.observe(this, ObserverWrapper(11, RegConfigureObserver(this, 0)))
        regViewModel.serverAddressLive.observe(this, ObserverWrapper(11, RegConfigureObserver(this, 1)))
        regViewModel.timezoneLive.observe(this, ObserverWrapper(11, RegConfigureObserver(this, 2)))
        regViewModel.apInfoLive.observe(this, ObserverWrapper(11, RegConfigureObserver(this, 3)))

        // Next uses listener index 0 and back uses index 1, both handled by
        // ConfigureApClickListener.
        binding.nextButton.setOnClickListener(ConfigureApClickListener(this, 0))
        binding.backButton.setOnClickListener(ConfigureApClickListener(this, 1))

        // The connected Wi-Fi name can only be read with the fine location permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (DebugFlags.enabled) {
                Log.e("::RegConfigureAPInfoActivity::", "[checkPermission] permissionApproved : true")
            }
            // When permission is already held, the SSID is read here and again in the onResume
            // that follows, so the first launch posts twice.
            permissionApproved.set(true)
            loadCurrentSsid()
        } else {
            if (DebugFlags.enabled) {
                Log.e("::RegConfigureAPInfoActivity::", "[checkPermission] permissionApproved : false")
            }
            permissionApproved.set(false)
            // Without permission no SSID is read yet; the result arrives at callback index 0, and
            // onResume only reads again once permissionApproved is true.
            requestPermission()
        }

    }

    override fun onDestroy() {

        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegConfigureAPInfoActivity", "::", "onDestroy()")
        }

        super.onDestroy()

    }

    override fun onPause() {

        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegConfigureAPInfoActivity", "::", "onPause()")
        }

        super.onPause()

    }

    override fun onResume() {

        super.onResume()

        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegConfigureAPInfoActivity", "::", "onResume()")
        }

        // Reading again on every resume refreshes the SSID after the user comes back from another
        // screen, for example after the location dialog.
        if (permissionApproved.get()) {
            loadCurrentSsid()
        }

    }

    /**
     * Posts nothing when both location providers are off; in that case it only shows the dialog
     * and returns.
     */
    fun loadCurrentSsid() {

        if (DebugFlags.enabled) {
            Log.e("::RegConfigureAPInfoActivity::", "getNetworkName()")
        }

        val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Without location (GPS or network) the SSID is not available, so ask the user to turn it on
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            val message = resources.getString(R.string.reg_location_enable)
            showMessageDialog(message, WifiDialogConfirmAction(4, this))
            return

        }

        // Uses the application context from AppContextHolder instead of the wifiManager field set
        // in onCreate.
        val wifiManager = AppContextHolder.getContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // Android wraps a readable UTF-8 SSID in double quotes and returns "<unknown ssid>" when
        // it cannot be read; either value is posted unchanged.
        val ssid = wifiInfo.ssid.toString()

        // postValue delivers on the main thread later, and if several posts occur before dispatch
        // only the latest reaches observers.
        regViewModel.apInfoLive.postValue(ssid)

    }

    fun requestPermission() {
        if (DebugFlags.enabled) {
            Log.e("::RegConfigureAPInfoActivity::", "requestPermission()")
        }
        // Opens the system prompt for fine location, whose answer goes to
        // RegConfigureActivityResultCallback with index 0.
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
