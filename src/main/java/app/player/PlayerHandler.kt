package app.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.torlavio.remobell.ui.streaming.PlayerActivity

/**
 * The event player's clock: message 0, first sent once the clip is prepared, moves the seek bar and the
 * time to the playing position each second; while the thumb is dragged (isFullscreen, set by
 * PlayerSeekListener) the bar is left to the finger.
 */
class PlayerHandler(private val activity: PlayerActivity, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (msg.what != 0) return
        if (!activity.isFullscreen && activity.videoView.isPlaying) {
            val position = activity.videoView.currentPosition
            activity.seekBar.progress = position
            activity.binding.currentTimeText.text = PlayerActivity.formatTime(position)
        }
        sendEmptyMessageDelayed(0, 1000)
    }
}
