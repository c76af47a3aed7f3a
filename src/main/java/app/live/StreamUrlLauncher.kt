/*
 * Raises the loading flag in the caller's context, then fetches the stream URL for the chosen
 * camera on the IO dispatcher, suspending until StreamUrlFetcher returns.
 */
package app.live

import api.model.CanBeStreamingInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StreamUrlLauncher(
    private val viewModel: LiveViewModel,
    private val sessionId: String,
    private val camId: String,
    private val camItem: CanBeStreamingInfo
) {
    suspend fun run() {
        viewModel.isLoading.setValue(true)
        withContext(Dispatchers.IO) {
            StreamUrlFetcher(
                viewModel,
                sessionId,
                camId,
                camItem
            ).run()
        }
    }
}
