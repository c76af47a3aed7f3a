/*
 * ActivityResultCallback for RegDeviceWiFiConnectActivity's two launchers, chosen by caseIndex. As
 * its log texts name them, index 0 handles the TCP activity's result and any other index the
 * manually-connect activity's result. In both, RESULT_OK (-1) makes the activity call
 * returnResultOk4, the custom code 6000 or 7000 is only logged, and any other code does nothing.
 */
package app.registration.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torlavio.remobell.ui.registration.RegDeviceWiFiConnectActivity;

import app.build.DebugFlags;

public final class RegWiFiResultCallback implements ActivityResultCallback {
    public final int caseIndex;
    public final RegDeviceWiFiConnectActivity activity;


    public RegWiFiResultCallback(RegDeviceWiFiConnectActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(final Object obj) {

        switch (caseIndex) {
            case 0: {
                RegDeviceWiFiConnectActivity act = activity;
                int i = RegDeviceWiFiConnectActivity.initialState;
                ActivityResult result = (ActivityResult) obj;
                // The captured activity is null-checked under the name "this$0" before it is used.
                Intrinsics.checkNotNullParameter(act, "this$0");

                int code = result.getResultCode();
                switch (code) {
                    // -1 is Activity.RESULT_OK, the only code that finishes the flow through
                    // returnResultOk4.
                    case -1: {

                        if (DebugFlags.enabled) {
                            Log.e("::RegDeviceWiFiConnectActivity::", "resultLauncherForTcpActivity => RESULT_OK");
                        }

                        act.returnResultOk4();

                        break;
                    }
                    // 6000 has no break, but it is the last label, so control simply leaves the
                    // switch and returns.
                    case 6000: {
                        if (DebugFlags.enabled) Log.e("::RegDeviceWiFiConnectActivity::", "resultLauncherForTcpActivity => RESULT_TCP_LAUNCHER");
                    }
                }
                return;
            }
            default: {
                RegDeviceWiFiConnectActivity act = activity;
                int i = RegDeviceWiFiConnectActivity.initialState;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(act, "this$0");

                int code = result.getResultCode();
                // Same handling as above except that 7000 replaces 6000, so a 6000 result arriving
                // here is ignored.
                switch (code) {
                    case -1: {

                        if (DebugFlags.enabled) Log.e("::RegDeviceWiFiConnectActivity::", "resultLauncherForManuallyActivity => RESULT_OK");
                        act.returnResultOk4();

                        break;
                    }
                    case 7000: {

                        if (DebugFlags.enabled) Log.e("::RegDeviceWiFiConnectActivity::", "resultLauncherForManuallyActivity => RESULT_MANUALLY_LAUNCHER");
                    }
                }
            }
        }
    }

}
