/*
 * Fetches the app's initial configuration with one JSON POST and reports it through
 * initConfigResult as a Pair of status and payload. Success carries the raw UTF-8 response text
 * and leaves parsing to the receiver; each error status carries its error object. Every handled
 * status also posts false to isLoading, which pairs with InitConfigLauncher setting it to true
 * before calling run.
 */
package app.live

import android.util.Log
import api.model.InitConfigRequest
import app.build.DebugFlags
import com.torlavio.remobell.api.LiveApi
import com.torlavio.remobell.repository.LiveRepository
import app.service.ServiceHandler
import util.LogBuilder

internal class InitConfigFetcher(
    private val viewModel: LiveViewModel,
    private val request: InitConfigRequest
) {
    private val repository: LiveRepository = viewModel.repository
    private val isLoading = viewModel.isLoading
    private val initConfigResult = viewModel.initConfigResult
    suspend fun run() {
        val liveApi = repository.liveApi
        if (DebugFlags.isDebug) Log.e("::LiveApi::", "reqInitConfig()")
        val requestJson = LiveApi.gson.toJson(request)
        val re = ServiceHandler.sendPost(
            liveApi.baseUrl + "appInfo/initConfig.json",
            "CCTV_WAS_GET_INIT_CONFIG", "", null, requestJson
        )
        // The bytes are read only on success, so no body decoding is attempted for error
        // responses.
        if (re.status == WAS_SUCCESS) {
            re.responseData = String(re.bytes, Charsets.UTF_8)
        }

        // A status outside the four constants falls through without posting and leaves isLoading
        // unchanged.
        when (val type = re.status) {
            WAS_SUCCESS -> {
                initConfigResult.postValue(Pair(type, re.responseData))
                isLoading.postValue(false)
            }

            WAS_ERROR -> {
                initConfigResult.postValue(Pair(type, re.wasError))
                isLoading.postValue(false)
            }

            NETWORK_ERROR -> {
                LogBuilder.postResult(type, "", initConfigResult)
                isLoading.postValue(false)
            }

            HTTP_ERROR -> {
                initConfigResult.postValue(Pair(type, re.httpError))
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
