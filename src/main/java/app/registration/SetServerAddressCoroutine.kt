/*
 * Sends a set-server-address request over the view model's TCP client and reports whether the
 * device answered it. A 20-byte-style common header and a fixed 132-byte body are written first.
 * Then a 20-byte response header is read and its declared body is drained. One boolean is posted
 * to serverAddressResult at the end: true only if every write and read succeeded and the response
 * carried command id 203.
 */
package app.registration

import android.util.Log
import app.build.AppLog
import com.torlavio.remobell.tcp.CamProto
import com.torlavio.remobell.ui.registration.viewModel.TcpViewModel
import java.math.BigInteger

internal suspend fun setServerAddressCoroutine(tcpViewModel: TcpViewModel, address: String){

    val returnValue = tcpViewModel.serverAddressResult
    val tcpManager = tcpViewModel.tcpManager
    //サーバアドレスを設定する
    var result = false
    val header = CamProto.CommonHeader()
    header.commandId = 103
    header.bodyLength = 132
    if (tcpManager.tcpClient.writeBytes(header.toBytes())) {
        val reqSetServerAddress = CamProto.ReqSetServerAddress()
        reqSetServerAddress.msg = address
        // request body: the address bytes in a fixed 132-byte buffer
        AppLog.log("CamProto", "[ReqSetServerAddress_getBytes()]")
        // Bytes after the copied address stay zero, so the body is always sent at full length.
        val body = ByteArray(132)
        val msgBytes = reqSetServerAddress.msg.toByteArray()
        System.arraycopy(msgBytes, 0, body, 0, reqSetServerAddress.msg.length)
        AppLog.log("CamProto", "[ReqSetServerAddress_setBytes]Body_msg: " + reqSetServerAddress.msg)
        // This result field is sliced back out of the request body just built, so the log shows
        // whatever the address bytes or zero padding hold at that offset.
        val resultBytes = body.copyOfRange(reqSetServerAddress.resultOffset, reqSetServerAddress.resultSize + reqSetServerAddress.resultOffset)
        AppLog.log("CamProto", "[ReqSetServerAddress_setBytes]Body_result: " + BigInteger(resultBytes).toInt())
        if (tcpManager.tcpClient.writeBytes(body)) {
            //ヘッダー情報を読み取る
            val headerBs = ByteArray(20)

            if (tcpManager.tcpClient.readFully(headerBs)) {
                val respHeader = CamProto.CommonHeader()
                respHeader.parse(headerBs)
                if (respHeader.commandId == 203 && respHeader.bodyLength >= 0) {
                    //本文を読む
                    Log.i("TcpManager", "[setServer]" + respHeader.bodyLength)
                    // The buffer is capped at 1024 bytes so a large declared length does not
                    // allocate it all at once. For example, a length of 2500 reads 1024, 1024 and
                    // then a fresh 452-byte chunk. A length of 0 skips the loop and still counts
                    // as success.
                    val resp = ByteArray(minOf(respHeader.bodyLength, 1024))
                    var remaining = respHeader.bodyLength
                    var readOk = true
                    while (readOk && remaining > 0) {
                        val chunk = if (remaining >= resp.size) resp else ByteArray(remaining)
                        readOk = tcpManager.tcpClient.readFully(chunk)
                        // Chunk contents are discarded; only whether the whole declared body
                        // arrived matters.
                        remaining -= chunk.size
                    }
                    if (readOk) {
                        //処理レスポンス
                        result = true
                    }
                }
            }
        }
    }
    //return
    returnValue.postValue(result)
}
