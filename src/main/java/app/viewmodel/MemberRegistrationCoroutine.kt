/*
 * Registers a member by serializing the request with the shared AuthApi gson and sending it via
 * ServiceHandler to the v2 email registration endpoint. The outcome is published through the view
 * model's result holders. On success the raw response text is kept in resData only for logging,
 * and the value posted is the original request. Failures post the type together with a status
 * code, an error code or an empty string.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import api.model.MemberRegistrationRequest
import app.build.AppLog
import com.torlavio.remobell.api.AuthApi
import app.service.ServiceHandler

class MemberRegistrationCoroutine(
    private val request: MemberRegistrationRequest,
    private val viewModel: AuthSessionViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    /**
     * There is no withContext here, unlike the launchers that switch to IO, so the network call
     * runs on the dispatcher of the launching scope.
     */
    suspend operator fun invoke() {
        val authApi = viewModel.authRepository.authApi
        AppLog.log("AuthApi", "reqMemberReg2()")
        val json = AuthApi.gson.toJson(request)
        val result = ServiceHandler.sendPost(authApi.baseUrl + "memInfo/v2/memInfoRegUsingEmail.json",
            "CCTV_MEMBER_REG2", "", null, json)
        if (result.type == "success") {
            // The response is kept only as the decoded UTF-8 string; no JSON parsing is done on
            // it.
            val responseData = String(result.data, Charsets.UTF_8)
            result.resData = responseData
            AppLog.log("AuthApi", "resData: $responseData")
        }

        when(result.type){
            "success" ->{
                // Echoing the request back lets the observer continue with the data it just
                // registered.
                viewModel.memberRegResult.postValue(Pair(result.type, request))
            }
            "was_error" ->{
                // Each named status posts Pair(type, resultStatus), e.g. a status of 0065 yields
                // Pair("was_error", "0065").
                when(result.resultStatus){
                    "0014" ->{
                        AppLog.log("SignUpViewModel", "Email already exist.")
                        viewModel.memberRegResult.postValue(Pair(result.type, result.resultStatus))
                    }
                    "0065" ->{
                        AppLog.log("SignUpViewModel", "not confirmed email address.")
                        viewModel.memberRegResult.postValue(Pair(result.type, result.resultStatus))
                    }
                    else ->{
                        AppLog.log("SignUpViewModel", "Was Error")
                        viewModel.signUpResult.postValue(Pair(result.type, result.resultStatus))
                    }
                }
            }
            "network_error" ->{
                viewModel.signUpResult.postValue(Pair(result.type, ""))
            }
            "http_error" ->{
                viewModel.signUpResult.postValue(Pair(result.type, result.errorCode))
            }
        }
    }
}
