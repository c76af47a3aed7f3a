/*
 * Click handler for SettingsActivity. Id 0 forwards to handleBackPress, and every other id opens a
 * text-entry MessageDialog for editing the name, seeded with the device name currently shown in
 * the toolbar. All dialog fields and callbacks are set before show(), so the dialog opens fully
 * configured.
 */
package app.motionsensor;

import android.view.View;
import android.widget.TextView;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingsActivity;
import app.databinding.ListBinding;
import app.event.action.DialogButtonHandler;
import app.handlers.AppUtils;
import app.build.AppLog;
import app.prefs.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    // Selects which of the merged listener bodies runs.
    public final int id;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.id = i;
        this.activity = settingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        switch (this.id) {
            case 0:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                settingsActivity.handleBackPress();
                return;
            default:
                Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
                ListBinding listBinding = settingsActivity.binding;
                if (listBinding != null) {
                    // deviceNameText is cast to TextView, so a different view type there throws
                    // ClassCastException before any dialog is built.
                    String name = ((TextView) listBinding.toolbar.deviceNameText).getText().toString();
                    AppLog.log("SettingsActivity", "showEditNameDialog");
                    MessageDialog dialog = new MessageDialog(settingsActivity);
                    dialog.editTextEnabled = true;
                    String string = settingsActivity.getString(R.string.setting_edit_name);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.setting_edit_name)");
                    dialog.messageText = string;
                    Intrinsics.checkNotNullParameter(name, "<set-?>");
                    // The current name is assigned to hintText, while messageText holds the
                    // edit-name prompt.
                    dialog.hintText = name;
                    dialog.dialogType = 2;
                    // The data source and resultCallback are both given this same dialog instance.
                    dialog.setPrimaryDataSource(new EditNameDataSource(23, dialog, settingsActivity, false));
                    dialog.resultCallback = new DialogButtonHandler(dialog, 4);
                    dialog.show();
                    // The second log line records dialogType as translated by
                    // AppUtils.getRequestTypeName, read after show().
                    AppLog.log("SettingsActivity", "twoButtonDialog_type:".concat(AppUtils.getRequestTypeName(dialog.dialogType)));
                    return;
                }
                // Reached only when binding is unset; nothing has been logged or shown yet.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
