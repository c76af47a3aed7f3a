/*
 * Runs BannerInfoLoad on Dispatchers.IO and suspends the caller until its run returns, including
 * the image downloads.
 */
package app.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerInfoRequest(
    private val viewModel: LiveViewModel,
    private val sessionId: String,
    private val version: String
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            BannerInfoLoad(viewModel, sessionId, version).run()
        }
    }
}
