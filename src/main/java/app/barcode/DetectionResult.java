/*
 * Exposes one detected barcode's format, type, corners, bounding box and raw text.
 */
package app.barcode;

import android.graphics.Point;
import android.graphics.Rect;

public interface DetectionResult {

    int getFormat();

    int getType();

    Point[] getCornerPoints();

    public Rect getBoundingBox();

    public String getRawValue();
}
