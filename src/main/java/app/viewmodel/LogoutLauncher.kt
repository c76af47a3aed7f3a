/*
 * Logs the logout request when debug flags are on, then runs LogoutTask on Dispatchers.IO and
 * suspends until it returns. It is not itself a suspend lambda, so callers invoke run directly.
 */
package app.viewmodel

import android.util.Log
import api.model.LogoutRequest
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LogBuilder

class LogoutLauncher(
    private val request: LogoutRequest,
    private val viewModel: AccountViewModel
) {
    suspend fun run(result: Any?) {
        val log = LogBuilder.start(result, "reqLogoutInfo: ").append(request).toString()
        if (DebugFlags.enabled)
            Log.e("::AccountViewModel::", log)

        withContext(Dispatchers.IO) {
            LogoutTask(viewModel, request).run()
        }
    }
}
