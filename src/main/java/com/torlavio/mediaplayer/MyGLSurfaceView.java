/*
 * A GLSurfaceView that lets the user drag, pinch-zoom and reset a scene drawn by a SceneRenderer.
 * initialize must run once before touch is enabled: it selects OpenGL ES 2, attaches the renderer
 * in on-demand mode and restores the saved translation and scale. Each touch event goes to the
 * scale and gesture detectors first, then a switch tracks one active pointer whose movement
 * becomes renderer.translate deltas. A double tap resets the view, and a single tap goes to the
 * listener or to performClick.
 */
package com.torlavio.mediaplayer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class MyGLSurfaceView extends GLSurfaceView {

    private SceneRenderer renderer = null; //场景渲染器
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * False until setTouchEnable(true), so all touches are consumed and ignored at first.
     */
    private boolean touchEnabled = false;

    public interface OnSingleTapListener {
        boolean onSingleTapConfirmed(MotionEvent event);
    }
    OnSingleTapListener singleTapListener;

    /**
     * -1 means no pointer is down; findPointerIndex then returns a negative index, so ACTION_MOVE
     * does nothing.
     */
    private int activePointerId = -1;
    private float lastX;
    private float lastY;

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector =
                new GestureDetector(context, new GestureListener());
    }

    public void initialize(SceneRenderer renderer, OnSingleTapListener listener, float savedTranslateX, float savedTranslateY, float savedScaleFactor) {
        // GLSurfaceView needs the client version set before setRenderer, and setRenderer may be
        // called only once, so initialize is a one-time call.
        setEGLContextClientVersion(2); //设置EGL版本
        this.renderer = renderer;
        setRenderer(this.renderer);//设置GLSurfaceView的渲染器
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);//设置渲染模式
        setZOrderOnTop(false);

        this.renderer.setTranslation(savedTranslateX, savedTranslateY);
        this.renderer.setScale(savedScaleFactor);
        singleTapListener = listener;
    }

    // The ‘active pointer’ is the one currently moving our object.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the event, but the detectors never see it.
        if (touchEnabled == false) {
            return true;
        }
        // Let the ScaleGestureDetector inspect all events.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = event.getX();
                final float y = event.getY();
                // Save the start location and the ID of this pointer
                lastX = x;
                lastY = y;
                activePointerId = event.getPointerId(0);
                break;
            }
            // Example: last position (100, 200) and a move to (130, 190) gives translate(30, -10).
            case MotionEvent.ACTION_MOVE: {

                final int pointerIndex =
                        event.findPointerIndex(activePointerId);
                if (pointerIndex < 0) {
                    break;
                }
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                if (!scaleDetector.isInProgress()) {
                    final float dx = x - lastX;
                    final float dy = y - lastY;
                    renderer.translate(dx, dy);
                }
                // Save the new location
                lastX = x;
                lastY = y;

                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = -1;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = -1;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {

                // Pulls out the index of the pointer going up, for example 1 for a second finger
                // lifted while the first stays down.
                final int pointerIndex = (action &
                        MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;

                final int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // Choose a new active pointer …
                    // … and save its location before returning.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        return true;
    }

    public void setTouchEnable(boolean enable) {
        touchEnabled = enable;
    }

    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scaling compounds, for example 2.0 times a step of 1.1 gives 2.2; no limit is
            // applied here.
            float factor = renderer.getScale() * detector.getScaleFactor();
            renderer.setScale(factor);
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            if(singleTapListener != null) {
                return singleTapListener.onSingleTapConfirmed(event);
            } else {
                return performClick();
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            // Returns the scene to the origin at scale 1.
            renderer.setTranslation(0.0f, 0.0f);
            renderer.setScale(1.0f);

            return true;
        }
    }
}
