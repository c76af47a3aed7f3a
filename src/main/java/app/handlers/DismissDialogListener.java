/*
 * Closes the dialog whose button was clicked; the mode only picks which screen's static default
 * value is read first: 0 for RtspMainActivity, 1 for RegBarcodeScanActivity, anything else for
 * LivePlayerActivity.
 */
package app.handlers;

import android.content.DialogInterface;

import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public DismissDialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every branch ends in dismiss, so an unknown mode still closes the dialog.
        switch (mode) {
            case 0:
                int defaultValue = RtspMainActivity.defaultValue;
                dialogInterface.dismiss();
                break;
            case 1:
                int defaultValue2 = RegBarcodeScanActivity.DEFAULT_VALUE;
                dialogInterface.dismiss();
                break;
            default:
                int dv = LivePlayerActivity.defaultValue;
                dialogInterface.dismiss();
                break;

        }
    }
}
