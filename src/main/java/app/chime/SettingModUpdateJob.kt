package app.chime

import android.util.Log
import api.model.ReqSettingModName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.build.DebugFlags

suspend fun settingModUpdateJob(sessionId: String, reqSettingModName: ReqSettingModName, viewModel: SettingsViewModel) {
    // The session id is a credential and is not written to the log
    val builderSettingUpdate = "sessionId:***, reqSettingModName:$reqSettingModName"
    if(DebugFlags.enabled) { Log.e("::SettingsViewModel::", builderSettingUpdate) }

    // The request runs on the IO dispatcher, and the caller stays suspended until
    // modCamNameRequest returns.
    withContext(Dispatchers.IO) {
        modCamNameRequest(sessionId, viewModel, reqSettingModName)
    }
    return
}
