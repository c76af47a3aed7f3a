/*
 * Fetches a camera's stream URL after a push and reports the outcome on
 * HomeViewModel.streamUrlResult as a Pair of result type and payload. It posts loading true, then
 * runs one GET on the IO dispatcher. A success body is parsed into StreamUrlInfo, and the result
 * type is mapped to a Pair. Loading false is posted once the IO block returns, so callers watch
 * streamUrlResult rather than a return value.
 */
package app.device

import api.model.CanBeStreamingInfo
import api.model.ResStreamUrlInfo
import app.build.AppLog
import app.service.ServiceHandler
import com.torlavio.remobell.api.DeviceApi
import com.torlavio.remobell.model.StreamUrlInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FetchStreamUrlLoader(
    viewModel: HomeViewModel,
    sessionId: String,
    primaryId: String,
    secondaryId: CanBeStreamingInfo
) {
    viewModel.loading.postValue(true)
    withContext(Dispatchers.IO) {
        val deviceApi = viewModel.repository.deviceApi
        AppLog.debug("DeviceApi", "reqGetStreamUrlFromPush()")
        // With sessionId "s1" and primaryId "c7", the path after baseUrl is
        // strm/getstreamurl/v1/CCTV_WAS_STRM_GETURL/s1/c7.
        val result = ServiceHandler.sendGet(
            deviceApi.baseUrl + "strm/getstreamurl/v1/" + "CCTV_WAS_STRM_GETURL/" + sessionId + "/" + primaryId,
            "", sessionId, ""
        )
        if (result.type == "success") {
            val body = String(result.responseBytes, Charsets.UTF_8)
            try {
                result.resData = DeviceApi.gson.fromJson(body, StreamUrlInfo::class.java)
            } catch (e: Exception) {
                AppLog.debug("DeviceApi", "responseData not parsed: ${e.message}")
            }
            AppLog.debug("DeviceApi", "responseData: $body")
        }
        // A result type other than these four posts nothing to streamUrlResult.
        when (result.type) {
            "success" -> {
                val info = result.resData as? StreamUrlInfo
                if (info != null) {
                    viewModel.streamUrlResult.postValue(
                        Pair(
                            result.type,
                            ResStreamUrlInfo(secondaryId, true, info)
                        )
                    )
                } else {
                    // Reached when parsing threw or gave no StreamUrlInfo, so such a success is
                    // reported as network_error with an empty payload.
                    viewModel.streamUrlResult.postValue(Pair("network_error", ""))
                }
            }
            "was_error" -> {
                viewModel.streamUrlResult.postValue(Pair(result.type, result.resultStatus))
            }
            "network_error" -> {
                viewModel.streamUrlResult.postValue(Pair(result.type, ""))
            }
            "http_error" -> {
                viewModel.streamUrlResult.postValue(Pair(result.type, result.errorCode))
            }
        }
    }
    viewModel.loading.postValue(false)
}
