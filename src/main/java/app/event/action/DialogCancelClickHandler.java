/*
 * Bridges a MessageDialog's result and error callbacks to an action supplied by the caller:
 * whichever fires, the handler dismisses the stored dialog and then invokes the stored Function0.
 * The kind number set at construction only picks which debug log line, if any, is written first.
 * The dismiss-then-invoke sequence is identical on every branch of both methods. All fields are
 * final, so one instance serves one dialog and one action.
 */
package app.event.action;

import android.util.Log;

import app.build.DebugFlags;
import app.prefs.ErrorCallback;
import app.prefs.MessageDialog;
import app.prefs.ResultCallback;
import kotlin.jvm.functions.Function0;

public final class DialogCancelClickHandler implements ResultCallback, ErrorCallback {

    // Selects the call-site specific branch.
    public final int kind;

    public final MessageDialog dialog;

    /**
     * Zero-argument callback run after the dismissal; both callbacks discard its return value.
     */
    public final Function0 action;

    /**
     * Nothing is checked here; a null dialog or action only surfaces later, when a callback
     * dereferences it.
     */
    public DialogCancelClickHandler(MessageDialog messageDialog, Function0 confirmAction, int i) {
        this.kind = i;
        this.dialog = messageDialog;
        this.action = confirmAction;
    }

    @Override // app.prefs.ResultCallback
    public void onResult() {
        // Kinds 0 and 1 have their own log tag; every other value, including negatives, falls to
        // the default tag. Example: kind 5 logs under the SettingDetailPrivacyMaskingActivity tag,
        // then dismisses and invokes.
        switch (kind) {
            case 0:
                // With the debug flag off, the log call is skipped and the branch reduces to
                // dismiss and invoke.
                if (DebugFlags.enabled) {
                    Log.e("::EventHistoryActivity::", "left button click");
                }
                // Dismissal comes before the action, so the dialog is already closed even if the
                // action throws.
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 1:
                if (DebugFlags.enabled) {
                    Log.e("::EventThumbnailActivity::", "left button click");
                }
                this.dialog.dismiss();
                this.action.invoke();
                return;
            default:
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailPrivacyMaskingActivity::", "left button click");
                }
                this.dialog.dismiss();
                this.action.invoke();
                return;
        }
    }

    @Override // app.prefs.ErrorCallback
    public void onError() {
        // Only kinds 10 and 18 log here; all others dismiss and invoke silently. Kind 17 has no
        // case, so it lands in default: with kind 17 the dialog is dismissed and the action run,
        // with no log line.
        switch (kind) {
            case 2:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 3:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 4:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 5:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 6:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 7:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 8:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 9:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 10:
                // Uses the cancel-button message, unlike onResult, which logs a left-button
                // message for its kinds.
                if (DebugFlags.enabled) {
                    Log.e("::RegHomeChimeTypeActivity::", "cancel button click");
                }
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 11:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 12:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 13:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 14:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 15:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 16:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 18:
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailRadioButtonActivity::", "cancel button click");
                }
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 19:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 20:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 21:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 22:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 23:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 24:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 25:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 26:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 27:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 28:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            default:
                this.dialog.dismiss();
                this.action.invoke();
                return;
        }
    }
}
