/*
 * Runs the firmware status poller on the IO dispatcher while loading is shown, then clears loading
 * and disables submit once polling stops, whatever result was posted.
 */
package app.registration

import api.model.ReqFwUpdateStatusInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fwUpdateCheckCoroutine(serialId: String, viewModel: RegistrationViewModel, interval: Long, sessionId: String) {
    val reqBody = ReqFwUpdateStatusInfo(serialId)
    viewModel.loading.postValue(true)
    withContext(Dispatchers.IO) {
        fwUpdateStatusPoller(interval, viewModel, sessionId, reqBody)
    }
    viewModel.loading.postValue(false)
    viewModel.submitEnabled.postValue(false)
}
