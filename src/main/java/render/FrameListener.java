package render;

/** A decoding thread that RtspSurfaceView keeps while the stream plays; stopAsync ends it. */
public interface FrameListener {
    void stopAsync();
}
