/*
 * Applies pinch-to-zoom to an OpenGL video view. On each scale step, the renderer's current zoom
 * is multiplied by the gesture's scale factor and passed to setZoom, and a redraw is requested.
 * Mode 0 works on RtspMainActivity, and any other mode on LivePlayerActivity.
 */
package app.handlers;

import android.opengl.GLSurfaceView;
import android.view.ScaleGestureDetector;

import androidx.appcompat.app.AppCompatActivity;

import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;
import com.torlavio.remobell.ui.streaming.MyGLRenderer;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public final AppCompatActivity activity;
    public ZoomScaleListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (mode) {
            case 0:{
                RtspMainActivity rtspMainActivity = (RtspMainActivity) activity;
                MyGLRenderer myGLRenderer = rtspMainActivity.glRenderer;
                float f = myGLRenderer.zoom;
                // The factor is relative to the previous scale event, so the products compound:
                // zoom 1.0 with factors 1.1 then 1.1 gives about 1.21; no limit is applied here.
                float scaleFactor = scaleGestureDetector.getScaleFactor() * f;
                MyGLRenderer myGLRenderer2 = rtspMainActivity.glRenderer;
                myGLRenderer2.setZoom(scaleFactor);
                GLSurfaceView gLSurfaceView = rtspMainActivity.glSurfaceView;
                gLSurfaceView.requestRender();
                // Returning true tells the detector the event was consumed, so the next factor is
                // measured from this step rather than from the gesture start.
                return true;
            }

            default:{
                // Any mode other than 0 casts to LivePlayerActivity, so the stored activity must
                // be one.
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity) activity;
                MyGLRenderer myGLRenderer = livePlayerActivity.glRenderer;
                float f = myGLRenderer.zoom;
                float scaleFactor = scaleGestureDetector.getScaleFactor() * f;
                MyGLRenderer myGLRenderer2 = livePlayerActivity.glRenderer;
                myGLRenderer2.setZoom(scaleFactor);
                GLSurfaceView gLSurfaceView = livePlayerActivity.glSurfaceView;
                gLSurfaceView.requestRender();
                return true;
            }
        }
    }
}
