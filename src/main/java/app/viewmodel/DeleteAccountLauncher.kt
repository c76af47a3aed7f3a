/*
 * Sends an account-delete request and reports the outcome through AccountViewModel.deleteResult.
 * The class is itself a suspending coroutine body, and run does the work. It posts loading true,
 * serialises the AccountDeleteRequest with AuthApi.gson, and posts it to memInfo/deleteMember.json
 * through ServiceHandler on the IO dispatcher. It then maps the result type to a posted Pair and
 * finally posts loading false.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.AccountDeleteRequest
import app.build.DebugFlags
import app.service.ServiceHandler
import com.torlavio.remobell.api.AuthApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LogBuilder

class DeleteAccountLauncher(
    private val accountViewModel: AccountViewModel,
    private val deleteInfo: AccountDeleteRequest
) : suspend CoroutineScope.() -> Unit {
    /**
     * Implementing suspend CoroutineScope.() -> Unit lets an instance be passed straight to a
     * coroutine builder as its block. The receiver scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()
    suspend fun run() {
        accountViewModel.loading.postValue(true)
        withContext(Dispatchers.IO) {
            val authApi = accountViewModel.repository.authApi
            if (DebugFlags.enabled) Log.e("::AuthApi::", "reqUserDelete()")
            val requestJson = AuthApi.gson.toJson(deleteInfo)
            val apiResult = ServiceHandler.request(
                authApi.baseUrl + "memInfo/deleteMember.json",
                "CCTV_WAS_REQ_DELETE_USER",
                "",
                null,
                requestJson
            )
            // On success the Pair carries deleteInfo itself, not any response data, so observers
            // get back exactly what was sent. network_error goes through LogBuilder.postStatus
            // with an empty detail, and unknown types post nothing.
            when (apiResult.type) {
                "success" -> accountViewModel.deleteResult.postValue(
                    Pair(
                        apiResult.type,
                        deleteInfo
                    )
                )
                "was_error" -> {
                    if (DebugFlags.enabled) Log.e("::AccountViewModel::", "Was Error")
                    accountViewModel.deleteResult.postValue(
                        Pair(
                            apiResult.type,
                            apiResult.resultStatus
                        )
                    )
                }
                "network_error" -> LogBuilder.postStatus(
                    apiResult.type,
                    "",
                    accountViewModel.deleteResult
                )
                "http_error" -> accountViewModel.deleteResult.postValue(
                    Pair(
                        apiResult.type, apiResult.errorCode
                    )
                )
                else -> {}
            }
        }
        // Runs only after the IO block returns, so loading drops after deleteResult is posted. An
        // exception inside the block skips this line.
        accountViewModel.loading.postValue(false)
    }
}
