/*
 * Closes a MessageDialog without running any further action, whichever of its two callbacks fires.
 * The kind number affects only the debug log written by onError; onResult ignores kind and logs
 * one fixed tag.
 */
package app.event.action;

import app.build.DebugFlags;
import app.prefs.ErrorCallback;
import app.prefs.MessageDialog;
import app.prefs.ResultCallback;
import app.util.LogUtil;

public final class DialogRightClickHandler implements ErrorCallback, ResultCallback {

    // Selects the call-site specific branch.
    public final int kind;

    /**
     * The only object these callbacks act on; no action is held, so dismissing is the whole
     * effect.
     */
    public final MessageDialog dialog;

    public DialogRightClickHandler(MessageDialog messageDialog, int i) {
        this.kind = i;
        this.dialog = messageDialog;
    }

    @Override // app.prefs.ResultCallback
    public void onResult() {
        // This tag and message are used for every kind, since onResult has no switch.
        if (DebugFlags.enabled) {
            LogUtil.log("::", "SettingDetailRadioButtonActivity", "::", "yes button click");
        }
        this.dialog.dismiss();
    }

    @Override // app.prefs.ErrorCallback
    public void onError() {
        // Kinds 0, 1, 2, 4 and 5 log under their own tag before dismissing; kind 3, kind 6 and any
        // other value dismiss silently. Example: kind 3 has no case and reaches default.
        switch (kind) {
            case 0:
                if (DebugFlags.enabled) {
                    LogUtil.log("::", "EventHistoryActivity", "::", "right button click");
                }
                this.dialog.dismiss();
                return;
            case 1:
                if (DebugFlags.enabled) {
                    LogUtil.log("::", "InformationDetailActivity", "::", "right button click");
                }
                this.dialog.dismiss();
                return;
            case 2:
                if (DebugFlags.enabled) {
                    LogUtil.log("::", "SettingChimeActivity", "::", "onClickRightButton");
                }
                this.dialog.dismiss();
                return;
            case 4:
                if (DebugFlags.enabled) {
                    LogUtil.log("::", "SettingDetailScheduleAddEditActivity", "::", "right button click");
                }
                this.dialog.dismiss();
                return;
            case 5:
                if (DebugFlags.enabled) {
                    LogUtil.log("::", "AccountFragment", "::", "right button click");
                }
                this.dialog.dismiss();
                return;
            case 6:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
