/*
 * Starts the main activity from the camera-check registration screen on retry. The constructor's
 * kind selects among cases 0 to 9 and a default, yet each branch makes the same startMainActivity
 * call and returns Unit, so the result does not depend on kind.
 */
package app.registration.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity;

import kotlin.Unit;

public final class CamCheckRetryCallback extends Lambda implements Function0 {
    /**
     * Fixed at construction and read once per invoke; values outside 0 to 9 reach the default
     * branch.
     */
    public final int kind;
    public final RegCamCheckRegistrationActivity activity;

    /**
     * Neither argument is checked; a null activity fails only at invoke time, with
     * NullPointerException.
     */
    public CamCheckRetryCallback(RegCamCheckRegistrationActivity activity, int initialKind) {
        super(0);
        this.kind = initialKind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        RegCamCheckRegistrationActivity activity = this.activity;
        // Example: kind 3, kind 10 and kind -5 each lead to one startMainActivity call.
        switch (i) {
            case 0: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 1: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 2: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 3: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 4: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 5: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 6: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 7: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 8: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 9: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            default: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
        }
    }
}
