/*
 * Sends a chime mapping request through the repository, as fetchChimeInfo does, but posts the type
 * and its payload to chimeSettingDetails; unrecognised result types post nothing.
 */
package app.chime

import api.model.SetChimeMappingRequest

internal suspend fun ChimeViewModel.fetchChimeSettings(request: SetChimeMappingRequest) {
    val result = repository.setChimeMapping(request)
    when (result.type) {
        "success" -> chimeSettingDetails.postValue(result.type to result.resData)
        "was_error" -> chimeSettingDetails.postValue(result.type to result.resultStatus)
        "network_error" -> chimeSettingDetails.postValue(result.type to "")
        "http_error" -> chimeSettingDetails.postValue(result.type to result.errorCode)
    }
}
