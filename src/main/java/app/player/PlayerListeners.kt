package app.player

import android.media.MediaPlayer
import android.view.View
import android.view.WindowManager
import com.torlavio.remobell.model.EventMoviePlayInfo
import java.io.File
import com.torlavio.remobell.R
import com.torlavio.remobell.ui.streaming.PlayerActivity

/** The clip played to its end: the play button shows the paused state again (PlayerClickListener 3 restarts). */
class CompletionListener(private val activity: PlayerActivity) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        activity.playerButton.isSelected = true
    }
}

/** The player could not play the clip: the retry message with the error code, then back to the history (action 4). */
class ErrorListener(private val activity: PlayerActivity) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        activity.showErrorDialog("${activity.resources.getString(R.string.common_try_again)} code: $what", PlayerActionFunction(activity, 4))
        return true
    }
}

/**
 * The player's view-model observers: kind 0 the delete's progress (errorEvent: the bar shows and the window
 * takes no touches), kind 1 the delete's outcome (closeEvent: Pair(type, detail)); a deleted event's local
 * clip is removed and the screen returns to the history (action 2), as the thumbnail screen does.
 */
class PlayerActivityCallback(private val activity: PlayerActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (kind == 0) {
            val loading = p1 as Boolean
            activity.binding.loadingBar.visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            else activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            return
        }
        val (type, detail) = p1 as Pair<*, *>
        val retry = activity.resources.getString(R.string.common_try_again)
        when (type) {
            "success" -> {
                activity.videoView.stopPlayback()
                @Suppress("DEPRECATION")
                val info = activity.intent.getBundleExtra("bundle_event_movie_play_info")?.getParcelable<EventMoviePlayInfo>("event_movie_play_info")
                info?.eventMoviePath?.let { File(it).delete() }
                activity.showErrorDialog(activity.resources.getString(R.string.event_msg_deleted_media), PlayerActionFunction(activity, 2))
            }
            "was_error" -> activity.showErrorDialog("$retry w: $detail") {}
            "network_error" -> activity.showErrorDialog(activity.getString(R.string.common_check_your_network)) {}
            "http_error" -> activity.showErrorDialog("$retry h: $detail") {}
        }
    }
}
