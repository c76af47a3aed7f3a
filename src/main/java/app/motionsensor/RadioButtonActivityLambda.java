/*
 * Maps $case_index to one of two static helpers on SettingDetailRadioButtonActivity and passes
 * them the captured activity. Indexes 0 and 2 call setFirstRadioCheckedAlt, index 1 and every
 * other index call setFirstRadioChecked, and each returns Unit.
 */
package app.motionsensor;

import com.torlavio.remobell.ui.settings.SettingDetailRadioButtonActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RadioButtonActivityLambda extends Lambda implements Function0 {
    public final int $case_index;
    public final SettingDetailRadioButtonActivity $activity;

    public RadioButtonActivityLambda(SettingDetailRadioButtonActivity settingDetailRadioButtonActivity, int i) {
        super(0);
        this.$case_index = i;
        this.$activity = settingDetailRadioButtonActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A negative index or one of 3 or more falls to default and behaves like index 1.
        switch (this.$case_index) {
            case 0:
                SettingDetailRadioButtonActivity.setFirstRadioCheckedAlt(this.$activity);
                return Unit.INSTANCE;
            case 1:
                SettingDetailRadioButtonActivity.setFirstRadioChecked(this.$activity);
                return Unit.INSTANCE;
            case 2:
                SettingDetailRadioButtonActivity.setFirstRadioCheckedAlt(this.$activity);
                return Unit.INSTANCE;
            default:
                SettingDetailRadioButtonActivity.setFirstRadioChecked(this.$activity);
                return Unit.INSTANCE;
        }
    }
}
