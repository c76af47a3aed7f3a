/*
 * Serves RtspMainActivity as a result and permission-retry callback. In mode 0 the Pair holds a
 * status string first and a detail second. The view model's open state is cleared first. A
 * non-empty status then finishes the screen with result 200, unless isAccepted is set. Known error
 * statuses show a confirm dialog.
 */
package app.handlers;

import android.util.Log;

import app.build.DebugFlags;

import com.torlavio.remobell.R;
import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.ui.streaming.viewModel.LivePlayerViewModel;

import kotlin.Unit;
import kotlin.Pair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument callback; mode 0 handles a Pair result, modes 1 and 2 request Bluetooth permission,
 * and any other mode requests record permission.
 */
public final class RtspResultHandler extends Lambda implements Function1 {
    public final int mode;
    public final RtspMainActivity activity;
    public RtspResultHandler(RtspMainActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        RtspMainActivity activity = this.activity;

        switch (mode) {
            case 0: {
                Pair result = (Pair) obj;
                int i = RtspMainActivity.defaultValue;
                // Cleared on every mode 0 result, even when the early return below is taken.
                activity.getPlayerViewModel().openState.setValue(Boolean.FALSE);
                if (((CharSequence) result.getFirst()).length() > 0) {
                    // With isAccepted set, the method returns here, so neither the finish nor any
                    // dialog runs; a network_error result after acceptance shows nothing.
                    if (activity.isAccepted.get()) {
                        return unit;
                    }
                    if (DebugFlags.enabled)
                        Log.e("::RtspMainActivity::","LivePlayerActivity" + "::" + "startOnBack()");
                    activity.setResult(200);
                    activity.setResult(200);
                    activity.finish();
                }
                // Reached after the finish when not accepted, and also for an empty status, which
                // skips the finish; success and any unknown status show no dialog.
                switch ((String) result.getFirst()) {
                    case "success":
                        break;
                    case "network_error":
                        String string = activity.getString(R.string.common_check_your_network);
                        RtspMainActivity.showConfirmDialog(activity, string, ConstantLambda.INSTANCE_3);
                        break;
                    case "http_error":
                    // The dialog text is " h:" followed by the Pair's second element.
                    RtspMainActivity.showConfirmDialog(activity, " h:" + result.getSecond(), ConstantLambda.INSTANCE_4);
                    break;

                }
                return unit;}

            case 1:
                int df1 = RtspMainActivity.defaultValue;
                activity.requestBluetoothPermission2();
                break;

            case 2:
                int df2 = RtspMainActivity.defaultValue;
                activity.requestBluetoothPermission2();
                break;

            default:
                int df3 = RtspMainActivity.defaultValue;
                activity.requestRecordPermission2();
                break;
        }
        // Returning Unit lets the object serve as a Kotlin one-argument callback that returns
        // Unit.
        return unit;
    }
}
