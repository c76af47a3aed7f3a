// Stand-in for CameraX (androidx.camera:camera-core/-lifecycle/-view, not served here). A plain stand-in: the
// device camera cannot run under Robolectric, so use cases bind but no frames arrive.
package androidx.camera.core;

public final class ImageCapture extends UseCase {
    private int targetRotation;

    public void setTargetRotation(int rotation) { targetRotation = rotation; }

    public int getTargetRotation() { return targetRotation; }

    public static final class Builder {
        private int rotation;

        public Builder setTargetRotation(int rotation) { this.rotation = rotation; return this; }

        public ImageCapture build() { ImageCapture c = new ImageCapture(); c.targetRotation = rotation; return c; }
    }
}
