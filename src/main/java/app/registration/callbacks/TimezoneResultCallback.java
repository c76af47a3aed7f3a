/*
 * Handles results returned to the timezone screen from two launched activities: kind 0 handles the
 * scan-code launcher and any other kind handles the chime-type launcher. In either case RESULT_OK
 * makes the activity call returnResultOk5. Kind 0 also passes code 3200 back to its own caller and
 * finishes; codes 3000 and 3100 are only logged, and only when debug logging is on.
 */
package app.registration.callbacks;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.build.DebugFlags;
import kotlin.jvm.internal.Intrinsics;

import com.torlavio.remobell.ui.registration.RegSelectTimezoneActivity;

public final class TimezoneResultCallback implements ActivityResultCallback {
    public final int kind;
    public final RegSelectTimezoneActivity activity;

    public TimezoneResultCallback(RegSelectTimezoneActivity activity, int initialKind) {
        this.kind = initialKind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object param) {
        RegSelectTimezoneActivity activity = this.activity;
        // The result must be an ActivityResult; any other type throws ClassCastException.
        ActivityResult result = (ActivityResult) param;
        switch (this.kind) {
            case 0: {
                int value = RegSelectTimezoneActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                switch (result.getResultCode()) {
                    // -1 is Activity.RESULT_OK.
                    case -1:
                        if (DebugFlags.enabled) {
                            Log.e("::RegSelectTimezoneActivity::", "resultLauncherForScanCodeActivity => RESULT_OK");
                        }
                        activity.returnResultOk5();
                        return;
                    case 3000:
                        if (DebugFlags.enabled) {
                            Log.e("::RegSelectTimezoneActivity::", "resultLauncherForScanCodeActivity => RESULT_SCAN_CODE_LAUNCHER");
                            return;
                        }
                        return;
                    case 3200:
                        if (DebugFlags.enabled) {
                            Log.e("::RegSelectTimezoneActivity::", "returnResultNotDoorCam3Sku()");
                        }
                        // Forwards the same 3200 code to whoever started this activity, then
                        // closes it.
                        activity.setResult(3200);
                        activity.finish();
                        return;
                    // Any other code, including RESULT_CANCELED (0), is ignored without a log.
                    default:
                        return;
                }
            }
            default: {
                int value = RegSelectTimezoneActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Unlike kind 0, this branch does not handle 3200; a 3200 result here falls to
                // default and does nothing.
                switch (result.getResultCode()) {
                    case -1:
                        if (DebugFlags.enabled) {
                            Log.e("::RegSelectTimezoneActivity::", "resultLauncherForChimeTypeActivity => RESULT_OK");
                        }
                        activity.returnResultOk5();
                        return;
                    case 3100:
                        if (DebugFlags.enabled) {
                            Log.e("::RegSelectTimezoneActivity::", "resultLauncherForChimeTypeActivity => RESULT_IN_HOME_CHIME_TYPE_LAUNCHER");
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
