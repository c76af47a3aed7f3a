/*
 * Stops the activity's live player when invoked as a suspend function.
 */
package app.player

import com.torlavio.remobell.ui.streaming.LivePlayerActivity

class ActivityWaiter(private val activity: LivePlayerActivity) {
    suspend operator fun invoke() {
        activity.stopLivePlayer()
    }
}
