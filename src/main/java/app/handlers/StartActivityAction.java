/*
 * No-argument callback for StartActivity: modes 0 and 1 open the store listing, while every other
 * mode, including 2, 3 and unknown codes, checks the push token; it always returns Unit.
 */
package app.handlers;

import com.torlavio.remobell.StartActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StartActivityAction extends Lambda implements Function0 {
    public final int mode;
    public final StartActivity activity;
    public StartActivityAction(StartActivity activity, int actionCode) {
        super(0);
        this.mode = actionCode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        StartActivity activity = this.activity;

        switch (mode) {

            case 0:
            case 1:
                    StartActivity.openStoreListing(activity);
                break;

            case 2:
            case 3:
            default:
                    StartActivity.checkPushToken(activity);
                break;
        }
        return unit;
    }
}
