/*
 * Keeps final references to the views of a video player. These are the VideoView, the rewind,
 * play, forward, previous, next and fullscreen buttons, the control and bottom layouts, a loading
 * bar, a seek bar, and the time and title texts. Each constructor argument is stored in the field
 * of the same name, so the views are fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;

public abstract class VideoPlayerBaseBinding extends androidx.databinding.ViewDataBinding  {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.ImageButton rewindButton;
    public final android.widget.ImageButton playButton;
    public final android.widget.ImageButton forwardButton;
    public final android.widget.ImageButton previousButton;
    public final android.widget.ImageButton nextButton;
    public final android.widget.ImageButton fullscreenButton;
    public final androidx.constraintlayout.widget.ConstraintLayout controlsLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final android.widget.ProgressBar loadingBar;
    public final android.widget.SeekBar seekBar;
    public final android.widget.TextView currentTimeText;
    public final android.widget.TextView totalTimeText;
    public final android.widget.TextView titleText;
    public final android.widget.VideoView videoView;
    /**
     * Six ImageButton and three TextView parameters sit next to each other. Passing them out of
     * order still compiles but binds, for example, the playButton field to the rewind button, so
     * callers must match the declared order.
     */
    public VideoPlayerBaseBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageButton rewindButton
        , android.widget.ImageButton playButton
        , android.widget.ImageButton forwardButton
        , android.widget.ImageButton previousButton
        , android.widget.ImageButton nextButton
        , android.widget.ImageButton fullscreenButton
        , androidx.constraintlayout.widget.ConstraintLayout controlsLayout
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.widget.ProgressBar loadingBar
        , android.widget.SeekBar seekBar
        , android.widget.TextView currentTimeText
        , android.widget.TextView totalTimeText
        , android.widget.TextView titleText
        , android.widget.VideoView videoView
    ) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.rewindButton = rewindButton;
        this.playButton = playButton;
        this.forwardButton = forwardButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.fullscreenButton = fullscreenButton;
        this.controlsLayout = controlsLayout;
        this.bottomLayout = bottomLayout;
        this.loadingBar = loadingBar;
        this.seekBar = seekBar;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.titleText = titleText;
        this.videoView = videoView;
    }
}
