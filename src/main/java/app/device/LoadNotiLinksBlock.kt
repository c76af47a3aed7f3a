/*
 * Wraps the session ID in a ReqGetNotiLinkList and runs NotiLinksFetchBlock on the IO dispatcher.
 * Its outcome is posted to batteryResult, not returned.
 */
package app.device

import api.model.ReqGetNotiLinkList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadNotiLinksBlock(private val sessionId: String, private val repository: HomeViewModel) {
    suspend operator fun invoke() {
        val notiLinkList = ReqGetNotiLinkList(sessionId)
        withContext(Dispatchers.IO) { NotiLinksFetchBlock(repository, sessionId, notiLinkList).invoke() }
    }
}
