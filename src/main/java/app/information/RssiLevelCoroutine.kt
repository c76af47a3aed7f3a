/*
 * Requests the RSSI level through the view model's information API and posts the outcome to
 * rssiLevelLive as a pair of the result type and a payload chosen by that type.
 */
package app.information

import android.util.Log
import com.torlavio.remobell.model.ReqRssiLevelInfo
import app.build.DebugFlags

class RssiLevelCoroutine(private val rssiLevelInfo: ReqRssiLevelInfo,
                         private val viewModel: InformationViewModel) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val informationApi = repository.informationApi
        val result = informationApi.requestRssiLevel(rssiLevelInfo)
        // The payload depends on the type: response data on success, result status on was_error,
        // an empty string on network_error and the error code on http_error. Any other type posts
        // nothing.
        when(result.getType()) {
            "success" -> viewModel.rssiLevelLive.postValue(Pair(result.getType(), result.getResData()))
            "was_error" -> { if (DebugFlags.isDebug) Log.e("::" + InformationViewModel::class.java.simpleName + "::", "Was Error")
                viewModel.rssiLevelLive.postValue(Pair(result.getType(), result.getResultStatus())) }
            "network_error" -> viewModel.rssiLevelLive.postValue(Pair(result.getType(), ""))
            "http_error" -> viewModel.rssiLevelLive.postValue(Pair(result.getType(), result.getErrorCode()))
        }
    }
}
