/*
 * Sends a delete-phone-number request synchronously and reports the outcome on the view model's
 * deletePhoneLiveData. The request is serialized with the shared Gson and sent through
 * ServiceHandler. The returned object's type string decides what is posted: the body text, the
 * result status or the error code.
 */
package app.viewmodel

import app.service.ServiceHandler
import com.torlavio.remobell.api.AuthApi
import api.model.DeleteProfilePhoneRequest
import app.build.AppLog
import util.LogBuilder

class DeletePhoneNumberCoroutine(
    private val request: DeleteProfilePhoneRequest,
    private val viewModel: AccountViewModel
) {
    fun run() {
        val authApi = viewModel.authRepository.authApi
        AppLog.log("AuthApi", "reqDeleteProfilePhoneNumber()")
        val json = AuthApi.gson.toJson(request)
        val api = ServiceHandler.sendRequest(
            authApi.baseUrl + "memInfo/delete/phonenumber.json",
            "CCTV_WAS_DELETE_PHONENUMBER", "", null, json
        )
        // On success the raw response body becomes the result data
        if (api.type == "success") {
            val body = String(api.responseBytes, Charsets.UTF_8)
            api.resData = body
            AppLog.log("AuthApi", "responseData: $body")
        }
        val type = api.type
        val deletePhoneLiveData = viewModel.deletePhoneLiveData
        // Only the four listed type strings post anything; any other type leaves
        // deletePhoneLiveData unchanged, so observers get no update.
        when (type) {
            "success" -> {
                deletePhoneLiveData.postValue(Pair(type, api.resData))
                AppLog.log("AccountViewModel", "resData: ${api.resData}")
            }

            "was_error" -> deletePhoneLiveData.postValue(Pair(type, api.resultStatus))
            "network_error" -> LogBuilder.postStatus(type, "", deletePhoneLiveData)
            "http_error" -> deletePhoneLiveData.postValue(Pair(type, api.errorCode))
        }
    }
}
