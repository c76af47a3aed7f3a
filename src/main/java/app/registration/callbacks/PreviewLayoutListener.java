package app.registration.callbacks;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;

import com.torlavio.remobell.ui.registration.RegBarcodeScanActivity;

/**
 * The app's layout listeners that callers create as PreviewLayoutListener(kind, target). Kind 4: the
 * barcode scan screen's preview has its size; the camera is set up when the camera permission is
 * held, else the permission is requested. It runs once.
 */
public final class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public PreviewLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 4: {
                RegBarcodeScanActivity activity = (RegBarcodeScanActivity) target;
                activity.previewView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    activity.setUpCamera2();
                } else {
                    activity.requestPermission2();
                }
                return;
            }
            default:
        }
    }
}
