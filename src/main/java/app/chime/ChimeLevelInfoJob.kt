/*
 * Logs the RSSI level request when debug logging is on, then runs recentRssiRequest on the IO
 * dispatcher, suspending the caller until it returns.
 */
package app.chime

import android.util.Log
import com.torlavio.remobell.model.ReqChimeRssiLevelInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.build.DebugFlags

suspend fun chimeLevelInfoJob(reqChimeRssiLevelInfo: ReqChimeRssiLevelInfo, viewModel: ChimeViewModel) {
    val builderSettingUpdate = "reqChimeLevelInfo:$reqChimeRssiLevelInfo"
    if(DebugFlags.enabled) { Log.e("::ChimeViewModel::", builderSettingUpdate) }

    withContext(Dispatchers.IO) {
        recentRssiRequest(reqChimeRssiLevelInfo, viewModel)
    }
    return
}
