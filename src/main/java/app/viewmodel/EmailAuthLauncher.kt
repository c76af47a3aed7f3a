/*
 * Requests email authentication by sending the serialized request through ServiceHandler directly,
 * not through a repository method, and publishes the outcome to signUpResult. The endpoint URL is
 * built from the repository's authApi base URL. The body is JSON produced by the shared AuthApi
 * gson instance. The response is decoded and parsed only on success, so resData holds an
 * EmailAuthResponse in that case and is not set by this code otherwise.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.EmailAuthRequest
import api.model.EmailAuthResponse
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.api.AuthApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.service.ServiceHandler

class EmailAuthLauncher(
    private val request: EmailAuthRequest,
    private val viewModel: AuthSessionViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        // The request's toString output goes into the debug log, so whatever it prints appears in
        // logcat in debug builds.
        val message = "reqEmailAuthInfo: $request"
        if (DebugFlags.isDebug)
            Log.e("::SignUpViewModel::", message)

        withContext(Dispatchers.IO){
            val authApi = viewModel.authRepository.authApi
            AppLog.log("AuthApi", "reqEmailAuth()")
            val gson = AuthApi.gson
            val json = gson.toJson(request)
            val result = ServiceHandler.sendPost(authApi.baseUrl + "memInfo/requestEMailAuth.json",
                "CCTV_WAS_REQ_EMAIL_AUTH", "", null, json)
            if (result.type == "success") {
                // The bytes are decoded as UTF-8 before parsing. If gson cannot map the body,
                // fromJson throws and nothing is posted.
                val responseData = String(result.data, Charsets.UTF_8)
                val resEmailAuthInfo: EmailAuthResponse = gson.fromJson(responseData, EmailAuthResponse::class.java)
                // Stored on the result so that the success branch below posts the parsed object
                // rather than raw bytes.
                result.resData = resEmailAuthInfo
                AppLog.log("AuthApi", "responseData: $responseData")
            }

            when(result.type){
                "success" -> {
                    viewModel.signUpResult.postValue(Pair(result.type, result.resData))
                }
                "was_error" ->{
                    // Status 0014 and every other status post the same Pair(type, resultStatus);
                    // they differ only in the text that is logged.
                    when(result.resultStatus){
                        "0014" -> {  // ID are already using.
                            AppLog.log("SignUpViewModel", "ID are already using")
                            viewModel.signUpResult.postValue(Pair(result.type, result.resultStatus))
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
}
