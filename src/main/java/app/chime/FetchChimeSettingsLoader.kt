/*
 * Sets progress to true, runs fetchChimeSettings on the IO dispatcher, then sets progress to false
 * after it finishes.
 */
package app.chime

import api.model.SetChimeMappingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChimeViewModel.fetchChimeSettingsLoader(request: SetChimeMappingRequest) {
    progress.postValue(true)
    withContext(Dispatchers.IO) {
        fetchChimeSettings(request)
    }
    progress.postValue(false)
}
