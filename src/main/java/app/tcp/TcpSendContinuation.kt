/*
 * TcpManager extension that simply calls connect with null and 0.
 */
package app.tcp

import com.torlavio.remobell.tcp.TcpManager

internal suspend fun TcpManager.tcpSend() {
    connect(null, 0)
}
