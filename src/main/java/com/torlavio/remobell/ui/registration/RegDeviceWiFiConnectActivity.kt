/*
 * Gets the phone onto the device's own access point before the TCP step. On Android 10 and later,
 * connectToDeviceWifi requests the SSID from wifi_ssid_for_tcp as a Wi-Fi network, using the
 * network monitor's callback. The monitor's LiveData, observed through RegWiFiActionHandler
 * selector 0, reports the outcome, and connecting drives selector 3. The TCP screen's result comes
 * back through RegWiFiResultCallback 0 and the manual screen's through 1. Backing out releases the
 * request and returns 5000.
 */
package com.torlavio.remobell.ui.registration

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.backpress.BackPressCallback
import app.databinding.DialogBaseBinding
import app.event.action.ClickListener
import app.event.action.DialogLeftClickHandler
import app.event.action.ObserverWrapper
import app.prefs.MessageDialog
import app.registration.callbacks.RegWiFiActionHandler
import app.registration.callbacks.RegWiFiResultCallback
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R

/**
 * Joins the phone to the device's own Wi-Fi (its SSID comes in wifi_ssid_for_tcp) through the
 * application's network monitor; once that network is up and is the device's, the TCP screen
 * opens. Retry asks again; manually opens the manual-connection screen.
 */
class RegDeviceWiFiConnectActivity : AppCompatActivity() {

    companion object {
        const val initialState = 0

        @JvmStatic
        fun launchManualConnect(activity: RegDeviceWiFiConnectActivity) {
            val intent = Intent(activity, RegDeviceWiFiManuallyConnectActivity::class.java)
            // Every listed extra is copied; one missing from this intent is passed on as null.
            for (key in listOf("select_model", "pn_reg_cam", "wifi_ssid", "wifi_pw", "device_mac",
                    "wifi_ssid_for_tcp", "chime_type", "remobell_s_verify_code")) {
                intent.putExtra(key, activity.intent.getStringExtra(key))
            }
            activity.resultLauncherForManuallyActivity.launch(intent)
        }
    }

    lateinit var binding: DialogBaseBinding
    lateinit var wifiManager: WifiManager

    /** True while the device's network is being requested. */
    val connecting = MutableLiveData(false)

    val onBackCallback = BackPressCallback(14, this)

    @JvmField
    val resultLauncherForTcpActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RegWiFiResultCallback(this, 0)::onActivityResult)

    @JvmField
    val resultLauncherForManuallyActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), RegWiFiResultCallback(this, 1)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reg_device_wifi_connect)
        binding.lifecycleOwner = this
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        onBackPressedDispatcher.addCallback(this, onBackCallback)

        val ssidForTcp = "${intent.getStringExtra("wifi_ssid_for_tcp")}"
        // A missing wifi_ssid_for_tcp extra shows as the text "null".
        binding.messageText.text = getString(R.string.reg_cam_connect_wifi_new_join_network, ssidForTcp)
        binding.backButton.setOnClickListener(ClickListener(5, this))
        binding.secondButton.setOnClickListener { RegWiFiActionHandler(this, 1).invoke(it) }
        binding.firstButton.setOnClickListener { RegWiFiActionHandler(this, 2).invoke(it) }

        // Both observers use id 13; the network monitor is observed only when the application has
        // one.
        connecting.observe(this, ObserverWrapper(13, RegWiFiActionHandler(this, 3)))
        (application as MyApplication).networkMonitor?.observe(this, ObserverWrapper(13, RegWiFiActionHandler(this, 0)))

        // Only on a fresh start, so a configuration change does not file the request again.
        if (savedInstanceState == null) connectToDeviceWifi()
    }

    /** Asks for the device's Wi-Fi; the application's network monitor reports when it is up. */
    fun connectToDeviceWifi() {
        // Without a network monitor nothing is requested and connecting stays false.
        val monitor = (application as MyApplication).networkMonitor ?: return
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Withdraws any earlier request first, because ConnectivityManager rejects a callback
            // that is already registered.
            releaseDeviceWifiRequest()
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsid("${intent.getStringExtra("wifi_ssid_for_tcp")}")
                .build()
            // A default request requires internet access; removing that capability lets a Wi-Fi
            // network without internet access satisfy it.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(specifier)
                .build()
            connecting.value = true
            // On versions below Android 10 no request is filed and connecting is not set.
            cm.requestNetwork(request, monitor.networkCallback)
        }
    }

    /** Withdraws the network monitor's request for the device's Wi-Fi, if it is registered. */
    private fun releaseDeviceWifiRequest() {
        val monitor = (application as MyApplication).networkMonitor ?: return
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        try {
            // IllegalArgumentException means the callback was not registered and is ignored.
            cm.unregisterNetworkCallback(monitor.networkCallback)
        } catch (e: IllegalArgumentException) {
            // not registered
        }
    }

    fun startOnBack() {
        releaseDeviceWifiRequest()
        connecting.value = false
        // 5000 tells the caller that the user backed out, as opposed to RESULT_OK.
        setResult(5000)
        finish()
    }

    fun previousActivity() {
        startOnBack()
    }

    fun returnResultOk4() {
        setResult(RESULT_OK)
        finish()
    }

    fun showMessageDialog(message: String, confirmAction: () -> Any?) {
        // Cleared first, so showing a message ends the connecting state before the user acts on
        // it.
        connecting.value = false
        val dialog = MessageDialog(this)
        dialog.messageText = message
        dialog.dialogType = 1
        dialog.editTextEnabled = false
        // The left button runs confirmAction through DialogLeftClickHandler with id 13.
        dialog.resultCallback = DialogLeftClickHandler(dialog, confirmAction, 13)
        dialog.show()
    }
}
