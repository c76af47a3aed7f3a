/*
 * Checks whether a nickname is taken through repository.checkDuplicateNickname and posts the
 * outcome to LoginViewModel.duplicateNameResult. run does not switch dispatcher, so the repository
 * call runs on the caller's context.
 */
package app.viewmodel

import android.util.Log
import api.model.MemberDuplicateRequest
import app.build.DebugFlags
import util.LogBuilder

class SignInTask(
    private val loginViewModel: LoginViewModel,
    private val loginInfo: MemberDuplicateRequest
) {
    suspend fun run() {
        val apiResult = loginViewModel.repository.checkDuplicateNickname(loginInfo)
        // Success echoes the request object loginInfo. With no else branch, any other type posts
        // nothing.
        when (apiResult.type) {
            "success" -> loginViewModel.duplicateNameResult.postValue(
                Pair(
                    apiResult.type,
                    loginInfo
                )
            )
            "was_error" -> {
                // Both branches post the same (was_error, code) Pair, for example
                // Pair("was_error", "0026"). The only difference is that codes other than 0026 and
                // 0001 are also logged when debugging is on.
                if (apiResult.resultStatus == "0026" || apiResult.resultStatus == "0001") {
                    loginViewModel.duplicateNameResult.postValue(
                        Pair(
                            apiResult.type,
                            apiResult.resultStatus
                        )
                    )
                } else {
                    if (DebugFlags.enabled) Log.e("::LoginInViewModel::", "Was Error")
                    loginViewModel.duplicateNameResult.postValue(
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
                loginViewModel.duplicateNameResult
            )
            "http_error" -> loginViewModel.duplicateNameResult.postValue(
                Pair(
                    apiResult.type,
                    apiResult.errorCode
                )
            )
        }
    }
}
