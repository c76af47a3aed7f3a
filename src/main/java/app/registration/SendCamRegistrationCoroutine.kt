/*
 * Runs the camera registration exchange over the view model's TCP client, stopping at the first
 * failed step. It writes a fixed header, then a 214-byte body laid out by hand from
 * ReqRegCamBody's declared field widths. It then reads a 20-byte reply header and, if that header
 * matches, reads the reply body and discards any surplus bytes. The result, a ResRegCamBody or
 * null, is posted once to _regResultLive at the end.
 */
package app.registration

import app.build.AppLog
import com.torlavio.remobell.rtspUtils.ByteUtils
import com.torlavio.remobell.tcp.CamProto
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import util.LogBuilder

suspend fun TcpViewModel.sendCamRegistration(
    ssid: String,
    pw: String,
    pinNumber: String,
    timeZone: String
) {
    val tcp = tcpManager.tcpClient
    val charset = Charsets.UTF_8
    val authType: Short = 3

    // Stays null unless every write and read succeeds and the reply header matches. Any failure
    // therefore posts null.
    var resBody: CamProto.ResRegCamBody? = null

    if (tcp.writeBytes(CamProto.CommonHeader().apply {
            bodyLength = 101
            commandId = 214
        }.toBytes())) {
        val reqBody = CamProto.ReqRegCamBody().apply {
            this.ssid = ssid
            password = pw
            // The serverPort field carries authType 3, which is written below as the two
            // big-endian bytes 00 03.
            serverPort = authType
            this.pinNumber = pinNumber
            this.timeZone = timeZone
        }

        // Fixed-size request body: ssid, password, auth type, pin number, time zone, option bytes
        AppLog.log("CamProto", "[ReqRegCamBody_getBytes()] start")
        // The array starts zero-filled, so a string shorter than its slot is padded with zeros.
        // Each field begins at the previous offset plus that field's declared length, not its
        // actual encoded size.
        val reqBodyBytes = ByteArray(214)
        AppLog.log("CamProto", "[ReqRegCamBody_getBytes()] offset1: 0")
        // Each UTF-8 encoded string must fit its declared slot. A longer one spills into the next
        // slot, where the next copy overwrites it, or makes arraycopy throw if it runs past byte
        // 214. Multi-byte characters count as several bytes.
        System.arraycopy(reqBody.ssid.toByteArray(charset), 0, reqBodyBytes, 0, reqBody.ssid.toByteArray(charset).size)
        var offset = reqBody.ssidLength
        AppLog.log("CamProto", "[ReqRegCamBody_getBytes()] offset2: $offset")
        System.arraycopy(reqBody.password.toByteArray(charset), 0, reqBodyBytes, offset, reqBody.password.toByteArray(charset).size)
        offset += reqBody.passwordLength
        AppLog.log("CamProto", "[ReqRegCamBody_getBytes()] offset3: $offset")
        val buffer = ByteBuffer.allocate(2)
        // Writes authType as two big-endian bytes.
        buffer.order(ByteOrder.BIG_ENDIAN)
        buffer.putShort(reqBody.serverPort)
        System.arraycopy(buffer.array(), 0, reqBodyBytes, offset, 2)
        offset += reqBody.serverPortLength
        LogBuilder.logInt(offset, "[ReqRegCamBody_getBytes()] offset4: ", "CamProto")
        System.arraycopy(reqBody.pinNumber.toByteArray(charset), 0, reqBodyBytes, offset, reqBody.pinNumber.toByteArray(charset).size)
        offset += reqBody.pinNumberLength
        LogBuilder.logInt(offset, "[ReqRegCamBody_getBytes()] offset5: ", "CamProto")
        System.arraycopy(reqBody.timeZone.toByteArray(charset), 0, reqBodyBytes, offset, reqBody.timeZone.toByteArray(charset).size)
        offset += reqBody.timeZoneLength
        // Four option bytes follow the time zone: zero, optionHigh, optionLow, zero. Any bytes
        // after offset + 4 stay zero.
        reqBodyBytes[offset] = 0
        reqBodyBytes[offset + 1] = reqBody.optionHigh
        reqBodyBytes[offset + 2] = reqBody.optionLow
        reqBodyBytes[offset + 3] = 0
        LogBuilder.logInt(offset + 4, "[ReqRegCamBody_getBytes()] offset6: ", "CamProto")
        // The password and PIN are masked in the log.
        AppLog.log(
            "CamProto",
            "[ReqRegCamBody_getBytes()] ssid: ${reqBody.ssid}, pw: ****, authType: ${reqBody.serverPort}" +
                    ", pinNumber: ****, timeZone: ${reqBody.timeZone}"
        )

        if (tcp.writeBytes(reqBodyBytes)) {
            val resHeader = ByteArray(20)

            AppLog.log("TcpManager", "[registrationCam]resHeaderSize: 20")

            // If readFully returns false, every nested step is skipped and null is posted.
            if (tcp.readFully(resHeader)) {
                val header = CamProto.CommonHeader().apply { parse(resHeader) }
                val body = CamProto.ResRegCamBody()
                // The fixed size of the reply body is the five string slots plus 4 bytes for the
                // trailing result integer.
                val expectedLength = body.macLength + body.snLength + body.modelLength +
                        body.fwVerLength + body.rcVerLength + 4
                // The reply is accepted only when the parsed bodyLength field is 201. The length
                // of the reply body is taken from commandId, which must be at least the fixed
                // size.
                if (header.bodyLength == 201 && header.commandId >= expectedLength) {
                    val remainingBytes = header.commandId
                    val resBodyBytes = ByteArray(expectedLength)

                    LogBuilder.logInt(remainingBytes, "[registrationCam]resBodySize: ", "TcpManager")

                    var complete = tcp.readFully(resBodyBytes)
                    // Surplus bytes are read and thrown away in chunks of at most expectedLength.
                    // For example, with commandId = expectedLength + 10, one 10-byte chunk is
                    // read. With a surplus of twice expectedLength, two full chunks are read.
                    var extra = remainingBytes - expectedLength
                    while (complete && extra > 0) {
                        val chunk = ByteArray(minOf(extra, expectedLength))
                        complete = tcp.readFully(chunk)
                        extra -= chunk.size
                    }

                    if (complete) {
                        val macLength = body.macLength
                        // Only mac is stored on the returned body. The serial, model, firmware and
                        // rc versions, and the result code are only logged.
                        body.mac = ByteUtils.readString(0, resBodyBytes, macLength)
                        AppLog.log("CamProto", "[ResRegCamBody_setBytes]res_body_mac: ${body.mac}")
                        val snLength = body.snLength
                        AppLog.log(
                            "CamProto",
                            "[ResRegCamBody_setBytes]res_body_sn: " + ByteUtils.readString(macLength, resBodyBytes, snLength)
                        )
                        var resOffset = macLength + snLength
                        val modelLength = body.modelLength
                        AppLog.log(
                            "CamProto",
                            "[ResRegCamBody_setBytes]res_body_model: " + ByteUtils.readString(resOffset, resBodyBytes, modelLength)
                        )
                        resOffset += modelLength
                        val fwVerLength = body.fwVerLength
                        AppLog.log(
                            "CamProto",
                            "[ResRegCamBody_setBytes]res_body_fwver: " + ByteUtils.readString(resOffset, resBodyBytes, fwVerLength)
                        )
                        resOffset += fwVerLength
                        val rcVerLength = body.rcVerLength
                        AppLog.log(
                            "CamProto",
                            "[ResRegCamBody_setBytes]res_body_rcver: " + ByteUtils.readString(resOffset, resBodyBytes, rcVerLength)
                        )
                        resOffset += rcVerLength
                        AppLog.log(
                            "CamProto",
                            "[ResRegCamBody_setBytes]res_body_result: " +
                                    BigInteger(resBodyBytes.copyOfRange(resOffset, resOffset + 4)).toInt()
                        )
                        resBody = body
                        AppLog.log("TcpManager", "[registrationCam]resBody: $resBody")
                    }
                }
            }
        }
    }
    // Exactly one post happens per call: the body with mac set on success, or null on any failure.
    _regResultLive.postValue(resBody)
}
