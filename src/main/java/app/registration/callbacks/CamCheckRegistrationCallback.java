/*
 * Starts the main activity from the camera-check registration screen when invoked. The kind passed
 * at construction picks a switch branch, but cases 0 to 28 and the default all make the same
 * single call, so every kind behaves alike, including negative or larger values. The callback
 * takes no arguments and returns Unit.
 */
package app.registration.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.torlavio.remobell.ui.registration.RegCamCheckRegistrationActivity;

import kotlin.Unit;

public final class CamCheckRegistrationCallback extends Lambda implements Function0 {
    /**
     * Stored only to choose the switch branch; it never changes after construction and has no
     * effect on the outcome, because all branches do the same thing.
     */
    public final int kind;
    public final RegCamCheckRegistrationActivity activity;

    /**
     * Accepts any activity and kind without checks; a null activity fails only when invoke calls
     * startMainActivity, with NullPointerException.
     */
    public CamCheckRegistrationCallback(RegCamCheckRegistrationActivity activity, int initialKind) {
        // Arity 0 marks this Lambda as taking no parameters, matching Function0.
        super(0);
        this.kind = initialKind;
        this.activity = activity;
    }

    /**
     * Each invocation makes its own startMainActivity call, so invoking twice calls it twice.
     */
    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        RegCamCheckRegistrationActivity activity = this.activity;
        // Kinds 0 through 28 are listed one by one, yet each case reads the same static index and
        // calls startMainActivity; for example, kind 12 and kind 500 produce the same single call.
        switch (i) {
            case 0: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                // Runs on the caller's thread; any exception it throws propagates out of invoke.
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
            case 10: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 11: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 12: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 13: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 14: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 15: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 16: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 17: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 18: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 19: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 20: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 21: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 22: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 23: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 24: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 25: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 26: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 27: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            case 28: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
            // Catches negative kinds and any kind above 28, so every kind value reaches
            // startMainActivity.
            default: {
                int index = RegCamCheckRegistrationActivity.defaultIndex;
                activity.startMainActivity();
                return unit;
            }
        }
    }
}
