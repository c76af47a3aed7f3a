/*
 * Sends the camera timezone setting as a JSON POST with the session id. The outcome goes to
 * timezoneLive as a pair of result type and payload.
 */
package app.information

import android.util.Log
import com.torlavio.remobell.api.InformationApi
import api.model.CamTimezoneRequest
import app.service.ServiceHandler
import app.build.DebugFlags

class SetTimezoneCoroutine(private val viewModel: InformationViewModel,
                           private val sessionId: String,
                           private val reqSetCamTimezone: CamTimezoneRequest) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val informationApi = repository.informationApi

        if (DebugFlags.isDebug) Log.e("::InformationApi::", "reqSetTimezoneForCam()")

        // The request object is serialized with the shared gson instance from InformationApi and
        // sent as the POST body.
        val body = InformationApi.gson.toJson(reqSetCamTimezone)

        val result = ServiceHandler.sendPost(
            informationApi.baseUrl + "camInfo/setTimezoneInfo.json",
            "CCTV_WAS_CAM_DST_SET", sessionId, null, body)

        // On success the payload is the region name taken from the request itself, not from the
        // response. Unlisted types post nothing.
        when (result.getType()) {
            "success" -> viewModel.timezoneLive.postValue(Pair(result.getType(), reqSetCamTimezone.getRegionName()))
            "was_error" -> { if (DebugFlags.isDebug) Log.e("::InformationViewModel::", "Was Error")
                viewModel.timezoneLive.postValue(Pair(result.getType(), result.getResultStatus())) }
            "network_error" -> viewModel.timezoneLive.postValue(Pair(result.getType(), ""))
            "http_error" -> viewModel.timezoneLive.postValue(Pair(result.getType(), result.getErrorCode()))
        }
    }
}
