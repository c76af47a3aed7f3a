/*
 * Runs one of three activity actions for the barcode-scan screen, chosen by a kind fixed at
 * construction. Kinds 0 and 1 return the model/SKU mismatch result, kinds 2 to 5 only clear the
 * activity's isProcessing flag, and every other kind opens the app settings.
 */
package app.registration.callbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;

import kotlin.Unit;

public final class BarcodeScanCallback extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke; any int is accepted, and values outside 0 to 5 fall to the
     * default.
     */
    public final int kind;
    public final RegBarcodeScanActivity activity;

    public BarcodeScanCallback(RegBarcodeScanActivity activity, int initialKind) {
        super(0);
        this.kind = initialKind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        RegBarcodeScanActivity activity = this.activity;
        // Example: kind 4 clears isProcessing and returns, while kind 6 or kind -1 calls
        // openAppSettings.
        switch (i) {
            case 0: {
                int value = RegBarcodeScanActivity.DEFAULT_VALUE;
                activity.returnResultMismatchModelWithSku2();
                return unit;
            }
            case 1: {
                int value = RegBarcodeScanActivity.DEFAULT_VALUE;
                activity.returnResultMismatchModelWithSku2();
                return unit;
            }
            case 2: {
                activity.isProcessing.set(false);
                return unit;
            }
            case 3: {
                activity.isProcessing.set(false);
                return unit;
            }
            case 4: {
                activity.isProcessing.set(false);
                return unit;
            }
            case 5: {
                activity.isProcessing.set(false);
                return unit;
            }
            default: {
                int value = RegBarcodeScanActivity.DEFAULT_VALUE;
                activity.openAppSettings();
                return unit;
            }
        }
    }
}
