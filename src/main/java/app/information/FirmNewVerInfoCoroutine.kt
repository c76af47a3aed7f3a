/*
 * Starts the firmware new-version request off the main thread. An instance can be passed as a
 * coroutine builder block. It logs the request in debug builds, then runs FirmNewVerFetch on the
 * IO dispatcher with the same arguments.
 */
package app.information

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.ReqFirmNewVerInfo
import app.build.DebugFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FirmNewVerInfoCoroutine(private val viewModel: InformationViewModel,
                              private val sessionId: String,
                              private val firmwareTag: String,
                              private val reqFirmNewVerInfo : ReqFirmNewVerInfo) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // The session id is written as *** so only the request object appears in this debug log.
        if (DebugFlags.isDebug) Log.e("::" + InformationViewModel::class.java.simpleName + "::", "sessionId:***, " + "reqFirmNewVerInfo:$reqFirmNewVerInfo")
        withContext(Dispatchers.IO) { FirmNewVerFetch(viewModel, sessionId, firmwareTag, reqFirmNewVerInfo).invoke() }
    }
}
