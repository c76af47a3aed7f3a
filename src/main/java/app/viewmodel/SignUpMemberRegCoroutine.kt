/*
 * Logs the member-registration request when debug logging is enabled, then runs a
 * MemberRegistrationCoroutine built from the request and listener as the IO-dispatcher block. The
 * caller resumes only after that block completes.
 */
package app.viewmodel

import android.util.Log
import app.build.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.model.MemberRegistrationRequest
import util.LogBuilder

suspend fun CoroutineScope.signUpMemberRegCoroutine(
    request: MemberRegistrationRequest,
    listener: AuthSessionViewModel
) {
    // Both builder calls run regardless of the logging flag.
    val builderB = LogBuilder.createBuilder(Unit,
        "reqMemberReg2Info: ")
    val message = builderB.append(request)
    if (DebugFlags.loggingEnabled) {
        Log.e(
            "::SignUpViewModel::",
            message.toString()
        )
    }
    withContext(
        Dispatchers.IO,
        MemberRegistrationCoroutine(request, listener)
    )
}
