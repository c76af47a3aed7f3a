/*
 * Deferred failure report for an RTSP surface view: when run, it hands the stored code to the
 * view's status listener, if one is set.
 */
package rtsp.tasks;

import com.torlavio.remobell.rtsp.widget.RtspSurfaceView;

import app.infodetail.MultiRoleHandler;

import kotlin.jvm.internal.Intrinsics;

public final class RtspCommandTask implements Runnable {
    public final int code;
    public final int mode;
    public final RtspSurfaceView view;

    public RtspCommandTask(RtspSurfaceView rtspSurfaceView, int code, int mode) {
        this.mode = mode;
        this.view = rtspSurfaceView;
        this.code = code;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int code = this.code;
        RtspSurfaceView rtspSurfaceView = this.view;
        // Mode 0 and every other mode take identical paths: a null view fails the Kotlin null
        // check, a missing listener ends the run silently, and the stored code reaches
        // onRtspStatusFailed only when a listener is attached.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(rtspSurfaceView, "this$0");
                MultiRoleHandler multiRoleHandler = rtspSurfaceView.statusListener;
                if (multiRoleHandler != null) {
                    multiRoleHandler.onRtspStatusFailed(code);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(rtspSurfaceView, "this$0");
                MultiRoleHandler multiRoleHandler2 = rtspSurfaceView.statusListener;
                if (multiRoleHandler2 != null) {
                    multiRoleHandler2.onRtspStatusFailed(code);
                    return;
                }
                return;
        }
    }
}
