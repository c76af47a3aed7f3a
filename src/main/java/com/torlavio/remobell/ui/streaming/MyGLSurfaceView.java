/*
 * Hosts a MyGLRenderer on an OpenGL ES 2.0 context. The client version has to be set before
 * setRenderer.
 */
package com.torlavio.remobell.ui.streaming;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public final class MyGLSurfaceView extends GLSurfaceView {

    public final MyGLRenderer renderer;

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setEGLContextClientVersion(2);
        renderer = new MyGLRenderer();
        setRenderer(renderer);
        // In this mode the view draws only on requestRender() or on surface events, so new frames
        // appear only after a render is requested.
        setRenderMode(MyGLSurfaceView.RENDERMODE_WHEN_DIRTY);
        setZOrderOnTop(false);
    }

    public final MyGLRenderer getRenderer() {
        return renderer;
    }
}
