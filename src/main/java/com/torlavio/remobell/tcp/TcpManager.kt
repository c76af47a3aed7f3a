/*
 * Opens a TCP connection to a device for the shared TcpClient, first closing any socket it already
 * holds and replacing it with a fresh client. Up to ten attempts are made, with a two-second pause
 * after each failed one.
 */
package com.torlavio.remobell.tcp

import android.util.Log
import kotlinx.coroutines.delay
import app.build.DebugFlags
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

class TcpManager {

    var tcpClient = TcpClient()

    suspend fun connect(ip: String, port: Int): Boolean {
        try {
            tcpClient.socket?.close()
        } catch (e: Exception) {
            // nothing to close, or it was already closed
        }
        tcpClient = TcpClient()

        repeat(10) {
            val client = tcpClient
            val connected = try {
                // When the system property remobell.device.host is set it overrides the ip
                // argument, and a host that cannot be resolved throws and counts as a failed
                // attempt.
                val address = InetSocketAddress(InetAddress.getByName(System.getProperty("remobell.device.host", ip)), port)
                val message = "getByName(ip):" + InetAddress.getByName(ip)
                if (DebugFlags.isDebug) {
                    Log.e("::" + "TcpClient" + "::", message)
                }
                val socket = Socket()
                socket.tcpNoDelay = true
                // A read timeout of 0 lets reads on this socket block with no time limit.
                socket.soTimeout = 0
                socket.connect(address, client.connectTimeout)
                client.socket = socket
                socket.isConnected
            } catch (e: Exception) {
                false
            }

            if (connected) {
                return true
            }

            // wait before the next attempt
            delay(2000L)
        }
        return false
    }
}
