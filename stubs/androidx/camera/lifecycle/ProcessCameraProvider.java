// Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view, not served here). A plain stand-in: the
// device camera cannot run under Robolectric, so use cases bind but no frames arrive.
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final List<UseCase> bound = new ArrayList<>();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return CallbackToFutureAdapter.getFuture(c -> c.set(INSTANCE));
    }

    /**
     * Ignores owner and selector and always returns a camera with no flash unit whose torch
     * requests complete at once, unlike CameraX, which picks a device through the selector and
     * ties it to the owner's lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
        CameraControl control = torch -> CallbackToFutureAdapter.getFuture(c -> c.set(null));
        CameraInfo info = () -> false;
        return new Camera() {
            @Override public CameraControl getCameraControl() { return control; }
            @Override public CameraInfo getCameraInfo() { return info; }
        };
    }

    public boolean isBound(UseCase useCase) { return bound.contains(useCase); }

    public void unbind(UseCase... useCases) { bound.removeAll(Arrays.asList(useCases)); }

    public void unbindAll() { bound.clear(); }
}
