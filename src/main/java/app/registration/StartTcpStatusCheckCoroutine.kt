/*
 * Runs checkTcpStatus on the IO dispatcher. The outcome is delivered through _tcpStatusLive, not
 * returned.
 */
package app.registration

import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TcpViewModel.startTcpStatusCheck() {

        withContext(Dispatchers.IO) {
            checkTcpStatus()
        }

    }
