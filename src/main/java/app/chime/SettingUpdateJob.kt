/*
 * Sends a camera setting update to the settingUpdate endpoint with the session id as the token and
 * reports the result on settingUpdateResult. The request is serialised with SettingApi's Gson and
 * posted through ServiceHandler on the IO dispatcher, and on success the body is decoded only for
 * the log. Each recognised response type posts a Pair of the type and a detail value.
 */
package app.chime

import android.util.Log
import api.model.ReqSettingUpdateInfo
import app.service.ServiceHandler
import com.torlavio.remobell.api.SettingApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.build.AppLog
import app.build.DebugFlags
import util.LogBuilder

suspend fun settingUpdateJob(sessionId: String, reqSettingUpdateInfo: ReqSettingUpdateInfo, viewModel: SettingsViewModel) {
    // The session id is a credential and is not written to the log
    val builderSettingUpdate = "sessionId:***, reqSettingUpdateInfo:$reqSettingUpdateInfo"
    if(DebugFlags.enabled) { Log.e("::SettingsViewModel::", builderSettingUpdate) }

    withContext(Dispatchers.IO) {
        val settingUpdateResult = viewModel.settingUpdateResult
        val settingApi = viewModel.repository.settingApi

        AppLog.log("SettingApi", "reqSettingUpdate()")
        // Both the request object and its Gson form are logged, so the two can be compared in the
        // log.
        AppLog.log("SettingApi", "[tester_20230823]reqSettingUpdateInfo: $reqSettingUpdateInfo")
        val jsonString = SettingApi.gson.toJson(reqSettingUpdateInfo)
        AppLog.log("SettingApi", "[tester_20230823]jsonString: $jsonString")

        val url = "${settingApi.baseUrl}camInfo/settingUpdate.json"
        val method = "CCTV_WAS_SETTING_UPDATE"
        val token = sessionId
        val reqDataBlowfish = null
        var apiResponse = ServiceHandler.sendPost(url, method, token, reqDataBlowfish, jsonString)

        if (apiResponse.type == "success") {
            val responseData = apiResponse.bytes.toString(charset("UTF-8"))
            apiResponse.resData = responseData
            AppLog.log("SettingApi", "responseData: $responseData")
        }

        // Success reports the camId taken from the request, not from the response body, and an
        // unrecognised type posts nothing.
        when (apiResponse.type) {
            "success" -> { settingUpdateResult.postValue(Pair(apiResponse.type, reqSettingUpdateInfo.camId)) }
            "was_error" -> { settingUpdateResult.postValue(Pair(apiResponse.type, apiResponse.resultStatus)) }
            "network_error" -> { LogBuilder.postError(apiResponse.type, "", settingUpdateResult) }
            "http_error" -> { settingUpdateResult.postValue(Pair(apiResponse.type, apiResponse.errorCode)) }
        }
    }
    return
}
