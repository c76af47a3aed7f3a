/*
 * A suspend lambda with a CoroutineScope receiver that logs the member-info request when debug
 * flags are on. It then runs SetMemInfoCoroutine with the key and request on Dispatchers.IO, which
 * keeps the repository call off the caller's dispatcher.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.ReqSetMemInfo
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LogBuilder

class SetMemInfoLauncher(
    private val key: String,
    private val request: ReqSetMemInfo,
    private val viewModel: LoginViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)
    suspend fun run(result: Any?) {
        val log = LogBuilder.start(result, "reqSetMemInfo: ").append(request).toString()
        if (DebugFlags.enabled)
            Log.e("::LoginInViewModel::", log)

        withContext(Dispatchers.IO) {
            SetMemInfoCoroutine(key, request, viewModel).run()
        }
    }
}
