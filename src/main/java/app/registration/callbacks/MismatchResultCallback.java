/*
 * Ends the activity with the result code that its log text names as a model and SKU mismatch. Both
 * index branches set result 0xc80 (3200) and finish, so the index does not change the outcome. The
 * returned Unit lets the class serve as a Kotlin no-argument function.
 */
package app.registration.callbacks;

import android.util.Log;

import com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity;

import app.build.DebugFlags;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class MismatchResultCallback extends Lambda implements Function0 {
    public final int index;
    public final RegInputDeviceCodeActivity activity;

    public MismatchResultCallback(RegInputDeviceCodeActivity activity, int index) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override 
    public final Object invoke() {
        Object retObj;

        Unit unitRef = Unit.INSTANCE;
        RegInputDeviceCodeActivity activity = this.activity;

        switch (this.index) {
            case 0:
            {
                int code = RegInputDeviceCodeActivity.defaultCode;
                if(DebugFlags.enabled) {
                    String msg = "returnResultMismatchModelWithSku()";
                    Log.e("::RegInputDeviceCodeActivity::", msg);
                }
                int resultCode = 0xc80;
                // The result is set before finish() so that the launching activity's result
                // callback receives 3200 rather than the default cancel code. ScanResultCallback
                // checks for this same code.
                activity.setResult(resultCode);
                activity.finish();

                retObj = unitRef;
                break;
            }

            default:
            {
                int code = RegInputDeviceCodeActivity.defaultCode;
                if(DebugFlags.enabled) {
                    String msg = "returnResultMismatchModelWithSku()";
                    Log.e("::RegInputDeviceCodeActivity::", msg);
                }
                int resultCode = 0xc80;
                activity.setResult(resultCode);
                activity.finish();

                retObj = unitRef;
                break;
            }
        }

        return retObj;
    }
}
