/*
 * Requests the notification link list as JSON through ServiceHandler and posts a (type, value)
 * pair to the view model's batteryResult. The pair holds the raw response text on success,
 * resultStatus on a server-side error and errorCode on an HTTP error, while network errors go
 * through LogBuilder.postError.
 */
package app.device

import api.model.ReqGetNotiLinkList
import app.build.AppLog
import app.service.ServiceHandler
import com.torlavio.remobell.api.HomeApi
import util.LogBuilder

class NotiLinksFetchBlock(private val repository: HomeViewModel, private val sessionId: String, private val notiLinkList: ReqGetNotiLinkList) {
    suspend operator fun invoke() {
        val homeApi = repository.deviceRepository.homeApi
        AppLog.log("HomeApi", "reqGetWebLink()")
        val requestJson = HomeApi.gson.toJson(notiLinkList)
        // The session argument is null here; the session ID reaches the server only inside the
        // serialized ReqGetNotiLinkList.
        val fetchResult = ServiceHandler.request("${homeApi.baseUrl}appInfo/notilinks.json",
            "CCTV_WAS_GET_NOTI_LINKS", null, null, requestJson)
        if (fetchResult.type == "success") {
            val responseData = String(fetchResult.responseBody, Charsets.UTF_8)
            AppLog.log("HomeApi", "responseData:$responseData")
            fetchResult.resData = responseData
        }
        when(fetchResult.type) {
            "success" -> { repository.batteryResult.postValue(Pair(fetchResult.type, fetchResult.resData)) }
            "was_error" -> repository.batteryResult.postValue(Pair(fetchResult.type, fetchResult.resultStatus))
            "network_error" -> LogBuilder.postError(fetchResult.type, "", repository.batteryResult)
            "http_error" -> repository.batteryResult.postValue(Pair(fetchResult.type, fetchResult.errorCode))
            else -> {}
        }
    }
}
