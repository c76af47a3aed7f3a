// Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view, not served here). A plain stand-in: the
// device camera cannot run under Robolectric, so use cases bind but no frames arrive.
package androidx.camera.core;

public final class Preview extends UseCase {
    public interface SurfaceProvider {
    }

    private SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) { this.surfaceProvider = surfaceProvider; }

    public static final class Builder {
        public Preview build() { return new Preview(); }
    }
}
