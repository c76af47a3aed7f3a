/*
 * Turns taps on several screens into view changes, with the int type picking both the screen and
 * how object is cast: 0 EventThumbnailActivity, 1 RtspMainActivity, 2 LivePlayerActivity, 3
 * PlayerActivity, 4 a MultiCallback. A double tap on the two streaming screens resets the GL
 * renderer's pan and zoom and asks for a redraw. A single tap flips the visibility of each
 * screen's bars, but only while that screen's own flags allow it. The listener reads the
 * activities' binding and renderer fields directly, so they must be set before a gesture arrives,
 * or the helpers throw UninitializedPropertyAccessException.
 */
package app.event.action;

import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.ui.event.EventThumbnailActivity;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;
import com.torlavio.remobell.ui.streaming.MyGLRenderer;
import com.torlavio.remobell.ui.streaming.PlayerActivity;

import app.databinding.EventDetailBaseBinding;
import app.databinding.AbstractStreamingBinding;
import app.databinding.VideoPlayerBaseBinding;
import app.databinding.LivePlayerBaseBinding;

import app.build.DebugFlags;

import app.util.MultiCallback;

import LogUtil.DebugLog;

import kotlin.jvm.internal.Intrinsics;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

  /** Which kind of target this listener serves */
  public final int type;
  /** Target of the gestures: an activity or a callback */
  public final Object object;

  public GestureListener(int kind, Object object) {
    super();
    this.type = kind;
    this.object = object;
  }

  /** [RtspMainActivity / LivePlayerActivity]ダブルタップイベントを検知して画像を元に戻す */
  @Override
  public boolean onDoubleTap(MotionEvent event) {

    // Types 0 and 3 reach the default, where the base listener returns false and the double tap is
    // not consumed.
    switch (type) {
      /* RtspMainActivity */
      case 1:

            // Throws if the detector passes a null event; the same check opens every handled case.
            Intrinsics.checkNotNullParameter(event, "e");

            // The cast relies on type 1 having been paired with a RtspMainActivity.
            RtspMainActivity mainActivity = (RtspMainActivity)object;

            // 上下左右の座標と、ズーム倍率を初期化
            MyGLRenderer myGlRenderer = mainActivity.glRenderer;
            if (myGlRenderer != null) {
                // The offsets go to 0,0 first and the zoom to 1, so the image shows unpanned at
                // normal scale; the field is read and checked again before setZoom.
                myGlRenderer.clampOffset(0f, 0f);
                myGlRenderer = mainActivity.glRenderer;
                if (myGlRenderer != null) {
                    myGlRenderer.setZoom(1f);
                } else {
                    // The helper throws, so the throw null after it is never reached; it only ends
                    // the branch for Java.
                    Intrinsics.throwUninitializedPropertyAccessException("glRenderer");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("glRenderer");
                throw null;
            }

            // 再描画
            GLSurfaceView glSurfaceView = mainActivity.glSurfaceView;
            if (glSurfaceView != null) {
                // Asks the surface for a new frame so the reset values are drawn; returning true
                // marks the double tap as handled.
                glSurfaceView.requestRender();
                return true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("glSurfaceView");
                throw null;
            }

      /* LivePlayerActivity */
      case 2:

            Intrinsics.checkNotNullParameter(event, "e");

            LivePlayerActivity livePlayerActivity = (LivePlayerActivity)object;

            // 上下左右の座標と、ズーム倍率を初期化
            MyGLRenderer myGlRenderer2 = livePlayerActivity.glRenderer;
            if (myGlRenderer2 != null) {
                myGlRenderer2.clampOffset(0f, 0f);
                myGlRenderer2 = livePlayerActivity.glRenderer;
                if (myGlRenderer2 != null) {
                    myGlRenderer2.setZoom(1f);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("glRenderer");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("glRenderer");
                throw null;
            }
            // 再描画
            GLSurfaceView glSurfaceView2 = livePlayerActivity.glSurfaceView;
            if (glSurfaceView2 != null) {
                glSurfaceView2.requestRender();
                return true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("glSurfaceView");
                throw null;
            }

      case 4:

            // For a MultiCallback target the double tap is consumed by returning true.
            Intrinsics.checkNotNullParameter(event, "e");

            event.getX();
            MultiCallback multiCallback2 = (MultiCallback)object;
            multiCallback2.getClass();

            event.getY();
            multiCallback2.getClass();
            return true;

      default:
            // Types 0, 3 and unknown values get the base result, false.
            return super.onDoubleTap(event);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Type 4 and unknown types reach the default and only get the base result.
        switch (type) {
            /* EventThumbnailActivity */
            case 0: {

                Intrinsics.checkNotNullParameter(event, "e");
                // Logging happens only when the debug flag is on.
                if (DebugFlags.enabled) {
                    DebugLog.v("::", "EventThumbnailActivity", "::",
                        "[GestureListener]onSingleTapConfirmed");
                }

                /* View visibility toggle */
                EventThumbnailActivity activity = (EventThumbnailActivity)object;
                EventDetailBaseBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View appBar = binding.topLayout;
                // Visibility is sampled as 1 for VISIBLE and 0 for INVISIBLE or GONE before
                // anything changes. Each view is then flipped from its state at tap time: VISIBLE
                // becomes GONE, and anything else becomes VISIBLE.
                int appBarVisible = (appBar.getVisibility() == View.VISIBLE) ? 1 : 0;

                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottom = binding.middleLayout;
                int bottomVisible = (bottom.getVisibility() == View.VISIBLE) ? 1 : 0;

                // The bars are toggled only while loadPending is true; otherwise the tap changes
                // nothing.
                if (activity.loadPending.get()) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // topLayout and middleLayout flip independently, each from its own sampled
                    // state, so if one was hidden and the other shown, they swap.
                    binding.topLayout.setVisibility(
                            (appBarVisible == 0) ? View.VISIBLE : View.GONE);

                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.middleLayout.setVisibility(
                            (bottomVisible == 0) ? View.VISIBLE : View.GONE);
                }
                // Every single-tap case returns the base result, false, after toggling, so the tap
                // is not marked as consumed.
                return super.onSingleTapConfirmed(event);
            }

            /* RtspMainActivity */
            case 1: {

                Intrinsics.checkNotNullParameter(event, "e");
                if (DebugFlags.enabled) {
                    DebugLog.v("::", "RtspMainActivity", "::",
                        "[GestureListener]onSingleTapConfirmed");
                }
                RtspMainActivity mainActivity = (RtspMainActivity)object;

                /* View visibility toggle */
                LivePlayerBaseBinding binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View appBar = binding.layoutAppBar;
                // All three views are sampled before any write. This matters because the app bar
                // can be set in both blocks below.
                int appBarVisible = (appBar.getVisibility() == View.VISIBLE) ? 1 : 0;

                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottomDefault = binding.layoutBottomDefault;
                int defaultVisible = (bottomDefault.getVisibility() == View.VISIBLE) ? 1 : 0;

                binding = mainActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottomDetail = binding.layoutBottomDetail;
                int detailVisible = (bottomDetail.getVisibility() == View.VISIBLE) ? 1 : 0;

                // While defaultLayoutShown holds, the app bar and the default bottom layout flip
                // together.
                if (mainActivity.defaultLayoutShown.get()) {
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.layoutAppBar.setVisibility(
                            (appBarVisible == 0) ? View.VISIBLE : View.GONE);

                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.layoutBottomDefault.setVisibility(
                            (defaultVisible == 0) ? View.VISIBLE : View.GONE);
                }

                // When detailLayoutShown also holds, the app bar is set again from the same
                // snapshot, so it ends flipped once rather than flipped back. For example, a
                // visible app bar with both flags true ends GONE.
                if (mainActivity.detailLayoutShown.get()) {
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.layoutAppBar.setVisibility(
                            (appBarVisible == 0) ? View.VISIBLE : View.GONE);

                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.layoutBottomDetail.setVisibility(
                            (detailVisible == 0) ? View.VISIBLE : View.GONE);
                }
                return super.onSingleTapConfirmed(event);
            }

            /* LivePlayerActivity */
            case 2: {

                Intrinsics.checkNotNullParameter(event, "e");
                // log event action
                if (DebugFlags.enabled)
                    DebugLog.v(
                            "::", "LivePlayerActivity",
                            "::", "[GestureListener]onSingleTapConfirmed");
                LivePlayerActivity livePlayerActivity = (LivePlayerActivity)object;

                /* View visibility toggle */
                AbstractStreamingBinding binding = livePlayerActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View appBar = binding.controlsLayout;
                int appBarVisible = (appBar.getVisibility() == View.VISIBLE) ? 1 : 0;

                binding = livePlayerActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottomDefault = binding.topBarLayout;
                int defaultVisible = (bottomDefault.getVisibility() == View.VISIBLE) ? 1 : 0;

                binding = livePlayerActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View bottomDetail = binding.bottomBarLayout;
                int detailVisible = (bottomDetail.getVisibility() == View.VISIBLE) ? 1 : 0;

                if (livePlayerActivity.layoutReady.get()) {
                    binding = livePlayerActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.controlsLayout.setVisibility(
                            (appBarVisible == 0) ? View.VISIBLE : View.GONE);

                    binding = livePlayerActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.topBarLayout.setVisibility(
                            (defaultVisible == 0) ? View.VISIBLE : View.GONE);
                }

                // With both layoutReady and streamStarted true, controlsLayout is written twice
                // with the same value, so it flips only once.
                if (livePlayerActivity.streamStarted.get()) {
                    binding = livePlayerActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.controlsLayout.setVisibility(
                            (appBarVisible == 0) ? View.VISIBLE : View.GONE);

                    binding = livePlayerActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.bottomBarLayout.setVisibility(
                            (detailVisible == 0) ? View.VISIBLE : View.GONE);
                }
                return super.onSingleTapConfirmed(event);
            }

            /* PlayerActivity */
            case 3: {

                Intrinsics.checkNotNullParameter(event, "e");
                // log event action
                if (DebugFlags.enabled)
                    DebugLog.v(
                            "::", "PlayerActivity",
                            "::", "[GestureListener]onSingleTapConfirmed");

                /* View visibility toggle */
                PlayerActivity plActivity = (PlayerActivity)object;
                VideoPlayerBaseBinding binding = plActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // rootLayout and controlsLayout are the two views this screen toggles, each
                // sampled before either is written.
                View appBarLayout13 = binding.rootLayout;
                int appBarVisible = appBarLayout13.getVisibility() == View.VISIBLE ? 1 : 0;

                binding = plActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View layoutBottomComponent13 = binding.controlsLayout;
                int bottom_visible2 =
                        (layoutBottomComponent13.getVisibility() == View.VISIBLE) ? 1 : 0;

                // Here the flip happens only while isPrepared() is false; once it reports true,
                // single taps leave rootLayout and controlsLayout unchanged.
                if (!plActivity.isPrepared().get()) {
                    binding = plActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.rootLayout.setVisibility(
                            (appBarVisible == 0) ? View.VISIBLE : View.GONE);

                    binding = plActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.controlsLayout.setVisibility(
                            (bottom_visible2 == 0) ? View.VISIBLE : View.GONE);
                }
                return super.onSingleTapConfirmed(event);
            }

            /* OTHERS */
            default:
                return super.onSingleTapConfirmed(event);
        }
    }

}
