/*
 * Deletes a member by sending a JSON request to the delMemUser endpoint on the IO dispatcher, then
 * reports the result through the view model's deleteResult holder. The request is serialized with
 * AuthApi.gson, and the URL is built from the repository's authApi base URL.
 * ServiceHandler.sendPost makes the call under the CCTV_WAS_MEM_DEL type tag.
 */
package app.viewmodel

import android.util.Log
import com.torlavio.remobell.api.AuthApi
import app.build.DebugFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import LogUtil.DebugLog
import api.model.MemberDeleteRequest
import app.service.ServiceHandler
import util.LogBuilder

suspend fun CoroutineScope.deleteMemberLauncher(
    viewModel: AccountViewModel,
    sessionId: String,
    request: MemberDeleteRequest,
    token: String
) {
    withContext(Dispatchers.IO) {
        val getApi = viewModel.repository.authApi
        // The log call is skipped entirely when debug logging is off.
        if (DebugFlags.loggingEnabled) {
            Log.e(
                "::AuthApi::",
                "reqMemDelete()"
            )
        }
        val reqJson: String = AuthApi.gson.toJson(request)
        val url = DebugLog.buildUrl(
            StringBuilder(),
            getApi.baseUrl,
            "memInfo/delMemUser.json"
        )
        val type = "CCTV_WAS_MEM_DEL"
        val response =
            ServiceHandler.sendPost(
                url,
                type,
                sessionId,
                null,
                reqJson
            )
        // On success, the caller's token is posted rather than any response data, so observers get
        // back the value they supplied; types outside these four post nothing.
        when (response.type) {
            "success" -> viewModel.deleteResult.postValue(
                Pair(
                    response.type,
                    token
                )
            )
            "http_error" -> viewModel.deleteResult.postValue(
                Pair(
                    response.type,
                    response.errorCode
                )
            )
            "network_error" -> LogBuilder.postError(
                response.type,
                "",
                viewModel.deleteResult
            )
            "was_error" -> {
                // Logging is gated on DebugFlags.loggingEnabled; the result below is posted either
                // way.
                if (DebugFlags.loggingEnabled) {
                        Log.e(
                            "::AccountViewModel::",
                            "Was Error"
                        )
                    }
                viewModel.deleteResult.postValue(
                    Pair(
                        response.type,
                        response.resultStatus
                    )
                )
            }
        }
    }
}
