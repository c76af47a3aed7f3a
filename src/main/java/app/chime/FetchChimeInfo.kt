/*
 * Sends a chime mapping request through the repository and posts the result type, paired with a
 * payload chosen by that type, to mappingDetails.
 */
package app.chime

import api.model.SetChimeMappingRequest

internal suspend fun ChimeViewModel.fetchChimeInfo(request: SetChimeMappingRequest) {
    val result = repository.setChimeMapping(request)
    // Any other result type posts nothing.
    when (result.type) {
        "success" -> mappingDetails.postValue(result.type to result.resData)
        "was_error" -> mappingDetails.postValue(result.type to result.resultStatus)
        "network_error" -> mappingDetails.postValue(result.type to "")
        "http_error" -> mappingDetails.postValue(result.type to result.errorCode)
    }
}
