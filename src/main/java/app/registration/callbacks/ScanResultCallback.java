/*
 * Receives the two kinds of result the barcode scan activity registers for, with index choosing
 * the kind. Index 0 takes an ActivityResult from a launched screen: RESULT_OK finishes this screen
 * with OK, and 0xc80 hands over to the activity's mismatch handling. The two codes that the log
 * names as AP-info and device-code launchers are only logged. Any other index takes a Boolean
 * permission grant. A grant starts the camera setup, and a denial leads to a fresh permission
 * check that ends in the camera setup, a rationale snackbar or a settings dialog.
 */
package app.registration.callbacks;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;

import java.util.Locale;

import androidx.core.app.ActivityCompat;

import app.build.AppLog;
import app.build.DebugFlags;
import app.build.SnackbarHelper;

import androidx.core.content.ContextCompat;

import app.handlers.DismissDialogListener;
import app.handlers.OperationDialogListener;

import kotlin.jvm.internal.Intrinsics;

public final class ScanResultCallback implements ActivityResultCallback {
    public final int index;
    public final RegBarcodeScanActivity activity;

    public ScanResultCallback(RegBarcodeScanActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        RegBarcodeScanActivity barcodeScanActivity = this.activity;

        switch (this.index) {
            case 0:
            {
                // The cast means the launcher behind index 0 must deliver ActivityResult objects;
                // other types throw ClassCastException.
                ActivityResult activityResult = (ActivityResult)obj;
                int defaultValue = RegBarcodeScanActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(barcodeScanActivity, "this$0");
                int resultCode = activityResult.getResultCode();
                String str = "::RegBarcodeScanActivity::";
                // -1 is Activity.RESULT_OK; codes other than the four handled here return with no
                // action, including 0 for a cancelled screen.
                if (resultCode != -1) {
                    if(resultCode != 0xc80) {
                        // 0xfa0 and 0xfa1 are 4000 and 4001, which the log text names as results
                        // of the AP-info and device-code launchers.
                        if(resultCode != 0xfa0 && resultCode != 0xfa1) {
                            return;
                        }

                        if(DebugFlags.enabled) {
                            String msg = "resultLauncherForActivity => RESULT_CONFIGURE_AP_INFO_LAUNCHER, RESULT_INPUT_DEVICE_CODE_LAUNCHER";
                            Log.e(str, msg);
                        }

                        // Every case of this switch, default included, just breaks, so these two
                        // codes end after the log line.
                        switch (barcodeScanActivity.getSelectModel2()) {
                            case "RemoBellS": {
                                break;
                            }

                            case "RemoBellW": {
                                break;
                            }

                            default:
                                break;
                        }
                    }else {
                        // For 3200 the activity does the work; this callback itself sets no result
                        // and does not finish.
                        barcodeScanActivity.returnResultMismatchModelWithSku2();
                    }

                }else {
                    if(DebugFlags.enabled) {
                        String msg = "resultLauncherForActivity => RESULT_OK";
                        Log.e(str, msg);
                    }

                    if(DebugFlags.enabled) {
                        String msg = "returnResultOk()";
                        Log.e(str, msg);
                    }

                    // Passing OK on and finishing closes the scan screen, so its own caller sees
                    // success when the launched screen succeeded.
                    int resultOk = -1;
                    barcodeScanActivity.setResult(resultOk);
                    barcodeScanActivity.finish();
                }
                return;
            }

            default:
            {
                // For the permission launcher the result is the grant flag, and a null value would
                // throw on unboxing.
                boolean granted = ((Boolean)obj).booleanValue();
                int defaultValue = RegBarcodeScanActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(barcodeScanActivity, "this$0");

                if(granted) {
                    if(DebugFlags.enabled) {
                        Log.e("::RegBarcodeScanActivity::", "[registerCameraPermission] Permission: Granted");
                    }

                    barcodeScanActivity.setUpCamera2();
                }else {
                    // After a denial, three cases are checked in order: the permission is held
                    // anyway, a rationale should be shown, or neither.
                    AppLog.log("RegBarcodeScanActivity", "[registerCameraPermission] Permission: Denied");
                    AppLog.log("RegBarcodeScanActivity", "[requestCameraPermission]");

                    String cPermStr = "android.permission.CAMERA";
                    // 0 is PackageManager.PERMISSION_GRANTED; if the permission is already held,
                    // the user is told so and the camera is set up anyway.
                    if(ContextCompat.checkSelfPermission(barcodeScanActivity, cPermStr) == 0) {
                        String msg2 = "[requestCameraPermission] Camera Permission Granted.";
                        AppLog.log("RegBarcodeScanActivity", msg2);

                        ConstraintLayout layout = barcodeScanActivity.layoutContainer;
                        // Both the layout container and the binding must be set before this
                        // callback runs, or the Kotlin uninitialized-property exception is thrown.
                        if(layout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layout");
                            throw null;
                        }

                        androidx.databinding.ViewDataBinding layoutBinding = barcodeScanActivity.binding;
                        if(layoutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View content = layoutBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(content, "binding.root");

                        String snackbarText = barcodeScanActivity.getResources().getString(R.string.camera_permission_granted);
                        Intrinsics.checkNotNullExpressionValue(snackbarText, "resources.getString(R.st…amera_permission_granted)");
                        SnackbarHelper.show(layout, content, snackbarText, -1, null, ViewClickHandler.CLICK_HANDLER_FIRST);

                        barcodeScanActivity.setUpCamera2();
                    }else if(ActivityCompat.shouldShowRequestPermissionRationale(barcodeScanActivity, cPermStr)) {
                        AppLog.log("RegBarcodeScanActivity", "[requestCameraPermission]RationaleUtil :: previously denied.");

                        ConstraintLayout layout = barcodeScanActivity.layoutContainer;
                        if(layout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layout");
                            throw null;
                        }
                        androidx.databinding.ViewDataBinding layoutBinding = barcodeScanActivity.binding;
                        if(layoutBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View content = layoutBinding.getRoot();
                        Intrinsics.checkNotNullExpressionValue(content, "binding.root");

                        String snackbarText = barcodeScanActivity.getResources().getString(R.string.camera_access_required);
                        Intrinsics.checkNotNullExpressionValue(snackbarText, "resources.getString(R.st…g.camera_access_required)");
                        String actionText = barcodeScanActivity.getResources().getString(R.string.ok);

                        // The duration here is -2 rather than the -1 used for the grant message,
                        // and the OK action runs a RegBarcodeScanHandler with index 6.
                        int duration = -2;
                        SnackbarHelper.show(layout, content, snackbarText, duration, actionText,
                                new RegBarcodeScanHandler(barcodeScanActivity, 6));
                    }else {
                        // With no rationale to show, a permission_required dialog offers a
                        // settings_title button, which runs BarcodeScanCallback with index 6
                        // through OperationDialogListener, and a close button.
                        if(!ActivityCompat.shouldShowRequestPermissionRationale(barcodeScanActivity, cPermStr)) {
                            AppLog.log("RegBarcodeScanActivity", "[requestCameraPermission]RationaleUtil :: ???");

                            BarcodeScanCallback settingsAction = new BarcodeScanCallback(barcodeScanActivity, 6);
                            
                            String stSettingsTitle = barcodeScanActivity.getResources().getString(R.string.settings_title);
                            Intrinsics.checkNotNullExpressionValue(stSettingsTitle, "resources.getString(R.string.settings_title)");
                            String stCloseUpCase = barcodeScanActivity.getResources().getString(R.string.close);
                            Intrinsics.checkNotNullExpressionValue(stCloseUpCase, "resources.getString(R.string.close)");
                            // Locale.ROOT keeps the uppercase button label independent of the
                            // device locale, avoiding cases such as the Turkish dotless i.
                            String stClose = stCloseUpCase.toUpperCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(stClose, "toUpperCase(...)");
                            int title = R.string.permission_required;
                            new AlertDialog.Builder(barcodeScanActivity).setTitle(title)
                                .setMessage(R.string.camera_permission_required_msg)
                                .setPositiveButton(stSettingsTitle, new OperationDialogListener(barcodeScanActivity, settingsAction, 1))
                                .setNegativeButton(stClose, new DismissDialogListener(1)).create().show();
                        }else {
                            AppLog.log("RegBarcodeScanActivity",
                                                "[requestCameraPermission]First Permission Check???");
                            barcodeScanActivity.requestPermission2();
                        }
                    }
                }
                return;
            }
        }
    }
}
