/*
 * Maps the device orientation, reported in degrees, to one of four rotation values and pushes a
 * changed value into the activity's ImageCapture use case, so captured images follow how the phone
 * is held.
 */
package app.registration.callbacks;

import androidx.camera.core.ImageCapture;

import android.view.OrientationEventListener;




import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;


import kotlin.jvm.internal.Intrinsics;


public final class CaptureOrientationListener extends OrientationEventListener {
    public final RegBarcodeScanActivity activity;

    public CaptureOrientationListener(RegBarcodeScanActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        int rotation;
        // Quarters centred on the right angles: 100 gives 3, 180 gives 2 and 270 gives 1, while 0
        // to 44, 315 to 359 and the unknown value -1 all give 0.
        if(45 <= orientation && 135 > orientation) {
            rotation = 3;
        }
        else if(135 <= orientation && 225 > orientation) {
            rotation = 2;
        }
        else if(225 <= orientation && 315 > orientation) {
            rotation = 1;
        }
        else {
            rotation = 0;
        }

        ImageCapture imageCap = this.activity.imageCapture;
        if(imageCap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageCapture");
            throw null;
        }
        // An unchanged rotation returns early and leaves the use case untouched.
        if(imageCap.getTargetRotation() == rotation) {
            return;
        }
        imageCap.setTargetRotation(rotation);
    }
}
