/*
 * Sends one feedback status update as a JSON POST and posts a Pair of status and payload to the
 * view model's feedBackStatusResult. On success the payload is the raw response body decoded as
 * UTF-8 text, not a parsed model; each error status posts its matching error object instead. The
 * shared loading flag is not touched here.
 */
package app.live

import android.util.Log
import api.model.ReqUpdateFeedBackInfo
import app.build.DebugFlags
import com.torlavio.remobell.api.LiveApi
import com.torlavio.remobell.repository.LiveRepository
import app.service.ServiceHandler
import util.LogBuilder

internal class FeedBackStatusUpdater(
    private val viewModel: LiveViewModel,
    private val request: ReqUpdateFeedBackInfo
) {
    private val repository: LiveRepository = viewModel.repository
    private val feedBackStatusResult = viewModel.feedBackStatusResult

    suspend fun run() {
        val liveApi = repository.liveApi
        if (DebugFlags.isDebug) Log.e("::LiveApi::", "reqFeedBackStatusUpdate()")
        val requestJson = LiveApi.gson.toJson(request)
        val re = ServiceHandler.sendPost(
            liveApi.baseUrl + "event/updateFeedBackStatus.json",
            "WAS_REQ_FBSTATUS_UPDATE", "", null, requestJson
        )
        // The body bytes are decoded only for success, so responseData is set to a String only on
        // that branch.
        if (re.status == WAS_SUCCESS) {
            re.responseData = String(re.bytes, Charsets.UTF_8)
        }

        // A status outside the four constants posts nothing.
        when (val type = re.status) {
            WAS_SUCCESS -> {
                feedBackStatusResult.postValue(Pair(type, re.responseData))
            }

            WAS_ERROR -> {
                feedBackStatusResult.postValue(Pair(type, re.wasError))
            }

            NETWORK_ERROR -> {
                LogBuilder.postResult(type, "", feedBackStatusResult)
            }

            HTTP_ERROR -> {
                feedBackStatusResult.postValue(Pair(type, re.httpError))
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
