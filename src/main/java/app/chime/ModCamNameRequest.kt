package app.chime

import api.model.ReqSettingModName
import app.build.AppLog
import app.service.ServiceHandler
import com.torlavio.remobell.api.SettingApi

/**
 * camInfo/camNmMod.json: renames the camera. Posts Triple(type, new name or error, response body)
 * to [SettingsViewModel.mainState]; the settings screen reads "fail_char" from the body on "0009".
 */
fun modCamNameRequest(sessionId: String, viewModel: SettingsViewModel, request: ReqSettingModName) {
    AppLog.log("SettingApi", "reqSettingModName()")
    val result = ServiceHandler.sendPost(viewModel.repository.settingApi.baseUrl + "camInfo/camNmMod.json",
        "CCTV_WAS_CAM_NM_MOD", sessionId, null, SettingApi.gson.toJson(request))
    val body = result.bytes?.toString(Charsets.UTF_8)
    when (result.type) {
        "success" -> viewModel.mainState.postValue(Triple(result.type, request.camName, body))
        "was_error" -> viewModel.mainState.postValue(Triple(result.type, result.resultStatus, body))
        "network_error" -> viewModel.mainState.postValue(Triple(result.type, "", null))
        "http_error" -> viewModel.mainState.postValue(Triple(result.type, result.errorCode, null))
    }
}
