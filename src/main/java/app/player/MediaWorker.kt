/*
 * Runs on its own thread as one of two loops that share activity.audioSendQueue and stop once
 * activity.audioRecording turns false. In mode 0, the loop reads the AudioRecord, encodes each
 * read or chunk, and queues it. In the other mode, the loop polls the queue, prefixes each payload
 * with a 12-byte RTP header and sends it by UDP to the host and port parsed from twowayurl. When
 * recording ends, the producer stops and releases the AudioRecord, and the sender closes its
 * socket.
 */
package app.player

import android.media.AudioRecord
import android.media.MediaCodec
import android.os.Build
import com.torlavio.remobell.model.StreamUrlInfo
import com.torlavio.remobell.ui.streaming.G711
import com.torlavio.remobell.ui.streaming.LivePlayerActivity
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.net.UnknownHostException

// Mode 0 records microphone audio and queues it encoded (AAC or G.711);
// any other mode sends the queued audio as RTP packets over UDP.
internal class MediaWorker(
    private val activity: LivePlayerActivity,
    private val mode: Int
) : Runnable {
    override fun run() {
        if (mode == 0) {
            // This flag picks AAC ADTS when true and G.711 mu-law otherwise. The sender reads the
            // same flag to choose the payload type and clock rate.
            val isRmblModel = activity.rmblModel.get()
            val queue = activity.audioSendQueue
            val micEnabled = activity.micEnabled
            val recording = activity.audioRecording
            val bufferSize = activity.minBufferSize

            if (isRmblModel) {
                val encoder = AacEncoder()
                val buffer = ByteArray(bufferSize)

                while (recording.get()) {
                    // Fetched afresh with !! on every pass, so activity.audioRecord must stay
                    // non-null for as long as recording is true.
                    val audioRecord = activity.audioRecord!!
                    val read = audioRecord.read(buffer, 0, bufferSize)

                    // Reads while muted and negative error codes are dropped. The record is still
                    // drained either way.
                    if (micEnabled.get() && read > 0) {
                        val encoded = encoder.encodeAdts(buffer)

                        // A null result queues nothing for this read.
                        if (encoded != null) {
                            queue.add(encoded)
                        }
                    }
                }
                // Stop and release errors are only printed, so the AudioRecord cleanup below still
                // runs.
                val codec = encoder.codec as MediaCodec
                try {
                    codec.stop()
                    codec.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Data accumulates in stereoBuffer. buffered plus read must stay within 20480, or
                // arraycopy throws IndexOutOfBoundsException.
                val remainder = ByteArray(20480)
                val stereoBuffer = ByteArray(20480)
                val readBuffer = ByteArray(bufferSize)
                var buffered = 0

                while (recording.get()) {
                    val audioRecord = activity.audioRecord!!
                    val read = audioRecord.read(readBuffer, 0, bufferSize)

                    if (micEnabled.get() && read > 0) {

                        // write the input on the stereo byte array buffer
                        System.arraycopy(readBuffer, 0, stereoBuffer, buffered, read)
                        buffered += read

                        // Drains every whole chunk that is buffered, and re-reads audioChunkSize
                        // on each pass. For example, a chunk of 160 takes 640 stereo bytes, gives
                        // 320 mono bytes and 160 samples, and emits 160 mu-law bytes.
                        while (true) {
                            val chunkSize = activity.audioChunkSize
                            val stereoLength = chunkSize * 4
                            if (buffered < stereoLength) break
                            val monoLength = chunkSize * 2
                            val monoBytes = ByteArray(monoLength)
                            val sampleCount = monoLength / 2

                            // average the left and right 16-bit samples into one mono sample
                            for (index in 0 until sampleCount) {
                                val offset = index * 4
                                // The samples are little-endian. The low byte is masked, and the
                                // high byte stays signed so the shift carries the sign. For
                                // example, bytes 0x00 and 0xFF give -256.
                                val left = ((stereoBuffer[offset].toInt() and 0xff) + (stereoBuffer[offset + 1].toInt() shl 8)).toShort()
                                val right = ((stereoBuffer[offset + 2].toInt() and 0xff) + (stereoBuffer[offset + 3].toInt() shl 8)).toShort()
                                // Adding in Int avoids Short overflow before halving. For example,
                                // 30000 and 30000 average to 30000.
                                val mono = ((left + right) / 2).toShort()

                                val monoOffset = index * 2
                                monoBytes[monoOffset] = (mono.toInt() and 0xff).toByte()
                                // Masking off the low byte and then shifting arithmetically yields
                                // the high byte. For example, -256 gives -1, which is stored as
                                // 0xFF.
                                monoBytes[monoOffset + 1] =
                                    ((mono.toInt() and 0xff.inv()).toShort().toInt() shr 8).toByte()
                            }

                            // move the unconsumed bytes to the start of the buffer
                            buffered -= stereoLength
                            // Moves the leftover bytes to index 0, so the next read appends right
                            // after them.
                            System.arraycopy(stereoBuffer, stereoLength, remainder, 0, buffered)
                            System.arraycopy(remainder, 0, stereoBuffer, 0, buffered)

                            // convert byte array into short array
                            val samples = ShortArray(sampleCount)
                            // Reads the mono bytes back as little-endian shorts, giving the same
                            // values as mono above.
                            for (index in 0 until sampleCount) {
                                val byteIndex = index * 2
                                samples[index] = ((monoBytes[byteIndex].toInt() and 0xff) + (monoBytes[byteIndex + 1].toInt() shl 8)).toShort()
                            }

                            // Mu-law gives one byte per sample, so a payload is half the mono byte
                            // length.
                            val encoded = ByteArray(sampleCount)
                            for (i in encoded.indices) {
                                encoded[i] = G711.encodeMuLaw(samples[i].toInt()).toByte()
                            }

                            queue.add(encoded)
                        }
                    }
                }
            }

            // Runs after either codec loop ends, so activity.audioRecord must still be non-null
            // here.
            val stoppedRecord: AudioRecord = activity.audioRecord!!
            stoppedRecord.stop()
            val releasedRecord: AudioRecord = activity.audioRecord!!
            releasedRecord.release()
        } else {
            var lastPacketTime: Long = 0
            // A value of -1 means no packet has been sent yet.
            var startTime: Long = -1
            var sequence = 0
            Thread.currentThread().priority = Thread.MAX_PRIORITY

            val streamUrlInfo: StreamUrlInfo =
                activity.intent.getBundleExtra("bundle_stream_url_info")!!.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        it.getParcelable("stream_url_info", StreamUrlInfo::class.java)
                    else
                        @Suppress("DEPRECATION") it.getParcelable<StreamUrlInfo>(
                            "stream_url_info"
                        )
                }!!

            var sos: DatagramSocket? = null
            try {
                sos = DatagramSocket()
            } catch (e: SocketException) {
                e.printStackTrace()
            }

            val twowayUrl = streamUrlInfo.twowayurl
            val ip =
                twowayUrl.substring(twowayUrl.indexOf("//") + 2, twowayUrl.lastIndexOf(":"))
            val port =
                twowayUrl.substring(twowayUrl.lastIndexOf(":") + 1, twowayUrl.lastIndexOf("v1") - 1)
            val session = twowayUrl.substring(
                twowayUrl.lastIndexOf("/") + 1,
                twowayUrl.length
            )
            // If the lookup fails, the address stays null, and packets are still built and counted
            // but not sent.
            var address: InetAddress?
            try {
                address = InetAddress.getByName(ip)
            } catch (e: UnknownHostException) {
                address = null
                e.printStackTrace()
            }

            // Payload type 0 marks mu-law (PCMU). Payload type 97 is a dynamic type used for AAC.
            var payloadType = 0
            if (activity.rmblModel.get()) {
                payloadType = 97
            }

            // The session number becomes the SSRC, and only its low 32 bits are written.
            val sessionId = session.toLong()
            // This is the RTP clock: the full sampleRate for AAC and half of it for G.711.
            val samplingRate =
                if (activity.rmblModel.get()) activity.sampleRate else activity.sampleRate / 2
            val recording = activity.audioRecording
            val queue = activity.audioSendQueue


            while (recording.get()) {
                // Sends nothing until at least three payloads are queued, polling every 5 ms.
                // Payloads still queued when recording stops are not sent.
                if (queue.size < 3) {
                    try {
                        Thread.sleep(5)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    continue
                }

                var currentTimestamp = System.currentTimeMillis()
                val aRawPacket = queue.poll()

                if (aRawPacket == null) {
                    try {
                        Thread.sleep(5)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    continue
                }

                // The first packet fixes startTime. After that, a gap under 16 ms sleeps for 32
                // minus the gap; for example, 10 ms elapsed gives a 22 ms sleep. Longer gaps send
                // at once.
                if (startTime == -1L) {
                    startTime = currentTimestamp
                } else {
                    val elapsed = currentTimestamp - lastPacketTime
                    if (elapsed < 16) {
                        try {
                            Thread.sleep(32 - elapsed)
                        }  catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                    currentTimestamp = System.currentTimeMillis()
                }

                // Converts milliseconds to clock units. For example, 500 ms at 8000 Hz gives 4000.
                val timestamp = (currentTimestamp - startTime) * samplingRate / 1000
                val length = aRawPacket.size + 12
                val packet = ByteArray(length)

                // RTP header: version, payload type, sequence number, timestamp and SSRC
                packet[0] = 0x80.toByte()
                // Every packet sets the marker bit, with the payload type in the low 7 bits.
                packet[1] = (0x80 or (payloadType and 0x7f)).toByte()
                // The sequence, timestamp and SSRC are written big-endian.
                packet[2] = ((sequence shr 8) and 0xff).toByte()
                packet[3] = (sequence and 0xff).toByte()
                packet[4] = (((timestamp shr 24) and 0xff).toByte())
                packet[5] = (((timestamp shr 16) and 0xff).toByte())
                packet[6] = (((timestamp shr 8) and 0xff).toByte())
                packet[7] = ((timestamp and 0xff).toByte())
                packet[8] = (((sessionId shr 24) and 0xff).toByte())
                packet[9] = (((sessionId shr 16) and 0xff).toByte())
                packet[10] = (((sessionId shr 8) and 0xff).toByte())
                packet[11] = ((sessionId and 0xff).toByte())
                System.arraycopy(aRawPacket, 0, packet, 12, aRawPacket.size)


                val datagram = DatagramPacket(packet, length, address, port.toInt())
                try {
                    if (address != null) sos?.send(datagram)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                // The sequence wraps to 0 after 65535, matching its 16-bit field.
                sequence++
                if (sequence > 65535) sequence = 0
                lastPacketTime = currentTimestamp
            }
            // Runs once recording turns false, which closes the socket before the thread ends.
            sos?.close()
            return
        }
    }
}
