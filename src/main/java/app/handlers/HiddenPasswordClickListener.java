/*
 * Opens a hidden menu on the start screen after a timed tap sequence: a tap on the activity's step
 * button, then two taps on this view, with each gap under one second. The second quick tap shows a
 * numeric password dialog. A matching code launches HiddenMenuActivity through the activity's
 * storeLauncher, and any other entry shows a wrong-password message. This listener keeps its own
 * last tap time and reads the step button time from the activity.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.build.AppLog;
import app.build.DebugFlags;

import com.torlavio.remobell.R;
import com.torlavio.remobell.StartActivity;
import com.torlavio.remobell.ui.hidden.HiddenMenuActivity;

import app.prefs.MessageDialog;

public final class HiddenPasswordClickListener implements View.OnClickListener {
    public final StartActivity context;
    public final StartActivity activity;
    /**
     * Milliseconds of the previous tap on this view; it starts at 0, so the first tap can never
     * pass the one-second check.
     */
    public long lastClickTime;
    public HiddenPasswordClickListener(StartActivity activity) {
        this.context = activity;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // Example: a step tap at t=0, then taps here at 400 and 900; at 900, 900-400=500 and
        // 400-0=400 are both under 1000, so the dialog opens.
        long clickTimestamp = System.currentTimeMillis();
        AppLog.log("StartActivity", "[buttonHiddenOne]clickTime:" + clickTimestamp);
        AppLog.log("StartActivity", "[buttonHiddenOne]lastClickTime:" + lastClickTime);
        AppLog.log("StartActivity", "[buttonStepButton]lastClickTime:" + activity.lastTapTime);

        // Two quick taps here, shortly after the step button tap, open the hidden password dialog
        if (clickTimestamp - lastClickTime < 1000L
                && lastClickTime - activity.lastTapTime < 1000L) {
            // The difference may also be negative when the step button was tapped after the
            // previous tap here, and that still passes the check above.
            long timeDifference = lastClickTime -activity.lastTapTime;
            AppLog.log("StartActivity", "lastClickTime-hiddenStepButtonClickTime:" + timeDifference);
            int defaultValue = 0;
            Context context = this.context;
            if (DebugFlags.enabled) {
                Log.e("::StartActivity::", "showHiddenPassword");
            }
            MessageDialog dialog = new MessageDialog(context);
            dialog.editTextEnabled = true;
            dialog.numericInput = true;
            String string = context.getString(R.string.hidden_enter_password);
            dialog.messageText = string;
            String string1 = context.getString(R.string.hidden_password);
            dialog.hintText = string1;
            dialog.dialogType = 1;
            // Only the fixed code opens the hidden menu (its result comes back through storeLauncher).
            dialog.resultCallback = () -> {
                dialog.dismiss();
                if ("354798".equals(dialog.binding.messageEdit.getText().toString())) {
                    activity.storeLauncher.launch(new Intent(activity, HiddenMenuActivity.class));
                } else {
                    StartActivity.Companion.showMessageDialog(activity, activity.getString(R.string.hidden_wrong_password), () -> kotlin.Unit.INSTANCE);
                }
            };
            dialog.show();
        }
        // Stored after the check, including when the dialog opened, so the next tap is always
        // measured against this one.
        lastClickTime = clickTimestamp;
    }
}
