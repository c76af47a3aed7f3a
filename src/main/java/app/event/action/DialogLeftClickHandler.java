/*
 * Runs an action supplied by the caller after closing a MessageDialog, when the dialog fires
 * either its result or its error callback. The kind number chosen at construction decides only
 * whether, and under which tag, onResult writes a debug log; onError never logs. Every branch of
 * both methods dismisses first and invokes the action second. The second constructor presets kind
 * 7 with a fixed UnitFunction action, for callers that pass no action of their own.
 */
package app.event.action;

import android.util.Log;

import app.build.DebugFlags;
import app.prefs.ErrorCallback;
import app.prefs.MessageDialog;
import app.prefs.ResultCallback;
import app.registration.callbacks.UnitFunction;
import kotlin.jvm.functions.Function0;

public final class DialogLeftClickHandler implements ErrorCallback, ResultCallback {

    // Selects the call-site specific branch.
    public final int kind;

    public final MessageDialog dialog;

    /**
     * Runs after dismissal in both callbacks; its return value is ignored.
     */
    public final Function0 action;

    public DialogLeftClickHandler(MessageDialog messageDialog, Function0 confirmAction, int i) {
        this.kind = i;
        this.dialog = messageDialog;
        this.action = confirmAction;
    }

    @Override // app.prefs.ResultCallback
    public void onResult() {
        // Kinds 2, 16, 18 and 19 have their own tag; any other value uses the default tag. Case 2
        // ends with break instead of return, which leaves the method the same way, since nothing
        // follows the switch.
        switch (kind) {
            case 2:
                if (DebugFlags.enabled) {
                    Log.e("::InformationDetailActivity::", "left button click");
                }
                // Dismissal precedes the action, so the dialog is gone even if the action throws.
                this.dialog.dismiss();
                this.action.invoke();
                break;
            case 16:
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailScheduleAddEditActivity::", "left button click");
                }
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 18:
                if (DebugFlags.enabled) {
                    Log.e("::PlayerActivity::", "left button click");
                }
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 19:
                if (DebugFlags.enabled) {
                    Log.e("::AccountFragment::", "left button click");
                }
                this.dialog.dismiss();
                this.action.invoke();
                return;
            default:
                if (DebugFlags.enabled) {
                    Log.e("::ViewersManagementActivity::", "left button click");
                }
                this.dialog.dismiss();
                this.action.invoke();
                return;
        }
    }

    @Override // app.prefs.ErrorCallback
    public void onError() {
        // Every listed kind and the default do the same thing. Kinds 2, 16, 18 and 19, negatives,
        // and values above 21 reach the default branch.
        switch (kind) {
            case 0:
                this.dialog.dismiss();
                this.action.invoke();
                return;
            case 1:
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
            case 17:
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
            default:
                this.dialog.dismiss();
                this.action.invoke();
                return;
        }
    }

    /**
     * Presets kind 7 and the CHOICE_3 action. Traced: onError hits case 7, then dismisses and
     * invokes. onResult has no case 7, so it takes the default branch and, with the debug flag on,
     * logs under the ViewersManagementActivity tag before dismissing and invoking.
     */
    public DialogLeftClickHandler(MessageDialog messageDialog) {
        this.kind = 7;
        UnitFunction confirmAction = UnitFunction.CHOICE_3;
        this.dialog = messageDialog;
        this.action = confirmAction;
    }
}
