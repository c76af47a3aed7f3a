/*
 * Posts a chime setting request as JSON to the setChimeSetting endpoint with an empty session id,
 * stretches the call to at least three seconds, and reports the outcome to ringtoneDetails.
 */
package app.chime

import android.util.Log
import api.model.SetChimeSettingRequest
import app.build.DebugFlags
import app.service.ServiceHandler
import com.torlavio.remobell.api.ChimeApi

internal suspend fun ChimeViewModel.setChimeSetting(request: SetChimeSettingRequest) {
    val api = repository.chimeApi
    if (DebugFlags.isDebug) Log.e("::ChimeApi::", "reqSetChimeSetting")
    val jsonBody = ChimeApi.gson.toJson(request)

    val startTimer = System.currentTimeMillis()
    var result = ServiceHandler.sendPost(
        api.baseUrl + "chimeInfo/setChimeSetting.json",
        "CCTV_WAS_SET_CHIME_SETTING",
        "",
        null,
        jsonBody)
    val endTimer = System.currentTimeMillis()
    val diffTime = endTimer - startTimer
    val limitTime = (3 * 1000).toLong()
    // The request takes at least three seconds in total
    val sleepTime = limitTime - diffTime
    // A call taking 1200 ms sleeps a further 1800 ms, while one taking 3500 ms gives a negative
    // sleepTime and skips the sleep; an interrupt only prints its stack trace and execution goes
    // on.
    if (sleepTime > 0) {
        try {
            Thread.sleep(sleepTime)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }
    if (result.type == "success") {
        result.resData = String(result.bytes)
        if (DebugFlags.isDebug) Log.e("::ChimeApi::", "responseData: ${result.resData}")
    }

    // On success this posts the request that was sent, not the response text.
    when (result.type) {
        "success" -> ringtoneDetails.postValue(result.type to request)
        "was_error" -> ringtoneDetails.postValue(result.type to result.resultStatus)
        "network_error" -> ringtoneDetails.postValue(result.type to "")
        "http_error" -> ringtoneDetails.postValue(result.type to result.errorCode)
    }
}
