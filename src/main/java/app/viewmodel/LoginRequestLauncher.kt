/*
 * Wraps a login call in loading state: loadingLiveData is set to true, MemLoginCoroutine runs on
 * Dispatchers.IO, then loading is set back to false.
 */
package app.viewmodel

import api.model.LoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginRequestLauncher(
    private val viewModel: LoginViewModel,
    private val request: LoginRequest
) {
    suspend fun run() {
        viewModel.loadingLiveData.postValue(true)
        withContext(Dispatchers.IO) {
            MemLoginCoroutine(viewModel, request).run()
        }
        viewModel.loadingLiveData.postValue(false)
    }
}
