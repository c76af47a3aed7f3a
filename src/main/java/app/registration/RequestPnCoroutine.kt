/*
 * Posts a region-name request to the requestPN endpoint with a pn_length header. A successful body
 * is decoded as PushNotificationResponse. Every handled outcome, success included, is reported to
 * _errorLive as a type/payload pair.
 */
package app.registration

import api.model.PushNotificationResponse
import api.model.RegionNameRequest
import app.build.AppLog
import app.service.ServiceHandler
import com.google.gson.Gson
import com.torlavio.remobell.api.RegistrationApi
import com.torlavio.remobell.http.ResultApi
import util.LogBuilder

suspend fun RegistrationViewModel.requestPn(sessionId: String, reqPnJson: RegionNameRequest
) {
    val pnLength = "16"
    val registrationApi: RegistrationApi = repository.registrationApi
    AppLog.log("RegistrationApi", "reqPN()")
    val gson: Gson = RegistrationApi.gson
    val requestBody = gson.toJson(reqPnJson)
    // Each extra header is passed as one "name:value" string.
    val headers = arrayListOf("pn_length:$pnLength")
    val resultApi: ResultApi = ServiceHandler.request(
        registrationApi.baseUrl + "camInfo/v2/requestPN.json",
        "CCTV_WAS_REQ_PN",
        sessionId,
        headers,
        requestBody
    )
    if (resultApi.type == "success") {
        // The response bytes are read as UTF-8 JSON. The parsed object is stored in resData so
        // that the success branch below posts it instead of raw bytes.
        val responseData = String(resultApi.responseBody, Charsets.UTF_8)
        val resPnInfo = gson.fromJson(responseData, PushNotificationResponse::class.java)
        resultApi.resData = resPnInfo
        AppLog.log("RegistrationApi", "responseData: $responseData")
    }

    // Result types not listed here post nothing, so observers of _errorLive get no update for
    // them.
    when (resultApi.type) {
        "success" -> {
            _errorLive.postValue(Pair(resultApi.type, resultApi.resData))
        }
        "was_error" -> {
            AppLog.log("RegistrationViewModel", "Was Error")
            _errorLive.postValue(Pair(resultApi.type, resultApi.resultStatus))
        }
        "http_error" -> {
            _errorLive.postValue(Pair(resultApi.type, resultApi.errorCode))
        }
        "network_error" -> {
            LogBuilder.postStatus(resultApi.type,"", _errorLive)
        }
    }
}
