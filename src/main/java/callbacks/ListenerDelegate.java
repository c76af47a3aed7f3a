package callbacks;

import com.torlavio.remobell.rtsp.widget.RtspSurfaceView;

import rtsp.tasks.RtspViewTask;

/**
 * Callbacks of the decoding threads, by kind. Kind 1 (target: RtspSurfaceView): the first video frame
 * was rendered, so the live screen's loading bar is hidden on the main thread.
 */
public class ListenerDelegate {
    public final int kind;
    public final Object target;

    public ListenerDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onVideoFrameRendered() {
        if (kind == 1) {
            RtspSurfaceView view = (RtspSurfaceView) target;
            view.mainHandler.post(new RtspViewTask(view, 1));
        }
    }
}
