/*
 * Keeps a barcode's data and bounding box, and returns its format value as a size capped at 4096:
 * 8192 and 0 both give -1, while 2048 gives 2048.
 */
package app.texture;

import android.graphics.Rect;

import app.barcode.BarcodeData;

public final class SizeLimiter {
    public final BarcodeData info;
    public final Rect bounds;

    public SizeLimiter(BarcodeData info) {
        this.info = info;
        bounds = info.getBoundingBox();
        info.getCornerPoints();
    }

    public final int getMaxTextureSize() {
        int size = this.info.getFormat();
        if (size > 4096) {
            return -1;
        }
        return size == 0 ? -1 : size;
    }
}
