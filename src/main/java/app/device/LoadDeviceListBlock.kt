/*
 * Builds a DevicesInfoRequest from the session and secondary IDs and runs DeviceListFetchBlock on
 * the IO dispatcher. The outcome arrives through the view model's rssiResult, not as a return
 * value.
 */
package app.device

import api.model.DevicesInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Requests the device list on the IO dispatcher.
 */
class LoadDeviceListBlock(private val sessionId: String, private val secondaryId: String, private val repository: HomeViewModel) {
    suspend operator fun invoke() {
        val deviceInfoRequest = DevicesInfoRequest(sessionId, secondaryId)
        withContext(Dispatchers.IO) { DeviceListFetchBlock(repository, deviceInfoRequest).invoke() }
    }
}
