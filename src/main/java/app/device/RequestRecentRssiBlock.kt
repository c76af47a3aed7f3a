/*
 * Requests the chime's recent RSSI level and returns the ResultApi to the caller instead of
 * posting it to the view model. On success the body is parsed with ChimeApi.gson into an
 * RssiLevelResponse stored in resData. Any other result type is returned with resData untouched.
 */
package app.device

import api.model.ChimeRssiLevelInfo
import api.model.RssiLevelResponse
import app.build.AppLog
import app.service.ServiceHandler
import com.torlavio.remobell.api.ChimeApi
import com.torlavio.remobell.http.ResultApi
import com.torlavio.remobell.model.ReqChimeRssiLevelInfo

class RequestRecentRssiBlock(private val repository: HomeViewModel, private val rssiInfo: ReqChimeRssiLevelInfo) {
    suspend operator fun invoke(): ResultApi {
        val chimeApi = repository.deviceRepository.chimeApi
        AppLog.log("ChimeApi", "reqChimeRssiLevelInfo")
        // The same gson instance serializes the request and parses the reply.
        val gson = ChimeApi.gson
        val requestJson = gson.toJson(rssiInfo)
        val fetchResult = ServiceHandler.request("${chimeApi.baseUrl}chimeInfo/requestRecentRSSI.json",
            "CCTV_WAS_RECENT_RSSI", "", null, requestJson)
        if (fetchResult.type == "success") {
            val responseData = String(fetchResult.responseBody, Charsets.UTF_8)
            val response = gson.fromJson(responseData, RssiLevelResponse::class.java)
            // resData becomes the parsed RssiLevelResponse, as RssiRefreshTask reads it.
            fetchResult.resData = response
            AppLog.log("ChimeApi", "responseData: $responseData")
        }
        return fetchResult
    }
}
