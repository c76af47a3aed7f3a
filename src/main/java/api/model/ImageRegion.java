/*
 * Mutable holder for a fixed index, a rectangle, x and y offsets, and an atomic flag that starts
 * false.
 */
package api.model;

import android.graphics.RectF;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImageRegion {
    public RectF bounds;
    public float offsetX;
    public float offsetY;
    public final int index;
    public final AtomicBoolean flag = new AtomicBoolean(false);

    public ImageRegion(int index, RectF bounds) {
        this.index = index;
        this.bounds = bounds;
        flag.set(false);
    }
}
