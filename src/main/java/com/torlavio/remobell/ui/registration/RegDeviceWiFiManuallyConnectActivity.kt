/*
 * Shows a per-model instruction screen for joining the device's Wi-Fi by hand, then sends the user
 * to the system Wi-Fi settings. onCreate reads the "select_model" extra and fills in the title,
 * the message, two shared text lines and the picture. onResume attaches the button listeners each
 * time the screen comes back. The settings screen is started through launcher, whose callback
 * closes this screen with RESULT_OK or hands over to ActionFunction case 8 on RESULT_CANCELED.
 * Back, from either the system gesture or the back button, only finishes, so the caller sees
 * RESULT_CANCELED.
 */
package com.torlavio.remobell.ui.registration

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import app.registration.callbacks.ActionFunction
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.torlavio.remobell.R
import app.databinding.ActionBarBaseBinding
import app.build.DebugFlags
import app.prefs.DebouncedClickListener
import app.util.LogUtil

class RegDeviceWiFiManuallyConnectActivity: AppCompatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Registered in onCreate with this activity as lifecycle owner, so system back presses go to
     * startOnBack4 instead of the default handling.
     */
    val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            startOnBack4()
        }
    }

    lateinit var binding: ActionBarBaseBinding

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Result codes other than RESULT_OK and RESULT_CANCELED are
     * ignored and leave the screen open.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (DebugFlags.enabled)
            Log.e("::RegDeviceWiFiManuallyConnectActivity::", "resultLauncher result: $result")
        // Back from the Wi-Fi settings: check the connection and go on to the device (ActionFunction
        // case 8); the device's screens finishing the registration close this one too.
        if (result.resultCode == RESULT_OK) { setResult(RESULT_OK); finish() }
        else if (result.resultCode == RESULT_CANCELED) ActionFunction(8, this).invoke(null)
    }

    /**
     * Both aliases and the back button lead to startOnBack4, so leaving the screen is handled in
     * one place.
     */
    fun startOnBack() = startOnBack4()

    fun previousActivity2() = startOnBack4()

    /**
     * Finishes without calling setResult, so the activity that started this one receives the
     * default RESULT_CANCELED.
     */
    fun startOnBack4() {
        if (DebugFlags.enabled)
            LogUtil.methodLog("::", "RegDeviceWiFiManuallyConnectActivity", "::", "RegDeviceWiFiManuallyConnectActivity::startOnBack()")
        finish()
    }

    lateinit var wifiManager: WifiManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_reg_device_wifi_manually_connect)
        binding.lifecycleOwner = this

        this.onBackPressedDispatcher.addCallback(this, backHandler)

        // WifiManagerを取得
        val applicationContext: Context = this.applicationContext
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager

        // A missing extra gives null, and Kotlin's toString on null yields the text "null". That
        // value falls into the else branch below and is also formatted into the two common lines.
        val modelR = intent.getStringExtra("select_model").toString()

        // Unknown models show no title, message or image
        var modelSz = ""
        var messageSz = ""
        // Defaults to the DoorCam picture, which both DoorCam models keep. Chime and the Remobell
        // models replace it, and unknown models set it to 0.
        var imageId = R.drawable.setting_wifi_select_doorcam
        when (modelR) {
            "DoorCam" -> {
                modelSz = this.resources.getString(R.string.model_doorcam)
                messageSz = this.resources.getString(R.string.reg_wifi_manually_message_doorcam)
            }
            "DoorCam2" -> {
                modelSz = this.resources.getString(R.string.model_doorcam_2)
                messageSz = this.resources.getString(R.string.reg_wifi_manually_message_doorcam_2)
            }
            "Chime" -> {
                modelSz = this.resources.getString(R.string.model_chime)
                messageSz = this.resources.getString(R.string.reg_wifi_manually_message_chime)
                imageId = R.drawable.setting_wifi_select_chime
            }
            "Remobell" -> {
                modelSz = this.resources.getString(R.string.model_remobell)
                messageSz = this.resources.getString(R.string.reg_wifi_manually_message_remobell)
                imageId = R.drawable.setting_wifi_select_remobell
            }
            "RemoBellS" -> {
                modelSz = this.resources.getString(R.string.model_remobell_s)
                messageSz = this.resources.getString(R.string.reg_wifi_manually_message_remobell_s)
                imageId = R.drawable.setting_wifi_select_remobell
            }
            "RemoBellW" -> {
                modelSz = this.resources.getString(R.string.model_remobell_w)
                messageSz = this.resources.getString(R.string.reg_wifi_manually_message_remobell_w)
                imageId = R.drawable.setting_wifi_select_remobell
            }
            else -> {
                imageId = 0
            }
        }
        binding.titleText.text = modelSz

        binding.appBar.messageText.text = messageSz

        // Both lines take the raw extra value as their format argument, not the localized modelSz.
        // For example, "RemoBellS" is inserted as-is even though the title shows model_remobell_s.
        binding.appBar.common1Text.text = this.resources.getString(R.string.reg_wifi_manually_message_common1, modelR)
        binding.appBar.common2Text.text = this.resources.getString(R.string.reg_wifi_manually_message_common2, modelR)

        binding.appBar.imageView.setImageResource(imageId)

    } // end onCreate()

    override fun onDestroy() {
        if (DebugFlags.enabled)
            LogUtil.methodLog("::", "RegDeviceWiFiManuallyConnectActivity", "::", "onDestroy()")

        super.onDestroy()
    }

    override fun onPause() {
        if (DebugFlags.enabled)
            LogUtil.methodLog("::", "RegDeviceWiFiManuallyConnectActivity", "::", "onPause()")

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (DebugFlags.enabled)
            LogUtil.methodLog("::", "RegDeviceWiFiManuallyConnectActivity", "::", "onResume()")

        // Called on every resume, so the listeners are attached again after returning from the
        // Wi-Fi settings. setOnClickListener replaces the earlier listener rather than adding a
        // second one.
        initCLickListener()
    } // end onResume()

    override fun onStart() {
        super.onStart()
        if (DebugFlags.enabled)
            LogUtil.methodLog("::", "RegDeviceWiFiManuallyConnectActivity", "::", "onStart()")
    }

    private fun initCLickListener() {
        if (DebugFlags.enabled)
            Log.e("::RegDeviceWiFiManuallyConnectActivity::", "initCLickListener() - start")

        binding.backButton.setOnClickListener {
            this.startOnBack4()
        }
        // ※設定画面に移行　　※
        binding.actionButton.setOnClickListener(DebouncedClickListener(500) {
            // Opens the system Wi-Fi settings through launcher, so the callback above runs when
            // the user returns. The launch is wrapped in a DebouncedClickListener constructed with
            // 500.
            val inte = Intent(Settings.ACTION_WIFI_SETTINGS)
            launcher.launch(inte)
        }) // end setOnClickListener

    } // end initCLickListener()

} // end class RegDeviceWiFiManuallyConnectActivity
