/*
 * Runs the timezone fetch on the IO dispatcher and suspends until it completes. It has no
 * scope-taking invoke.
 */
package app.information

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TimezoneListLoader(
    private val viewModel: InformationViewModel,
    private val sessionId: String
) {
    suspend operator fun invoke() {
        withContext(
            Dispatchers.IO
        ) {
            TimezoneListFetch(viewModel, sessionId)()
        }
    }
}
