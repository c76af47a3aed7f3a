/*
 * Holds the views of the streaming screen. These are the record, snapshot and settings buttons,
 * the back, mute, speaker and fullscreen image buttons, a thumbnail and a GL surface view. They
 * also include four constraint layouts for controls, top bar, bottom bar and overlay, plus a
 * progress bar and a status text. The constructor assigns each one once to a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;

public abstract class AbstractStreamingBinding extends androidx.databinding.ViewDataBinding {
  public final ImageButton backButton;
  public final ImageView thumbnailView;
  public final Button recordButton;
  public final ImageButton muteButton;
  public final ImageButton speakerButton;
  public final ImageButton fullscreenButton;
  public final Button snapshotButton;
  public final Button settingsButton;
  public final MyGLSurfaceView glSurfaceView;
  public final ConstraintLayout controlsLayout;
  public final ConstraintLayout topBarLayout;
  public final ConstraintLayout bottomBarLayout;
  public final ConstraintLayout overlayLayout;
  public final ProgressBar progressBar;
  public final TextView statusText;

  /**
   * Unlike the sibling bindings, this constructor takes the root first and the binding component
   * last. It still hands both to ViewDataBinding in the same order as the others before storing
   * the views. The view parameters are grouped by widget type rather than in field order, so
   * callers must follow this signature.
   */
  public AbstractStreamingBinding(View _root,
      Button recordButton, Button snapshotButton, Button settingsButton, ImageButton backButton,
      ImageButton muteButton, ImageButton speakerButton, ImageButton fullscreenButton,
      ImageView thumbnailView, ProgressBar progressBar, TextView statusText,
      ConstraintLayout controlsLayout, ConstraintLayout topBarLayout,
      ConstraintLayout bottomBarLayout, ConstraintLayout overlayLayout,
      MyGLSurfaceView glSurfaceView, Object _bindingComponent) {
    super(0, _root, _bindingComponent);
    this.backButton = backButton;
    this.thumbnailView = thumbnailView;
    this.recordButton = recordButton;
    this.muteButton = muteButton;
    this.speakerButton = speakerButton;
    this.fullscreenButton = fullscreenButton;
    this.snapshotButton = snapshotButton;
    this.settingsButton = settingsButton;
    this.glSurfaceView = glSurfaceView;
    this.controlsLayout = controlsLayout;
    this.topBarLayout = topBarLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.overlayLayout = overlayLayout;
    this.progressBar = progressBar;
    this.statusText = statusText;
  }
}
