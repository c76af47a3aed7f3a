/*
 * Reacts to the camera's registration reply over TCP: it casts the argument to
 * CamProto.ResRegCamBody, marks the activity's TcpViewModel disconnected, then picks a follow-up
 * by the select_model intent extra. For the one model string it checks, it saves the reply's MAC
 * in the activity's pendingText and launches wifiConfigLauncher with the Wi-Fi SSID, password and
 * verify code from the intent. RegTcpActivityObserver's default branch later reads pendingText.
 * Every other model launches startTcpStatusCheck instead. Both coroutines run in the view model's
 * scope, right after setConnected is called on it.
 */
package app.registration.callbacks;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.util.Log;

import androidx.lifecycle.ViewModelKt;

import com.torlavio.remobell.tcp.CamProto;
import com.torlavio.remobell.ui.registration.RegDeviceTcpCommunicationActivity;
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel;

import app.build.DebugFlags;

import app.registration.WifiConfigLauncherKt;
import app.registration.StartTcpStatusCheckCoroutineKt;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

import text.LogMessageBuilder;

public final class RegCamBodyObserver extends Lambda implements Function1 {
    public final RegDeviceTcpCommunicationActivity activity;


    public RegCamBodyObserver(RegDeviceTcpCommunicationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {

        final CamProto.ResRegCamBody remoBellRegBody = (CamProto.ResRegCamBody) arg;
        RegDeviceTcpCommunicationActivity act = activity;
        // String.valueOf turns a missing extra into the text "null", so an absent select_model
        // never matches the model check and takes the status-check branch.
        String selectModel = String.valueOf(act.getIntent().getStringExtra("select_model"));


        TcpViewModel vm = act.tcpViewModel;
        // A null tcpViewModel is reported as an uninitialized lateinit property, which throws;
        // each later read of the field is guarded the same way.
        if (vm != null) {
            // The state is cleared as soon as a reply arrives and is set again only right before a
            // follow-up coroutine is launched.
            vm.setDisconnected();

            if (selectModel.equals("RemoBellS")) {

                if (DebugFlags.enabled) {
                    Log.e("::RegDeviceTcpCommunicationActivity::", "RemoBellS_EzVizApi_start_hear");

                }

                // A reply without a MAC throws an uninitialized-property exception named "mac"
                // instead of continuing, so pendingText is only overwritten with a real value.
                if (remoBellRegBody.mac != null) {

                    String remobellS_mac = remoBellRegBody.mac;
                    // pendingText carries the MAC to RegTcpActivityObserver's default branch,
                    // which strips its dots before forwarding it as device_mac.
                    act.pendingText = remobellS_mac;
                    String remobellS_ssid = String.valueOf(act.getIntent().getStringExtra("wifi_ssid"));
                    String remobellS_pw = String.valueOf(act.getIntent().getStringExtra("wifi_pw"));
                    String remobellS_verifyCode = String.valueOf(act.getIntent().getStringExtra("remobell_s_verify_code"));

                    // The Wi-Fi password and verify code are masked so they never reach the log
                    String logMessage = LogMessageBuilder.start("[startEzVizApiForRemoBellS()] apSsid: ", remobellS_ssid, ", apPw: ", "****", ", verifyCode: ").append("****").toString();
                    Intrinsics.checkNotNullParameter(logMessage, "message");
                    if (DebugFlags.enabled) Log.e("::RegDeviceTcpCommunicationActivity::", logMessage);

                    TcpViewModel vm_tcp = act.tcpViewModel;
                    if (vm_tcp != null) {
                        vm_tcp.setConnected();
                        {
                            // wifiConfigLauncher gets the verify code, the view model, the SSID
                            // and the password in that order; the lambda ignores its scope and
                            // only passes the continuation on.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(vm_tcp), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> WifiConfigLauncherKt.wifiConfigLauncher(remobellS_verifyCode, vm_tcp, remobellS_ssid, remobellS_pw, continuation));
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                        throw null;
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mac");
                    throw null;
                }


            } else {


                if (DebugFlags.enabled) {
                    Log.e("::RegDeviceTcpCommunicationActivity::", "tcpRestartForRegistrationCam");

                }

                TcpViewModel vm_tcp = act.tcpViewModel;
                if (vm_tcp != null) {
                    vm_tcp.setConnected();
                    {
                        if (DebugFlags.enabled) Log.e("::TcpViewModel::", "tcpRestartForRegistrationCam");
                        // The status-check coroutine takes only the view model, so no intent data
                        // is read on this branch.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(vm_tcp), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> StartTcpStatusCheckCoroutineKt.startTcpStatusCheck(vm_tcp, continuation));
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tcpViewModel");
            throw null;
        }

        // Function1 must return a value; Unit stands for no result.
        return Unit.INSTANCE;

    }
}
