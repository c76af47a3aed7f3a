/*
 * Picks the camera's address from the device type, opens a TCP connection to port 30300 there, and
 * posts to connectResult whether it succeeded.
 */
package app.registration

import app.build.AppLog
import app.handlers.AppUtils
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel

suspend fun tcpConnectCoroutine(viewModel: TcpViewModel, deviceType: String) {
    // Any device type not listed falls back to 192.168.1.1.
    val camIp = when(deviceType) {
        "DoorCam", "RemoBellW", "Remobell", "Chime" -> { "192.168.240.1" }
        "RemoBellS" -> { "192.168.8.1" }
        else -> { "192.168.1.1" }
    }
    val result = viewModel.tcpManager.connect(camIp, 30300)
    AppUtils.logTwo("camIp:", camIp, "TcpViewModel")
    if (result) {
        AppLog.log("TcpViewModel", "connected")
        viewModel.connectResult.postValue(true)
    } else {
        AppLog.log("TcpViewModel", "failed to connect")
        viewModel.connectResult.postValue(false)
    }
}
