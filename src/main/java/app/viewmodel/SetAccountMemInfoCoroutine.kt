/*
 * Logs the set-member-info request when debug logging is enabled, then runs a
 * ChangePasswordCoroutine built from the token, request and view model as the block on the IO
 * dispatcher.
 */
package app.viewmodel

import android.util.Log
import app.build.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.model.ReqSetMemInfo
import util.LogBuilder

 suspend fun CoroutineScope.setAccountMemInfoCoroutine(
    token : String, request: ReqSetMemInfo, viewModel: AccountViewModel) {
    // The builder calls run even when logging is off; only the Log.e call is gated.
    val builderB = LogBuilder.createBuilder(Unit,
        "reqSetMemInfo: ")
    val message = builderB.append(request)
    if (DebugFlags.loggingEnabled) {
        Log.e(
            "::AccountViewModel::",
            message.toString()
        )
    }
    withContext(
        Dispatchers.IO,
        ChangePasswordCoroutine(token, request, viewModel)
    )
}
