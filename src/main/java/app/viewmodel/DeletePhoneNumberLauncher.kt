/*
 * A suspend lambda with a CoroutineScope receiver, so it can be handed directly to a coroutine
 * builder. It logs the request when debug flags are on, then runs DeletePhoneNumberCoroutine on
 * Dispatchers.IO.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.DeleteProfilePhoneRequest
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LogBuilder

class DeletePhoneNumberLauncher(
    private val request: DeleteProfilePhoneRequest,
    private val viewModel: AccountViewModel
) : suspend CoroutineScope.() -> Unit {
    /**
     * The receiver scope is passed in as the result argument, which only feeds the log text.
     */
    override suspend fun invoke(scope: CoroutineScope) = run(scope)
    suspend fun run(result: Any?) {
        val log = LogBuilder.start(result, "reqDeleteProfilePhoneNumber: ").append(request).toString()
        if (DebugFlags.enabled)
            Log.e("::AccountViewModel::", log)

        withContext(Dispatchers.IO) {
            DeletePhoneNumberCoroutine(request, viewModel).run()
        }
    }
}
