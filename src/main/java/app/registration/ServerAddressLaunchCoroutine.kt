/*
 * Asks the camera over the model's TCP client for a server address and posts it as a string to
 * serverAddressLive. A bodiless request with command 1108 is sent, and only a reply header with
 * command 2108 has its body read. The body holds a fixed-width message field followed by a result
 * field. The message becomes the posted address, and data keeps its initial value when any step
 * fails.
 */
package app.registration

import app.build.AppLog
import com.torlavio.remobell.tcp.CamProto
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigInteger

    suspend fun serverAddressLaunchCoroutine(model: TcpViewModel) {
        withContext(Dispatchers.IO) {
            val tcpManager = model.tcpManager
            val reqHeader = CamProto.CommonHeader()
            reqHeader.command = 1108
            reqHeader.bodySize = 0
            var data = ""
            if (tcpManager.tcpClient.send(reqHeader.toBytes())) {
                val resHeaderBytes = ByteArray(20)
                AppLog.debug("TcpManager", "[getServerAddress]resHeaderSize: 20")
                if (tcpManager.tcpClient.receive(resHeaderBytes)) {
                    val resHeader = CamProto.CommonHeader()
                    resHeader.setBytes(resHeaderBytes)
                    if (resHeader.command == 2108 && resHeader.bodySize >= 0) {
                        val resBodySize = resHeader.bodySize
                        val resBodyBytes = ByteArray(resBodySize)
                        AppLog.debug("TcpManager", "[getServerAddress]resBodySize: " + resBodySize)
                        if (tcpManager.tcpClient.receive(resBodyBytes)) {
                            val body = CamProto.CommonBody()
                            val msgSize = body.msgSize
                            // The body must cover both fields, or the initial data value is posted
                            // and the block returns.
                            if (resBodyBytes.size < msgSize + body.resultSize) {
                                model.serverAddressLive.postValue(data)
                                return@withContext
                            }
                            body.msg = String(resBodyBytes.copyOfRange(0, msgSize), Charsets.UTF_8).replace("\u0000", "")
                            AppLog.debug("CamProto", "[CommonBody_setBytes]Body_msg: " + body.msg)
                            // The result code is only logged and does not gate posting msg;
                            // BigInteger reads it as signed big-endian, so four bytes 00 00 00 01
                            // give 1 and FF FF FF FF give -1.
                            AppLog.debug("CamProto", "[CommonBody_setBytes]Body_result: "
                                    + BigInteger(resBodyBytes.copyOfRange(msgSize, body.resultSize + msgSize)).toInt())
                            data = body.msg
                        }
                    }
                }
            }
            model.serverAddressLive.postValue(data)
        }
    }
