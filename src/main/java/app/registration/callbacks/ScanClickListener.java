/*
 * Handles taps on the barcode scan screen, with index choosing the action. 0 leaves the screen
 * through the activity's back handling, and any other value switches the camera torch.
 */
package app.registration.callbacks;

import android.view.View;

import androidx.camera.core.CameraControl;

import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanClickListener implements View.OnClickListener {
    public final int index;
    public final RegBarcodeScanActivity activity;

    public ScanClickListener(RegBarcodeScanActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegBarcodeScanActivity activity = this.activity;
        switch(this.index) {
            case 0:
            {
                int defaultValue = RegBarcodeScanActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finishOnBack();
                return;
            }
            default:
            {
                int defaultValue = RegBarcodeScanActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
        
                CameraControl cameraControl = activity.cameraControl;
                // A tap while cameraControl is still null throws the Kotlin uninitialized-property
                // exception instead of a NullPointerException.
                if(cameraControl == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraControl");
                    throw null;
                }
                // The torch is turned on when isAnalyzing is false and off when it is true.
                cameraControl.enableTorch(!activity.isAnalyzing);
                return;
            }
        }
    }
}
