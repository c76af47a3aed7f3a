/*
 * Runs a FeedBackStatusUpdater on the IO dispatcher. Implementing the suspend CoroutineScope
 * receiver function type lets an instance be passed directly as a coroutine block, and invoke
 * ignores the scope.
 */
package app.live

import kotlinx.coroutines.CoroutineScope

import api.model.ReqUpdateFeedBackInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedBackStatusUpdateLauncher(
    private val viewModel: LiveViewModel,
    private val request: ReqUpdateFeedBackInfo,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()
    suspend fun run() {
        withContext(Dispatchers.IO) {
            FeedBackStatusUpdater(
                viewModel,
                request
            ).run()
        }
    }
}
