/*
 * Fetches the chime mapping on the IO dispatcher, setting progress true before the request and
 * false after it. A successful reply is kept as a raw Gson JsonArray, not a model class, and
 * chimeMapping receives a (result type, payload) pair whose payload depends on the type.
 */
package app.chime

import api.model.ChimeMappingRequest
import app.build.AppLog
import app.service.ServiceHandler
import com.google.gson.JsonParser
import com.torlavio.remobell.api.ChimeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the chime mapping and posts the outcome to [ChimeViewModel.chimeMapping], showing progress meanwhile.
 */
suspend fun mappingProgress(viewModel: ChimeViewModel, requestBody: ChimeMappingRequest) : Unit {
    viewModel.progress.postValue(true)
    withContext(Dispatchers.IO) {
        val chimeApi = viewModel.repository.chimeApi
        AppLog.d("ChimeApi", "reqGetChimeMapping")
        val body = ChimeApi.gson.toJson(requestBody)
        val result = ServiceHandler.requestWithBody(
            chimeApi.baseUrl + "chimeInfo/getChimeMapping.json",
            "CCTV_WAS_GET_CHIME_MAPPING",
            "",
            null,
            body
        )
        if (result.type == "success") {
            val resData = String(result.resBytes, Charsets.UTF_8)
            // The reply must be a top-level JSON array; asJsonArray throws on any other JSON, and
            // then the raw text is never logged.
            result.resData = JsonParser.parseString(resData).asJsonArray
            AppLog.d("ChimeApi", "responseData: $resData")
        }
        val type = result.type
        // Payloads: an empty string for network_error, errorCode for http_error, resultStatus for
        // was_error and the JsonArray for success; any other type posts nothing but still reaches
        // the progress reset.
        when (type) {
            "network_error" -> {
                viewModel.chimeMapping.postValue(Pair(type, ""))
                return@withContext
            }
            "http_error" -> {
                viewModel.chimeMapping.postValue(Pair(type, result.errorCode))
                return@withContext
            }
            "was_error" -> {
                viewModel.chimeMapping.postValue(Pair(type, result.resultStatus))
                return@withContext
            }
            "success" -> {
                viewModel.chimeMapping.postValue(Pair(type, result.resData))
                return@withContext
            }
            else -> return@withContext
        }
    }
    viewModel.progress.postValue(false)
}
