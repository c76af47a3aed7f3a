/*
 * Polls the server up to three times to learn whether one camera can stream now, and reports on
 * HomeViewModel.streamingResult as a Pair of result type and payload. Each try posts the same
 * request on the IO dispatcher. A success with a matching node ends the polling, and so does any
 * error type. A success without a match waits a second and retries, and the third such try posts
 * fail. Loading is set true first and false after the IO block, which every return@withContext
 * still reaches.
 */
package app.device

import android.util.Log
import api.model.CanBeStreamingListResponse
import api.model.StreamingCheckRequest
import app.build.AppLog
import app.build.DebugFlags
import app.service.ServiceHandler
import com.torlavio.remobell.api.DeviceApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun StreamCheckLoader(
    viewModel: HomeViewModel,
    sessionId: String,
    primaryId: String,
    secondaryId: String
) {
    viewModel.loading.postValue(true)
    withContext(Dispatchers.IO) {
        // Built once, so each try re-serializes the same sessionId and primaryId.
        val temp = StreamingCheckRequest(sessionId, primaryId)
        if (DebugFlags.logEnabled) {
            Log.e("::${"HomeViewModel"}::", "reqCanBeStreamingFromPush: $temp")
        }
        for (i in 0 until 3) {
            val deviceApi = viewModel.repository.deviceApi
            AppLog.debug("DeviceApi", "reqCanBeStreamingFromPush()")
            val gson = DeviceApi.gson
            val json = gson.toJson(temp)
            val result = ServiceHandler.sendPost(
                deviceApi.baseUrl + "strm/canbestreaming.json",
                "WAS_REQ_ALBETO_STREAM", "", null, json
            )
            if (result.type == "success") {
                val body = String(result.responseBytes, Charsets.UTF_8)
                // This parse is not wrapped in try, so a body gson cannot parse throws out of the
                // loader.
                result.resData = gson.fromJson(body, CanBeStreamingListResponse::class.java)
                AppLog.debug("DeviceApi", "responseData: $body")
            }
            when (result.type) {
                "success" -> {
                    val data = ArrayList((result.resData as CanBeStreamingListResponse).nodes)
                    if (data.isNotEmpty() && data.size > 0) {
                        // A node matches when streamOk is Y in any case, objectId is not the
                        // literal "empty" and camId equals secondaryId. For example, streamOk "y",
                        // objectId "o1" and camId "c7" match when secondaryId is "c7".
                        val nodeList = data.filter {
                            it.streamOk.equals("Y", true) && it.objectId != "empty" && it.camId == secondaryId
                        }
                        if (nodeList.firstOrNull() != null) {
                            viewModel.streamingResult.postValue(Pair(result.type, nodeList.first()))
                            return@withContext
                        }
                    }
                    // Give up after the last attempt.
                    if (i == 2) {
                        viewModel.streamingResult.postValue(Pair("fail", ""))
                        return@withContext
                    }
                }
                "was_error" -> {
                    viewModel.streamingResult.postValue(Pair(result.type, result.resultStatus))
                    return@withContext
                }
                "network_error" -> {
                    viewModel.streamingResult.postValue(Pair(result.type, ""))
                    return@withContext
                }
                "http_error" -> {
                    viewModel.streamingResult.postValue(Pair(result.type, result.errorCode))
                    return@withContext
                }
            }
            // Reached after a non-final success without a match or after an unknown type. An
            // unknown type on every try ends the loop with nothing posted to streamingResult.
            try {
                delay(1000)
                if (DebugFlags.logEnabled) {
                    Log.e("::${"HomeViewModel"}::", "delay[$i]")
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope stops the polling instead of being
                // logged and ignored.
                throw e
            } catch (e: Exception) {
                if (DebugFlags.logEnabled) {
                    Log.e("::${"HomeViewModel"}::", "ERROR:${e.message}")
                }
            }
        }
    }
    viewModel.loading.postValue(false)
}
