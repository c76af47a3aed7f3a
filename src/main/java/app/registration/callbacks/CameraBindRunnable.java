/*
 * Finishes camera setup for the barcode scan screen once its provider future has completed; run
 * acts only for kind 15 and does nothing for any other kind. It writes its results into the
 * activity's own fields in a fixed order: the provider first, then the three use cases, then the
 * bound camera and its control, and last the orientation listener. Code that reads those fields
 * must therefore run after this.
 */
package app.registration.callbacks;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;

/**
 * The app's runnables that callers create as CameraBindRunnable(kind, target). Kind 15: the barcode
 * scan screen's camera provider is ready; the preview, the image capture and the image analysis
 * (BarcodeAnalyzer, results to RegBarcodeScanHandler 0) are bound to the screen's lifecycle and the
 * orientation listener is started.
 */
public final class CameraBindRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CameraBindRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15: {
                RegBarcodeScanActivity activity = (RegBarcodeScanActivity) target;
                try {
                    // get() waits for the future. Any failure, including interruption, is rethrown
                    // unchecked as IllegalStateException, so nothing after it runs.
                    activity.cameraProvider = (ProcessCameraProvider) activity.cameraProviderFuture.get();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                activity.preview = new Preview.Builder().build();
                activity.preview.setSurfaceProvider(activity.previewView.getSurfaceProvider());
                activity.imageCapture = new ImageCapture.Builder().build();
                // Keeping only the latest frame means frames that arrive while the analyzer is
                // busy are dropped rather than queued.
                activity.imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
                activity.imageAnalysis.setAnalyzer(activity.cameraExecutor,
                        new BarcodeAnalyzer(0, new RegBarcodeScanHandler(activity, 0)));
                // Unbinding first means a repeated run does not leave the previous preview,
                // capture and analysis bound next to the new ones.
                activity.cameraProvider.unbindAll();
                activity.camera = activity.cameraProvider.bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA,
                        activity.preview, activity.imageCapture, activity.imageAnalysis);
                activity.cameraControl = activity.camera.getCameraControl();
                activity.orientationEventListener = new CaptureOrientationListener(activity);
                activity.orientationEventListener.enable();
                return;
            }
            default:
        }
    }
}
