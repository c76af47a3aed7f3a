// Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view, not served here). A plain stand-in: the
// device camera cannot run under Robolectric, so use cases bind but no frames arrive.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
