/*
 * Requests the stream URL for one camera with a GET whose path ends in the session and camera ids,
 * and posts the outcome to streamUrlResult. A parsed StreamUrlInfo is bundled with the camera item
 * passed in by the caller. Error statuses post their error objects and clear isLoading.
 */
package app.live

import api.model.CanBeStreamingInfo
import api.model.ResStreamUrlInfo
import app.build.AppLog
import com.torlavio.remobell.api.LiveApi
import com.torlavio.remobell.model.StreamUrlInfo
import com.torlavio.remobell.repository.LiveRepository
import app.service.ServiceHandler
import util.LogBuilder

internal class StreamUrlFetcher(
    private val viewModel: LiveViewModel,
    private val sessionId: String,
    private val camId: String,
    private val camItem: CanBeStreamingInfo
) {
    private val repository: LiveRepository = viewModel.repository
    private val isLoading = viewModel.isLoading
    private val streamUrlResult = viewModel.streamUrlResult
    /**
     * Fixed at true and passed into every successful result.
     */
    private val isStreamable = true

    suspend fun run() {
        val liveApi = repository.liveApi
        AppLog.log("LiveApi", "reqGetStreamUrl()")
        // For sessionId "s1" and camId "c2", the URL becomes baseUrl +
        // "strm/getstreamurl/v1/CCTV_WAS_STRM_GETURL/s1/c2". The sessionId is also passed as the
        // third argument.
        val re = ServiceHandler.sendGet(
            liveApi.baseUrl + "strm/getstreamurl/v1/" + "CCTV_WAS_STRM_GETURL/" + sessionId + "/" + camId,
            "", sessionId, ""
        )
        if (re.status == WAS_SUCCESS) {
            val responseData = String(re.bytes, Charsets.UTF_8)
            val resStreamUrlInfo: StreamUrlInfo? =
                try { LiveApi.gson.fromJson(responseData, StreamUrlInfo::class.java) } catch (e: Exception) { null }
            re.responseData = resStreamUrlInfo
            AppLog.log("LiveApi", "responseData: $responseData")
        }

        when (val type = re.status) {
            WAS_SUCCESS -> {
                // An unparseable success body is reported as a network error and clears loading,
                // so observers see a failure rather than an empty result.
                val info = re.responseData as? StreamUrlInfo ?: run {
                    LogBuilder.postResult(NETWORK_ERROR, "", streamUrlResult)
                    isLoading.postValue(false)
                    return
                }
                val result =
                    ResStreamUrlInfo(camItem, isStreamable, info)
                // The success path leaves isLoading unchanged.
                streamUrlResult.postValue(Pair(type, result))
            }

            WAS_ERROR -> {
                streamUrlResult.postValue(Pair(type, re.wasError))
                isLoading.postValue(false)
            }

            NETWORK_ERROR -> {
                LogBuilder.postResult(type, "", streamUrlResult)
                isLoading.postValue(false)
            }

            HTTP_ERROR -> {
                streamUrlResult.postValue(Pair(type, re.httpError))
                isLoading.postValue(false)
            }
        }
    }

    private companion object {
        private const val WAS_SUCCESS = "success"
        private const val WAS_ERROR = "was_error"
        private const val NETWORK_ERROR = "network_error"
        private const val HTTP_ERROR = "http_error"
    }
}
