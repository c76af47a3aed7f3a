/*
 * Requests web-view auth info on the IO dispatcher and posts the outcome to the view model's
 * cloudError holder, for success as well as failures. Each handled type is paired with resData,
 * errorCode or resultStatus.
 */
package app.viewmodel

import app.build.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import LogUtil.DebugLog
import api.model.WebViewAuthRequest
import util.LogBuilder

suspend fun CoroutineScope.cloudUpdateLauncher(
    viewModel: CloudViewModel, request: WebViewAuthRequest?) {
    withContext(Dispatchers.IO) {
        val response = viewModel.repository.getWebViewAuthInfo(request)
        when(response.type) {
            "success" -> viewModel.cloudError.postValue(
            Pair(response.type, response.resData)
                )
            "http_error" -> viewModel.cloudError.postValue(
            Pair(response.type, response.errorCode)
            )
            "network_error" -> {
                LogBuilder.postError(response.type, "",
                    viewModel.cloudError)
            }
            "was_error" -> {
                // Only the was_error branch logs, and only when DebugFlags.loggingEnabled is set;
                // the post below runs either way.
                if (DebugFlags.loggingEnabled) DebugLog.logMessage(
                    "::", "CloudViewModel", "::",
                    "Was Error")
                viewModel.cloudError.postValue(
            Pair(response.type, response.resultStatus)
                )
            }
        }
    }
}
