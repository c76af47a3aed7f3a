/*
 * Marks loading in the caller's context, then fetches the initial config on the IO dispatcher,
 * where InitConfigFetcher clears the flag once a known status arrives.
 */
package app.live

import api.model.InitConfigRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitConfigLauncher(
    private val viewModel: LiveViewModel,
    private val request: InitConfigRequest
) {
    suspend fun run() {
        viewModel.isLoading.setValue(true)
        withContext(Dispatchers.IO) {
            InitConfigFetcher(
                viewModel,
                request
            ).run()
        }
    }
}
