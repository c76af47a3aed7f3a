/*
 * Implements the suspend CoroutineScope.() -> Unit function type around a camera delete. It logs
 * the request only when DebugFlags.enabled, then runs DeleteCamBlock on the IO dispatcher and
 * suspends until that finishes.
 */
package app.device

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.CamDeleteRequest
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Logs the delete request and runs it on the IO dispatcher.
 */
class DeleteCamLaunchBlock(private val repository: HomeViewModel, private val sessionId: String,
                           private val camDeleteInfo: CamDeleteRequest, private val deleteFlag: Boolean) : suspend CoroutineScope.() -> Unit {
    /**
     * The receiver scope is ignored, so both entry points do the same work.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        val message = "reqCamDeleteInfo: $camDeleteInfo"
        if (DebugFlags.enabled) {
            Log.e("::HomeViewModel::", message)
        }
        withContext(Dispatchers.IO) {
            DeleteCamBlock(repository, sessionId, camDeleteInfo, deleteFlag).invoke()
        }
    }
}
