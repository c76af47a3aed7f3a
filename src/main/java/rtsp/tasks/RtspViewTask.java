/*
 * Runnable that performs one status update for an RTSP surface view, chosen by mode, by reaching
 * through the view's status listener to the owning activity's view binding. Modes 0 and 1 and any
 * value outside 0 to 5 hide the loading progress bar, mode 4 shows it, modes 2 and 5 report the
 * failure codes 3500 and 3504, and mode 3 only checks the binding. Every mode does nothing when
 * the view has no listener.
 */
package rtsp.tasks;

import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.rtsp.widget.RtspSurfaceView;

import app.infodetail.MultiRoleHandler;

import app.databinding.LivePlayerBaseBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RtspViewTask implements Runnable {
    public final int mode;
    public final RtspSurfaceView view;

    /**
     * Stores the view and mode as given; neither is checked until run.
     */
    public RtspViewTask(RtspSurfaceView rtspSurfaceView, int mode) {
        this.mode = mode;
        this.view = rtspSurfaceView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                RtspSurfaceView rtspSurfaceView = this.view;
                Intrinsics.checkNotNullParameter(rtspSurfaceView, "this$0");
                MultiRoleHandler multiRoleHandler = rtspSurfaceView.statusListener;
                if (multiRoleHandler != null) {
                    // The listener's target must be an RtspMainActivity, or this cast throws
                    // ClassCastException; a null binding means the activity has not set it yet,
                    // and the Kotlin helper below then throws UninitializedPropertyAccessException
                    // naming binding.
                    LivePlayerBaseBinding livePlayerBaseBinding = ((RtspMainActivity) multiRoleHandler.target).binding;
                    if (livePlayerBaseBinding != null) {
                        // 8 is View.GONE, so the spinner is removed from the layout rather than
                        // merely made invisible.
                        livePlayerBaseBinding.progressBarLoading.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 1:
                RtspSurfaceView rtspSurfaceView2 = this.view;
                Intrinsics.checkNotNullParameter(rtspSurfaceView2, "this$0");
                MultiRoleHandler multiRoleHandler2 = rtspSurfaceView2.statusListener;
                if (multiRoleHandler2 != null) {
                    LivePlayerBaseBinding livePlayerBaseBinding2 = ((RtspMainActivity) multiRoleHandler2.target).binding;
                    if (livePlayerBaseBinding2 != null) {
                        livePlayerBaseBinding2.progressBarLoading.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 2:
                RtspSurfaceView rtspSurfaceView3 = this.view;
                Intrinsics.checkNotNullParameter(rtspSurfaceView3, "this$0");
                MultiRoleHandler multiRoleHandler3 = rtspSurfaceView3.statusListener;
                if (multiRoleHandler3 != null) {
                    // Reports 3500 unconditionally, unlike mode 5, which first checks the paused
                    // flag.
                    multiRoleHandler3.onRtspStatusFailed(3500);
                    return;
                }
                return;
            case 3:
                RtspSurfaceView rtspSurfaceView4 = this.view;
                Intrinsics.checkNotNullParameter(rtspSurfaceView4, "this$0");
                MultiRoleHandler multiRoleHandler4 = rtspSurfaceView4.statusListener;
                // Only checks that the activity's binding has been initialized.
                if (multiRoleHandler4 != null && ((RtspMainActivity) multiRoleHandler4.target).binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            case 4:
                RtspSurfaceView rtspSurfaceView5 = this.view;
                Intrinsics.checkNotNullParameter(rtspSurfaceView5, "this$0");
                MultiRoleHandler multiRoleHandler5 = rtspSurfaceView5.statusListener;
                if (multiRoleHandler5 != null) {
                    LivePlayerBaseBinding livePlayerBaseBinding3 = ((RtspMainActivity) multiRoleHandler5.target).binding;
                    if (livePlayerBaseBinding3 != null) {
                        // 0 is View.VISIBLE; this is the only mode that shows the loading spinner.
                        livePlayerBaseBinding3.progressBarLoading.setVisibility(0);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 5:
                RtspSurfaceView rtspSurfaceView6 = this.view;
                Intrinsics.checkNotNullParameter(rtspSurfaceView6, "this$0");
                // A paused view suppresses the 3504 report; this reuses the multiRoleHandler
                // variable declared under case 0, which Java's shared switch scope allows, and
                // assigns it only after the paused check passes.
                if (!rtspSurfaceView6.paused && (multiRoleHandler = rtspSurfaceView6.statusListener) != null) {
                    multiRoleHandler.onRtspStatusFailed(3504);
                    return;
                }
                return;
            // Any mode not listed, such as 6 or -1, hides the spinner exactly as modes 0 and 1 do.
            default:
                RtspSurfaceView rtspSurfaceView7 = this.view;
                Intrinsics.checkNotNullParameter(rtspSurfaceView7, "this$0");
                MultiRoleHandler multiRoleHandler7 = rtspSurfaceView7.statusListener;
                if (multiRoleHandler7 != null) {
                    LivePlayerBaseBinding livePlayerBaseBinding4 = ((RtspMainActivity) multiRoleHandler7.target).binding;
                    if (livePlayerBaseBinding4 != null) {
                        livePlayerBaseBinding4.progressBarLoading.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
        }
    }
}
