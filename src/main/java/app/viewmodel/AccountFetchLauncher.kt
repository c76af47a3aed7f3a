/*
 * Fetches paid cloud info for a session and URL on the IO dispatcher and reports the outcome
 * through the view model's cloudResult holder. Each recognised response type posts a Pair of that
 * type and a branch-specific value: resData, errorCode or resultStatus.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LogBuilder

suspend fun CoroutineScope.accountFetchLauncher(
    viewModel: CloudViewModel,
    sessionId: String,
    url: String
) {
    withContext(Dispatchers.IO) {
        val response =
            viewModel.repository.getPaidCloudInfo(sessionId, url)
        // Response types other than the four listed post nothing, so observers get no update for
        // them.
        when(response.type) {
            "success" ->
                viewModel.cloudResult.postValue(
                    Pair(
                        response.type,
                        response.resData
                    )
                )
            "http_error" -> viewModel.cloudResult.postValue(
                Pair(
                    response.type,
                    response.errorCode
                )
            )
            "network_error" -> LogBuilder.postError(
                response.type,
                "",
                viewModel.cloudResult
            )
            "was_error" -> viewModel.cloudResult.postValue(
                Pair(
                    response.type,
                    response.resultStatus
                )
            )
        }
    }
}
