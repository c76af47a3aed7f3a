/*
 * Fetches the profile phone number synchronously and publishes the outcome on the view model's
 * getPhoneLiveData. The request goes out as Gson JSON through ServiceHandler. On success the body
 * is parsed into ResGetProfilePhoneNumber and stored back on the response object. The response
 * type then decides whether the parsed object, the result status or the error code is posted.
 */
package app.viewmodel

import api.model.ReqGetProfilePhoneNumber
import app.service.ServiceHandler
import com.torlavio.remobell.api.AuthApi
import com.torlavio.remobell.model.ResGetProfilePhoneNumber
import app.build.AppLog
import util.LogBuilder

class GetPhoneNumberCoroutine(
    private val request: ReqGetProfilePhoneNumber,
    private val viewModel: AccountViewModel
) {
    fun run() {
        val authApi = viewModel.authRepository.authApi
        AppLog.log("AuthApi", "reqGetProfilePhoneNumber()")
        val gson = AuthApi.gson
        val json = gson.toJson(request)
        val api = ServiceHandler.sendRequest(
            authApi.baseUrl + "memInfo/get/phone.json", "CCTV_WAS_GET_PHONENUMBER",
            "", null, json
        )
        // The response body is only parsed when the request succeeded
        if (api.type == "success") {
            val body = String(api.responseBytes, Charsets.UTF_8)
            val resGetProfilePhoneNumber: ResGetProfilePhoneNumber =
                gson.fromJson(body, ResGetProfilePhoneNumber::class.java)
            api.resData = resGetProfilePhoneNumber
            AppLog.log("AuthApi", "responseData: $body")
        }
        val type = api.type
        val getPhoneLiveData = viewModel.getPhoneLiveData
        when (type) {
            "success" -> {
                getPhoneLiveData.postValue(Pair(type, api.resData))
                AppLog.log("AccountViewModel", "resData: ${api.resData}")
            }

            "was_error" -> getPhoneLiveData.postValue(Pair(type, api.resultStatus))
            "network_error" -> LogBuilder.postStatus(type, "", getPhoneLiveData)
            "http_error" -> getPhoneLiveData.postValue(Pair(type, api.errorCode))
        }
    }
}
