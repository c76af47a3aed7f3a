/*
 * Runs the Wi-Fi configuration on the IO dispatcher, keeping its blocking SDK calls and retry
 * delays off the caller's thread.
 */
package app.registration

import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun wifiConfigLauncher(verify_code: String, tcpViewModel: TcpViewModel, ssid: String, pass: String) {
    withContext(Dispatchers.IO) {
        setWifiConfigCoroutine(verify_code, tcpViewModel, ssid, pass)
    }
}
