/*
 * Forwards the RSSI request to informationApi.requestRssiLevel and returns that call's result
 * unchanged.
 */
package app.device

import com.torlavio.remobell.model.ReqRssiLevelInfo

class RequestRssiLevelBlock(private val repository: HomeViewModel, private val rssiInfo: ReqRssiLevelInfo) {
    suspend operator fun invoke()
            = repository.deviceRepository.informationApi.requestRssiLevel(rssiInfo)
}
