/*
 * Renders a linear progress indicator by pairing a DrawingDelegate, which lays out and paints,
 * with an IndicatorState, which supplies segment offsets and colors. The constructor points both
 * back at this drawable so they can read its alpha and visibility. setVisible starts or cancels
 * the state's animation.
 */
package ui.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;

import indicator.IndicatorState;

public final class LinearProgressDrawable extends DrawableWithAnimatedVisibility {

    public IndicatorState indicatorState;
    public final DrawingDelegate drawingDelegate;

    public LinearProgressDrawable(Context context, ProgressIndicatorSpec spec, DrawingDelegate drawingDelegate, IndicatorState indicatorState) {
        super(context, spec);
        this.drawingDelegate = drawingDelegate;
        drawingDelegate.drawable = this;
        this.indicatorState = indicatorState;
        indicatorState.drawable = this;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect clipBounds = new Rect();
        // Skips drawing when the bounds are empty, the drawable is hidden, or getClipBounds
        // reports an empty clip.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }
        // save and restore bracket the translate, scale and clip that adjustCanvas applies, so
        // they do not carry over to later drawing on this canvas.
        canvas.save();

        float growFraction = getGrowFraction();
        drawingDelegate.spec.validate();
        drawingDelegate.adjustCanvas(canvas, growFraction);

        drawingDelegate.drawTrack(canvas, paint);

        // Makes one fillTrack call per color and reads offsets in pairs: segment i uses
        // offsets[2i] and offsets[2i+1], so offsets must hold twice as many values as colors.
        for (int i = 0; i < ((int[]) indicatorState.colors).length; i++) {
            drawingDelegate.fillTrack(
                    canvas,
                    paint,
                    ((float[]) indicatorState.offsets)[i * 2],
                    ((float[]) indicatorState.offsets)[i * 2 + 1],
                    ((int[]) indicatorState.colors)[i]);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicWidth() {
        return drawingDelegate.getPreferredWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return drawingDelegate.getPreferredHeight();
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisible(visible, restart, animate);
        // Cancels the state's animations whenever isRunning reports false after super.setVisible.
        if (!isRunning()) {
            indicatorState.cancelAnimations();
        }

        // The system animator duration scale is read but not used.
        float durationScale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
        if (visible && animate) {
            // Starts only when becoming visible with animate set; the method still returns the
            // changed flag from super.
            indicatorState.startAnimator();
        }
        return changed;
    }
}
