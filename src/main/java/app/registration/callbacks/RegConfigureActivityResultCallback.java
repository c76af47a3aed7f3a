/*
 * Handles the results that come back to the Wi-Fi access point setup screen: one location
 * permission request and three launched activities. Each instance is bound to one activity object
 * and a __switch value fixed at construction, and onActivityResult branches on that value to
 * decide how the incoming object is cast and handled. Branch 0 expects a Boolean permission
 * outcome. When access is held, it sets the shared permissionApproved flag and asks the activity
 * to load the current SSID; otherwise it shows one of two blocking dialogs. The other branches
 * expect an ActivityResult and call returnResultOk2 only on RESULT_OK.
 */
package app.registration.callbacks;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import app.build.AppLog;
import app.build.DebugFlags;
import app.build.SnackbarHelper;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implemented as a raw ActivityResultCallback, so the argument arrives as Object and each branch
 * casts it; an instance whose __switch does not match its launcher's result type fails with
 * ClassCastException.
 */
public final class RegConfigureActivityResultCallback implements ActivityResultCallback {

    // Selects which of the activity's result callbacks this instance handles.
    final public int __switch;
    /**
     * The screen whose flags, views and methods every branch reads or calls.
     */
    public final RegConfigureAPInfoActivity activity;

    /**
     * The __switch value must match the launcher this is registered with: 0 for a request
     * returning Boolean, any other value for one returning ActivityResult.
     */
    public RegConfigureActivityResultCallback(RegConfigureAPInfoActivity regConfigureAPInfoActivity, int __switch) {
        this.__switch = __switch;
        this.activity = regConfigureAPInfoActivity;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        // Values other than 0, 1 and 2 all fall into the default branch and share its handling.
        switch (__switch) {
            case 0: {
                // Unboxing the result, so a null argument here would throw NullPointerException.
                final boolean it = (boolean) activityResult;
                final int pos = RegConfigureAPInfoActivity.INITIAL_FLAG;

                RegConfigureAPInfoActivity activity = this.activity;
                AtomicBoolean permissionApproved = activity.permissionApproved;
                // On a grant, approval is recorded before the SSID is loaded, because the
                // observers check permissionApproved to decide whether the Next button may be
                // enabled.
                if (it) {
                    if (DebugFlags.ENABLED) {
                        Log.e("::RegConfigureAPInfoActivity::", "[registerLocationPermissions] Permission: Granted");
                    }
                    permissionApproved.set(true);
                    activity.loadCurrentSsid();
                } else {
                    AppLog.log("RegConfigureAPInfoActivity", "[registerLocationPermissions] Permission: Denied");
                    AppLog.log("RegConfigureAPInfoActivity", "[requestLocationPermissions]");
                    // A denial is rechecked against the live permission state. If fine location is
                    // in fact granted, the flow continues as if the request had succeeded, with a
                    // snackbar confirming it.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        AppLog.log("RegConfigureAPInfoActivity", "[requestLocationPermission] Location Permission Granted.");
                        permissionApproved.set(true);
                        ConstraintLayout constraintLayout = activity.rootLayout;
                        // rootLayout and binding are late-initialized: reaching this before they
                        // are set throws UninitializedPropertyAccessException naming the property,
                        // and the throw null after it is never reached.
                        if (constraintLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("layout");
                            throw null;
                        }
                        ViewDataBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view = binding.getRoot();
                        String string = activity.getResources().getString(R.string.location_permission_granted);
                        SnackbarHelper.show(constraintLayout, view, string, -1, null, ViewClickHandler.CLICK_HANDLER_SECOND);
                        activity.loadCurrentSsid();
                    } else {
                        // shouldShowRequestPermissionRationale returns true after an earlier
                        // denial, so this dialog offers accept and deny buttons wired to listener
                        // branches 2 and 3.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            AppLog.log("RegConfigureAPInfoActivity", "[requestLocationPermission] RationalUtil :: previously denied.");
                            String string2 = activity.getResources().getString(R.string.permission_required);
                            String string3 = activity.getResources().getString(R.string.location_access_required);
                            String string4 = activity.getResources().getString(R.string.accept_permissions);
                            ConfigureApInfoDialogListener posLis = new ConfigureApInfoDialogListener(activity, 2);
                            String string5 = activity.getResources().getString(R.string.deny_permissions);
                            ConfigureApInfoDialogListener negLis = new ConfigureApInfoDialogListener(activity, 3);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(string2);
                            builder.setMessage(string3);
                            builder.setPositiveButton(string4, posLis);
                            builder.setNegativeButton(string5, negLis);
                            // Non-cancelable, so back presses and outside taps cannot dismiss it
                            // and the user must pick one of the two buttons.
                            builder.setCancelable(false);
                            builder.create().show();
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            AppLog.log("RegConfigureAPInfoActivity", "[requestLocationPermission] RationalUtil :: ???");
                            String string6 = activity.getResources().getString(R.string.permission_required);
                            String string7 = activity.getResources().getString(R.string.location_permission_required_msg);
                            String string8 = activity.getResources().getString(R.string.settings_title);
                            ConfigureApInfoDialogListener posLis = new ConfigureApInfoDialogListener(activity, 0);
                            String string9 = activity.getResources().getString(R.string.close);
                            // Locale.ROOT keeps the uppercase conversion independent of the device
                            // language.
                            String upperCase = string9.toUpperCase(Locale.ROOT);
                            ConfigureApInfoDialogListener negLis = new ConfigureApInfoDialogListener(activity, 1);
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                            builder2.setTitle(string6);
                            builder2.setMessage(string7);
                            builder2.setPositiveButton(string8, posLis);
                            builder2.setNegativeButton(upperCase, negLis);
                            builder2.setCancelable(false);
                            builder2.create().show();
                        } else {
                            AppLog.log("RegConfigureAPInfoActivity", "[requestLocationPermission] Permission Check");
                            activity.requestPermission3();
                        }
                    }
                }
                return;
            }
            case 1: {
                ActivityResult it = (ActivityResult) activityResult;
                final int pos = RegConfigureAPInfoActivity.INITIAL_FLAG;
                RegConfigureAPInfoActivity activity = this.activity;

                // -1 is Activity.RESULT_OK. Code 8000 is only logged in debug builds, and any
                // other code is ignored without a log entry.
                int resultCode = it.getResultCode();
                if (resultCode == 8000) {
                    if (DebugFlags.ENABLED) {
                        Log.e("::RegConfigureAPInfoActivity::", "resultLauncherForQRGeneratorActivity => RESULT_QR_GENERATOR");
                    }
                } else if (resultCode == -1) {
                    if (DebugFlags.ENABLED) {
                        Log.e("::RegConfigureAPInfoActivity::", "resultLauncherForQRGeneratorActivity => RESULT_OK");
                    }
                    // Only RESULT_OK leads on to returnResultOk2; the same call ends each
                    // ActivityResult branch.
                    activity.returnResultOk2();
                }
                return;
            }
            case 2: {
                ActivityResult it = (ActivityResult) activityResult;
                final int pos = RegConfigureAPInfoActivity.INITIAL_FLAG;
                RegConfigureAPInfoActivity activity = this.activity;

                int resultCode = it.getResultCode();
                // Same pattern as the branch above, with its own logged code 5000; only -1
                // triggers returnResultOk2.
                if (resultCode == 5000) {
                    if (DebugFlags.ENABLED) {
                        Log.e("::RegConfigureAPInfoActivity::", "resultLauncherForWiFiConNetworkActivity => RESULT_WIFI_CONNECT_NETWORK");
                    }
                } else if (resultCode == -1) {
                    if (DebugFlags.ENABLED) {
                        Log.e("::RegConfigureAPInfoActivity::", "resultLauncherForWiFiConNetworkActivity => RESULT_WIFI_CONNECT_NETWORK");
                    }
                    activity.returnResultOk2();
                }
                return;
            }
            default: {
                ActivityResult it = (ActivityResult) activityResult;
                final int pos = RegConfigureAPInfoActivity.INITIAL_FLAG;
                RegConfigureAPInfoActivity activity = this.activity;

                int resultCode = it.getResultCode();
                // Also reached for any __switch value above 2. Code 7001 is only logged, and -1
                // again triggers returnResultOk2.
                if (resultCode == 7001) {
                    if (DebugFlags.ENABLED) {
                        Log.e("::RegConfigureAPInfoActivity::", "resultLauncherForManuallyActivity => RESULT_MANUALLY_LAUNCHER_1");
                    }
                } else if (resultCode == -1) {
                    if (DebugFlags.ENABLED) {
                        Log.e("::RegConfigureAPInfoActivity::", "resultLauncherForManuallyActivity => RESULT_WIFI_CONNECT_NETWORK");
                    }
                    activity.returnResultOk2();
                }
                return;
            }
        }
    }
}
