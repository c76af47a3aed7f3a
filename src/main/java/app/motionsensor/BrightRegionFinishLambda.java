/*
 * Wraps a SettingDetailBrightRegionSelectionActivity in a no-argument Kotlin function that closes
 * it. Every id runs the same body, which calls finish only while the activity is not already
 * finishing and then returns Unit. The id and activity are fixed at construction, so one instance
 * can be handed to any caller that expects a Function0 callback.
 */
package app.motionsensor;

import com.torlavio.remobell.ui.settings.SettingDetailBrightRegionSelectionActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class BrightRegionFinishLambda extends Lambda implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final SettingDetailBrightRegionSelectionActivity activity;

    public BrightRegionFinishLambda(SettingDetailBrightRegionSelectionActivity settingDetailBrightRegionSelectionActivity, int i) {
        // Arity 0 passed to Lambda matches the Function0 contract of invoke().
        super(0);
        this.id = i;
        this.activity = settingDetailBrightRegionSelectionActivity;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.id;
        SettingDetailBrightRegionSelectionActivity settingDetailBrightRegionSelectionActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SettingDetailBrightRegionSelectionActivity.DEFAULT_REGION_DUMMY;
                // The isFinishing guard skips a repeat finish request when an earlier callback has
                // already started closing the activity.
                if (!settingDetailBrightRegionSelectionActivity.isFinishing()) {
                    settingDetailBrightRegionSelectionActivity.finish();
                }
                return unit;
            case 1:
                int i3 = SettingDetailBrightRegionSelectionActivity.DEFAULT_REGION_DUMMY;
                if (!settingDetailBrightRegionSelectionActivity.isFinishing()) {
                    settingDetailBrightRegionSelectionActivity.finish();
                }
                return unit;
            default:
                int i4 = SettingDetailBrightRegionSelectionActivity.DEFAULT_REGION_DUMMY;
                if (!settingDetailBrightRegionSelectionActivity.isFinishing()) {
                    settingDetailBrightRegionSelectionActivity.finish();
                }
                return unit;
        }
    }
}
