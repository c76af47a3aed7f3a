/*
 * Runs a password change as a coroutine body: it calls setMemberInfo on the view model's
 * repository with the password and request, then posts the result's type and detail to
 * changePasswordResult as a pair. The class is itself a suspend CoroutineScope receiver function,
 * so an instance can be passed straight to a coroutine builder. There is no withContext here, so
 * the call runs on whatever dispatcher that builder supplies.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.ReqSetMemInfo
import app.build.DebugFlags

class ChangePasswordCoroutine(
    private val password: String,
    private val request: ReqSetMemInfo,
    private val viewModel: AccountViewModel
) : suspend CoroutineScope.() -> Unit {
    /**
     * The scope argument is ignored, so both entry points run the same body.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {
        val result = viewModel.authRepository.setMemberInfo(password, request)

        // Only these four result types post anything; any other type leaves changePasswordResult
        // unchanged.
        when(result.type){
            "success" ->{
                // On success the detail is empty, so observers get Pair("success", "").
                viewModel.changePasswordResult.postValue(Pair(result.type, ""))
            }
            "was_error" ->{
                when(result.resultStatus){
                    "0015" -> {  // Same as existing password and new password.
                        if (DebugFlags.isDebug)
                            Log.e("::AccountViewModel::", "Same as existing password and new password.")
                        viewModel.changePasswordResult.postValue(Pair(result.type, result.resultStatus))
                    }
                    "0011" -> { // not called api.
                        if (DebugFlags.isDebug)
                            Log.e("::AccountViewModel::", "not called api.")
                        viewModel.changePasswordResult.postValue(Pair(result.type, result.resultStatus))
                    }
                    else ->{
                        if(DebugFlags.isDebug)
                            Log.e("::AccountViewModel::", "Was Error")
                        viewModel.changePasswordResult.postValue(Pair(result.type, result.resultStatus))
                    }
                }
            }
            "network_error" ->{
                viewModel.changePasswordResult.postValue(Pair(result.type, ""))
            }
            "http_error" ->{
                // HTTP failures carry errorCode instead of resultStatus, so the second element's
                // meaning depends on the first.
                viewModel.changePasswordResult.postValue(Pair(result.type, result.errorCode))
            }
        }
    }
}
