/*
 * Marks the view model as loading, then runs a device list load for the device, with the fixed
 * category all, on Dispatchers.IO.
 */
package app.live

import api.model.DevicesInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceListStarter(
    private val deviceId: String,
    private val viewModel: LiveViewModel
) {
    private val category = "all"

    suspend fun run() {
        val request = DevicesInfoRequest(deviceId, category)
        viewModel.isLoading.postValue(true)
        withContext(Dispatchers.IO) {
            DeviceListLoad(viewModel, request).run()
        }
    }
}
