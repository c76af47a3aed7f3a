/*
 * Checks the TCP link by sending one request header and parsing the 20-byte reply header, then
 * posts true or false to _tcpStatusLive.
 */
package app.registration

import com.torlavio.remobell.tcp.CamProto
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel

suspend fun TcpViewModel.checkTcpStatus() {
        val tcp = tcpManager.tcpClient
        val reqLen = 102

        // Sends a status request header and expects a 202 response header
        val consentHeader = CamProto.CommonHeader().apply {
            bodyLength = reqLen
            commandId = 0
        }

        // && short-circuits here. A failed write skips the read, and a short read gives false. A
        // reply whose parsed bodyLength is anything other than 202 also gives false.
        val isConnected = tcp.writeBytes(consentHeader.toBytes()) &&
                ByteArray(20).let { resHeader ->
                    if (tcp.readFully(resHeader)) {
                        val header = CamProto.CommonHeader().apply { parse(resHeader) }
                        header.bodyLength == 202
                    } else false
                }

        _tcpStatusLive.postValue(isConnected)
    }
