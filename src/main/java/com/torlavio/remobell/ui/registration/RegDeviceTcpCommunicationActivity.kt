/*
 * Runs the device-side part of registration while the phone is joined to the device's own Wi-Fi.
 * onCreate opens the TCP connection only on a fresh start. Each step's result then arrives as
 * TcpViewModel LiveData and is passed to RegTcpActivityObserver (selectors 0 to 6) or
 * RegCamBodyObserver. The companion's functions send the registration body and wait for the
 * phone's own network. Backing out leaves the device's network and returns 6000, and a RESULT_OK
 * from the launched screen ends this one with RESULT_OK too.
 */
package com.torlavio.remobell.ui.registration

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.backpress.BackPressCallback
import app.databinding.RegDeviceTcpBaseBinding
import app.event.action.ClickListener
import app.event.action.DialogLeftClickHandler
import app.event.action.ObserverWrapper
import app.prefs.MessageDialog
import app.registration.callbacks.RegCamBodyObserver
import app.registration.callbacks.RegTcpActivityObserver
import app.registration.networkWaitCoroutine
import app.registration.startCamRegistration
import com.torlavio.remobell.MyApplication
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import kotlinx.coroutines.launch

/**
 * Talks to the device over its own Wi-Fi: connects by TCP, checks and sets the device's server
 * address, sends the home Wi-Fi, PIN and time zone (RemoBellS then gets its Wi-Fi set through the
 * Hikvision SDK), leaves the device's network and, once the phone is back online, opens the
 * registration check.
 */
class RegDeviceTcpCommunicationActivity : AppCompatActivity() {

    companion object {
        const val initialState = 0

        /** Sends the registration body (home Wi-Fi, PIN, time zone) to the device. */
        @JvmStatic
        fun sendApInfoForRegistrationCam(activity: RegDeviceTcpCommunicationActivity) {
            val vm = activity.tcpViewModel
            // The string templates turn a missing extra into the text "null" rather than a null
            // value.
            val ssid = "${activity.intent.getStringExtra("wifi_ssid")}"
            val pw = "${activity.intent.getStringExtra("wifi_pw")}"
            val pin = "${activity.intent.getStringExtra("pn_reg_cam")}"
            val timeZone = "${activity.intent.getStringExtra("reg_timezone")}"
            vm.setConnected()
            // Launched in viewModelScope, so the coroutine survives activity recreation and is
            // cancelled when the view model is cleared.
            vm.viewModelScope.launch { vm.startCamRegistration(ssid, pw, pin, timeZone) }
        }

        /** Waits for the phone's own network after leaving the device's Wi-Fi. */
        @JvmStatic
        fun checkNetworkConnect(activity: RegDeviceTcpCommunicationActivity) {
            val vm = activity.tcpViewModel
            val app = activity.application as MyApplication
            vm.setConnected()
            // The current time is passed in as the starting point for the wait.
            vm.viewModelScope.launch { networkWaitCoroutine(System.currentTimeMillis(), vm, app) }
        }
    }

    lateinit var binding: RegDeviceTcpBaseBinding
    lateinit var tcpViewModel: TcpViewModel

    /** The MAC the device reported on registration (RemoBellS). */
    @JvmField
    var pendingText = ""

    val onBackCallback = BackPressCallback(13, this)

    @JvmField
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) returnResultOk3()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reg_device_tcp_communication)
        binding.lifecycleOwner = this
        tcpViewModel = ViewModelProvider(this)[TcpViewModel::class.java]
        onBackPressedDispatcher.addCallback(this, onBackCallback)
        binding.backButton.setOnClickListener(ClickListener(4, this))

        // Each observer is wrapped with id 12 and gets the selector for its LiveData, from 0 for
        // connected to 6 for the network-connected state.
        tcpViewModel.connected.observe(this, ObserverWrapper(12, RegTcpActivityObserver(this, 0)))
        tcpViewModel.connectResult.observe(this, ObserverWrapper(12, RegTcpActivityObserver(this, 1)))
        tcpViewModel.serverAddressLive.observe(this, ObserverWrapper(12, RegTcpActivityObserver(this, 2)))
        tcpViewModel.serverAddressResult.observe(this, ObserverWrapper(12, RegTcpActivityObserver(this, 3)))
        tcpViewModel.wifiConfigResult.observe(this, ObserverWrapper(12, RegTcpActivityObserver(this, 4)))
        tcpViewModel._tcpStatusLive.observe(this, ObserverWrapper(12, RegTcpActivityObserver(this, 5)))
        tcpViewModel.networkConnectedLive.observe(this, ObserverWrapper(12, RegTcpActivityObserver(this, 6)))
        tcpViewModel._regResultLive.observe(this, ObserverWrapper(12, RegCamBodyObserver(this)))

        // Only on a fresh start: after a configuration change the retained TcpViewModel keeps its
        // state, and the observers above receive its latest values again.
        if (savedInstanceState == null) {
            tcpViewModel.setConnected()
            tcpViewModel.startTcpConnect("${intent.getStringExtra("select_model")}")
        }
    }

    fun startOnBack() {
        disconnectWiFi2()
        // 6000 tells the caller that the user backed out, as opposed to RESULT_OK.
        setResult(6000)
        finish()
    }

    fun previousActivity() {
        startOnBack()
    }

    fun returnResultOk3() {
        setResult(RESULT_OK)
        finish()
    }

    /** Leaves the device's Wi-Fi: the process is no longer bound to it. */
    fun disconnectWiFi2() {
        // On Android 10 and later, bindProcessToNetwork(null) sends the process's traffic back to
        // the default network, and unregistering the monitor's callback also releases any network
        // request made with it; below Android 10 nothing is done.
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cm.bindProcessToNetwork(null)
            val callback = (application as MyApplication).networkMonitor?.networkCallback
            if (callback != null) {
                try {
                    // Throws IllegalArgumentException when the callback was never registered,
                    // which is ignored here.
                    cm.unregisterNetworkCallback(callback)
                } catch (e: IllegalArgumentException) {
                    // not registered
                }
            }
        }
    }

    fun showMessageDialog(message: String, confirmAction: () -> Any?) {
        val dialog = MessageDialog(this)
        dialog.messageText = message
        dialog.dialogType = 1
        dialog.editTextEnabled = false
        // The left button runs confirmAction through DialogLeftClickHandler with id 12.
        dialog.resultCallback = DialogLeftClickHandler(dialog, confirmAction, 12)
        dialog.show()
    }
}
