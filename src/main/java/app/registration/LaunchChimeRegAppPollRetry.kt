/*
 * Runs the same 16-attempt, five-second chime registration poll as launchChimeRegAppPoll, but
 * posts every outcome to the view model's scanLive instead of wifiLive. Each attempt calls
 * reqConfirmChimeRegApp with the same session and request body on Dispatchers.IO. The response
 * type then decides whether to post and return, or to wait and retry.
 */
package app.registration

import android.util.Log
import api.model.AppRegistrationRequest
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.model.ResRegChimeApp
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import util.LogBuilder.postResult

suspend fun RegistrationViewModel.launchChimeRegAppPollRetry(inputCode: String,
                                                             viewModel: RegistrationViewModel,
                                                             sessionId: String) { withContext(Dispatchers.IO) {
    val reqJson = AppRegistrationRequest(inputCode)
    val reqRegAppJson = "reqRegAppJson:$reqJson"
    if (DebugFlags.enabled) { Log.e("::RegistrationViewModel::", reqRegAppJson) }
    // Counts 0 to 15 give 16 requests. With instant replies, the last one goes out about 75
    // seconds after the first, after 15 delays.
    for (count in 0..15) {
        logCount(count, "[getReqConfirmChimeRegApp]count:", "RegistrationViewModel")
        val chimeRegApp = viewModel.repository.reqConfirmChimeRegApp(sessionId, reqJson)
        when (val type: String = chimeRegApp.type) {
            "success" -> {
                // Only an exact, case-sensitive Y together with a non-empty camMac counts as
                // registered.
                if ((chimeRegApp.resData as ResRegChimeApp).registered == "Y" && !(chimeRegApp.resData as ResRegChimeApp).camMac.isNullOrEmpty()) {
                    val result = Pair(type, chimeRegApp.resData)
                    viewModel.scanLive.postValue(result)
                    return@withContext
                } else {
                    // Give up after the last attempt
                    if (count == 15) {
                        val result = Pair("fail", chimeRegApp.resData)
                        viewModel.scanLive.postValue(result)
                        return@withContext
                    }
                }
            }
            "was_error" -> {
                AppLog.info("RegistrationViewModel", "Was Error")
                val result = Pair(type, chimeRegApp.resultStatus)
                viewModel.scanLive.postValue(result)
                return@withContext
            }
            "network_error" -> {
                postResult("network_error", "", viewModel.scanLive)
                return@withContext
            }
            "http_error" -> {
                val result = Pair(type, chimeRegApp.errorCode)
                viewModel.scanLive.postValue(result)
                return@withContext
            }
            "unknown_error" -> { AppLog.info("RegistrationViewModel", "UnknownHostException") }
        }
        try { delay(5000)
        } catch (e: Exception) {
            // CancellationException is rethrown so cancellation still ends the loop. Other
            // exceptions are only logged, and the next attempt follows.
            if (e is CancellationException) throw e
            val err = "ERROR:" + e.message
            if (DebugFlags.enabled) { Log.e("::RegistrationViewModel::", err) }
        }
    }
}
}
