/*
 * Forwards the session ID and battery request to settingApi.requestBatteryInfo and returns
 * whatever that call returns.
 */
package app.device

import com.torlavio.remobell.model.ReqBatteryInfo

class RequestBatteryInfoBlock(private val repository: HomeViewModel, private val sessionId: String, private val batteryInfo: ReqBatteryInfo) {
    suspend operator fun invoke()
        = repository.deviceRepository.settingApi.requestBatteryInfo(sessionId, batteryInfo)
}
