/*
 * Runs one of two audio loops on its own thread, chosen by mode. Mode 0 reads the activity's
 * AudioRecord and turns microphone input into encoded frames, and any other mode sends those
 * frames as RTP packets over UDP. Both loops use activity.audioQueue as the hand-off between them
 * and activity.recordingActive as their shared stop switch, so a capture worker and a sender
 * worker are meant to run side by side. isRmblModel picks the format on both ends: AAC ADTS frames
 * with payload type 97, or G.711 mu-law frames at half the sample rate with payload type 0.
 */
package app.handlers

import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.player.AacEncoder
import com.torlavio.remobell.RtspMainActivity
import com.torlavio.remobell.model.StreamUrlInfo
import com.torlavio.remobell.ui.streaming.G711
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Mode 0 selects capture and every other value selects sending. activity.audioRecord must be set
 * before a mode-0 worker starts, since it is dereferenced with !!.
 */
class RtspAudioWorker(private val activity: RtspMainActivity, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            val audioQueue: ConcurrentLinkedQueue<ByteArray> = activity.audioQueue
            val micEnabled: AtomicBoolean = activity.micEnabled
            val recordingActive: AtomicBoolean = activity.recordingActive

            // On the RMBL path each read buffer is passed whole to encodeAdts, and any non-null
            // result is queued as one frame.
            if (activity.isRmblModel.get()) {
                val encoder = AacEncoder()
                val readBuffer = ByteArray(activity.minBufferSize)
                while (recordingActive.get()) {
                    // read keeps running while micEnabled is false, so the recorder keeps draining
                    // and those samples are discarded instead of queued.
                    val s: Int = activity.audioRecord!!.read(readBuffer, 0, readBuffer.size)
                    if (micEnabled.get() && s > 0) {
                        val aacData: ByteArray? = encoder.encodeAdts(readBuffer)
                        if (aacData != null) {
                            audioQueue.add(aacData)
                        }
                    }
                }
                // The encoder's MediaCodec is stopped and released once recording ends. A failure
                // there is printed and does not skip the AudioRecord cleanup below.
                val codec = encoder.codec as MediaCodec
                try {
                    codec.stop()
                    codec.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            } else {
                // pcm16 collects raw 16-bit little-endian PCM across reads, and leftover bytes
                // plus one read must fit in its 20480 bytes. overflow is scratch space for moving
                // leftovers to the front.
                val overflow = ByteArray(20480)
                val pcm16 = ByteArray((20480))
                val readBuffer = ByteArray(activity.minBufferSize)

                var usedSize = 0

                while (recordingActive.get()) {
                    val s: Int = activity.audioRecord!!.read(readBuffer, 0, readBuffer.size)
                    if (micEnabled.get() && s > 0) {
                        System.arraycopy(readBuffer, 0, pcm16, usedSize, s)
                        usedSize += s
                        // Each pass consumes chunkSize*4 bytes, which is chunkSize*2 samples, and
                        // yields chunkSize mu-law bytes. With chunkSize 160, 640 bytes become one
                        // 160-byte frame. Bytes short of a full chunk wait for the next read.
                        while (usedSize >= activity.chunkSize * 4) {
                            var short80: Short

                            val short_enc_dsttemp =
                                ShortArray((activity.chunkSize * 2 / 2))
                            val byte_enc_dsttemp = ByteArray(activity.chunkSize * 2)

                            // Average each pair of consecutive 16-bit little-endian samples into one
                            var i = 0
                            while (i < short_enc_dsttemp.size) {
                                // The two samples are added as Int, so their sum cannot overflow
                                // before halving. For samples 1000 and 3000 the result is 2000.
                                // Averaging pairs halves the sample rate.
                                short80 = ((((pcm16[i * 4].toInt() and 0xff) + (pcm16[i * 4 + 1].toInt() shl 8)).toShort()
                                        + ((pcm16[i * 4 + 2].toInt() and 0xff) + (pcm16[i * 4 + 3].toInt() shl 8)).toShort()) / 2).toShort()
                                byte_enc_dsttemp[i * 2] = (short80.toInt() and 0xff).toByte()
                                // Masking off the low byte and shifting right by 8 keeps the high
                                // byte of the averaged sample.
                                byte_enc_dsttemp[i * 2 + 1] = ((short80.toInt() and 0xff.inv()) shr 8).toByte()
                                i++
                            }
                            // The consumed chunk is removed by copying the remaining usedSize
                            // bytes through overflow back to the start of pcm16.
                            usedSize -= (activity.chunkSize * 4)
                            System.arraycopy(pcm16, (activity.chunkSize * 4), overflow, 0, usedSize)
                            System.arraycopy(overflow, 0, pcm16, 0, usedSize)

                            // Reassemble the little-endian samples and G.711-encode each one
                            i = 0
                            // The bytes just written are read back as 16-bit samples, which gives
                            // the averaged values again.
                            while (i < short_enc_dsttemp.size) {
                                short_enc_dsttemp[i] =
                                    ((byte_enc_dsttemp[i * 2].toInt() and 0xff) + (byte_enc_dsttemp[i * 2 + 1]
                                        .toInt() shl 8)).toShort()
                                i++
                            }
                            val g711Frame = ByteArray(short_enc_dsttemp.size)
                            i = 0
                            while (i < g711Frame.size) {
                                // Each sample becomes one mu-law byte, so the frame holds
                                // chunkSize bytes.
                                g711Frame[i] = G711.encodeMuLaw(short_enc_dsttemp[i].toInt()).toByte()
                                i++
                            }

                            audioQueue.add(g711Frame)
                        }
                    }
                }
            }
            // Both capture paths reach this point when their loops end, so the mode-0 worker stops
            // and releases the AudioRecord.
            activity.audioRecord!!.stop()
            activity.audioRecord!!.release()
        } else {
            Thread.currentThread().priority = Thread.MAX_PRIORITY
            // The stream info comes from the launching intent's bundle. SDK 33 and later use the
            // typed getParcelable overload.
            val bundle_stream_url_info = activity.intent.getBundleExtra("bundle_stream_url_info") as Bundle
            val data = if (Build.VERSION.SDK_INT >= 33) {
                bundle_stream_url_info.getParcelable<StreamUrlInfo>(
                    "stream_url_info", StreamUrlInfo::class.java
                )!!
            } else bundle_stream_url_info.getParcelable<Parcelable>("stream_url_info") as StreamUrlInfo

            // If socket creation fails, ds stays null and every send is skipped by the safe call,
            // while the loop still drains the queue.
            var ds: DatagramSocket? = null
            try {
                ds = DatagramSocket()
            } catch (e: SocketException) {
                e.printStackTrace()
            }

            val twowayurl = data.twowayurl

            val twoWayUrlPath = twowayurl.substring(twowayurl.indexOf("//") + 2, twowayurl.lastIndexOf(":"))
            val twoWayUrlPort = twowayurl.substring(twowayurl.lastIndexOf(":") + 1, twowayurl.lastIndexOf("v1") - 1)
            val twoWayUrlSsrc = twowayurl.substring(twowayurl.lastIndexOf("/") + 1, twowayurl.length)

            var twoWayUrlInet4Address: InetAddress? = null
            try {
                // If the host cannot be resolved, the exception is printed and the address stays
                // null.
                twoWayUrlInet4Address = InetAddress.getByName(twoWayUrlPath)
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }

            val version = 2
            val padding = 0
            val extension = 0
            val cc = 0
            val marker = 1
            // Payload type 0 is the standard RTP type for PCMU, which is G.711 mu-law. 97 lies in
            // the dynamic range and marks the AAC frames.
            val payloadType = (if (activity.isRmblModel.get()) 97 else 0)
            // The SSRC text must parse as a decimal long, or valueOf throws. Only its low 32 bits
            // reach the header.
            val ssrc: Long = java.lang.Long.valueOf(twoWayUrlSsrc)

            // RTP clock rate: the full sample rate for the RMBL model, half of it otherwise
            val clockRate = if (activity.isRmblModel.get()) activity.sampleRate else activity.sampleRate / 2

            val audioQueue: ConcurrentLinkedQueue<ByteArray> = activity.audioQueue
            val recordingActive: AtomicBoolean = activity.recordingActive


            var seq = 0
            var firstAudioGenerationTime = -1L
            var pre: Long = 0L

            try {
            while (recordingActive.get()) {
                // Check if there are enough frames to send
                if (audioQueue.size < 3) {
                    // Sending waits until at least three frames are queued, checking again every 5
                    // ms.
                    try {
                        Thread.sleep(5)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    continue
                }

                // Get the current time for this packet
                var now = System.currentTimeMillis()
                // If poll returns null, the loop waits 5 ms and checks again.
                val framePayload = audioQueue.poll()
                if (framePayload == null) {
                    try {
                        Thread.sleep(5)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    continue
                }

                // The first packet sent fixes the time base, so its RTP timestamp is 0.
                if (firstAudioGenerationTime == -1L) {
                    // First packet: set base time
                    firstAudioGenerationTime = now
                } else {
                    val interval = now - pre
                    // When a frame follows the previous send by less than 16 ms, the sender sleeps
                    // 32 minus the gap, so a 10 ms gap gives a 22 ms sleep. now is read again
                    // afterwards so the timestamp reflects the actual send time.
                    if (interval < 16) {
                        // Back off when packets follow each other too closely
                        val sleepTime = 32 - interval
                        try {
                            Thread.sleep(sleepTime)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                    now = System.currentTimeMillis()
                }

                // RTP timestamp in clock-rate units since the first packet
                val pts = (now - firstAudioGenerationTime) * clockRate / 1000

                // ------------------ RTP Packet Construction ------------------
                var payloadLen = framePayload.size
                // A 12-byte fixed RTP header comes before the payload. No CSRC list or extension
                // follows, because cc and extension are 0.
                var audioRtpPacket= ByteArray(payloadLen+12)

                // First byte: V(2) + P + X + CC
                audioRtpPacket[0] = (((version shl 6) or (padding shl 5) or (extension shl 4) or cc).toByte())

                // Second byte: Marker + Payload type
                audioRtpPacket[1] = (((marker shl 7) or (payloadType and 0x7F)).toByte())

                // Sequence number (2 bytes, big-endian)
                audioRtpPacket[2] = (((seq shr 8) and 0xFF).toByte())
                // Only the low 16 bits of seq are written.
                audioRtpPacket[3] = ((seq and 0xFF).toByte())

                // Timestamp (4 bytes, big-endian)
                audioRtpPacket[4] = (((pts shr 24) and 0xFF).toByte())
                // pts is a Long and only its low 32 bits are written. For example, 500 ms after
                // the first packet at a clock rate of 8000 gives timestamp 4000.
                audioRtpPacket[5] = (((pts shr 16) and 0xFF).toByte())
                audioRtpPacket[6] = (((pts shr 8) and 0xFF).toByte())
                audioRtpPacket[7] = ((pts and 0xFF).toByte())

                //SSRC (4 bytes, big-endian)
                audioRtpPacket[8] = (((ssrc shr 24) and 0xFF).toByte())
                audioRtpPacket[9] = (((ssrc shr 16) and 0xFF).toByte())
                audioRtpPacket[10] = (((ssrc shr 8) and 0xFF).toByte())
                audioRtpPacket[11] = ((ssrc and 0xFF).toByte())

                //copy frame
                System.arraycopy(framePayload, 0, audioRtpPacket, 12, framePayload.size)

                // ------------------ UDP Send ------------------
                val dp = DatagramPacket(
                    audioRtpPacket,
                    audioRtpPacket.size,
                    twoWayUrlInet4Address,
                    twoWayUrlPort.toInt()
                )

                try {
                    // A failed send is printed and the loop moves on, so one lost packet does not
                    // stop streaming.
                    ds?.send(dp)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }

                // Update sequence number
                seq++
                if (seq > 0xFFFF) seq = 0
                // pre records this packet's send time for the next spacing check. seq has already
                // wrapped from 0xFFFF back to 0 above.
                pre = now
            }
            } finally {
                // The socket is closed however the loop ends, including when an exception escapes
                // it.
                ds?.close()
            }
        }
    }
}
