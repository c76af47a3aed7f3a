/*
 * Loads the timezone list for the given session and posts the outcome to the view model's
 * timezoneResult. The request carries the session id and an empty body. On success the UTF-8 body
 * is parsed into ResTimeZones with the shared InformationApi.gson rather than a new Gson instance,
 * and the parsed value is stored on the result.
 */
package app.information

import app.build.AppLog
import app.service.ServiceHandler
import com.torlavio.remobell.api.InformationApi
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.model.ResTimeZones

class TimezoneListFetch(
    private val viewModel: InformationViewModel,
    private val sessionId: String
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val informationApi = repository.informationApi
        AppLog.d("InformationApi", "reqGetTimezoneList()")
        val result: ResultApi = ServiceHandler.request(
            informationApi.baseUrl + "camInfo/getTimezoneList.json",
            "CCTV_WAS_CAM_DST_SET",
            sessionId,
            null,
            ""
        )
        // A body that does not parse makes Gson throw, so invoke exits before posting anything.
        if (result.type == "success") {
            val resData = String(result.responseBytes, Charsets.UTF_8)
            val resTimeZonesInfo: ResTimeZones =
                InformationApi.gson.fromJson(resData, ResTimeZones::class.java)
            result.parsedData = resTimeZonesInfo
            AppLog.d("InformationApi", "responseData: $resData")
        }

        val resType = result.type
        val timezoneResult = viewModel.timezoneResult

        // The payload depends on the type: resData on success, resultStatus for a service-reported
        // error, errorCode for an HTTP error and an empty string for a network error. Other types
        // post nothing.
        when (resType) {
            "success" -> {
                timezoneResult.postValue(
                    Pair(
                        resType,
                        result.resData
                    )
                )
            }

            "was_error" -> {
                AppLog.d(
                    "InformationViewModel",
                    "Was Error"
                )
                timezoneResult.postValue(
                    Pair(
                        resType,
                        result.resultStatus
                    )
                )
            }

            "http_error" -> {
                timezoneResult.postValue(
                    Pair(
                        resType,
                        result.errorCode
                    )
                )
            }

            "network_error" -> {
                timezoneResult.postValue(
                    Pair(
                        resType,
                        ""
                    )
                )
            }
        }
    }
}
