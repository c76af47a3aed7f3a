/*
 * Sets progress to true, runs fetchChimeInfo on the IO dispatcher, then sets progress to false
 * after it returns.
 */
package app.chime

import api.model.SetChimeMappingRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChimeViewModel.fetchChimeInfoLoader(request: SetChimeMappingRequest) {
    progress.postValue(true)
    withContext(Dispatchers.IO) {
        fetchChimeInfo(request)
    }
    progress.postValue(false)
}
