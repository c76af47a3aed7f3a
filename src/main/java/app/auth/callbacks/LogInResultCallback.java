/*
 * Receives the results of screens started from the log-in activity; caseIndex picks which screen's
 * result is handled. Index 0 only logs for result code 200 and empties the serial number and
 * verification code fields on RESULT_OK. Any other index, on RESULT_OK, sets the log-in activity's
 * own result to OK and finishes it. All other codes are ignored.
 */
package app.auth.callbacks;

import android.util.Log;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.torlavio.remobell.ui.auth.login.LogInActivity;

import app.build.DebugFlags;

import kotlin.jvm.internal.Intrinsics;

public final class LogInResultCallback implements ActivityResultCallback {

    /**
     * 0 handles the result whose logs name the forgot-password screen; any other value handles the
     * one whose logs name the new-password screen.
     */
    private final int caseIndex;
    private final LogInActivity activity;

    public LogInResultCallback(LogInActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object it) {
        LogInActivity log_inThis = activity;
        switch (caseIndex) {
            case 0:
                int unused = LogInActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(log_inThis, "this$0");
                switch (((ActivityResult) it).getResultCode()) {
                    // Code 200 only writes a debug log when DebugFlags.enabled is set, and the
                    // fields keep their text.
                    case 200:
                        if (DebugFlags.enabled) Log.e("::LogInActivity::", "### ForgotPasswordActivity BackPressed ###");
                        return;
                    case -1:
                        if (DebugFlags.enabled) Log.e("::LogInActivity::", "### ForgotPasswordActivity remove ###");
                        // Passes BufferType.EDITABLE, so each field keeps an editable buffer after
                        // being emptied.
                        log_inThis.binding.serialNumberInput.setText("", TextView.BufferType.EDITABLE);
                        log_inThis.binding.verificationCodeInput.setText("", TextView.BufferType.EDITABLE);
                        return;
                    default:
                        return;
                }
            default:
                int unused2 = LogInActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(log_inThis, "this$0");
                // Only RESULT_OK acts. This screen reports RESULT_OK and then finishes (a result set
                // after finish() is not delivered), and other codes leave it open.
                if (((ActivityResult) it).getResultCode() == -1) {
                    if (DebugFlags.enabled) Log.e("::LogInActivity::", "### New PassWordActivity remove ###");
                    // Passes the same OK code up to whoever started the log-in activity.
                    log_inThis.setResult(-1);
                    log_inThis.finish();
                    return;
                }
                return;
        }
    }
}
