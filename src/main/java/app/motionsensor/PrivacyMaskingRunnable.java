/*
 * Runs one of four UI refresh tasks for the privacy-masking settings screen, chosen by kind. Kind
 * 0 clears the loading flag, refreshes the settings model, logs the display size and redraws the
 * mask rectangles from the activity's image regions. Kind 1 refreshes the model and then the
 * switch-driven UI. Kind 2 and all other kinds repaint the mask view, and the other kinds first
 * log a timestamp when debug flags are on. The task reads activity fields, so those must be set
 * before it runs.
 */
package app.motionsensor;

import android.util.Log;

import com.torlavio.remobell.my.MyPrivacyMaskingView;
import com.torlavio.remobell.ui.settings.SettingDetailPrivacyMaskingActivity;

import app.build.AppLog;
import app.build.DebugFlags;

import app.chime.SettingsViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyMaskingRunnable implements Runnable {
    public final int kind;

    public final SettingDetailPrivacyMaskingActivity activity;

    public PrivacyMaskingRunnable(SettingDetailPrivacyMaskingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SettingDetailPrivacyMaskingActivity activity = this.activity;
        switch (kind) {
            case 0:
                int id0 = SettingDetailPrivacyMaskingActivity.DEFAULT_FLAG;
                // settingsViewModel is late-initialized; if it is unset the Kotlin intrinsic
                // throws, so this task must not run before the activity assigns it.
                SettingsViewModel settingsViewModel = activity.settingsViewModel;
                if (settingsViewModel != null) {
                    // Loading is set false before refresh() is called, and both happen before the
                    // redraw below.
                    settingsViewModel.loading.setValue(Boolean.FALSE);
                    // The property is read again rather than reused, so the check repeats against
                    // the current field value.
                    SettingsViewModel settingsViewModel1 = activity.settingsViewModel;
                    if (settingsViewModel1 != null) {
                        settingsViewModel1.refresh();
                        AppLog.log("SettingDetailPrivacyMaskingActivity", "[getDisplaySize] Handler.postDelayed.");
                        AppLog.log("SettingDetailPrivacyMaskingActivity", "[getDisplaySize] Handler.end!!!\ndisplayWidth: " + activity.displayWidth + ", displayHeight: " + activity.displayHeight);
                        MyPrivacyMaskingView myPrivacyMaskingView = activity.myPrivacyMaskingView;
                        if (myPrivacyMaskingView != null) {
                            // Passes activity.imageRegions as they stand when the task runs;
                            // regions changed later need another run to be drawn.
                            myPrivacyMaskingView.refreshDrawnRectList2(activity.imageRegions);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("myPrivacyMaskingView");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settingsViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsViewModel");
                    throw null;
                }
            case 1:
                int id1 = SettingDetailPrivacyMaskingActivity.DEFAULT_FLAG;
                SettingsViewModel settingsViewModel2 = activity.settingsViewModel;
                if (settingsViewModel2 != null) {
                    settingsViewModel2.refresh();
                    AppLog.log("SettingDetailPrivacyMaskingActivity", "[switch Click] Handler.postDelayed.");
                    AppLog.log("SettingDetailPrivacyMaskingActivity", "[switch Click] Handler.end!!!\ndisplayWidth: " + activity.displayWidth + ", displayHeight: " + activity.displayHeight);
                    // refreshUIFromSwitch runs only after refresh() has been called on the model.
                    activity.refreshUIFromSwitch();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsViewModel");
                    throw null;
                }
            case 2:
                int id2 = SettingDetailPrivacyMaskingActivity.DEFAULT_FLAG;
                // invalidate() requests a redraw; unlike kind 0, no model refresh happens.
                activity.myPrivacyMaskingView.invalidate();
                return;
            default:
                String message = "resDataEventThumbnail_end: " + System.currentTimeMillis();
                // The message string is built even when debug logging is off; only the Log.e call
                // is gated.
                if (DebugFlags.enabled) {
                    Log.e("::SettingDetailPrivacyMaskingActivity::", message);
                }
                int id3 = SettingDetailPrivacyMaskingActivity.DEFAULT_FLAG;
                activity.myPrivacyMaskingView.invalidate();
                return;
        }
    }
}
