/*
 * Sends a camera delete request as JSON through ServiceHandler and posts the outcome to the view
 * model's deleteCamResult as a (type, value) pair. The value depends on the result type: the
 * constructor's deleted flag on success, resultStatus on a server-side error and errorCode on an
 * HTTP error. Network errors go through LogBuilder.postError instead.
 */
package app.device

import api.model.CamDeleteRequest
import app.build.AppLog
import app.service.ServiceHandler
import com.torlavio.remobell.api.DeviceApi
import util.LogBuilder

/**
 * Sends the camera delete request and posts the outcome.
 */
class DeleteCamBlock(private val repository: HomeViewModel, private val sessionId: String, private val camDeleteInfo: CamDeleteRequest, private val deleted: Boolean) {
    suspend operator fun invoke() {
        val deviceApi = repository.deviceRepository.deviceApi
        AppLog.log("DeviceApi", "reqCamDelete()")
        val requestJson = DeviceApi.gson.toJson(camDeleteInfo)
        val fetchResult = ServiceHandler.request("${deviceApi.baseUrl}camInfo/v2/camInfoDel.json",
            "CCTV_WAS_CAM_DEL", sessionId, null, requestJson)
        // The body is decoded into resData only for logging; the success branch below posts the
        // deleted flag, not the response.
        if (fetchResult.type == "success") {
            val responseData = String(fetchResult.responseBody, Charsets.UTF_8)
            fetchResult.resData = responseData
            AppLog.log("DeviceApi", "responseData: $responseData")
        }
        when(fetchResult.type) {
            "success" -> { repository.deleteCamResult.postValue(Pair(fetchResult.type, deleted)) }
            "was_error" -> {
                AppLog.log("HomeViewModel", "Was Error")
                repository.deleteCamResult.postValue(Pair(fetchResult.type, fetchResult.resultStatus))
            }
            "network_error" -> LogBuilder.postError(fetchResult.type, "", repository.deleteCamResult)
            "http_error" -> repository.deleteCamResult.postValue(Pair(fetchResult.type, fetchResult.errorCode))
            else -> {}
        }
    }
}
