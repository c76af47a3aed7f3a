/*
 * Serialises the chime update request with ChimeApi's Gson and posts it to the setChimeAttrs
 * endpoint through ServiceHandler. The outcome is reported on chimeLoad as a Pair of the response
 * type and a detail value.
 */
package app.chime

import com.torlavio.remobell.api.ChimeApi
import api.model.ReqSettingChimeUpdateInfo
import app.service.ServiceHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.build.AppLog
import util.LogBuilder

suspend fun chimeSettingUpdateJob(viewModel: ChimeViewModel, reqSettingChimeUpdateInfo: ReqSettingChimeUpdateInfo, reqSetWifiValue: String) {

    withContext(Dispatchers.IO) {
        val chimeLoad = viewModel.chimeLoad
        val chimeApi = viewModel.repository.chimeApi

        AppLog.log("ChimeApi", "reqSettingChimeUpdate()")
        val jsonString: String = ChimeApi.gson.toJson(reqSettingChimeUpdateInfo)

        val url = "${chimeApi.baseUrl}chimeInfo/setChimeAttrs.json"
        val method = "CCTV_WAS_SET_CHIME_ATTRS"
        val token = ""
        val reqDataBlowfish = null

        var apiResponse = ServiceHandler.sendPost(url, method, token, reqDataBlowfish, jsonString)

        // On success the bytes are decoded as UTF-8 into resData for the log, since the result
        // posted below does not use them.
        if (apiResponse.type == "success") {
            val responseData = apiResponse.bytes.toString(charset("UTF-8"))
            apiResponse.resData = responseData
            AppLog.log("ChimeApi", "responseData: $responseData")
        }

        // On success the caller's reqSetWifiValue is echoed back rather than anything from the
        // response, and an unrecognised type posts nothing.
        when (apiResponse.type) {
            "success" -> { chimeLoad.postValue(Pair(apiResponse.type, reqSetWifiValue)) }
            "was_error" -> { chimeLoad.postValue(Pair(apiResponse.type, apiResponse.resultStatus)) }
            "network_error" -> { LogBuilder.postError(apiResponse.type, "", chimeLoad)}
            "http_error" -> { chimeLoad.postValue(Pair(apiResponse.type, apiResponse.errorCode)) }
        }
    }
    return
}
