/*
 * Queries the camera over the TCP client held by the model for its access-point list and posts the
 * result to apInfoLive. A bodiless request with command 104 is sent and a 20-byte reply header is
 * read. Only a 204 reply has its body read and parsed as a count followed by fixed-size records.
 * Any failed send, receive or header check posts null instead of a list.
 */
package app.registration

import android.util.Log
import app.build.AppLog
import app.build.DebugFlags
import com.torlavio.remobell.tcp.CamProto
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigInteger

    suspend fun apInfoLaunchCoroutine(model: TcpViewModel) {
        withContext(Dispatchers.IO) {
            val tcpManager = model.tcpManager
            val reqHeader = CamProto.CommonHeader()
            reqHeader.command = 104
            reqHeader.bodySize = 0
            var data: CamProto.ResApInfoBody? = null
            if (tcpManager.tcpClient.send(reqHeader.toBytes())) {
                val resHeaderBytes = ByteArray(20)
                if (tcpManager.tcpClient.receive(resHeaderBytes)) {
                    val resHeader = CamProto.CommonHeader()
                    resHeader.setBytes(resHeaderBytes)
                    // The non-negative check keeps ByteArray from throwing on a negative size.
                    if (resHeader.command == 204 && resHeader.bodySize >= 0) {
                        val resBodyBytes = ByteArray(resHeader.bodySize)
                        if (DebugFlags.enabled) { Log.e("::TcpManager::", "[getApInfo]read() \uc2dc\uc791") }
                        if (tcpManager.tcpClient.receive(resBodyBytes)) {
                            val body = CamProto.ResApInfoBody()
                            var offset = body.countSize
                            // A body too short to hold even the count field posts null and stops.
                            if (resBodyBytes.size < offset) {
                                model.apInfoLive.postValue(null)
                                return@withContext
                            }
                            // BigInteger reads the count as signed big-endian, and the clamp keeps
                            // the loop inside the body: with a 140-byte body and a 4-byte count
                            // field, a count of 5 becomes (140 - 4) / 68 = 2, and a negative count
                            // becomes 0.
                            val apCount = BigInteger(resBodyBytes.copyOfRange(0, offset)).toInt()
                                .coerceIn(0, (resBodyBytes.size - offset) / 68)
                            body.apInfoList = ArrayList()
                            for (index in 0 until apCount) {
                                val info = CamProto.ResApInfo()
                                // AP 정보 1건당 68바이트
                                val nextOffset = offset + 68
                                val apBytes = resBodyBytes.copyOfRange(offset, nextOffset)
                                val ssidSize = info.ssidSize
                                // NUL padding is removed from the fixed-width SSID field; the
                                // reads that follow assume ssidSize plus the next field sizes stay
                                // within the 68-byte slice.
                                info.ssid = String(apBytes.copyOfRange(0, ssidSize), Charsets.UTF_8).replace("\u0000", "")
                                val firstByte = apBytes[ssidSize]
                                val secondOffset = ssidSize + info.firstByteSize
                                val secondByte = apBytes[secondOffset]
                                val shortOffset = secondOffset + info.secondByteSize
                                BigInteger(apBytes.copyOfRange(shortOffset, info.shortValueSize + shortOffset)).toShort()
                                AppLog.debug("CamProto", "[ResApInfoBody]ssid: " + info.ssid)
                                // Records whose SSID is empty after stripping are skipped, so the
                                // list can be shorter than apCount or even empty.
                                if (info.ssid.length > 0) {
                                    body.apInfoList.add(info)
                                }
                                AppLog.debug("CamProto", body.apInfoList.size.toString())
                                offset = nextOffset
                            }
                            data = body
                        }
                    }
                }
            }
            model.apInfoLive.postValue(data?.apInfoList)
        }
    }
