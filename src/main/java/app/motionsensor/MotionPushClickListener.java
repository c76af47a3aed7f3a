/*
 * Routes clicks on SettingDetailMotionPushNotificationsActivity views to the activity. Id 0
 * triggers backAndSave, and every other id passes the clicked view's id to reqSettingUpdate, so
 * the activity picks the setting from which view was tapped. One listener class thus serves the
 * back control and any number of setting rows.
 */
package app.motionsensor;

import android.view.View;

import com.torlavio.remobell.ui.settings.SettingDetailMotionPushNotificationsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MotionPushClickListener implements View.OnClickListener {
    // Selects which of the merged listener bodies runs.
    public final int id;
    public final SettingDetailMotionPushNotificationsActivity activity;

    public MotionPushClickListener(SettingDetailMotionPushNotificationsActivity settingDetailMotionPushNotificationsActivity, int i) {
        this.id = i;
        this.activity = settingDetailMotionPushNotificationsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingDetailMotionPushNotificationsActivity settingDetailMotionPushNotificationsActivity = this.activity;
        switch (this.id) {
            case 0:
                int i = SettingDetailMotionPushNotificationsActivity.DEFAULT_POSITION;
                // Throws if the stored activity is null, before any action runs.
                Intrinsics.checkNotNullParameter(settingDetailMotionPushNotificationsActivity, "this$0");
                // The clicked view is ignored here, so this id works on any view.
                settingDetailMotionPushNotificationsActivity.backAndSave();
                return;
            case 1:
                int i2 = SettingDetailMotionPushNotificationsActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(settingDetailMotionPushNotificationsActivity, "this$0");
                // A view without an assigned id yields View.NO_ID (-1), which is still passed on
                // to reqSettingUpdate.
                int viewId = view.getId();
                settingDetailMotionPushNotificationsActivity.reqSettingUpdate(viewId);
                return;
            case 2:
                int i3 = SettingDetailMotionPushNotificationsActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(settingDetailMotionPushNotificationsActivity, "this$0");
                int viewId2 = view.getId();
                settingDetailMotionPushNotificationsActivity.reqSettingUpdate(viewId2);
                return;
            // Ids 1, 2 and any other non-zero value behave identically.
            default:
                int i4 = SettingDetailMotionPushNotificationsActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(settingDetailMotionPushNotificationsActivity, "this$0");
                int viewId3 = view.getId();
                settingDetailMotionPushNotificationsActivity.reqSettingUpdate(viewId3);
                return;
        }
    }
}
