/*
 * Keeps a PlayerActivity's video and time label in step with its SeekBar. User drags seek the
 * VideoView, every progress change rewrites the current-time text, and isFullscreen stays true
 * while the thumb is being dragged.
 */
package app.player;

import android.widget.SeekBar;
import android.widget.VideoView;

import app.databinding.VideoPlayerBaseBinding;
import kotlin.jvm.internal.Intrinsics;

import com.torlavio.remobell.ui.streaming.PlayerActivity;

public final class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerActivity activity;

    public PlayerSeekListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        PlayerActivity playerActivity = this.activity;
        // Progress set from code does not seek, but it still refreshes the time label below
        // through formatTime.
        if (fromUser) {
            VideoView videoView = playerActivity.videoView;
            if (videoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("videoView");
                throw null;
            }
            videoView.seekTo(progress);
        }
        VideoPlayerBaseBinding videoPlayerBaseBinding = this.activity.binding;
        if (videoPlayerBaseBinding != null) {
            videoPlayerBaseBinding.currentTimeText.setText(PlayerActivity.formatTime(progress));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // isFullscreen is true from onStartTrackingTouch until onStopTrackingTouch, which sets it
        // back to false.
        this.activity.isFullscreen = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        this.activity.isFullscreen = false;
    }
}
