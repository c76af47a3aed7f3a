/*
 * Handles clicks on the chime settings screen. Kind 0 closes the activity through
 * finishWithResult. Any other kind opens a text-entry dialog for renaming, using the subtitle
 * currently shown as its hint.
 */
package app.motionsensor;

import android.view.View;
import android.widget.TextView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingChimeActivity;

import app.databinding.ScreenBinding;

import app.prefs.MessageDialog;

import app.build.AppLog;

import app.event.action.DialogRightClickHandler;

import app.handlers.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ChimeSettingClickListener implements View.OnClickListener {
    public final int kind;

    public final SettingChimeActivity activity;

    public ChimeSettingClickListener(SettingChimeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingChimeActivity activity = this.activity;
        // Only kind 0 is special; every other value, negatives included, takes the rename branch.
        switch (kind) {
            case 0: {
                int i = SettingChimeActivity.DEFAULT_CODE;
                activity.finishWithResult();
                return;
            }
            default: {
                int i = SettingChimeActivity.DEFAULT_CODE;
                ScreenBinding binding = activity.binding;
                // binding is a late-initialized property; a click before it is set throws instead
                // of opening the dialog.
                if (binding != null) {
                    // The subtitle text on screen becomes the dialog hint, so the dialog starts
                    // from what the screen shows.
                    String obj = ((TextView) binding.toggle.textSubtitle).getText().toString();
                    AppLog.log("SettingChimeActivity", "showEditNameDialog");
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.editTextEnabled = true;
                    String string = activity.getString(R.string.setting_edit_name);
                    dialog.messageText = string;
                    dialog.hintText = obj;
                    dialog.dialogType = 2;
                    // The data source is handed both the dialog and the activity, so it can reach
                    // either of them.
                    dialog.setPrimaryDataSource(new EditNameDataSource(21, dialog, activity, false));
                    dialog.resultCallback = new DialogRightClickHandler(dialog, 2);
                    dialog.show();
                    // Logged after show(), recording the request type name derived from the
                    // dialogType of 2 set above.
                    AppLog.log("SettingChimeActivity", "twoButtonDialog_type:".concat(AppUtils.getRequestTypeName(dialog.dialogType)));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
