/*
 * Handles events for RegDeviceWiFiConnectActivity, with caseIndex choosing the role. Index 0
 * reacts to a network-connect Boolean, indices 1 and 2 are click handlers that receive a View, and
 * any other index toggles the progress bar. For index 0, a successful check reads the current SSID
 * from the WifiManager. When that SSID looks like the device's access point and matches the
 * wifi_ssid_for_tcp extra, it launches RegDeviceTcpCommunicationActivity through
 * resultLauncherForTcpActivity with the registration extras and the current time zone offset. A
 * failed check shows the network message dialog.
 */
package app.registration.callbacks;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;


import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity;
import com.torlavio.remobell.ui.registration.RegDeviceWiFiConnectActivity;

import java.util.Date;
import java.util.TimeZone;

import app.databinding.DialogBaseBinding;

import app.build.AppLog;
import app.build.DebugFlags;

import app.handlers.AppUtils;

import kotlin.Unit;

public final class RegWiFiActionHandler extends Lambda implements Function1 {
    public final int caseIndex;
    public final RegDeviceWiFiConnectActivity activity;


    public RegWiFiActionHandler(RegDeviceWiFiConnectActivity activity, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }


    @Override
    public final Object invoke(Object observed) {

        switch(caseIndex) {
            case 0: {
                RegDeviceWiFiConnectActivity act = activity;

                Boolean connection = (Boolean) observed;

                Intrinsics.checkNotNullExpressionValue(connection, "isConnected");
                if (connection) {
                    AppLog.log("RegDeviceWiFiConnectActivity", "[deviceToNetworkConnectCheck]networkConnect - success");
                    int i = RegDeviceWiFiConnectActivity.initialState;


                    act.getClass();

                    AppLog.log("RegDeviceWiFiConnectActivity", "[checkWiFiConnection()]");

                    // A null wifiManager throws an uninitialized-property exception; when Wi-Fi is
                    // simply disabled the handler returns without doing anything.
                    WifiManager wifiMgr = act.wifiManager;
                    if (wifiMgr != null) {
                        if(wifiMgr.isWifiEnabled()) {

                            WifiManager wifiManager = act.wifiManager;
                            if (wifiManager != null) {

                                String ssid;
                                // Android usually returns the SSID wrapped in double quotes, and
                                // they are stripped before any comparison. An empty SSID leaves
                                // ssid empty and ends the handler quietly.
                                String wifi = wifiManager.getConnectionInfo().getSSID().toString();
                                if (wifi.length() != 0) {
                                    ssid = "getSSID() wifi:" + wifi;
                                    Intrinsics.checkNotNullParameter(ssid, "message");
                                    if (DebugFlags.enabled) Log.e("::RegDeviceWiFiConnectActivity::", ssid);
                                    ssid = kotlin.text.StringsKt.replace(wifi, "\"", "", false);
                                } else {
                                    ssid = "";
                                }

                                if(ssid.length() != 0) {
                                    String select_model = String.valueOf(act.getIntent().getStringExtra("select_model"));

                                    // The SSID must be strictly longer than the model value and
                                    // contain it case-sensitively. For example, with model "ABC",
                                    // "ABC_1234" passes but "ABC" alone does not.
                                    if (ssid.length() > select_model.length() && StringsKt.contains(ssid, select_model, false)) {
                                        String wifi_ssid = String.valueOf(act.getIntent().getStringExtra("wifi_ssid_for_tcp"));
                                        AppUtils.logFive("wifiSsid:", ssid, ", ssidForTcp:", wifi_ssid, "RegDeviceWiFiConnectActivity");

                                        // A device network that differs from the SSID chosen for
                                        // TCP stops here without any message.
                                        if (!ssid.equals(wifi_ssid)) {
                                            return Unit.INSTANCE;
                                        }
                                        if (DebugFlags.enabled) {
                                            Log.e("::RegDeviceWiFiConnectActivity::", "startRegDeviceTcpCommunicationActivity() - start");
                                        }

                                        // select_model is read from the intent again; any missing
                                        // extra becomes the text "null" through String.valueOf.
                                        String tcp_select_model = String.valueOf(act.getIntent().getStringExtra("select_model"));
                                        String pn_reg_cam = String.valueOf(act.getIntent().getStringExtra("pn_reg_cam"));
                                        String ap_wifi_ssid = String.valueOf(act.getIntent().getStringExtra("wifi_ssid"));
                                        String wifi_pw = String.valueOf(act.getIntent().getStringExtra("wifi_pw"));
                                        String device_mac = String.valueOf(act.getIntent().getStringExtra("device_mac"));
                                        String chime_type = String.valueOf(act.getIntent().getStringExtra("chime_type"));
                                        String verify_code = String.valueOf(act.getIntent().getStringExtra("remobell_s_verify_code"));

                                        Intent intent = new Intent(act, RegDeviceTcpCommunicationActivity.class);
                                        intent.putExtra("connect_type", "auto");
                                        intent.putExtra("select_model", tcp_select_model);
                                        intent.putExtra("pn_reg_cam", pn_reg_cam);
                                        intent.putExtra("wifi_ssid", ap_wifi_ssid);
                                        intent.putExtra("wifi_pw", wifi_pw);
                                        // Time zone offset in seconds, with a leading "+" when not negative
                                        int offsetSeconds = TimeZone.getDefault().getOffset(new Date().getTime()) / 1000;
                                        // getOffset returns milliseconds and integer division
                                        // truncates toward zero. For example, -18000000 ms becomes
                                        // -18000 and is sent as "-18000", while a positive 32400
                                        // goes through AppUtils.appendInt with the plus sign.
                                        intent.putExtra("reg_timezone", offsetSeconds >= 0 ? AppUtils.appendInt(offsetSeconds, "+") : String.valueOf(offsetSeconds));
                                        intent.putExtra("device_mac", device_mac);
                                        intent.putExtra("connect_type", "auto");
                                        // Only the two named models get chime_type, and only the
                                        // second also gets the verify code; other models get
                                        // neither.
                                        if (tcp_select_model.equals("RemoBellW")) {
                                            intent.putExtra("chime_type", chime_type);
                                        } else if (tcp_select_model.equals("RemoBellS")) {
                                            intent.putExtra("chime_type", chime_type);
                                            intent.putExtra("remobell_s_verify_code", verify_code);
                                        }
                                        act.resultLauncherForTcpActivity.launch(intent);
                                    }
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
                                throw null;
                            }
                        }

                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
                        throw null;
                    }
                } else {
                    if (DebugFlags.enabled) {
                        Log.e("::RegDeviceWiFiConnectActivity::", "[deviceToNetworkConnectCheck]networkConnect - fail");
                    }
                    String msg = act.getResources().getString(R.string.common_check_your_network);
                    Intrinsics.checkNotNullExpressionValue(msg, "resources.getString(R.st…ommon_check_your_network)");
                    // Network failure shows the generic network message, with action index 5 given
                    // to WifiDialogConfirmAction.
                    act.showMessageDialog(msg, new WifiDialogConfirmAction(5, act));
                }

                return Unit.INSTANCE;
            }
            case 1: {
                // The View argument is only null-checked; the click then makes the activity
                // connect to the device Wi-Fi.
                Intrinsics.checkNotNullParameter((View) observed, "it");

                int i = RegDeviceWiFiConnectActivity.initialState;


                activity.connectToDeviceWifi();

                return Unit.INSTANCE;
            }
            case 2: {
                Intrinsics.checkNotNullParameter((View) observed, "it");
                String select_model = String.valueOf(activity.getIntent().getStringExtra("select_model"));

                // Both model branches call launchManualConnect with the same activity; only the
                // debug log text differs.
                if (select_model.equals("RemoBellS")) {
                    if (DebugFlags.enabled) {
                        Log.e("::RegDeviceWiFiConnectActivity::", "manually button click :: RemoBell S");
                    }
                    RegDeviceWiFiConnectActivity.launchManualConnect(activity);

                } else {
                    if (DebugFlags.enabled) {
                        Log.e("::RegDeviceWiFiConnectActivity::", "manually button click :: RemoBell S 제외");
                    }
                    RegDeviceWiFiConnectActivity.launchManualConnect(activity);
                }
                return Unit.INSTANCE;
            }
            default: {
                RegDeviceWiFiConnectActivity act = activity;

                // Progress handler: a null binding throws, a true value shows the bar, and false
                // sets it to GONE.
                DialogBaseBinding b = act.binding;
                if (b != null) {

                    Boolean state = (Boolean) observed;

                    Intrinsics.checkNotNullExpressionValue(state, "it");
                    b.progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                return Unit.INSTANCE;
            }
        }
    }
}
