/*
 * Runs sendCamRegistration on the IO dispatcher so its TCP writes and reads leave the caller's
 * dispatcher. The result arrives through _regResultLive.
 */
package app.registration

import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TcpViewModel.startCamRegistration(
    ssid: String,
    pw: String,
    pinNumber: String,
    timeZone: String
) {
    withContext(Dispatchers.IO) {
        sendCamRegistration(
            ssid,
            pw,
            pinNumber, timeZone
        )
    }
}
