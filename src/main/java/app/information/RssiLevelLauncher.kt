/*
 * Wraps RssiLevelCoroutine so it can be passed as a coroutine builder block. It logs the request
 * in debug builds, then runs the request on the IO dispatcher.
 */
package app.information

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import com.torlavio.remobell.model.ReqRssiLevelInfo
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RssiLevelLauncher(private val rssiLevelInfo: ReqRssiLevelInfo, private val viewModel: InformationViewModel) : suspend CoroutineScope.() -> Unit {
    /**
     * The scope argument is ignored, so both entry points do the same work.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        if (DebugFlags.isDebug) Log.e("::" + InformationViewModel::class.java.simpleName + "::", "reqRssiLevelInfo:$rssiLevelInfo")
        withContext(Dispatchers.IO) { RssiLevelCoroutine(rssiLevelInfo, viewModel).invoke() }
    }
}
