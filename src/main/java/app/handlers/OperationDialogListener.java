/*
 * Dialog button handler that sends the user to app settings and then runs a caller-supplied
 * operation. The mode decides how the stored activity is cast: 0 to RtspMainActivity, 1 to
 * RegBarcodeScanActivity, anything else to LivePlayerActivity. Each branch dismisses the dialog,
 * calls that activity's openAppSettings and then invokes the operation.
 */
package app.handlers;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;

import kotlin.jvm.functions.Function0;

public final class OperationDialogListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final Function0 operation;
    /**
     * The activity must match the type the mode expects, or onClick throws a ClassCastException;
     * for example, mode 1 with a LivePlayerActivity fails.
     */
    public OperationDialogListener(AppCompatActivity activity, Function0 operation, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.operation = operation;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function0 operation = this.operation;
        AppCompatActivity activity = this.activity;

        switch (mode) {
            case 0: {
                int defaultValue = RtspMainActivity.defaultValue;
                RtspMainActivity rtspMainActivity = (RtspMainActivity) activity;
                // The dialog is dismissed before the settings screen is opened, and the operation
                // runs last, after the settings request.
                dialogInterface.dismiss();
                rtspMainActivity.openAppSettings();
                operation.invoke();
                break;
            }
            case 1: {
                int defaultValue = RegBarcodeScanActivity.DEFAULT_VALUE;
                RegBarcodeScanActivity regBarcodeScanActivity = (RegBarcodeScanActivity) activity;
                dialogInterface.dismiss();
                regBarcodeScanActivity.openAppSettings();
                operation.invoke();
                break;
            }

            default: {
                int defaultValue = LivePlayerActivity.defaultValue;
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) activity;
                dialogInterface.dismiss();
                livePlayerActivity.openAppSettings();
                operation.invoke();
                break;
            }
        }
    }
}
