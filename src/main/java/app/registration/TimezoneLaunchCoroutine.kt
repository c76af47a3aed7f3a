/*
 * Fetches the timezone list on the IO dispatcher through ServiceHandler and reports the outcome to
 * apiResult as a pair of the response type and a payload. Only a success response is decoded, from
 * UTF-8 JSON into ResTimeZones with Gson.
 */
package app.registration

import app.build.AppLog
import com.torlavio.remobell.api.RegistrationApi
import com.torlavio.remobell.model.ResTimeZones
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.service.ServiceHandler

    suspend fun launchTimezoneFetch(viewModel: RegistrationViewModel, sessionId: String) {
        withContext(Dispatchers.IO) {
            val registrationApi = viewModel.repository.registrationApi
            AppLog.debug("RegistrationApi", "reqGetTimezoneList()")
            val resData = ServiceHandler.request(registrationApi.baseUrl + "camInfo/getTimezoneList.json",
                "CCTV_WAS_CAM_DST_SET", sessionId, null, "")
            if (resData.type == "success") {
                val responseData = String(resData.bytes, Charsets.UTF_8)
                // Malformed JSON makes Gson throw, which leaves withContext without posting
                // anything.
                val resTimeZonesInfo = RegistrationApi.gson.fromJson(responseData, ResTimeZones::class.java) as ResTimeZones
                resData.resData = resTimeZonesInfo
                AppLog.debug("RegistrationApi", "responseData: " + responseData)
            }

            // Payloads differ by type: the parsed object, resultStatus, an empty string, or
            // errorCode; any other type posts nothing, so observers see no change.
            when(val type = resData.type) {
                "success" -> {
                    viewModel.apiResult.postValue(Pair(type, resData.resData))
                }
                "was_error" -> {
                    AppLog.debug("RegistrationViewModel", "Was Error")
                    viewModel.apiResult.postValue(Pair(type, resData.resultStatus))
                }
                "network_error" -> {
                    viewModel.apiResult.postValue(Pair(type, ""))
                }
                "http_error" -> {
                    viewModel.apiResult.postValue(Pair(type, resData.errorCode))
                }
                else -> {}
            }
        }
    }
