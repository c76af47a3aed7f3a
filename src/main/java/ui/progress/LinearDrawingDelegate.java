/*
 * Draws a horizontal linear track and its filled segments for LinearProgressDrawable. adjustCanvas
 * moves the origin to the track's center, applies mirroring and show/hide offsets, and clips to
 * the track. It also records trackWidth, height and cornerRadius. drawTrack and fillTrack draw
 * rounded rectangles from those recorded values, so adjustCanvas must run first on each draw.
 */
package ui.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import com.google.android.material.color.MaterialColors;

public final class LinearDrawingDelegate extends DrawingDelegate {

    public float height;
    public float cornerRadius;
    public float trackWidth = 300;

    public LinearDrawingDelegate(LinearProgressIndicatorSpec spec) {
        super(spec);
    }

    @Override
    public final void adjustCanvas(Canvas canvas, float fraction) {
        Rect clipRect = canvas.getClipBounds();
        trackWidth = clipRect.width();
        LinearProgressIndicatorSpec linearSpec = (LinearProgressIndicatorSpec) spec;
        float trackHeight = linearSpec.a;
        float left = clipRect.left + clipRect.width() / 2.0f;
        float top = clipRect.top + clipRect.height() / 2.0F;
        // Moves the origin to the horizontal center and down by any clip height beyond
        // linearSpec.a. With a 20-pixel clip starting at 0 and a of 4, the origin lands at y = 10
        // + 8 = 18, so the clipped band spans 16 to 20 at the bottom edge.
        canvas.translate(left, top + Math.max(0f, (clipRect.height() - linearSpec.a) / 2f));
        if (linearSpec.i) {
            canvas.scale(-1f, 1f);
        }
        if ((drawable.isShowing() && linearSpec.e == 1)
                || (drawable.isHiding() && linearSpec.f == 2)) {
            canvas.scale(1, -1f);
        }

        if (drawable.isShowing() || drawable.isHiding()) {
            // While showing or hiding, shifts by a/2 times (fraction - 1): at fraction 0 the band
            // moves by half its height, and at fraction 1 it is not shifted.
            canvas.translate(0, linearSpec.a / 2f * (fraction - 1f));
        }

        canvas.clipRect(-trackWidth / 2.0f, -trackHeight / 2.0f, trackWidth / 2.0f, trackHeight / 2.0f);

        // Height and corner radius scale with fraction, so at fraction 0 the rectangles have no
        // height.
        height = linearSpec.a * fraction;
        cornerRadius = linearSpec.b * fraction;
    }

    @Override
    public final void fillTrack(Canvas canvas, Paint paint, float start, float end, int color) {
        // Equal offsets mean an empty segment, so nothing is drawn.
        if (start == end) {
            return;
        }

        float left = -trackWidth / 2.0f;
        float extraRadius = cornerRadius * 2f;

        // Maps start and end across trackWidth minus both corner radii, then adds that amount back
        // on the right. With width 300, cornerRadius 2, start 0.25 and end 0.75, left is -76 and
        // right is 72 + 4 = 76.
        float startWithRadius = left + start * (trackWidth - extraRadius);
        float endWithRadius = left + end * (trackWidth - extraRadius);


        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(color);

        RectF rectF = new RectF(
                startWithRadius,
                -height / 2.0F,
                endWithRadius + extraRadius,
                height / 2.0F
        );

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public final void drawTrack(Canvas canvas, Paint paint) {
        int trackColor = MaterialColors.compositeARGBWithAlpha(((LinearProgressIndicatorSpec) spec).d, drawable.trackAlpha);

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(trackColor);

        RectF rectF = new RectF(
                -trackWidth / 2.0f,
                -height / 2.0F,
                trackWidth / 2.0f,
                height / 2.0F
        );
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
    }

    @Override
    public final int getPreferredHeight() {
        return ((LinearProgressIndicatorSpec) spec).a;
    }

    @Override
    public final int getPreferredWidth() {
        // -1 is the Drawable convention for having no intrinsic width.
        return -1;
    }
}
