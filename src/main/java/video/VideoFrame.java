package video;

/**
 * One decoded picture in planar YUV 4:2:0: the Y plane is width x height, U and V are each a quarter of it.
 * The renderer (MyGLRenderer) uploads the three planes as textures.
 */
public class VideoFrame {
    public final byte[] yData;
    public final byte[] uData;
    public final byte[] vData;
    public final int width;
    public final int height;

    public VideoFrame(byte[] yData, byte[] uData, byte[] vData, int width, int height) {
        this.yData = yData;
        this.uData = uData;
        this.vData = vData;
        this.width = width;
        this.height = height;
    }
}
