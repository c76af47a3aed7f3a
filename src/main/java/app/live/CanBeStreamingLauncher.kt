/*
 * Starts the camera availability poll. It raises the view model's loading flag in the caller's
 * context, then runs a CanBeStreamingPoller on the IO dispatcher and suspends until polling
 * returns.
 */
package app.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CanBeStreamingLauncher(
    private val sessionId: String,
    private val deviceId: String,
    private val camId: String,
    private val model: String,
    private val viewModel: LiveViewModel
) {
    suspend fun run() {
        viewModel.isLoading.setValue(true)
        withContext(Dispatchers.IO) {
            CanBeStreamingPoller(
                sessionId = sessionId,
                deviceId = deviceId,
                camId = camId,
                model = model,
                viewModel = viewModel
            ).run()
        }
    }
}
