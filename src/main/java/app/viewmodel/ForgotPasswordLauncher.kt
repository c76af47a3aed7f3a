/*
 * Requests a password reset and reports the outcome through LoginViewModel.forgotPwResult. The
 * class is a suspending coroutine body that delegates to run. run serialises ReqForgotPwInfo with
 * AuthApi.gson and posts it to memInfo/forgotPassword.json on the IO dispatcher. For success and
 * was_error it decodes the body as AvailableTryResponse into resData, then maps the type and
 * server status to a posted Pair. Unlike the delete launcher, it does not touch any loading flag.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.AvailableTryResponse
import api.model.ReqForgotPwInfo
import app.build.AppLog
import app.build.DebugFlags
import app.service.ServiceHandler
import com.torlavio.remobell.api.AuthApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LogBuilder

class ForgotPasswordLauncher(
    private val forgotPwInfo: ReqForgotPwInfo,
    private val loginViewModel: LoginViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()
    suspend fun run() {
        // The message is built every time, but it is only logged when DebugFlags.enabled is set.
        val message = LogBuilder.start(null, "forgotPwJson: ")
            .append(forgotPwInfo)
            .toString()
        if (DebugFlags.enabled) Log.e("::LoginInViewModel::", message)
        withContext(Dispatchers.IO) {
            val authApi = loginViewModel.repository.authApi
            AppLog.log("AuthApi", "reqForgotPassword()")
            val gson = AuthApi.gson
            val requestJson = gson.toJson(forgotPwInfo)
            val apiResult = ServiceHandler.request(
                authApi.baseUrl + "memInfo/forgotPassword.json",
                "CCTV_WAS_REQ_INIT_PASSWORD",
                "",
                null,
                requestJson
            )
            // Only success and was_error bodies are decoded; other types skip parsing. A body that
            // is not valid JSON for AvailableTryResponse makes fromJson throw out of the IO block,
            // so nothing is posted.
            if (apiResult.type == "success" || apiResult.type == "was_error") {
                val responseData = String(apiResult.responseBody, Charsets.UTF_8)
                val resForgotPwInfo: AvailableTryResponse =
                    gson.fromJson(responseData, AvailableTryResponse::class.java)
                apiResult.resData = resForgotPwInfo
                AppLog.log("AuthApi", "responseData: $responseData")
            }
            // Success posts (type, resultStatus) rather than the decoded resData.
            when (apiResult.type) {
                "success" -> loginViewModel.forgotPwResult.postValue(
                    Pair(
                        apiResult.type,
                        apiResult.resultStatus
                    )
                )
                "was_error" -> {
                    // Only 0060 changes what is posted: it becomes Pair("fail", ""), a distinct
                    // type with no status. The codes 0005 and 0070 and any other code all post
                    // (was_error, code), for example Pair("was_error", "0070"), and differ only in
                    // the log line.
                    when (apiResult.resultStatus) {
                        "0005" -> {
                            AppLog.log("LoginInViewModel", "Missing required parameters.")
                            loginViewModel.forgotPwResult.postValue(
                                Pair(
                                    apiResult.type,
                                    apiResult.resultStatus
                                )
                            )
                        }
                        "0060" -> {
                            AppLog.log("LoginInViewModel", "available_retry")
                            loginViewModel.forgotPwResult.postValue(Pair("fail", ""))
                        }
                        "0070" -> {
                            AppLog.log("LoginInViewModel", "Id does not exist.")
                            loginViewModel.forgotPwResult.postValue(
                                Pair(
                                    apiResult.type,
                                    apiResult.resultStatus
                                )
                            )
                        }
                        else -> {
                            AppLog.log("LoginInViewModel", "Was Error")
                            loginViewModel.forgotPwResult.postValue(
                                Pair(
                                    apiResult.type,
                                    apiResult.resultStatus
                                )
                            )
                        }
                    }
                }
                "network_error" -> LogBuilder.postStatus(
                    apiResult.type,
                    "",
                    loginViewModel.forgotPwResult
                )
                "http_error" -> loginViewModel.forgotPwResult.postValue(
                    Pair(
                        apiResult.type,
                        apiResult.errorCode
                    )
                )
                else -> {}
            }
        }
    }
}
