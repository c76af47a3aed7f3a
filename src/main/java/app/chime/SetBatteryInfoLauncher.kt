/*
 * Runs one battery-info request as a coroutine body. The call moves to the IO dispatcher, and the
 * result's type picks which value becomes the payload posted to batteryResult.
 */
package app.chime

import com.torlavio.remobell.model.ReqBatteryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SettingsActivity's battery request: camInfo/getBatteryInfo.json through SettingApi, the outcome
 * posted to batteryResult as Pair(type, payload) like the other request blocks.
 */
class SetBatteryInfoLauncher(
    private val batteryInfo: ReqBatteryInfo,
    private val sessionId: String,
    private val viewModel: SettingsViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) {
            viewModel.repository.settingApi.requestBatteryInfo(sessionId, batteryInfo)
        }
        // Types other than these four post nothing, so observers see no change. For example,
        // "was_error" posts Pair("was_error", resultStatus).
        when (result.type) {
            "success" -> viewModel.batteryResult.postValue(Pair(result.type, result.resData))
            "was_error" -> viewModel.batteryResult.postValue(Pair(result.type, result.resultStatus))
            "network_error" -> viewModel.batteryResult.postValue(Pair(result.type, ""))
            "http_error" -> viewModel.batteryResult.postValue(Pair(result.type, result.errorCode))
        }
    }
}
