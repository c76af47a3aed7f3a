package app.live

import api.model.ReqUpdateFeedBackInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unlike the other launchers, this one leaves isLoading unchanged and only moves the update onto
 * Dispatchers.IO.
 */
internal class FeedBackStatusUpdateLauncher(
    private val viewModel: LiveViewModel,
    private val request: ReqUpdateFeedBackInfo,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            FeedBackStatusUpdater(
                viewModel,
                request
            ).run()
        }
    }
}
