/*
 * Fetches the country code list and posts the outcome to the view model's countryCodeResult. It
 * sends a simple request with an empty session id and an empty last argument. A successful body is
 * parsed as a JSON array and kept on the result. The posted pair holds the result type and a
 * payload chosen by that type.
 */
package app.information

import app.build.AppLog
import app.service.ServiceHandler
import com.google.gson.JsonParser
import com.torlavio.remobell.http.ResultApi

class CountryCodeFetch(
    private val viewModel: InformationViewModel
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val informationApi = repository.informationApi
        AppLog.d("InformationApi", "reqCountryCode()")
        // requestSimple takes no request body here, unlike the app-info and firmware fetches,
        // which pass serialized JSON.
        val result: ResultApi = ServiceHandler.requestSimple(
            informationApi.baseUrl + "appInfo/countrycodes.json",
            "CCTV_WAS_GET_COUNTRYCODES",
            "",
            ""
        )
        if (result.type == "success") {
            val resData = String(result.responseBytes, Charsets.UTF_8)
            // asJsonArray throws if the top-level JSON is not an array, which ends invoke before
            // any post.
            result.parsedData = JsonParser.parseString(resData).asJsonArray
            AppLog.d("InformationApi", "responseData: $resData")
        }

        val resType = result.type
        val countryCodeResult = viewModel.countryCodeResult

        // Types other than the four listed post nothing.
        when (resType) {
            "success" ->
                countryCodeResult.postValue(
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
                countryCodeResult.postValue(
                    Pair(
                        resType,
                        result.resultStatus
                    )
                )
            }

            "http_error" ->
                countryCodeResult.postValue(
                    Pair(
                        resType,
                        result.errorCode
                    )
                )

            "network_error" ->
                countryCodeResult.postValue(
                    Pair(
                        resType,
                        ""
                    )
                )
        }
    }
}
