/*
 * Encodes single-channel PCM to AAC LC at 16 kHz and 32 kbit/s with MediaCodec, returning each
 * encoded frame with a 7-byte ADTS header in front. Built with the other constructor, the class
 * instead holds a MessageDialog and dismisses it from onError. The single codec field carries
 * whichever object the chosen constructor stored, so an instance works only in the role it was
 * built for.
 */
package app.player;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

import app.build.DebugFlags;
import app.build.AppLog;
import app.prefs.ErrorCallback;
import app.prefs.MessageDialog;

// Either wraps an AAC encoder or acts as the right-button callback of a MessageDialog.
public final class AacEncoder implements ErrorCallback {
    public final Object codec;

    public AacEncoder() {
        Object encoder = null;
        try {
            encoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.codec = encoder;
        // Only bitrates[0], 32000, is used. SAMPLE_RATES[8] is 16000, matching the sample rate
        // index 8 written into the ADTS header.
        int[] bitrates = {32000, 64000, 128000};
        MediaFormat mediaFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", SAMPLE_RATES[8], 1);
        // Profile value 2 is AAC LC. The last configure argument, 1, is CONFIGURE_FLAG_ENCODE, and
        // start must follow configure before any buffer can be dequeued.
        mediaFormat.setInteger("aac-profile", 2);
        mediaFormat.setInteger("bitrate", bitrates[0]);
        MediaCodec mediaCodec = (MediaCodec) this.codec;
        mediaCodec.configure(mediaFormat, (Surface) null, (MediaCrypto) null, 1);
        mediaCodec.start();
    }

    @Override
    public void onError() {
        if (DebugFlags.enabled) {
            AppLog.logJoined("::", "PlayerActivity", "::", "right button click");
        }
        ((MessageDialog) this.codec).dismiss();
    }

    public AacEncoder(MessageDialog messageDialog) {
        this.codec = messageDialog;
    }

    /**
     * Synchronized so concurrent callers do not interleave buffer operations on the shared codec.
     * A call blocks until an input buffer is free, queues all of pcm at presentation time 0, then
     * polls for output without waiting. Because the encoder can lag, the returned frame may come
     * from earlier input; null means no output was ready or something threw.
     */
    public synchronized byte[] encodeAdts(byte[] pcm) {
        try {
            int inputId = ((MediaCodec) this.codec).dequeueInputBuffer(-1L);
            if (inputId >= 0) {
                ByteBuffer inputBuffer = ((MediaCodec) this.codec).getInputBuffer(inputId);
                inputBuffer.put(pcm);
                ((MediaCodec) this.codec).queueInputBuffer(inputId, 0, pcm.length, 0L, 0);
            }

            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int outputId = ((MediaCodec) this.codec).dequeueOutputBuffer(bufferInfo, 0L);

            if (outputId >= 0) {
                // The header and payload share one array, and packetLen is the ADTS frame length,
                // which counts the 7 header bytes as well.
                int packetLen = bufferInfo.size + 7;
                ByteBuffer outputBuffer = ((MediaCodec) this.codec).getOutputBuffer(outputId);
                outputBuffer.position(bufferInfo.offset);
                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                byte[] adts = new byte[packetLen];
                adts[0] = (byte) 0xFF;                           // Sync Word
                adts[1] = (byte) 0xF1;                           // Sync Word, MPEG-4, no CRC
                adts[2] = (byte) (0x60 | 0x00);                   // Profile: AAC LC, sample rate index 8 (16 kHz)
                // The 13-bit frame length is split across bytes 3 to 5. For a 100-byte payload,
                // packetLen is 107: byte 3 is 0x40 (0x40 sets the low channel-configuration bits
                // for one channel), byte 4 is 107 >> 3 = 13, and byte 5 is (3 << 5) + 0x1F = 127.
                adts[3] = (byte) (0x40 + (packetLen >> 11));
                adts[4] = (byte) ((packetLen & 0x7FF) >> 3);
                adts[5] = (byte) (((packetLen & 7) << 5) + 0x1F);
                // The 0x1F in byte 5 and this 0xFC fill the buffer-fullness field with all ones
                // and declare one raw data block per frame.
                adts[6] = (byte) 0xFC;

                outputBuffer.get(adts, 7, bufferInfo.size);
                outputBuffer.position(bufferInfo.offset);

                ((MediaCodec) this.codec).releaseOutputBuffer(outputId, false);

                return adts;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
}
