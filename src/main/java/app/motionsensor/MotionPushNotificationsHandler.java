/*
 * Handles two kinds of callback values for the motion push notification settings screen. With id 0
 * it receives a loading flag, then shows or hides the progress bar while blocking or restoring
 * touch input on the window. With any other id it receives a result Pair of event type and data.
 * It logs that pair when debug logging is on and clears the settings view model's state. It then
 * shows a confirmation dialog for the error types and takes no further action on success or fail.
 */
package app.motionsensor;

import android.util.Log;

import app.chime.SettingsViewModel;
import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingDetailMotionPushNotificationsActivity;
import app.databinding.AbstractRadioGroupBinding;
import kotlin.jvm.functions.Function1;
import app.handlers.AppUtils;
import kotlin.Pair;
import kotlin.Unit;
import app.build.DebugFlags;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.LogBuilder;

public final class MotionPushNotificationsHandler extends Lambda implements Function1 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final SettingDetailMotionPushNotificationsActivity activity;

    public MotionPushNotificationsHandler(SettingDetailMotionPushNotificationsActivity settingDetailMotionPushNotificationsActivity, int i) {
        super(1);
        this.id = i;
        this.activity = settingDetailMotionPushNotificationsActivity;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        String concat;
        int i = this.id;
        SettingDetailMotionPushNotificationsActivity settingDetailMotionPushNotificationsActivity = this.activity;
        switch (i) {
            case 0:
                Boolean it = (Boolean) obj;
                // A null flag throws here rather than being treated as false.
                Intrinsics.checkNotNullExpressionValue(it, "it");
                if (it.booleanValue()) {
                    AbstractRadioGroupBinding abstractRadioGroupBinding = settingDetailMotionPushNotificationsActivity.binding;
                    if (abstractRadioGroupBinding != null) {
                        abstractRadioGroupBinding.progressBar.setVisibility(0);
                        // setFlags(16, 16) sets WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, so
                        // the window ignores touches while the progress bar is visible.
                        settingDetailMotionPushNotificationsActivity.getWindow().setFlags(16, 16);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        // Kotlin's helper always throws UninitializedPropertyAccessException, so
                        // this throw null is never reached.
                        throw null;
                    }
                } else {
                    AbstractRadioGroupBinding abstractRadioGroupBinding2 = settingDetailMotionPushNotificationsActivity.binding;
                    if (abstractRadioGroupBinding2 != null) {
                        abstractRadioGroupBinding2.progressBar.setVisibility(8);
                        // Clearing the same flag must pair with the set above; without it the
                        // screen would stay untouchable after loading ends.
                        settingDetailMotionPushNotificationsActivity.getWindow().clearFlags(16);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            default:
                Pair event = (Pair) obj;
                // The log text combines the event type and data, and it is built on every call
                // even when logging is off.
                StringBuilder builder = LogBuilder.surround(event.getFirst(), "[ResultApi]Type:", ", Data:");
                Object data = event.getSecond();
                concat = AppUtils.appendAndGet("message", data, builder);
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailMotionSensorActivity::", concat);
                }
                SettingsViewModel settingsViewModel = settingDetailMotionPushNotificationsActivity.settingsViewModel;
                if (settingsViewModel != null) {
                    // State is cleared before the event type is examined, so it is reset for
                    // success and unknown types too.
                    settingsViewModel.clearState();
                    String key = (String) event.getFirst();
                    // The hash switch acts as a string switch: each case confirms with equals, so
                    // a different key with a colliding hash does nothing. Unknown keys, success
                    // and fail show nothing; a non-String first element throws ClassCastException,
                    // and a null one throws NullPointerException.
                    switch (key.hashCode()) {
                        case -1867169789:
                            key.equals("success");
                            break;
                        case -1284543182:
                            if (!key.equals("was_error")) {
                                break;
                            } else {
                                // The message is assembled by AppUtils.concatObjects from the
                                // event data, the try-again text and the " w: " marker; http_error
                                // below uses " h: " in the same way.
                                SettingDetailMotionPushNotificationsActivity.showConfirmDialog(settingDetailMotionPushNotificationsActivity, AppUtils.concatObjects(data, settingDetailMotionPushNotificationsActivity.getResources().getString(R.string.common_try_again), " w: "), ConstantUnitLambdaAlt.instance3);
                                break;
                            }
                        case -617237321:
                            if (!key.equals("network_error")) {
                                break;
                            } else {
                                String string = settingDetailMotionPushNotificationsActivity.getString(R.string.common_check_your_network);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_check_your_network)");
                                SettingDetailMotionPushNotificationsActivity.showConfirmDialog(settingDetailMotionPushNotificationsActivity, string, ConstantUnitLambdaAlt.instance4);
                                break;
                            }
                        case 3135262:
                            key.equals("fail");
                            break;
                        case 1266399121:
                            if (!key.equals("http_error")) {
                                break;
                            } else {
                                SettingDetailMotionPushNotificationsActivity.showConfirmDialog(settingDetailMotionPushNotificationsActivity, AppUtils.concatObjects(data, settingDetailMotionPushNotificationsActivity.getResources().getString(R.string.common_try_again), " h: "), ConstantUnitLambdaAlt.instance5);
                                break;
                            }
                    }
                    return Unit.INSTANCE;
                }
                // Reached only when settingsViewModel is unset, after the event has already been
                // logged.
                Intrinsics.throwUninitializedPropertyAccessException("settingsViewModel");
                throw null;
        }
    }
}
