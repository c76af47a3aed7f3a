/*
 * Handles events from the motion sensor settings screen in one Kotlin one-argument function object
 * whose integer type picks the reaction. Types 0 to 7 come in pairs that do the same thing for a
 * clicked View: open push notifications, launch the sensor setting screen, launch the sensitivity
 * screen, or open the motion zone. Type 8 takes a Boolean loading flag and shows or hides the
 * progress bar. Every other type takes a Pair of result status and data and shows a dialog for
 * error statuses, and every path returns Unit.INSTANCE.
 */
package app.motionsensor;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.build.DebugFlags;
import app.chime.SettingsViewModel;
import app.databinding.MotionSensorBaseBinding;
import app.handlers.AppUtils;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensitivityActivity;
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorActivity;
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensorSettingActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import util.LogBuilder;

/**
 * Arity 1 passed to Lambda matches Function1, so an instance fits wherever Kotlin code expects a
 * one-argument callback.
 */
public final class MotionSensorActivityHandler extends Lambda implements Function1 {

    /**
     * Also fixes the expected type of obj: a View for 0 to 7, a Boolean for 8 and a Pair for the
     * rest; a mismatch throws ClassCastException.
     */
    public final int type;
    public final SettingDetailMotionSensorActivity activity;

    public MotionSensorActivityHandler(SettingDetailMotionSensorActivity activity, int type) {
        super(1);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SettingDetailMotionSensorActivity activity = this.activity;
        switch (type) {
            case 0:
                // The View is only null-checked and never used further, which is why two types can
                // share each action.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                activity.openPushNotifications(activity.motionPushOnOffValue);
                return unit;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                activity.openPushNotifications(activity.motionPushOnOffValue);
                return unit;
            case 2:
                {
                    Intrinsics.checkNotNullParameter((View) obj, "it");
                    // getStringExtra returns null when cam_id is absent, and String.valueOf then
                    // yields the text "null", so the next screen always receives a non-null
                    // cam_id.
                    String camId = String.valueOf(activity.getIntent().getStringExtra("cam_id"));
                    Intent intent = new Intent(activity, SettingDetailMotionSensorSettingActivity.class);
                    intent.putExtra("cam_id", camId);
                    activity.startActivity(intent);
                    return unit;
                }
            case 3:
                {
                    Intrinsics.checkNotNullParameter((View) obj, "it");
                    String camId = String.valueOf(activity.getIntent().getStringExtra("cam_id"));
                    Intent intent = new Intent(activity, SettingDetailMotionSensorSettingActivity.class);
                    intent.putExtra("cam_id", camId);
                    activity.startActivity(intent);
                    return unit;
                }
            case 4:
                {
                    Intrinsics.checkNotNullParameter((View) obj, "it");
                    String camId = String.valueOf(activity.getIntent().getStringExtra("cam_id"));
                    Intent intent = new Intent(activity, SettingDetailMotionSensitivityActivity.class);
                    intent.putExtra("cam_id", camId);
                    activity.startActivity(intent);
                    return unit;
                }
            case 5:
                {
                    Intrinsics.checkNotNullParameter((View) obj, "it");
                    String camId = String.valueOf(activity.getIntent().getStringExtra("cam_id"));
                    Intent intent = new Intent(activity, SettingDetailMotionSensitivityActivity.class);
                    intent.putExtra("cam_id", camId);
                    activity.startActivity(intent);
                    return unit;
                }
            case 6:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                activity.openMotionZone();
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                activity.openMotionZone();
                return unit;
            case 8:
                // Throws if the observed value is null, before it is unboxed by the if below.
                Boolean flag = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(flag, "it");
                if (flag) {
                    MotionSensorBaseBinding ms = activity.binding;
                    // An unset binding makes throwUninitializedPropertyAccessException throw, so
                    // the throw null after it is never reached and only ends the branch for Java's
                    // flow analysis.
                    if (ms == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ms.progressBar.setVisibility(View.VISIBLE);
                    // Sets window flag bit 16 while loading; the else branch clears the same bit,
                    // so both branches must stay paired or the flag remains set after loading
                    // ends.
                    activity.getWindow().setFlags(16, 16);
                } else {
                    MotionSensorBaseBinding ms1 = activity.binding;
                    if (ms1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ms1.progressBar.setVisibility(View.GONE);
                    activity.getWindow().clearFlags(16);
                }
                return unit;
            default:
                Pair resp = (Pair) obj;
                String msg = AppUtils.appendAndGet("message",
                        resp.getSecond(),
                        LogBuilder.prefix(resp.getFirst(),
                                "[ResultApi]Type:",
                                ", Data:"));
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailMotionSensorActivity::", msg);
                }
                SettingsViewModel vm = activity.viewModel;
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // State is cleared before the status is examined, so it is reset for every result,
                // success and unrecognised statuses included, not only for errors.
                vm.clearState();
                // The first slot is cast to String; a status outside the five listed cases falls
                // to default and has no effect beyond the cleared state.
                switch (((String) resp.getFirst())) {
                    case "success":
                    case "fail":
                        return unit;
                    case "was_error":
                        // Text is built by concatObjects from the response data, the localized
                        // try-again string and the tag " w: "; the http_error case differs only in
                        // its tag " h: " and its dialog callback.
                        activity.showConfirmDialog(
                                AppUtils.concatObjects(
                                        resp.getSecond(),
                                        activity.getResources().getString(R.string.common_try_again),
                                        " w: "),
                                UnitLambda.instance20);
                        return unit;
                    case "http_error":
                        activity.showConfirmDialog(
                                AppUtils.concatObjects(
                                        resp.getSecond(),
                                        activity.getResources().getString(R.string.common_try_again),
                                        " h: "),
                                UnitLambda.instance19);
                        return unit;
                    case "network_error":
                        // The network case ignores the response data and shows only the localized
                        // check-your-network message.
                        activity.showConfirmDialog( activity.getString(R.string.common_check_your_network), UnitLambda.instance18);
                        return unit;
                    default:
                        return unit;
                }
        }

    }
}
