/*
 * Gives pinch zoom to its first child view: a ScaleGestureDetector is fed every touch event and
 * reports each step to onScale. The running scale is multiplied by each step's factor, kept within
 * range, and applied to the child about the current pinch point.
 */
package com.torlavio.remobell.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The event player's video frame (activity_player): pinching scales its child between 1x and 4x about the
 * pinch centre.
 */
public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector detector;
    /**
     * Cumulative across pinches and only ever between 1 and 4.
     */
    private float scale = 1.0f;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the gesture's later events coming to the detector.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector d) {
        // Example: a scale of 3.5 times a factor of 1.5 gives 5.25 and is clamped to 4; a scale of
        // 1 times 0.8 stays at 1.
        scale = Math.max(1.0f, Math.min(4.0f, scale * d.getScaleFactor()));
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            // The focus point is in this layout's coordinates, so the child is scaled about that
            // point; with no child the pinch does nothing.
            child.setPivotX(d.getFocusX());
            child.setPivotY(d.getFocusY());
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector d) {
        // Returning true lets the detector go on to send onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector d) {
    }
}
