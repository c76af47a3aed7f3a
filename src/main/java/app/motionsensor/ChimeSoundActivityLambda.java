/*
 * Wraps calls to SettingChimeSoundActivity.startOnBack as Function0 instances. Every $case_index,
 * including unknown ones, reads SettingChimeSoundActivity.INIT_MARKER, calls startOnBack on the
 * captured activity and returns Unit. The index therefore only tells instances apart and never
 * changes what they do.
 */
package app.motionsensor;

import com.torlavio.remobell.ui.settings.SettingChimeSoundActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChimeSoundActivityLambda extends Lambda implements Function0 {
    public final int $case_index;
    public final SettingChimeSoundActivity $activity;

    public ChimeSoundActivityLambda(SettingChimeSoundActivity settingChimeSoundActivity, int i) {
        // Arity 0 matches Function0, whose invoke takes no argument.
        super(0);
        this.$case_index = i;
        this.$activity = settingChimeSoundActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // All five branches are identical, so an index that needs different behavior requires its
        // own branch in this switch.
        switch (this.$case_index) {
            case 0: {
                int marker = SettingChimeSoundActivity.INIT_MARKER;
                this.$activity.startOnBack();
                return unit;
            }
            case 1: {
                int marker = SettingChimeSoundActivity.INIT_MARKER;
                this.$activity.startOnBack();
                return unit;
            }
            case 2: {
                int marker = SettingChimeSoundActivity.INIT_MARKER;
                this.$activity.startOnBack();
                return unit;
            }
            case 3: {
                int marker = SettingChimeSoundActivity.INIT_MARKER;
                this.$activity.startOnBack();
                return unit;
            }
            default: {
                int marker = SettingChimeSoundActivity.INIT_MARKER;
                this.$activity.startOnBack();
                return unit;
            }
        }
    }
}
