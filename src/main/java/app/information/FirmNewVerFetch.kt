/*
 * Asks the information service for the newest firmware and posts the outcome to firmNewVerResult.
 * The firmware request is serialized to JSON and sent with the caller's session id. A success body
 * is decoded as UTF-8 and parsed into a FirmwareVersionResponse. camId is not passed to the
 * request call; it is only attached to the success payload.
 */
package app.information

import api.model.FirmwareVersionResponse
import api.model.ReqFirmNewVerInfo
import app.build.AppLog
import app.service.ServiceHandler
import com.google.gson.Gson
import com.torlavio.remobell.api.InformationApi
import com.torlavio.remobell.http.ResultApi

class FirmNewVerFetch(
    private val viewModel: InformationViewModel,
    private val sessionId: String,
    private val camId: String,
    private val firmInfo: ReqFirmNewVerInfo
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val informationApi = repository.informationApi
        AppLog.d("InformationApi", "reqFirmNewVer()")
        val body = InformationApi.gson.toJson(firmInfo)
        val result: ResultApi = ServiceHandler.request(
            informationApi.baseUrl + "firmInfo/firmLatestInfo.json",
            "CCTV_WAS_FIRM_NEW_VER",
            sessionId,
            null,
            body
        )
        if (result.type == "success") {
            val resData = String(result.responseBytes, Charsets.UTF_8)
            val firmNewVerInfo: FirmwareVersionResponse =
                Gson().fromJson(resData, FirmwareVersionResponse::class.java)
            result.parsedData = firmNewVerInfo
            AppLog.d("InformationApi", "responseData: $resData")
        }

        val resType = result.type
        val firmNewVerResult = viewModel.firmNewVerResult

        // Error types post only the status, the code or an empty string, so camId is not included
        // on failure. Unknown types post nothing.
        when (resType) {
            "success" -> {

                // Pairing the response data with camId lets an observer match the answer to the
                // camera it asked about. For example, camId "cam1" yields a map with the body and
                // "cam1".
                val resData = mapOf(
                    "body" to result.resData,
                    "camId" to camId
                )

                firmNewVerResult.postValue(
                    Pair(
                        resType,
                        resData
                    )
                )
            }

            "was_error" -> {
                AppLog.d("InformationViewModel", "Was Error")
                firmNewVerResult.postValue(
                    Pair(resType, result.resultStatus)
                )
            }

            "http_error" ->
                firmNewVerResult.postValue(
                    Pair(resType, result.errorCode)
                )

            "network_error" ->
                firmNewVerResult.postValue(
                    Pair(resType, "")
                )
        }
    }
}
