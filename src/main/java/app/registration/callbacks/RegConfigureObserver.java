/*
 * Reacts to observed values on the Wi-Fi access point setup screen, keeping its progress bar,
 * network title and Next button in step with them. Each instance carries a fixed __switch that
 * picks the branch; invoke casts its argument to Boolean or String to match and returns
 * Unit.INSTANCE from every branch. The branches share the activity's permissionApproved and
 * resultPending flags. Case 1 writes resultPending and the default branch reads it, while case 1
 * also reads the title that the default and case 2 branches write. The Next button therefore
 * reflects whichever value arrived last.
 */
package app.registration.callbacks;

import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.View;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.registration.RegConfigureAPInfoActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import app.databinding.NetworkConfigureBaseBinding;
import app.build.AppLog;
import app.build.DebugFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Extends Kotlin's Lambda with arity 1, so an instance can be passed wherever a one-argument
 * Kotlin function is expected.
 */
final public class RegConfigureObserver extends Lambda implements Function1 {

    // Selects which of the activity's observers this instance handles.
    final public int __switch;
    public final RegConfigureAPInfoActivity activity;

    public RegConfigureObserver(RegConfigureAPInfoActivity regConfigureAPInfoActivity, int __switch) {
        super(1);
        this.__switch = __switch;
        this.activity = regConfigureAPInfoActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (__switch) {
            case 0: {
                Boolean bool = (Boolean) obj;
                // The same bit value is set when the progress bar appears and cleared when it
                // hides, so the window flag follows the progress bar's visibility.
                final int uVal = 16;
                RegConfigureAPInfoActivity activity = this.activity;

                final int vis;
                // Casting to boolean unboxes, so a null value would throw NullPointerException.
                if ((boolean) bool) {
                    NetworkConfigureBaseBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    vis = View.VISIBLE;
                    binding.progressBar.setVisibility(vis);
                    activity.getWindow().setFlags(uVal, uVal);
                } else {
                    NetworkConfigureBaseBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    vis = View.GONE;
                    binding.progressBar.setVisibility(vis);
                    activity.getWindow().clearFlags(uVal);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String string = (String) obj;
                RegConfigureAPInfoActivity activity = this.activity;

                AtomicBoolean atomicBoolean = activity.resultPending;
                boolean z = false;
                // resultPending is set from this string alone, before any other check, so it is
                // true for any non-empty value even when the button stays disabled.
                atomicBoolean.set(string.length() > 0);
                NetworkConfigureBaseBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AtomicBoolean atomicBoolean2 = activity.permissionApproved;
                // Next is enabled only when all three hold: permission is approved, the title is
                // not the none text, and the string is non-empty. For example, with permission
                // approved and the title equal to the none text, z stays false and the button is
                // disabled.
                if (atomicBoolean2.get()) {
                    NetworkConfigureBaseBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // StringsKt.equals with true ignores case, so a title that differs from the
                    // none text only in letter case still counts as none.
                    if (!StringsKt.equals(binding2.titleText.getText().toString(), activity.getResources().getString(R.string.none), true)) {
                        if (string.length() > 0) {
                            z = true;
                        }
                    }
                }
                binding.nextButton.setEnabled(z);
                return Unit.INSTANCE;
            }

            case 2: {
                Boolean bool2 = (Boolean) obj;
                RegConfigureAPInfoActivity activity = this.activity;

                if (DebugFlags.ENABLED) {
                    Log.e("::RegConfigureAPInfoActivity::", "[initViewModel] wifiState.observe");
                }
                // True with permission approved reloads the SSID; true without approval changes
                // nothing.
                boolean z = bool2;
                if (z) {
                    AtomicBoolean atomicBoolean = activity.permissionApproved;
                    if (atomicBoolean.get()) {
                        activity.loadCurrentSsid();
                    }
                } else {
                    NetworkConfigureBaseBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // With Wi-Fi off, the title shows the none text and Next is disabled. A
                    // message dialog then opens with CHOICE_1, a callback that does nothing but
                    // return Unit.
                    String string = activity.getResources().getString(R.string.none);
                    binding.titleText.setText(string);
                    NetworkConfigureBaseBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.nextButton.setEnabled(false);
                    String string3 = activity.getResources().getString(R.string.reg_wifi_set_up_try_again);
                    activity.showMessageDialog(string3, UnitFunction.CHOICE_1);

                }
                return Unit.INSTANCE;
            }
            default: {
                String string = (String) obj;
                // Logged before the empty check, so this runs for every emitted name.
                AppLog.log("RegConfigureAPInfoActivity", "MyNetworkConnection.networkName.observe - start");
                RegConfigureAPInfoActivity activity = this.activity;

                // Both an empty name and disabled Wi-Fi fall through to the reset below;
                // wifiManager must be initialized or this throws.
                if (string.length() > 0) {
                    WifiManager wifiManager = activity.wifiManager;
                    if (wifiManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wifiManager");
                        throw null;
                    }
                    if (wifiManager.isWifiEnabled()) {
                        AppLog.log("RegConfigureAPInfoActivity", "NetworkName/SSID: " + string);
                        NetworkConfigureBaseBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Every double quote is stripped, not only the outer ones: a name of Home
                        // wrapped in quotes is shown as Home, and any quote inside the name is
                        // removed as well.
                        binding.titleText.setText(StringsKt.replace(string, "\"", "", false));
                        NetworkConfigureBaseBinding binding2 = activity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        AtomicBoolean atomicBoolean2 = activity.resultPending;
                        // Next follows resultPending as last set by case 1, so it stays disabled
                        // until a non-empty value has arrived there.
                        binding2.nextButton.setEnabled(atomicBoolean2.get());
                        return Unit.INSTANCE;
                    }
                }
                // Reached for an empty name or when Wi-Fi is off. The title is reset here,
                // and the Next button is disabled.
                NetworkConfigureBaseBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String string2 = activity.getResources().getString(R.string.none);
                binding.titleText.setText(string2);
                binding.nextButton.setEnabled(false);
                return Unit.INSTANCE;
            }
        }
    }
}
