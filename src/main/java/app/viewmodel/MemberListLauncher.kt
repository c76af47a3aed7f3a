/*
 * Fetches the member list for a session and posts the outcome to AccountViewModel.memberList. The
 * class is a suspending coroutine body that delegates to run. run calls memInfo/memUserList.json
 * through ServiceHandler on the IO dispatcher, passing sessionId and an empty request body. On
 * success it parses the response body as a Gson JsonArray and posts it; other types post their
 * status or error code.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import app.build.AppLog
import app.service.ServiceHandler
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LogBuilder

class MemberListLauncher(
    private val accountViewModel: AccountViewModel,
    private val sessionId: String
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val authApi = accountViewModel.repository.authApi
            AppLog.log("AuthApi", "reqMemList()")
            // Unlike the delete and forgot-password requests, this call passes sessionId as the
            // third argument and an empty string as the body.
            val apiResult = ServiceHandler.request(
                authApi.baseUrl + "memInfo/memUserList.json",
                "CCTV_WAS_MEM_LIST",
                sessionId,
                null,
                ""
            )
            // JsonParser.parseString throws on malformed JSON, and asJsonArray throws if the
            // top-level value is not an array. Either exception leaves the IO block before
            // anything is posted.
            if (apiResult.type == "success") {
                val responseData = String(apiResult.responseBody, Charsets.UTF_8)
                apiResult.resData = JsonParser.parseString(responseData).asJsonArray
                AppLog.log("AuthApi", "responseData: $responseData")
            }
            when (apiResult.type) {
                "success" -> {
                    // Observers get Pair("success", JsonArray) and must cast the Any second
                    // element back to JsonArray.
                    accountViewModel.memberList.postValue(
                        Pair(
                            apiResult.type,
                            apiResult.resData
                        )
                    )
                }
                "was_error" -> accountViewModel.memberList.postValue(
                    Pair(
                        apiResult.type,
                        apiResult.resultStatus
                    )
                )
                "network_error" -> LogBuilder.postStatus(
                    apiResult.type,
                    "",
                    accountViewModel.memberList
                )
                "http_error" -> accountViewModel.memberList.postValue(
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
