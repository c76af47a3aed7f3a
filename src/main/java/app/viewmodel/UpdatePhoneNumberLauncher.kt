/*
 * Updates the profile phone number. It logs the request in debug builds, then on the IO dispatcher
 * serializes it with the shared AuthApi gson, sends it through ServiceHandler to the phone number
 * update endpoint, and publishes the outcome to updatePhoneNumberResult. On success the response
 * body, decoded as UTF-8, is stored in resData and posted. There is no per-status branching, so
 * every was_error status is passed through unchanged.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope

import android.util.Log
import api.model.ReqUpdateProfilePhoneNumber
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.api.AuthApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.service.ServiceHandler

class UpdatePhoneNumberLauncher(
    private val request: ReqUpdateProfilePhoneNumber,
    private val viewModel: AccountViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    suspend operator fun invoke() {

        val message = "reqUpdateProfilePhoneNumber: $request"
        if (DebugFlags.isDebug)
            Log.e("::AccountViewModel::", message)

        // Serialization, the POST and every post to updatePhoneNumberResult run on Dispatchers.IO.
        withContext(Dispatchers.IO) {
            val authApi = viewModel.authRepository.authApi
            AppLog.log("AuthApi", "reqUpdateProfilePhoneNumber()")
            val json = AuthApi.gson.toJson(request)
            val result = ServiceHandler.sendPost(authApi.baseUrl + "memInfo/update/phonenumber.json",
                "CCTV_WAS_UPDATE_PHONENUMBER", "", null, json)
            if (result.type == "success") {
                val responseData = String(result.data, Charsets.UTF_8)
                result.resData = responseData
                AppLog.log("AuthApi", "responseData: $responseData")
            }

            when(result.type){
                "success" ->{
                    // resData is the response text set above, not a parsed object, so observers
                    // receive a String here.
                    viewModel.updatePhoneNumberResult.postValue(Pair(result.type, result.resData))
                    AppLog.log("AccountViewModel", "resData: ${result.resData}")
                }
                "was_error" ->{
                    viewModel.updatePhoneNumberResult.postValue(Pair(result.type, result.resultStatus))
                }
                "network_error" ->{
                    viewModel.updatePhoneNumberResult.postValue(Pair(result.type, ""))
                }
                "http_error" ->{
                    // The detail comes from errorCode for HTTP failures, from resultStatus for
                    // server-reported errors, and is empty for network failures.
                    viewModel.updatePhoneNumberResult.postValue(Pair(result.type, result.errorCode))
                }
            }
        }
    }
}
