/*
 * Handles values observed by SettingDetailRadioButtonActivity, and $case_index chooses the body.
 * Index 0 shows or hides the progress bar and sets or clears one window flag. Every other index
 * takes an API result Pair of status and data, logs it when DebugFlags.enabled is set and hides
 * the settings view model's progress. For "was_error", "http_error" and "network_error" it also
 * opens a confirm dialog, while "success", "fail" and unknown statuses stop after progress is
 * hidden. The activity's binding and settingViewModel must be set first, or the accessor checks
 * throw UninitializedPropertyAccessException.
 */
package app.motionsensor;

import android.util.Log;
import android.view.View;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingDetailRadioButtonActivity;

import app.build.DebugFlags;
import app.databinding.MainBindingBase;
import app.handlers.AppUtils;
import app.chime.SettingsViewModel;
import util.LogBuilder;
import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Index 0 expects a Boolean progress flag and every other index expects a Pair result. Passing the
 * wrong type for an index throws ClassCastException.
 */
public final class RadioButtonResultLambda extends Lambda implements Function1 {
    public final int $case_index;
    /**
     * The captured activity whose binding, window, resources and settingViewModel the bodies use.
     */
    public final SettingDetailRadioButtonActivity $activity;

    public RadioButtonResultLambda(SettingDetailRadioButtonActivity settingDetailRadioButtonActivity, int i) {
        // Arity 1, since invoke receives the single observed value.
        super(1);
        this.$case_index = i;
        this.$activity = settingDetailRadioButtonActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String concatObjects;
        switch (this.$case_index) {
            case 0:
                SettingDetailRadioButtonActivity activity = this.$activity;
                // A null progress flag throws NullPointerException naming "it" before the cast.
                Intrinsics.checkNotNullExpressionValue(obj, "it");
                Boolean isShowProgressBar = (Boolean) obj;
                if (isShowProgressBar.booleanValue()) {
                    MainBindingBase binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.progressBar.setVisibility(View.VISIBLE);
                    // 16 is both the value and the mask, so only that bit changes; the hide branch
                    // clears the same bit, which restores touch input.
                    activity.getWindow().setFlags(16, 16); // FLAG_NOT_TOUCHABLE
                } else {
                    MainBindingBase binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.progressBar.setVisibility(View.GONE);
                    activity.getWindow().clearFlags(16); // FLAG_NOT_TOUCHABLE
                }
                return Unit.INSTANCE;
            default:
                SettingDetailRadioButtonActivity activity2 = this.$activity;
                final Pair apiResultType = (Pair) obj;
                final String TAG = "::SettingDetailMotionSensorActivity::";
                StringBuilder builder = LogBuilder.newBuilder(apiResultType.getFirst(), "[ResultApi]Type:", ", Data:");
                Object data = apiResultType.getSecond();
                // The message is built whatever the flag says; only Log.e depends on
                // DebugFlags.enabled.
                final String message = AppUtils.appendAndGet("message", data, builder);
                if (DebugFlags.enabled) {
                    Log.e(TAG, message);
                }
                SettingsViewModel settingsViewModel = activity2.settingViewModel;
                if (settingsViewModel != null) {
                    // Progress is hidden before the status is examined, so this happens for every
                    // status.
                    settingsViewModel.hideProgress2();
                    String status = (String) apiResultType.getFirst();
                    // Each case matches a String.hashCode value and then confirms with equals,
                    // because different strings can share a hash. A status that fails equals
                    // breaks out without a dialog.
                    switch (status.hashCode()) {
                        case -1867169789:
                            if (!status.equals("success")) {
                                break;
                            }
                            break;
                        case -1284543182:
                            if (!status.equals("was_error")) {
                                break;
                            }
                            // The dialog text joins the data and the try-again string with " w: ",
                            // while http_error uses " h: ", so the two error kinds read
                            // differently.
                            concatObjects = AppUtils.concatObjects(data, activity2.getResources().getString(R.string.common_try_again), " w: ");
                            SettingDetailRadioButtonActivity.showConfirmDialog(activity2, concatObjects, ConstantUnitLambda.instance10);
                            break;
                        case -617237321:
                            if (status.equals("network_error")) {
                                // A network error ignores the data and shows only the fixed
                                // check-your-network text.
                                String string = activity2.getString(R.string.common_check_your_network);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_check_your_network)");
                                SettingDetailRadioButtonActivity.showConfirmDialog(activity2, string, ConstantUnitLambda.instance11);
                                break;
                            }
                            break;
                        case 3135262:
                            if (!status.equals("fail")) {
                                break;
                            }
                            break;
                        case 1266399121:
                            if (status.equals("http_error")) {
                                concatObjects = AppUtils.concatObjects(data, activity2.getResources().getString(R.string.common_try_again), " h: ");
                                SettingDetailRadioButtonActivity.showConfirmDialog(activity2, concatObjects, ConstantUnitLambda.instance12);
                                break;
                            }
                            break;
                    }
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settingViewModel");
                throw null;
        }
    }
}
