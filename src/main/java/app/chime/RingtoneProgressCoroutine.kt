/*
 * Fetches the chime's ringtone list on the IO dispatcher and reports it through the view model.
 * Progress goes true first and false once the IO block ends, and ringtoneList gets a (result type,
 * payload) pair. On success the reply is kept as a JsonArray, with no model class.
 */
package app.chime

import api.model.RingtoneRequest
import app.build.AppLog
import app.service.ServiceHandler
import com.google.gson.JsonParser
import com.torlavio.remobell.api.ChimeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the ringtone list and posts the outcome to [ChimeViewModel.ringtoneList], showing progress meanwhile.
 */
suspend fun ringtoneProgress(viewModel: ChimeViewModel, requestBody: RingtoneRequest) : Unit {
    viewModel.progress.postValue(true)
    withContext(Dispatchers.IO) {
        val chimeApi = viewModel.repository.chimeApi
        AppLog.d("ChimeApi", "reqGetRingtone")
        val body = ChimeApi.gson.toJson(requestBody)
        val result = ServiceHandler.requestWithBody(
            chimeApi.baseUrl + "chimeInfo/requestRingtoneList.json",
            "CCTV_WAS_REQ_RINGTONE_LIST",
            "",
            null,
            body
        )
        if (result.type == "success") {
            val resData = String(result.resBytes, Charsets.UTF_8)
            // Only a top-level array parses here; a JSON object makes asJsonArray throw before the
            // log line.
            result.resData = JsonParser.parseString(resData).asJsonArray
            AppLog.d("ChimeApi", "responseData: $resData")
        }
        val type = result.type
        // Each branch ends in return@withContext, which exits only the IO block, so the progress
        // reset after the block runs for all four types and for unknown ones, which post nothing.
        when (type) {
            "network_error" -> {
                viewModel.ringtoneList.postValue(Pair(type, ""))
                return@withContext
            }
            "http_error" -> {
                viewModel.ringtoneList.postValue(Pair(type, result.errorCode))
                return@withContext
            }
            "was_error" -> {
                viewModel.ringtoneList.postValue(Pair(type, result.resultStatus))
                return@withContext
            }
            "success" -> {
                viewModel.ringtoneList.postValue(Pair(type, result.resData))
                return@withContext
            }
            else -> return@withContext
        }
    }
    viewModel.progress.postValue(false)
}
