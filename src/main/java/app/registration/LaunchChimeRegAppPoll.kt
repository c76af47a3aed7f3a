/*
 * Confirms a chime app registration by asking the repository up to 16 times, five seconds apart,
 * and posts the outcome to the view model's wifiLive. The whole loop runs inside withContext on
 * Dispatchers.IO, so each return@withContext leaves both the loop and the function. A success
 * showing registration is posted as is, and the error types post their status or code at once. A
 * success that is not yet registered on the final count posts "fail" with the last response data.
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

suspend fun RegistrationViewModel.launchChimeRegAppPoll(inputCode: String,
                                                        viewModel: RegistrationViewModel,
                                                        sessionId: String) { withContext(Dispatchers.IO) {
    val reqJson = AppRegistrationRequest(inputCode)
    val reqRegAppJson = "reqRegAppJson:$reqJson"
    if (DebugFlags.enabled) { Log.e("::RegistrationViewModel::", reqRegAppJson) }
    // count runs from 0 through 15 inclusive, giving 16 requests, with a delay after each one that
    // does not return.
    for (count in 0..15) {
        logCount(count, "[getReqConfirmChimeRegApp]count:", "RegistrationViewModel")
        val chimeRegApp = viewModel.repository.reqConfirmChimeRegApp(sessionId, reqJson)
        when (val type: String = chimeRegApp.type) {
            "success" -> {
                // registered must equal Y exactly, with case counted, and camMac must be
                // non-empty.
                if ((chimeRegApp.resData as ResRegChimeApp).registered == "Y" && !(chimeRegApp.resData as ResRegChimeApp).camMac.isNullOrEmpty()) {
                    val result = Pair(type, chimeRegApp.resData)
                    viewModel.wifiLive.postValue(result)
                    return@withContext
                } else {
                    // Give up after the last attempt
                    if (count == 15) {
                        val result = Pair("fail", chimeRegApp.resData)
                        viewModel.wifiLive.postValue(result)
                        return@withContext
                    }
                }
            }
            "was_error" -> {
                AppLog.info("RegistrationViewModel", "Was Error")
                val result = Pair(type, chimeRegApp.resultStatus)
                viewModel.wifiLive.postValue(result)
                return@withContext
            }
            "network_error" -> {
                postResult("network_error", "", viewModel.wifiLive)
                return@withContext
            }
            "http_error" -> {
                val result = Pair(type, chimeRegApp.errorCode)
                viewModel.wifiLive.postValue(result)
                return@withContext
            }
            "unknown_error" -> { AppLog.info("RegistrationViewModel", "UnknownHostException") }
        }
        try { delay(5000)
        } catch (e: Exception) {
            // Rethrowing CancellationException lets cancelling the caller's coroutine stop the
            // poll, instead of the exception being treated as a logged error.
            if (e is CancellationException) throw e
            val err = "ERROR:" + e.message
            if (DebugFlags.enabled) { Log.e("::RegistrationViewModel::", err) }
        }
    }
}
}
