/*
 * Receives audio focus changes for one of two player screens, chosen by the mode given at
 * construction; a focus change only reads that screen's static default value and takes no other
 * action.
 */
package app.handlers;

import android.media.AudioManager;

import com.torlavio.remobell.RtspMainActivity;
import com.torlavio.remobell.ui.streaming.LivePlayerActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final int mode;
    public AudioFocusListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (mode) {
            case 0:
                int defaultValue = RtspMainActivity.defaultValue;
                break;
            default:
                int dv = LivePlayerActivity.defaultValue;
                break;
        }
    }
}
