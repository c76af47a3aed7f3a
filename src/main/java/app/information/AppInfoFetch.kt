/*
 * Requests the latest app information from the information service and reports the outcome through
 * the view model's appInfoResult. The request object is serialized to JSON and sent with an empty
 * session id. A success response is decoded from UTF-8 and parsed into an AppInfoResponse, which
 * is kept on the result. The posted pair holds the result type and a payload chosen by that type.
 */
package app.information

import api.model.AppInfoRequest
import api.model.AppInfoResponse
import app.build.AppLog
import app.service.ServiceHandler
import com.google.gson.Gson
import com.torlavio.remobell.api.InformationApi
import com.torlavio.remobell.http.ResultApi

class AppInfoFetch(
    private val viewModel: InformationViewModel,
    private val appInfo: AppInfoRequest
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val informationApi = repository.informationApi
        AppLog.d("InformationApi", "reqAppInfo()")
        val body = InformationApi.gson.toJson(appInfo)
        val result: ResultApi = ServiceHandler.request(
            informationApi.baseUrl + "appInfo/appLatestInfo.json",
            "CCTV_WAS_APP_INFO",
            "",
            null,
            body
        )
        // Parsing happens only on success. A malformed body makes Gson throw out of invoke, so
        // nothing is posted in that case.
        if (result.type == "success") {
            val resData = String(result.responseBytes, Charsets.UTF_8)
            val resAppInfo: AppInfoResponse = Gson().fromJson(resData, AppInfoResponse::class.java)
            result.parsedData = resAppInfo
            AppLog.d("InformationApi", "responseData: $resData")
        }

        val resType = result.type
        val appInfoResult = viewModel.appInfoResult

        // Any type other than these four strings falls through without a post, so observers get no
        // update.
        when (resType) {
            "success" ->
                appInfoResult.postValue(
                    Pair(
                        resType,
                        result.resData
                    )
                )

            "was_error" -> {
                AppLog.d(
                    "InformationViewModel",
                    "Was Error"
                )
                appInfoResult.postValue(
                    Pair(
                        resType,
                        result.resultStatus
                    )
                )
            }

            "http_error" ->
                appInfoResult.postValue(
                    Pair(
                        resType,
                        result.errorCode
                    )
                )

            "network_error" ->
                appInfoResult.postValue(
                    Pair(
                        resType,
                        ""
                    )
                )
        }
    }
}
