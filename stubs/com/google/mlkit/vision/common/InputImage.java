// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning). The served AAR needs its native
// detector, which cannot run under Robolectric; this scanner hands the decoding on to ZXing core (served).
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;
import java.nio.ByteBuffer;

public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = ImageFormat.NV21;
    public static final int IMAGE_FORMAT_YV12 = ImageFormat.YV12;
    private final int width, height, rotation;
    private final Bitmap bitmap;
    private final byte[] luminance;

    private InputImage(int width, int height, int rotation, Bitmap bitmap, byte[] luminance) {
        this.width = width; this.height = height; this.rotation = rotation; this.bitmap = bitmap; this.luminance = luminance;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap.getWidth(), bitmap.getHeight(), rotationDegrees, bitmap, null);
    }

    /** NV21/YV12 frames: the first width*height bytes are the luminance plane. */
    public static InputImage fromByteArray(byte[] data, int width, int height, int rotationDegrees, int format) {
        return new InputImage(width, height, rotationDegrees, null, data);
    }

    public static InputImage fromByteBuffer(ByteBuffer data, int width, int height, int rotationDegrees, int format) {
        byte[] b = new byte[data.remaining()];
        data.duplicate().get(b);
        return fromByteArray(b, width, height, rotationDegrees, format);
    }

    /** A YUV_420_888 camera image: its Y plane, row by row. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        Image.Plane y = image.getPlanes()[0];
        int w = image.getWidth(), h = image.getHeight(), stride = y.getRowStride();
        ByteBuffer buf = y.getBuffer().duplicate();
        byte[] lum = new byte[w * h];
        for (int r = 0; r < h; r++) { buf.position(r * stride); buf.get(lum, r * w, w); }
        return new InputImage(w, h, rotationDegrees, null, lum);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getRotationDegrees() { return rotation; }

    public Bitmap getBitmapInternal() { return bitmap; }

    /** Luminance bytes (width*height first) of a byte-array or media image; null for a bitmap. */
    public byte[] getLuminanceInternal() { return luminance; }
}
