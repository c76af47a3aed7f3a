/*
 * Fetches the service URL with a GET on the information API base URL. A successful body is parsed
 * into ServiceUrlResponse, and the outcome goes to serviceUrlLive as a pair of result type and
 * payload.
 */
package app.information

import com.google.gson.Gson
import com.torlavio.remobell.api.InformationApi
import api.model.ServiceUrlResponse
import app.service.ServiceHandler
import app.build.AppLog

class ServiceUrlCoroutine(private val viewModel: InformationViewModel) {
    suspend operator fun invoke() {
        val informationApi: InformationApi = viewModel.repository.informationApi
        AppLog.log(InformationApi::class.java.simpleName, "reqGetServiceUrl()")

        val api = ServiceHandler.sendGet(
            informationApi.baseUrl + "appInfo/getServiceUrl/WAS_GET_URL",
            "WAS_GET_URL", "", "")

        // The parsed body is stored in resData before the when below runs, so its success branch
        // posts the ServiceUrlResponse object.
        if (api.getType() == "success") {
            val responseData = String(api.bytes!!, Charsets.UTF_8)
            val resData = Gson().fromJson(responseData, ServiceUrlResponse::class.java)

            api.resData = resData
            AppLog.log(InformationApi::class.java.simpleName, "responseData: $responseData")
        }

        // Result types other than the four listed post nothing to serviceUrlLive.
        when(api.getType()) {
            "success" -> viewModel.serviceUrlLive.postValue(Pair(api.getType(), api.getResData()))
            "was_error" -> { AppLog.log(InformationViewModel::class.java.simpleName, "Was Error")
                viewModel.serviceUrlLive.postValue(Pair(api.getType(), api.getResultStatus())) }
            "network_error" -> viewModel.serviceUrlLive.postValue(Pair(api.getType(), ""))
            "http_error" -> viewModel.serviceUrlLive.postValue(Pair(api.getType(), api.getErrorCode()))
        }

    }
}
