/*
 * Handles a dialog button press for the event history screen. The outcome is fixed by the action
 * code given at construction, not by which button was pressed. Code 0 dismisses and passes control
 * to the activity's confirm handler, code 2 sends the user to this app's system settings page, and
 * code 1 or any other value dismisses and finishes the activity.
 */
package app.event.action;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.torlavio.remobell.ui.event.EventHistoryActivity;

public final class EventDialogClickListener
    implements DialogInterface.OnClickListener {

    public final int action;
    public final EventHistoryActivity activity;

    public EventDialogClickListener(EventHistoryActivity eventHistoryActivity, int action) {
        super();
        this.action = action;
        activity = eventHistoryActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {

        switch (action) {
            case 0:
                dialog.dismiss();
                activity.handleDialogConfirm();
                return;
            case 1:
                dialog.dismiss();
                activity.finish();
                return;
            case 2:
                dialog.dismiss();
                // Marks on the activity that settings were opened, before the settings screen is
                // started and the activity finishes.
                activity.settingsOpened.set(true);
                // Open this app's system settings page
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                dialog.dismiss();
                activity.finish();
                return;
        }
    }
}
