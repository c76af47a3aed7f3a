/*
 * Posts a timezone change request as JSON with the given session id and posts the outcome to
 * scheduleDetails; on success the payload is the request's regionName rather than response data.
 */
package app.chime

import android.util.Log
import api.model.SetChimeTimezoneRequest
import app.build.DebugFlags
import app.service.ServiceHandler
import com.torlavio.remobell.api.ChimeApi

internal suspend fun ChimeViewModel.setChimeTimezone(sessionId: String, request: SetChimeTimezoneRequest) {
    val api = repository.chimeApi
    if (DebugFlags.isDebug) Log.e("::ChimeApi::", "reqSetTimezoneForChime()")
    val jsonBody = ChimeApi.gson.toJson(request)

    val result = ServiceHandler.sendPost(
        api.baseUrl + "chimeInfo/changeChimeTimezoneInfo.json",
        "CCTV_WAS_CHANGE_TZ",
        sessionId,
        null,
        jsonBody)

    // was_error also logs in debug builds, network_error posts an empty string, and unknown types
    // post nothing.
    when (result.type) {
        "success" -> scheduleDetails.postValue(result.type to request.regionName)
        "was_error" -> {
            if (DebugFlags.isDebug) Log.e("::ChimeViewModel::", "Was Error")
            scheduleDetails.postValue(result.type to result.resultStatus)
        }
        "network_error" -> scheduleDetails.postValue(result.type to "")
        "http_error" -> scheduleDetails.postValue(result.type to result.errorCode)
    }
}
