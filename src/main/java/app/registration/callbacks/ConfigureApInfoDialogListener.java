/*
 * Handles a button press on dialogs shown by the AP configuration screen, picking its action from
 * a kind fixed at construction. Every branch first dismisses the dialog. Kind 0 opens the app's
 * system settings and closes the activity, kind 2 calls the activity's requestPermission3, and
 * kind 1 or any other kind resets the title text to the none string.
 */
package app.registration.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.databinding.NetworkConfigureBaseBinding;
import kotlin.jvm.internal.Intrinsics;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity;

public final class ConfigureApInfoDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final RegConfigureAPInfoActivity activity;

    public ConfigureApInfoDialogListener(RegConfigureAPInfoActivity activity, int initialKind) {
        this.kind = initialKind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RegConfigureAPInfoActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int flag = RegConfigureAPInfoActivity.INITIAL_FLAG;
                // Throws if the listener was built with a null activity, before the dialog is
                // dismissed.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                // Open this app's system settings page
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package scheme with this app's package name points the settings screen at
                // this app.
                intent.setData(Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, so settings open in their own task.
                intent.addFlags(268435456);
                activity.startActivity(intent);
                // Closes the configuration screen after launching settings, so it does not remain
                // under the settings screen.
                activity.finish();
                return;
            }
            case 1: {
                int flag = RegConfigureAPInfoActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                NetworkConfigureBaseBinding networkConfigureBaseBinding = activity.binding;
                if (networkConfigureBaseBinding != null) {
                    networkConfigureBaseBinding.titleText.setText(activity.getResources().getString(R.string.none));
                    return;
                } else {
                    // Reached only if the binding was never assigned; the title is not changed in
                    // that case.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 2: {
                int flag = RegConfigureAPInfoActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                activity.requestPermission3();
                return;
            }
            default: {
                int flag = RegConfigureAPInfoActivity.INITIAL_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                NetworkConfigureBaseBinding networkConfigureBaseBinding = activity.binding;
                if (networkConfigureBaseBinding != null) {
                    networkConfigureBaseBinding.titleText.setText(activity.getResources().getString(R.string.none));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
