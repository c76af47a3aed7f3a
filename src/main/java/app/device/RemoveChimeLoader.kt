/*
 * Asks the server to delete a chime entry and reports the outcome on
 * HomeViewModel.removeChimeResult as a Pair of result type and payload. The request is serialized
 * with gson and posted on the IO dispatcher. Unlike the stream loaders, it leaves the loading flag
 * untouched.
 */
package app.device

import android.util.Log
import api.model.RemoveChimeInfoRequest
import app.build.AppLog
import app.build.DebugFlags
import app.service.ServiceHandler
import com.torlavio.remobell.api.DeviceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoveChimeLoader(viewModel: HomeViewModel, info: RemoveChimeInfoRequest) {
    val sb = StringBuilder()
    // The debug text comes from the request's toString and is built even when logging is off.
    sb.append("reqRemoveChimeInfo: ").append(info)
    if (DebugFlags.logEnabled) {
        Log.e("::${"HomeViewModel"}::", sb.toString())
    }
    withContext(Dispatchers.IO) {
        val deviceApi = viewModel.repository.deviceApi
        AppLog.debug("DeviceApi", "reqRemoveChime()")
        val json = DeviceApi.gson.toJson(info)
        val result = ServiceHandler.sendPost(
            deviceApi.baseUrl + "chimeInfo/chimeInfoDel.json",
            "CCTV_WAS_REMOVE_CHIME", "", null, json
        )
        if (result.type == "success") {
            val body = String(result.responseBytes, Charsets.UTF_8)
            // The raw response text, left unparsed, becomes the success payload.
            result.resData = body
            AppLog.debug("DeviceApi", "responseData: $body")
        }
        // Any other result type posts nothing, so observers get no reply.
        when (result.type) {
            "success" -> {
                viewModel.removeChimeResult.postValue(Pair(result.type, result.resData))
            }
            "was_error" -> {
                AppLog.debug("HomeViewModel", "Was Error")
                viewModel.removeChimeResult.postValue(Pair(result.type, result.resultStatus))
            }
            "network_error" -> {
                viewModel.removeChimeResult.postValue(Pair(result.type, ""))
            }
            "http_error" -> {
                viewModel.removeChimeResult.postValue(Pair(result.type, result.errorCode))
            }
        }
    }
}
