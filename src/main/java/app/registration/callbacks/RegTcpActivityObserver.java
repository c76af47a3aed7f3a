/*
 * Drives the TCP registration steps of RegDeviceTcpCommunicationActivity. The constructor's
 * caseIndex picks which observed result this instance handles: progress state, connection result,
 * device server address, set-address result, a network result, restart state, or the final status.
 * invoke casts the argument to the matching type. Except for the progress case, each branch first
 * calls setDisconnected on the activity's TcpViewModel. It then starts the next coroutine after
 * setConnected, calls an activity step such as sendApInfoForRegistrationCam or
 * checkNetworkConnect, or shows a message dialog whose action is a RegTcpRetryAction numbered 0 to
 * 4. The last branch opens RegCamCheckRegistrationActivity with extras copied from the incoming
 * intent.
 */
package app.registration.callbacks;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity;
import com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity;
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel;

import app.databinding.RegDeviceTcpBaseBinding;

import app.build.AppLog;
import app.build.DebugFlags;
import app.build.AppContextHolder;

import app.handlers.AppUtils;

import app.registration.ServerAddressLaunchCoroutineKt;
import app.registration.TcpInitCoroutineKt;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class RegTcpActivityObserver extends Lambda implements Function1 {
    /**
     * Fixed at construction; indices 0 to 5 each have their own branch and any other value uses
     * the default branch.
     */
    public final int caseIndex;
    public final RegDeviceTcpCommunicationActivity activity;


    public RegTcpActivityObserver(RegDeviceTcpCommunicationActivity activity, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }


    @Override
    public final Object invoke(Object arg) {

        switch (caseIndex) {
            case 0: {
                RegDeviceTcpCommunicationActivity vm___tcp = activity;

                RegDeviceTcpBaseBinding b = vm___tcp.binding;
                if (b != null) {


                    // The argument must be a non-null Boolean; true shows the progress bar and
                    // false sets it to GONE, so it also stops taking layout space.
                    Boolean state = (Boolean) arg;
                    Intrinsics.checkNotNullExpressionValue(state, "it");
                    b.progressBar.setVisibility(state ? View.VISIBLE : View.GONE);

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                return Unit.INSTANCE;
            }
            case 1: {
                RegDeviceTcpCommunicationActivity vm___tcp = activity;

                RegDeviceTcpCommunicationActivity act = vm___tcp;
                TcpViewModel vm__tcp = act.tcpViewModel;
                if (vm__tcp != null) {
                    vm__tcp.setDisconnected();

                    // The connection result is null-checked before unboxing, so a null value fails
                    // at once with a message naming "state".
                    Boolean c = (Boolean) arg;
                    Intrinsics.checkNotNullExpressionValue(c, "state");


                    // On success the next step asks the device for its server address. On failure
                    // the user sees the not-connected message, and that dialog's action (index 0)
                    // calls returnResultOk3.
                    if (c) {
                        Toast.makeText(act, "Device Connected Success.", Toast.LENGTH_SHORT).show();

                        if (DebugFlags.enabled) {
                            Log.e("::RegDeviceTcpCommunicationActivity::", "onGetServerAddress");
                        }

                        TcpViewModel vm = act.tcpViewModel;
                        if (vm != null) {
                            // setConnected is called before the launch, so the state is already
                            // set when the coroutine starts running.
                            vm.setConnected();
                            {
                                BuildersKt.launch(
                                        ViewModelKt.getViewModelScope(vm),
                                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                                        (scope, continuation) -> ServerAddressLaunchCoroutineKt.serverAddressLaunchCoroutine(vm, continuation)
                                );
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                            throw null;
                        }
                    } else {
                        Toast.makeText(act, "Device Connected Fail.", Toast.LENGTH_SHORT).show();

                        // The message is read from resources when the failure happens, so it
                        // follows the current locale.
                        String msg = act.getResources().getString(R.string.reg_cam_input_ap_info_not_connect_wifi);
                        Intrinsics.checkNotNullExpressionValue(msg, "resources.getString(R.st…ap_info_not_connect_wifi)");

                        act.showMessageDialog(msg, new RegTcpRetryAction(act, 0));

                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                    throw null;
                }

                return Unit.INSTANCE;
            }
            case 2: {
                RegDeviceTcpCommunicationActivity vm___tcp = activity;

                RegDeviceTcpCommunicationActivity act = vm___tcp;
                TcpViewModel vm__tcp = act.tcpViewModel;
                if (vm__tcp != null) {
                    vm__tcp.setDisconnected();

                    // A null or empty address counts as failure. Any other text is compared
                    // exactly and case-sensitively with the server type the app resolves.
                    String resGetServerAddress = (String) arg;


                    if (resGetServerAddress != null && resGetServerAddress.length() != 0) {

                        MyApplication application = MyApplication.instance;
                        String message = AppUtils.concatFive("[MyFn.compareServerUrl()]deviceSvrAddress:", resGetServerAddress, ", appSvrAddress:", AppContextHolder.getInstance().resolveServerType(), "message");
                        if (DebugFlags.enabled) Log.e("::MyFn::", message);

                        // resolveServerType is called separately for the log, the comparison and
                        // the value sent on mismatch. For example, if the device reports one
                        // address and the app resolves another, the comparison is false and the
                        // app's value is passed to tcpInitCoroutine.
                        boolean compareServerAddress = resGetServerAddress.equals(AppContextHolder.getInstance().resolveServerType());
                        String message2 = "[tcpViewModel.resGetServerAddress.observe]resGetServerAddress:" + resGetServerAddress + " => compare(): " + compareServerAddress;

                        Intrinsics.checkNotNullParameter(message2, "message");
                        if (DebugFlags.enabled) {
                            Log.e("::RegDeviceTcpCommunicationActivity::", message2);
                        }

                        // Matching addresses skip straight to sending the access-point info;
                        // otherwise the device's server address is first set to the app's value.
                        if (compareServerAddress) {

                            RegDeviceTcpCommunicationActivity.sendApInfoForRegistrationCam(act);

                        } else {
                            if (DebugFlags.enabled) {
                                Log.e("::RegDeviceTcpCommunicationActivity::", "onSetServerAddress");
                            }

                            // The same guard-then-setConnected order as the other launches applies
                            // before tcpInitCoroutine starts.
                            TcpViewModel vm = act.tcpViewModel;
                            if (vm != null) {
                                vm.setConnected();
                                {
                                    String server = AppContextHolder.getInstance().resolveServerType();
                                    Intrinsics.checkNotNullParameter(server, "serverAddress");
                                    BuildersKt.launch(
                                            ViewModelKt.getViewModelScope(vm),
                                            kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                                            kotlinx.coroutines.CoroutineStart.DEFAULT,
                                            (scope, continuation) -> TcpInitCoroutineKt.tcpInitCoroutine(vm, server, continuation)
                                    );
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                                throw null;
                            }
                        }
                    } else {
                        // A missing address reuses the not-connected message; its dialog action
                        // (index 1) ends in returnResultOk3, like the other retries.
                        if (DebugFlags.enabled) {
                            Log.e("::RegDeviceTcpCommunicationActivity::", "[tcpViewModel.resGetServerAddress.observe]" + "get Server Fail...");
                        }

                        String msg = act.getResources().getString(R.string.reg_cam_input_ap_info_not_connect_wifi);
                        Intrinsics.checkNotNullExpressionValue(msg, "resources.getString(R.st…ap_info_not_connect_wifi)");
                        act.showMessageDialog(msg, new RegTcpRetryAction(act, 1));

                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                    throw null;
                }

                return Unit.INSTANCE;
            }
            case 3: {
                RegDeviceTcpCommunicationActivity vm___tcp = activity;

                RegDeviceTcpCommunicationActivity act = vm___tcp;
                TcpViewModel vm__tcp = act.tcpViewModel;
                if (vm__tcp != null) {
                    vm__tcp.setDisconnected();

                    // The raw result is logged before the check, so a null result appears as
                    // "null" in the log.
                    Boolean res = (Boolean) arg;


                    AppLog.log("RegDeviceTcpCommunicationActivity", "tcpViewModel.resSetServerAddress.observe: " + res);
                    // Intrinsics.areEqual with Boolean.TRUE treats both false and null as failure,
                    // so a missing result never throws here.
                    if (Intrinsics.areEqual(res, Boolean.TRUE)) {
                        AppLog.log("RegDeviceTcpCommunicationActivity", "[resSetServerAddress] success ");
                        RegDeviceTcpCommunicationActivity.sendApInfoForRegistrationCam(act);
                    } else {
                        // On failure the device Wi-Fi is dropped before the dialog appears; the
                        // dialog text here is a fixed English string, not a resource.
                        act.disconnectWiFi2();

                        act.showMessageDialog("Check your device server address.", new RegTcpRetryAction(act, 2));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                    throw null;
                }

                return Unit.INSTANCE;
            }
            case 4: {
                RegDeviceTcpCommunicationActivity vm___tcp = activity;

                RegDeviceTcpCommunicationActivity act = vm___tcp;
                TcpViewModel vm__tcp = act.tcpViewModel;
                if (vm__tcp != null) {
                    vm__tcp.setDisconnected();

                    Boolean it = (Boolean) arg;
                    Intrinsics.checkNotNullExpressionValue(it, "it");


                    // true drops the device Wi-Fi and moves on to checkNetworkConnect; false shows
                    // the network message with dialog action index 3.
                    if (it) {

                        act.disconnectWiFi2();

                        RegDeviceTcpCommunicationActivity.checkNetworkConnect(act);

                    } else {

                        String msg = act.getResources().getString(R.string.common_check_your_network);
                        Intrinsics.checkNotNullExpressionValue(msg, "resources.getString(R.st…ommon_check_your_network)");

                        act.showMessageDialog(msg, new RegTcpRetryAction(act, 3));

                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                    throw null;
                }

                return Unit.INSTANCE;
            }
            case 5: {
                RegDeviceTcpCommunicationActivity vm___tcp = activity;
                RegDeviceTcpCommunicationActivity act = vm___tcp;
                // Unlike the other branches, this value is logged before tcpViewModel is checked,
                // and it is unboxed at the if without a null check.
                Boolean resRestartState = (Boolean) arg;
                AppLog.log("RegDeviceTcpCommunicationActivity", "resRestartState: " + resRestartState);

                TcpViewModel vm = act.tcpViewModel;
                if (vm != null) {
                    vm.setDisconnected();
                    {
                        // Both outcomes run the same two calls, disconnectWiFi2 then
                        // checkNetworkConnect; only the extra log line differs.
                        if (!resRestartState) {

                            AppLog.log("RegDeviceTcpCommunicationActivity", "resRestartState is false.");

                            act.disconnectWiFi2();

                            RegDeviceTcpCommunicationActivity.checkNetworkConnect(act);
                        } else {
                            // Restart state is true, continue with the next step

                            act.disconnectWiFi2();

                            RegDeviceTcpCommunicationActivity.checkNetworkConnect(act);
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                    throw null;
                }
                return Unit.INSTANCE;
            }
            default: {
                RegDeviceTcpCommunicationActivity vm___tcp = activity;

                RegDeviceTcpCommunicationActivity act = vm___tcp;
                TcpViewModel vm__tcp = act.tcpViewModel;
                if (vm__tcp != null) {
                    vm__tcp.setDisconnected();

                    Boolean it = (Boolean) arg;


                    // false shows the network message with dialog action index 4; true moves on to
                    // the check-registration screen.
                    if (!it) {

                        String msg = act.getResources().getString(R.string.common_check_your_network);
                        Intrinsics.checkNotNullExpressionValue(msg, "resources.getString(R.st…ommon_check_your_network)");
                        act.showMessageDialog(msg, new RegTcpRetryAction(act, 4));

                    } else {
                        if (DebugFlags.enabled) {
                            Log.e("::RegDeviceTcpCommunicationActivity::", "startRegCamCheckRegistrationActivity");
                        }

                        // Each extra goes through String.valueOf, so a missing one is forwarded as
                        // the text "null" rather than left out.
                        String select_model = String.valueOf(act.getIntent().getStringExtra("select_model"));
                        String pn_reg_cam = String.valueOf(act.getIntent().getStringExtra("pn_reg_cam"));
                        String wifi_ssid = String.valueOf(act.getIntent().getStringExtra("wifi_ssid"));
                        String wifi_pw = String.valueOf(act.getIntent().getStringExtra("wifi_pw"));
                        String device_mac = String.valueOf(act.getIntent().getStringExtra("device_mac"));
                        String reg_timezone = String.valueOf(act.getIntent().getStringExtra("reg_timezone"));
                        String chime_type = String.valueOf(act.getIntent().getStringExtra("chime_type"));
                        String type = String.valueOf(act.getIntent().getStringExtra("connect_type"));


                        Intent intent = new Intent(act, RegCamCheckRegistrationActivity.class);
                        intent.putExtra("select_model", select_model);
                        intent.putExtra("pn_reg_cam", pn_reg_cam);
                        intent.putExtra("wifi_ssid", wifi_ssid);
                        intent.putExtra("wifi_pw", wifi_pw);

                        intent.putExtra("reg_timezone", reg_timezone);
                        intent.putExtra("connect_type", type);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);


                        // The first model string gets chime_type and the intent's MAC. The second
                        // gets chime_type and the MAC that RegCamBodyObserver saved in
                        // pendingText. Any other model gets only the intent's MAC.
                        if (select_model.equals("RemoBellW")) {
                            intent.putExtra("chime_type", chime_type);
                            intent.putExtra("device_mac", device_mac);
                        } else if (select_model.equals("RemoBellS")) {
                            // Dots are removed from the stored MAC; for example
                            // "AA.BB.CC.DD.EE.FF" becomes "AABBCCDDEEFF".
                            String edited_mac = StringsKt.replace(act.pendingText, ".", "", false);
                            intent.putExtra("chime_type", chime_type);
                            intent.putExtra("device_mac", edited_mac);
                        } else {
                            intent.putExtra("device_mac", device_mac);
                        }

                        // Launching through the activity's result launcher, instead of a plain
                        // start, lets the activity receive the check screen's result.
                        act.resultLauncher.launch(intent);

                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                    throw null;
                }

                return Unit.INSTANCE;
            }
        }
    }
}
