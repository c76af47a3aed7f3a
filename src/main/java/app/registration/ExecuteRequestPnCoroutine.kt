/*
 * Wraps the region name in a request body and runs requestPn on the IO dispatcher. It suspends
 * until requestPn finishes.
 */
package app.registration

import api.model.RegionNameRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RegistrationViewModel.executeRequestPn(
    reqPnValue: String,
    sessionId: String) {
    val reqPnJson = RegionNameRequest(reqPnValue)

    withContext(Dispatchers.IO) {
        requestPn(sessionId, reqPnJson)
    }
}
