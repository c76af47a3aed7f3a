/*
 * Polls the live server, up to three times and one second apart, for a camera that is ready to
 * stream, and reports the outcome through the view model's result holder. Each pass serializes the
 * same StreamingCheckRequest, POSTs it, decodes the list only on success and scans it for an entry
 * matching this camId. A match, an unmatched success on the last attempt, or any error status ends
 * polling with a posted Pair of status and payload. Only an unmatched success before the last
 * attempt loops again. Error branches also clear the shared loading flag.
 */
package app.live

import android.util.Log
import api.model.CanBeStreamingListResponse
import api.model.StreamingCheckRequest
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.api.LiveApi
import com.torlavio.remobell.repository.LiveRepository
import kotlinx.coroutines.delay
import app.service.ServiceHandler
import util.LogBuilder

internal class CanBeStreamingPoller(
    private val sessionId: String,
    private val deviceId: String,
    private val camId: String,
    private val model: String,
    private val viewModel: LiveViewModel
) {
    private val repository: LiveRepository = viewModel.repository
    private val canBeStreamingResult = viewModel.canBeStreamingResult
    private val isLoading = viewModel.isLoading
    /**
     * Built once from sessionId and deviceId and reused unchanged for every attempt.
     */
    private val request = StreamingCheckRequest(sessionId, deviceId)

    suspend fun run() {
        val canBeStreamingInfoJson = request.toString()
        // The toString form is used only for this debug log; the body actually sent is the Gson
        // JSON built inside the loop.
        if (DebugFlags.isDebug) Log.e("::LiveViewModel::", "reqCanBeStreamingInfoJson: $canBeStreamingInfoJson")

        // Asks up to POLLING_ATTEMPTS times, one second apart, for a streamable camera
        var attempt = 0
        while (attempt < POLLING_ATTEMPTS) {
            // The repository's liveApi is read again on each attempt, and its baseUrl supplies the
            // endpoint prefix.
            val liveApi = repository.liveApi
            AppLog.log("LiveApi", "reqCanBeStreaming()")
            val gson = LiveApi.gson
            val requestJson = gson.toJson(request)
            val re = ServiceHandler.sendPost(
                liveApi.baseUrl + "strm/canbestreaming.json",
                "WAS_REQ_ALBETO_STREAM", "", null, requestJson
            )
            // The body is decoded only on success. The success branch below casts re.responseData to
            // this type.
            if (re.status == WAS_SUCCESS) {
                val responseData = String(re.bytes, Charsets.UTF_8)
                val resCanBeStreamingList: CanBeStreamingListResponse =
                    gson.fromJson(responseData, CanBeStreamingListResponse::class.java)
                re.responseData = resCanBeStreamingList
                AppLog.log("LiveApi", "responseData: $responseData")
            }

            when (val type = re.status) {
                WAS_SUCCESS -> {
                    val resData = re.responseData as CanBeStreamingListResponse
                    val canBeStreamingList = ArrayList(resData.nodes)

                    if (canBeStreamingList.isNotEmpty() && canBeStreamingList.size > 0) {
                        // The first entry that passes all three tests wins. A streamOk of 'y' in
                        // either case counts, and only entries for this instance's camId are
                        // accepted.
                        for (item in canBeStreamingList) {
                            // streamOk값이 Y && id값이 empty가 아닌 데이터
                            if (item.streamOk.equals(
                                    "Y",
                                    ignoreCase = true
                                ) && item.objectId != "empty" && item.camId == camId
                            ) {
                                // postValue is used because run executes on the IO dispatcher when
                                // it is started through CanBeStreamingLauncher.
                                canBeStreamingResult.postValue(Pair(type, item))
                                return
                            }
                        }
                    }

                    // With POLLING_ATTEMPTS = 3 this fires on attempt 2, the third request, after
                    // two one-second waits. The fail payload carries model and camId so the
                    // receiver knows which camera had no streamable entry.
                    if (attempt == POLLING_ATTEMPTS - 1) {
                        val pair: Pair<String, Any> =
                            Pair(
                                WAS_FAIL,
                                mapOf(
                                    Pair("model", model),
                                    Pair("camId", camId)
                                )
                            )
                        canBeStreamingResult.postValue(pair)
                        return
                    }
                }

                // Server-reported and transport errors stop polling at once instead of retrying.
                WAS_ERROR -> {
                    canBeStreamingResult.postValue(Pair(type, re.wasError))
                    isLoading.postValue(false)
                    return
                }

                NETWORK_ERROR -> {
                    LogBuilder.postResult(
                        type, "", canBeStreamingResult
                    )
                    isLoading.postValue(false)
                    return
                }

                HTTP_ERROR -> {
                    canBeStreamingResult.postValue(Pair(type, re.httpError))
                    isLoading.postValue(false)
                    return
                }
            }

            try {
                delay(1 * 1000.toLong())

                val logDelay: String = java.lang.StringBuilder()
                    .append("delay[").append(attempt).append("]")
                    .toString()

                if (DebugFlags.isDebug) Log.e("::LiveViewModel::", logDelay)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Cancellation raised by delay is rethrown so the coroutine stops. Otherwise the
                // generic catch below would swallow it and the loop would keep polling.
                throw e
            } catch (e: java.lang.Exception) {
                val logError: String = java.lang.StringBuilder()
                    .append("ERROR:")
                    .append(e.message)
                    .toString()
                // Any other exception is only logged in debug builds, and polling moves on to the
                // next attempt.
                if (DebugFlags.isDebug) Log.e("::LiveViewModel::", logError)
            }

            attempt++
        }
    }

    private companion object {
        private const val POLLING_ATTEMPTS = 3
        private const val WAS_SUCCESS = "success"
        private const val WAS_FAIL = "fail"
        private const val WAS_ERROR = "was_error"
        private const val NETWORK_ERROR = "network_error"
        private const val HTTP_ERROR = "http_error"
    }
}
