/*
 * Performs the member login request synchronously and publishes the result on the view model's
 * loginResult LiveData. The endpoint is built from the server URL held by AppContextHolder;
 * authApi.baseUrl is only logged. A successful body is parsed into LoginInfoResponse and posted
 * together with the original request, so observers get both. Other outcomes post the result status
 * or the error code.
 */
package app.viewmodel

import api.model.LoginInfoResponse
import app.service.ServiceHandler
import com.torlavio.remobell.api.AuthApi
import api.model.LoginRequest
import app.build.AppLog
import app.build.AppContextHolder
import util.LogBuilder
import app.build.AppLog as TaggedLog

class MemLoginCoroutine(
    private val viewModel: LoginViewModel,
    private val request: LoginRequest
) {
    fun run() {
        val authApi = viewModel.authRepository.authApi
        AppLog.log("AuthApi", "reqMemLogin()")
        // Example: a serverUrl of "X" yields "X/inf/", and the request then goes to
        // "X/inf/memInfo/memLogin.json".
        val serverUrl = AppContextHolder.getInstance().serverUrl + "/inf/"
        AppLog.log(
            "AuthApi",
            "[ reqMemLogin ] url: " + authApi.baseUrl + "memInfo/memLogin.json, resultServerUrl: " + serverUrl
        )
        val gson = AuthApi.gson
        val json = gson.toJson(request)
        TaggedLog.log("jsonString:", json, "AuthApi")
        val api = ServiceHandler.sendRequest(serverUrl + "memInfo/memLogin.json", "CCTV_WAS_MEM_LOGIN", "", null, json)
        // The response body is only parsed when the request succeeded
        if (api.type == "success") {
            val body = String(api.responseBytes, Charsets.UTF_8)
            val resLoginInfo: LoginInfoResponse = gson.fromJson(body, LoginInfoResponse::class.java)
            api.resData = resLoginInfo
            AppLog.log("AuthApi", "responseData: $body")
        }
        val type = api.type
        val loginLiveData = viewModel.loginResult
        when (type) {
            "success" -> {
                // Observers must read the keys reqLoginInfo and resLoginInfo: the map holds the
                // sent request and the parsed LoginInfoResponse.
                val map = mapOf("reqLoginInfo" to request, "resLoginInfo" to api.resData)
                AppLog.log("LoginInViewModel", "result_status: ${api.resultStatus}")
                AppLog.log("LoginInViewModel", "resData:" + api.resData)
                loginLiveData.postValue(Pair(type, map))
            }

            "was_error" -> loginLiveData.postValue(Pair(type, api.resultStatus))
            "network_error" -> LogBuilder.postStatus(type, "", loginLiveData)
            "http_error" -> loginLiveData.postValue(Pair(type, api.errorCode))
        }
    }
}
