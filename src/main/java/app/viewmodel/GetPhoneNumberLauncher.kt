/*
 * A suspend lambda with a CoroutineScope receiver that logs the phone lookup request when debug
 * flags are on. It then runs GetPhoneNumberCoroutine on Dispatchers.IO and suspends the caller
 * until that call returns.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.ReqGetProfilePhoneNumber
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LogBuilder

class GetPhoneNumberLauncher(
    private val request: ReqGetProfilePhoneNumber,
    private val viewModel: AccountViewModel
) : suspend CoroutineScope.() -> Unit {
    /**
     * The scope is forwarded only as input to the log text.
     */
    override suspend fun invoke(scope: CoroutineScope) = run(scope)
    suspend fun run(result: Any?) {
        val log = LogBuilder.start(result, "reqGetProfilePhoneNumber: ").append(request).toString()
        if (DebugFlags.enabled)
            Log.e("::AccountViewModel::", log)

        withContext(Dispatchers.IO) {
            GetPhoneNumberCoroutine(request, viewModel).run()
        }
    }
}
