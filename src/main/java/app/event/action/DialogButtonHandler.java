/*
 * Acts as both the error and the result callback of a MessageDialog, and each callback dismisses
 * the dialog it was built with after an optional debug log line. The kind chosen at construction
 * only picks which screen name onError writes to the debug log; onResult ignores it.
 */
package app.event.action;

import app.prefs.ErrorCallback;
import app.prefs.MessageDialog;
import app.prefs.ResultCallback;

import LogUtil.DebugLog;
import app.build.DebugFlags;

// Dismisses the dialog on a button click; kind selects the screen named in the debug log.
public final class DialogButtonHandler implements ErrorCallback, ResultCallback {

    /**
     * Selects the log text in onError: 0, 2, 3 and 4 have their own branch, while 1 and every
     * other value share the default branch.
     */
    public final int kind;
    public final MessageDialog dialog;

    public DialogButtonHandler(MessageDialog messageDialog, int i) {
        this.kind = i;
        this.dialog = messageDialog;
    }

    @Override
    public void onResult() {
        MessageDialog messageDialog = this.dialog;
        // Logging happens only when DebugFlags.enabled is set; the dismiss below runs either way.
        if (DebugFlags.enabled) {
            DebugLog.log("::", "RegHomeChimeTypeActivity", "::", "yes button click");
        }
        messageDialog.dismiss();
    }

    @Override
    public void onError() {
        MessageDialog messageDialog = this.dialog;
        switch (kind) {
            case 0:
                if (DebugFlags.enabled) {
                    DebugLog.log("::", "EventThumbnailActivity", "::", "right button click");
                }
                messageDialog.dismiss();
                break;
            case 1:
            default:
                if (DebugFlags.enabled) {
                    DebugLog.log("::", "ViewersManagementActivity", "::", "right button click");
                }
                messageDialog.dismiss();
                break;
            case 2:
                if (DebugFlags.enabled) {
                    DebugLog.log("::", "SettingDetailPrivacyMaskingActivity", "::", "right button click");
                }
                messageDialog.dismiss();
                break;
            case 3:
                if (DebugFlags.enabled) {
                    DebugLog.log("::", "SettingDetailScheduleAddEditActivity", "::", "onClickRightButton");
                }
                messageDialog.dismiss();
                break;
            case 4:
                if (DebugFlags.enabled) {
                    DebugLog.log("::", "SettingsActivity", "::", "onClickRightButton");
                }
                messageDialog.dismiss();
                break;
        }
    }
}
