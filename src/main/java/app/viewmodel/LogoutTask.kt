/*
 * Sends a logout request and reports the outcome through AccountViewModel.logoutResult. Unlike the
 * launcher classes, it is a plain class whose suspending run never switches dispatcher. run
 * serialises LogoutRequest with AuthApi.gson and posts it to memInfo/memLogout.json through
 * ServiceHandler. It then maps the result type, and for was_error the server status code, to
 * exactly one posted Pair.
 */
package app.viewmodel

import android.util.Log
import api.model.LogoutRequest
import app.build.DebugFlags
import app.service.ServiceHandler
import com.torlavio.remobell.api.AuthApi
import util.LogBuilder

class LogoutTask(
    private val accountViewModel: AccountViewModel,
    private val logoutInfo: LogoutRequest
) {
    /**
     * With no withContext, the request runs on whatever dispatcher the caller uses. postValue lets
     * the result be delivered from any thread.
     */
    suspend fun run() {
        val authApi = accountViewModel.repository.authApi
        if (DebugFlags.enabled) Log.e("::AuthApi::", "reqMemLogout()")
        val requestJson = AuthApi.gson.toJson(logoutInfo)
        val apiResult = ServiceHandler.request(
            authApi.baseUrl + "memInfo/memLogout.json",
            "CCTV_WAS_MEM_LOGOUT",
            "",
            null,
            requestJson
        )
        // This when is a statement with no else branch, so a type other than the four listed posts
        // nothing.
        when (apiResult.type) {
            "success" -> LogBuilder.postStatus(
                apiResult.type,
                "",
                accountViewModel.logoutResult
            )
            "was_error" -> when (apiResult.resultStatus) {
                "0005" -> {
                    accountViewModel.logoutResult.postValue(
                        Pair(
                            apiResult.type,
                            apiResult.resultStatus
                        )
                    )
                    return
                }
                "0006" -> {
                    if (DebugFlags.enabled) Log.e("::AccountViewModel::", "Logout Fail.")
                    accountViewModel.logoutResult.postValue(
                        Pair(
                            "fail",
                            apiResult.resultStatus
                        )
                    )
                    return
                }
                "0007" -> {
                    if (DebugFlags.enabled) Log.e("::AccountViewModel::", "PhoneNumber is not exist.")
                    accountViewModel.logoutResult.postValue(
                        Pair(
                            apiResult.type,
                            apiResult.resultStatus
                        )
                    )
                    return
                }
                "0008" -> {
                    accountViewModel.logoutResult.postValue(
                        Pair(
                            apiResult.type,
                            apiResult.resultStatus
                        )
                    )
                    return
                }
                else -> {
                    if (DebugFlags.enabled) Log.e("::AccountViewModel::", "Was Error")
                    accountViewModel.logoutResult.postValue(
                        Pair(
                            apiResult.type,
                            apiResult.resultStatus
                        )
                    )
                }
            }
            "network_error" -> LogBuilder.postStatus(
                apiResult.type,
                "",
                accountViewModel.logoutResult
            )
            "http_error" -> accountViewModel.logoutResult.postValue(
                Pair(
                    apiResult.type,
                    apiResult.errorCode
                )
            )
        }
    }
}
