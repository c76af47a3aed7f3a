/*
 * Runs the get-chime-setting request on the IO dispatcher, parses a successful JSON reply into a
 * ChimeSettingResponse, and posts a (result type, payload) pair to the view model's chimeSetting.
 * Progress is set true before the request and false after it, and the result type decides the
 * payload.
 */
package app.chime

import api.model.ChimeSettingRequest
import api.model.ChimeSettingResponse
import app.build.AppLog
import app.service.ServiceHandler
import com.google.gson.Gson
import com.torlavio.remobell.api.ChimeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the chime setting and posts the outcome to [ChimeViewModel.chimeSetting], showing progress meanwhile.
 */
suspend fun chimeSettingProgress(
    viewModel: ChimeViewModel,
    requestBody: ChimeSettingRequest
) : Unit {
    viewModel.progress.postValue(true)
    withContext(Dispatchers.IO) {
        val chimeApi = viewModel.repository.chimeApi
        AppLog.d("ChimeApi", "reqGetChimeSetting")
        val body = ChimeApi.gson.toJson(requestBody)
        val result = ServiceHandler.requestWithBody(
            chimeApi.baseUrl + "chimeInfo/getChimeSetting.json",
            "CCTV_WAS_GET_CHIME_SETTING",
            "",
            null,
            body
        )
        if (result.type == "success") {
            val resData = String(result.resBytes, Charsets.UTF_8)
            // The reply is parsed with a fresh default Gson, not with ChimeApi.gson, which here
            // only serializes the request.
            val chimeSetting: ChimeSettingResponse = Gson().fromJson(resData, ChimeSettingResponse::class.java)
            result.resData = chimeSetting
            AppLog.d("ChimeApi", "responseData: $resData")
        }
        val type = result.type
        // return@withContext leaves only the IO block, so the progress reset below still runs for
        // every type, including unknown ones, which post nothing.
        when (type) {
            "network_error" -> {
                // postValue, not setValue, because this runs on an IO thread; a network error
                // carries an empty string.
                viewModel.chimeSetting.postValue(Pair(type, ""))
                return@withContext
            }
            "http_error" -> {
                viewModel.chimeSetting.postValue(Pair(type, result.errorCode))
                return@withContext
            }
            "was_error" -> {
                viewModel.chimeSetting.postValue(Pair(type, result.resultStatus))
                return@withContext
            }
            "success" -> {
                viewModel.chimeSetting.postValue(Pair(type, result.resData))
                return@withContext
            }
            else -> return@withContext
        }
    }
    viewModel.progress.postValue(false)
}
