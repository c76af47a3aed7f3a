/*
 * Runs setServerAddressCoroutine with the serial ID on the IO dispatcher, suspending the caller
 * until it finishes.
 */
package app.registration

import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun tcpInitCoroutine(viewModel: TcpViewModel, serialId: String) {
    withContext(Dispatchers.IO) {
        setServerAddressCoroutine(viewModel, serialId)
    }
}
