/*
 * Polls the repository on Dispatchers.IO to confirm a camera app registration and reports the
 * outcome through the view model's connectLive. After a first time check and request, a loop reads
 * the response type and either posts a final Pair and returns, or waits five seconds, checks the
 * deadline again and asks again. The deadline is derived from inputCode, while inputCode2 builds
 * the one request body reused on every call. A missed deadline posts "fail" with an empty string.
 */
package app.registration

import android.util.Log
import api.model.AppRegistrationRequest
import app.build.DebugFlags
import app.prefs.DeviceUtils
import com.torlavio.remobell.model.ResRegCamApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import util.LogBuilder.postResult

suspend fun RegistrationViewModel.camRegAppPollJob(inputCode: String,
                                                           inputCode2: String,
                                                           viewModel: RegistrationViewModel,
                                                           sessionId: String) {
    val startTime: Long = System.currentTimeMillis()
    // This is the deadline in milliseconds, measured from startTime. Every elapsed-time check uses
    // a strict greater-than, so an elapsed time exactly equal to maxTime still allows another
    // request.
    val maxTime = DeviceUtils.getEventTimeoutMillis(inputCode)
    val lit = "maxTime: $maxTime"
    if (DebugFlags.enabled) { Log.e("::RegistrationViewModel::", lit) }
    val reqJson = AppRegistrationRequest(inputCode2)
    if ((System.currentTimeMillis() - startTime) > maxTime) {
        postResult("fail", "", viewModel.connectLive)
        return
    }
    val text = "time: ${(System.currentTimeMillis() - startTime)} <= $maxTime"
    if (DebugFlags.enabled) { Log.e("::RegistrationViewModel::", text) }
    var camRegApp = withContext(Dispatchers.IO) {
        viewModel.repository.reqConfirmCamRegApp(sessionId, reqJson)
    }
    // Poll every 5 seconds until a final answer arrives or the time limit is exceeded
    while (true) {
        when (val type: String = camRegApp.type) {
            "success" -> {
                // A success response ends polling only when registered is Y in either case, camId
                // is non-empty and camMac is non-empty. Otherwise it falls through to the delay
                // and the next request.
                if ((camRegApp.resData as ResRegCamApp).registered.equals("Y",
                        ignoreCase = true) && !(camRegApp.resData as ResRegCamApp).camId.isNullOrEmpty() &&
                    ((camRegApp.resData as ResRegCamApp).camMac.length > 0)
                ) {
                    val result = Pair(type, (camRegApp.resData as ResRegCamApp))
                    viewModel.connectLive.postValue(result)
                    return
                }
            }
            "was_error" -> {
                if (DebugFlags.enabled) { Log.e("::RegistrationViewModel::", "Was Error") }
                val result = Pair(type, camRegApp.resultStatus)
                viewModel.connectLive.postValue(result)
                return
            }
            "network_error" -> {
                postResult(type, "", viewModel.connectLive)
                return
            }
            "http_error" -> {
                val result = Pair(type, camRegApp.errorCode)
                viewModel.connectLive.postValue(result)
                return
            }
            "unknown_error" -> { if (DebugFlags.enabled) {
                Log.e("::RegistrationViewModel::", "UnknownHostException")
            } }
        }
        delay(5_000)
        // For example, with maxTime 30000 and instant replies, the checks run near 5000, 10000 and
        // so on. At 30000 another request is still made, and the check near 35000 posts fail.
        if ((System.currentTimeMillis() - startTime) > maxTime) {
            postResult("fail", "", viewModel.connectLive)
            return
        }
        val text2 = "time: ${(System.currentTimeMillis() - startTime)} <= $maxTime"
        if (DebugFlags.enabled) { Log.e("::RegistrationViewModel::", text2) }
        camRegApp = withContext(Dispatchers.IO) {
            viewModel.repository.reqConfirmCamRegApp(sessionId, reqJson)
        }
    }
}
