/*
 * Runs the TCP connect routine on the IO dispatcher, suspending the caller until it finishes.
 */
package app.registration

import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun tcpConnectStarter(viewModel: TcpViewModel, deviceType: String) {
    withContext(Dispatchers.IO) {
        tcpConnectCoroutine(viewModel, deviceType)
    }
}
