/*
 * A coroutine-builder-ready suspend lambda that logs when debug flags are on. It then runs
 * SignInTask with the duplicate-name request on Dispatchers.IO, so that task's work stays off the
 * caller's dispatcher.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.MemberDuplicateRequest
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DuplicateNameLauncher(
    private val viewModel: LoginViewModel,
    private val request: MemberDuplicateRequest
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()
    suspend fun run() {
        if (DebugFlags.enabled) Log.e("::LoginInViewModel::", "reqDuplicateProfileNameForLogin")
        withContext(Dispatchers.IO) {
            SignInTask(viewModel, request).run()
        }
    }
}
