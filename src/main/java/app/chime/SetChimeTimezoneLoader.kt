/*
 * Runs setChimeTimezone on the IO dispatcher; unlike the other loaders, it leaves progress
 * unchanged.
 */
package app.chime

import api.model.SetChimeTimezoneRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChimeViewModel.setChimeTimezoneLoader(sessionId: String, request: SetChimeTimezoneRequest) {
    withContext(Dispatchers.IO) {
        setChimeTimezone(sessionId, request)
    }
}
