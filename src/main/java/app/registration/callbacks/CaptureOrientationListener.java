package app.registration.callbacks;

import android.util.Size;
import android.view.OrientationEventListener;

import androidx.camera.core.ImageCapture$Builder;

import camera.CaptureUseCase;

import cameraconfig.BoundCamera;
import cameraconfig.OutputConfig;
import cameraconfig.OutputConfigBuilder;
import cameraconfig.UseCaseConfigBuilder;

import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;

import common.AspectRatios;

import kotlin.jvm.internal.Intrinsics;

import orientation.RotationUtils;

/**
 * Keeps the image capture's target rotation in step with device orientation, rebuilding its config
 * only when the rotation changes.
 */
public final class CaptureOrientationListener extends OrientationEventListener {
    public final RegBarcodeScanActivity activity;

    public CaptureOrientationListener(RegBarcodeScanActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        int rotation;
        // Device degrees map to Surface rotations: 45–134 → 3, 135–224 → 2, 225–314 → 1. The range
        // 315–44 and ORIENTATION_UNKNOWN (-1) fall to 0.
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

        CaptureUseCase imageCap = this.activity.imageCapture;
        if(imageCap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageCapture");
            throw null;
        }

        // oldRotation defaults to 0 and feeds the crop ratio turn below. The -1 default for
        // currentRotation marks that no rotation is set.
        int oldRotation = ((OutputConfig) imageCap.currentConfig).getTargetRotation(0);
        int currentRotation = ((OutputConfig) imageCap.currentConfig).getTargetRotation(-1);
        // An unchanged rotation returns early and leaves the config untouched.
        if(currentRotation != -1) {
            if(currentRotation == rotation) {
                return;
            }
        }

        UseCaseConfigBuilder PreviewConfigProvider = imageCap.getUseCaseConfigBuilder(imageCap.useCaseConfig);

        ImageCapture$Builder builder = (ImageCapture$Builder)PreviewConfigProvider;
        OutputConfig cameraConfig = (OutputConfig) builder.k();
        int configRotation = cameraConfig.getTargetRotation(-1);
        if(configRotation == -1 || configRotation != rotation) {
            ((OutputConfigBuilder)PreviewConfigProvider).setTargetRotation(rotation);
        }

        // A quarter turn swaps the requested resolution's width and height.
        if(configRotation != -1 && rotation != -1 && configRotation != rotation) {
            int degrees = RotationUtils.surfaceRotationToDegrees(configRotation);
            int newDegrees = RotationUtils.surfaceRotationToDegrees(rotation);
            int judge = Math.abs(newDegrees - degrees);
            // 0xB4 is 180. Going 0→270 gives 270 % 180 = 90, a quarter turn. Going 90→270 gives 0,
            // so nothing is swapped.
            if(judge % 0xB4 == 90) {
                Size resolution = (Size) cameraConfig.retrieveOption(OutputConfig.OPTION_TARGET_RESOLUTION, null);
                if(resolution != null) {
                    ((OutputConfigBuilder)PreviewConfigProvider).setTargetResolution(new Size(resolution.getHeight(), resolution.getWidth()));
                }
            }
        }

        imageCap.useCaseConfig = builder.k();
        
        // Without a bound camera the builder config is used directly. Otherwise it is merged with
        // the camera info.
        BoundCamera camera = imageCap.getCamera();
        if(camera == null) {
            imageCap.currentConfig = imageCap.useCaseConfig;
        }
        else {
            imageCap.currentConfig = imageCap.mergeConfigs(camera.getCameraInfo(), imageCap.extendedConfig, imageCap.cameraConfig);
        }

        if(imageCap.cropAspectRatio != null) {
            int oldDegrees = RotationUtils.surfaceRotationToDegrees(oldRotation);
            int newDegrees = RotationUtils.surfaceRotationToDegrees(rotation);
            int judge = Math.abs(newDegrees - oldDegrees);
            // The crop ratio turns by the degree gap from the old rotation. For example, 0 to 90
            // passes 90.
            imageCap.cropAspectRatio = AspectRatios.rotate(judge, imageCap.cropAspectRatio);
        }
    }
}
