/*
 * Runs the app info request on the IO dispatcher, logging the request first in debug builds.
 */
package app.information

import kotlinx.coroutines.CoroutineScope

import api.model.AppInfoRequest
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppInfoLoader(
    private val viewModel: InformationViewModel,
    private val appInfo: AppInfoRequest
) : suspend CoroutineScope.() -> Unit {
    /**
     * When called as a scope extension, it ignores the scope and delegates to the no-argument
     * invoke, so both entry points behave the same.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {

        if (DebugFlags.enabled) {
            android.util.Log.e(
                "::InformationViewModel::",
                "reqAppInfo:$appInfo"
            )
        }

        withContext(
            Dispatchers.IO
        ) {
            AppInfoFetch(viewModel, appInfo)()}
    }
}
