/*
 * Closes a live player once any open in progress has finished. It returns 0 when it stopped the
 * native stream and -1 when the player was in any other state.
 */
package app.live

import android.util.Log
import app.player.LivePlayer
import com.torlavio.remobell.ui.streaming.viewModel.LivePlayerViewModel
import kotlinx.coroutines.delay
import app.build.DebugFlags

class PlayerCloseJob(
    private val viewModel: LivePlayerViewModel,
    private val player: LivePlayer,
) {
    suspend fun run(): Int {
        // wait until open is finished
        while (viewModel.opening.get()) delay(100)

        player.stopPlayback()

        if (DebugFlags.enabled)
            Log.e("::LivePlayer::", "close()")

        // Only the open and stop states reach ffmpegStop and move to the close state, while
        // stopPlayback above runs in every state.
        when(player.state.get()) {
            "open", "stop" -> {
                player.nativeWrapper.ffmpegStop()
                player.state.set("close")
                return 0
            }
            else -> return -1
        }
    }
}
