/*
 * Handles taps on the access-point setup screen. Index 0 checks the entered password, hides the
 * keyboard, then routes by the model name from the launching intent to the next registration step;
 * any other index closes the screen through finishOnBack. On API 29 (Q) and newer it starts the
 * Wi-Fi connect flow, and on older releases the manual connect flow. Several models only hand a
 * derived SSID to a helper on the activity, while RemoBellS builds its own intent with the extras
 * it needs. All state it reads lives on the activity: its binding, its launching intent and its
 * result launchers.
 */
package app.registration.callbacks

import android.content.Context
import android.content.Intent
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity
import com.torlavio.remobell.ui.registration.RegDeviceWiFiConnectActivity
import com.torlavio.remobell.ui.registration.RegDeviceWiFiManuallyConnectActivity
import app.build.DebugFlags

/**
 * Each instance serves one button, and index picks its role: 0 for the confirm action, every other
 * value for back.
 */
class ConfigureApClickListener(private val helper: RegConfigureAPInfoActivity, val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val binding = helper.binding
                // Every space is removed only for the emptiness test, so a password typed as three
                // spaces becomes "" and shows the empty-password dialog. The value sent onward for
                // RemoBellS is only trimmed, so "a b" is passed as "a b".
                val input = binding.nameEdit.text.toString().replace(" ", "")
                val keyboard =
                    helper.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is closed before any branch, including the error dialog; v!! throws
                // if onClick is called with a null view.
                keyboard.hideSoftInputFromWindow(v!!.windowToken, 0)
                if (input.isEmpty()) {
                    val message =
                        helper.resources.getString(R.string.reg_input_network_pw_empty)
                    // Shows the empty-password message and stops here; nothing is launched.
                    helper.showMessageDialog(
                        message, UnitFunction.CHOICE_0
                    )
                } else {
                    v!!.isEnabled = true
                    // Q is API 29. Devices at or above it go to the automatic connect screens, and
                    // older ones to the manual screens with the same model routing.
                    if (VERSION.SDK_INT >= VERSION_CODES.Q) {
                        // A missing extra becomes the text "null" through toString, which matches
                        // no case and falls to the empty else branch, so the tap then does nothing
                        // more.
                        when (helper.intent.getStringExtra("select_model").toString()) {
                            "Remobell" -> {
                                // The SSID is the model prefix plus the MAC from index 6 on,
                                // lowercased: "AABBCCDDEEFF" gives "Remobell_ddeeff". A MAC
                                // shorter than 6 characters, including a missing one read as
                                // "null", makes substring throw.
                                helper.startWifiConnectActivity("Remobell_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase())
                            }

                            "RemoBellS" -> {
                                // RemoBellS needs more than an SSID, so this branch builds the
                                // intent itself instead of going through startWifiConnectActivity.
                                val updateVersionPin =
                                    helper.intent.getStringExtra("device_verify_code").toString()
                                // Unlike the other models, this SSID is built from the serial
                                // number rather than the MAC, and it keeps its case.
                                val ssidForTcpCon =
                                    "RemoBellS_" + helper.intent.getStringExtra("device_serial_number").toString()
                                val chimeType = helper.intent.getStringExtra("chime_type").toString()
                                val selectModel = helper.intent.getStringExtra("select_model").toString()
                                val regCamPinNumber = helper.intent.getStringExtra("pn_reg_cam").toString()
                                // The home network name shown in the title text is trimmed and
                                // sent as wifi_ssid.
                                val wifiSsid: String =
                                    binding.titleText.text.toString().trim()
                                val wifiPw: String = binding.nameEdit.text.toString().trim()
                                val deviceMac = helper.intent.getStringExtra("device_mac").toString()
                                val intent = Intent(
                                    helper, RegDeviceWiFiConnectActivity::class.java
                                )
                                // Extra keys must match what the connect activity reads. The
                                // verify code is renamed from device_verify_code to
                                // remobell_s_verify_code on the way.
                                intent.putExtra("select_model", selectModel)
                                intent.putExtra("pn_reg_cam", regCamPinNumber)
                                intent.putExtra("wifi_ssid", wifiSsid)
                                intent.putExtra("wifi_pw", wifiPw)
                                intent.putExtra("device_mac", deviceMac)
                                intent.putExtra("wifi_ssid_for_tcp", ssidForTcpCon)
                                intent.putExtra("chime_type", chimeType)
                                intent.putExtra("remobell_s_verify_code", updateVersionPin)
                                // Builds a one-line summary for the debug log with the password
                                // masked as six asterisks; the other values, including the verify
                                // code, are written as they are.
                                val stringBuilder = StringBuilder().also { stringBuilder ->
                                    stringBuilder.append("wifiSsid:").append(wifiSsid)
                                        .append(", wifiPw:").append("******").append(", verifyCode:")
                                        .append(updateVersionPin).also { append2 ->
                                            append2.append(", selectModel:").append(selectModel)
                                                .append(", deviceMac:").append(deviceMac)
                                                .also { append3 ->
                                                    append3.append(", pinNumber:")
                                                        .append(regCamPinNumber)
                                                        .append(", ssidForTcpCon:")
                                                        .append(ssidForTcpCon)
                                                }
                                        }
                                }
                                // The summary is built on every tap but only written when the
                                // debug flag is on.
                                if (DebugFlags.enabled) {
                                    Log.e(
                                        "::RegConfigureAPInfoActivity::", stringBuilder.toString()
                                    )
                                }
                                // Launched through the activity's result launcher so that the
                                // activity receives the outcome of the connect screen.
                                helper.wifiConnectLauncher.launch(intent)
                            }

                            "RemoBellW" -> {
                                helper.startWifiConnectActivity("RemoBellW_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase())
                            }
                            "DoorCam" -> {
                                helper.startWifiConnectActivity("DoorCam_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase())
                            }
                            "DoorCam2" -> {
                                helper.startWifiConnectActivity("DoorCam2_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase())
                            }
                            "Chime" -> {
                                // Uses the same MAC-derived rule as the other models and is kept
                                // in a variable only so it can be logged before use.
                                val ssidForTcpCon = "Chime_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase()
                                if (DebugFlags.enabled) {
                                    Log.e(
                                        "::RegConfigureAPInfoActivity::",
                                        "MODEL_CHIME:: ssidForTcpCon: " + ssidForTcpCon
                                    )
                                }
                                helper.startWifiConnectActivity(ssidForTcpCon)
                            }
                            "DoorCam3 base", "DoorCam3" -> {
                                // These models take the QR code route and need no SSID derived
                                // from the MAC.
                                helper.startRegQRGeneratorActivity()
                            }

                            else -> {}
                        }
                    } else {
                        // Same routing as above for releases below Q; every model except the QR
                        // ones goes to the manual connect flow.
                        when (helper.intent.getStringExtra("select_model").toString()) {
                            "Remobell" -> {
                                helper.startManualConnectActivity("Remobell_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase())
                            }

                            "RemoBellS" -> {
                                // Mirrors the RemoBellS branch above, with the manual connect
                                // screen as the target.
                                val updateVersionPin =
                                    helper.intent.getStringExtra("device_verify_code").toString()
                                val ssidForTcpCon =
                                    "RemoBellS_" + helper.intent.getStringExtra("device_serial_number").toString()
                                val chimeType = helper.intent.getStringExtra("chime_type").toString()
                                val selectModel = helper.intent.getStringExtra("select_model").toString()
                                val regCamPinNumber = helper.intent.getStringExtra("pn_reg_cam").toString()
                                val wifiSsid: String =
                                    binding.titleText.text.toString().trim()
                                val wifiPw: String =
                                    binding.nameEdit.text.toString().trim()
                                val deviceMac = helper.intent.getStringExtra("device_mac").toString()
                                val intent = Intent(
                                    helper, RegDeviceWiFiManuallyConnectActivity::class.java
                                )
                                intent.putExtra("select_model", selectModel)
                                intent.putExtra("pn_reg_cam", regCamPinNumber)
                                intent.putExtra("wifi_ssid", wifiSsid)
                                intent.putExtra("wifi_pw", wifiPw)
                                intent.putExtra("device_mac", deviceMac)
                                intent.putExtra("wifi_ssid_for_tcp", ssidForTcpCon)
                                intent.putExtra("chime_type", chimeType)
                                intent.putExtra("remobell_s_verify_code", updateVersionPin)
                                // This is the only extra that differs from the Q branch: it marks
                                // the flow as the first manual connect step.
                                intent.putExtra("connect_type", "manually_1")
                                val stringBuilder = StringBuilder().also { stringBuilder ->
                                    stringBuilder.append("wifiSsid:").append(wifiSsid)
                                        .append(", wifiPw:").append("******").append(", verifyCode:")
                                        .append(updateVersionPin).also { append2 ->
                                            append2.append(", selectModel:").append(selectModel)
                                                .append(", deviceMac:").append(deviceMac)
                                                .also { append3 ->
                                                    append3.append(", pinNumber:")
                                                        .append(regCamPinNumber)
                                                        .append(", ssidForTcpCon:")
                                                        .append(ssidForTcpCon)
                                                }
                                        }
                                }
                                if (DebugFlags.enabled) {
                                    Log.e(
                                        "::RegConfigureAPInfoActivity::", stringBuilder.toString()
                                    )
                                }
                                // Uses the manual-connect launcher so the result returns to the
                                // activity's handler for that flow.
                                helper.manualConnectLauncher.launch(intent)
                            }

                            "RemoBellW" -> {
                                helper.startManualConnectActivity("RemoBellW_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase())
                            }
                            "DoorCam" -> {
                                helper.startManualConnectActivity("DoorCam_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase())
                            }
                            "DoorCam2" -> {
                                helper.startManualConnectActivity("DoorCam2_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase())
                            }
                            "Chime" -> {
                                // Unlike the Q branch, the Chime SSID is not logged here.
                                helper.startManualConnectActivity("Chime_" + helper.intent.getStringExtra(
                                        "device_mac").toString().substring(6).lowercase())
                            }
                            "DoorCam3 base", "DoorCam3" -> {
                                helper.startRegQRGeneratorActivity()
                            }

                            else -> {}
                        }
                    }
                }
            }

            else -> {
                // Any index other than 0 is treated as back.
                helper.finishOnBack()
            }
        }
    }
}
