/*
 * No-argument callback that calls openAppSettings on the stored RtspMainActivity and returns Unit.
 * All three mode branches do the same thing, so the mode does not change the outcome.
 */
package app.handlers;

import com.torlavio.remobell.RtspMainActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RtspCloseAction extends Lambda implements Function0 {
    public final int mode;
    public final RtspMainActivity activity;
    public RtspCloseAction(RtspMainActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RtspMainActivity activity = this.activity;
        switch (mode) {
            case 0:{
                int defaultValue = RtspMainActivity.defaultValue;
                activity.openAppSettings();
                break; }
            case 1 :{
                int defaultValue = RtspMainActivity.defaultValue;
                activity.openAppSettings();
                break;
            }
            default:{
                int defaultValue = RtspMainActivity.defaultValue;
                activity.openAppSettings();
                break;
            }

        }
        // Returning Unit lets the object serve wherever a Kotlin () -> Unit callback is expected.
        return unit;
    }
}
