/*
 * Changes the profile nickname and brackets the request with the view model's loading flag. It
 * posts true before the work starts and false after the IO block returns. Inside that block, the
 * request is serialized with the shared AuthApi gson, sent via ServiceHandler to the nickname
 * update endpoint, and the outcome is posted to updateProfileNameResult. On success the pair
 * carries the original request rather than the response text, which is kept in resData only for
 * logging.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.ReqUpdateProfileNameInfo
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.api.AuthApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.service.ServiceHandler

class UpdateProfileNameLauncher(
    private val request: ReqUpdateProfileNameInfo,
    private val viewModel: AccountViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {

        val message = "reqUpdateProfileNameInfo: $request"
        if (DebugFlags.isDebug)
            Log.e("::AccountViewModel::", message)

        // Posted before switching to IO, so the flag is already true while the request is in
        // flight.
        viewModel.loading.postValue(true)

        withContext(Dispatchers.IO) {
            val authApi = viewModel.authRepository.authApi
            AppLog.log("AuthApi", "reqUpdateProfileName()")
            val json = AuthApi.gson.toJson(request)
            val result = ServiceHandler.sendPost(authApi.baseUrl + "memInfo/updateNickname.json",
                "CCTV_WAS_UPDATE_NICKNAME", "", null, json)
            if (result.type == "success") {
                val responseData = String(result.data, Charsets.UTF_8)
                result.resData = responseData
                AppLog.log("AuthApi", "responseData: $responseData")
            }

            when(result.type){
                "success" ->{
                    // Returning the request lets the observer apply the new name without parsing
                    // the response.
                    viewModel.updateProfileNameResult.postValue(Pair(result.type, request))
                }
                "was_error" ->{
                    // Both branches post Pair(type, resultStatus), e.g. Pair("was_error", "0001");
                    // only the logged message differs.
                    when(result.resultStatus){
                        "0001" ->{ // existing profile name
                            AppLog.log("AccountViewModel", "existing profile name")
                            viewModel.updateProfileNameResult.postValue(Pair(result.type, result.resultStatus))
                        }
                        else ->{
                            AppLog.log("AccountViewModel", "Was Error")
                            viewModel.updateProfileNameResult.postValue(Pair(result.type, result.resultStatus))
                        }
                    }
                }
                "network_error" ->{
                    viewModel.updateProfileNameResult.postValue(Pair(result.type, ""))
                }
                "http_error" ->{
                    viewModel.updateProfileNameResult.postValue(Pair(result.type, result.errorCode))
                }
            }
        }

        // This runs only after withContext returns, so the result is posted before loading is
        // cleared.
        viewModel.loading.postValue(false)
    }
}
