/*
 * Shows progress while setChimeSetting runs on the IO dispatcher, so its blocking sleep stays off
 * the caller's thread.
 */
package app.chime

import api.model.SetChimeSettingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChimeViewModel.setChimeSettingLoader(request: SetChimeSettingRequest) {
    progress.postValue(true)
    withContext(Dispatchers.IO) {
        setChimeSetting(request)
    }
    progress.postValue(false)
}
