/*
 * Decodes and plays audio on its own thread. run builds the decoder and the track, then loops: it
 * pulls frames from the shared queue, feeds the decoder and writes each decoded buffer to the
 * track. stopAsync, called from another thread, sets the volatile exit flag and interrupts, and
 * the loop checks both before each pass. Any exception inside run ends playback and is only
 * logged. The finally block then releases whatever was created, the track first, then stops and
 * releases the decoder.
 */
package app.render;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;

import com.torlavio.remobell.rtspUtils.MyLog;

import java.nio.ByteBuffer;

import app.infodetail.MultiRoleHandler;
import render.FrameData;
import render.FrameListener;

/**
 * Plays the live stream's sound: takes AAC access units from the audio queue, decodes them with MediaCodec
 * (audio/mp4a-latm, AAC-LC at sampleRate and channelCount) and writes the PCM to an AudioTrack. Runs until
 * stopAsync.
 */
public class AudioPlaybackThread extends Thread implements FrameListener {
    private final int channelCount;
    private final int sampleRate;
    private final MultiRoleHandler audioQueue;
    private volatile boolean exit;

    public AudioPlaybackThread(int channelCount, int sampleRate, MultiRoleHandler audioQueue) {
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.audioQueue = audioQueue;
    }

    @Override
    public void stopAsync() {
        exit = true;
        interrupt();
    }

    /** AudioSpecificConfig of AAC-LC (object type 2) for the decoder's csd-0. */
    private byte[] aacConfig() {
        // The table follows the standard AAC sampling-frequency index order; a rate not listed
        // keeps index 11, the 8000 entry. Example: 16000 Hz mono gives index 8, so byte 0 is
        // (2<<3)|(8>>1) = 0x14 and byte 1 is ((8&1)<<7)|(1<<3) = 0x08.
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        int index = 11;
        for (int i = 0; i < rates.length; i++) if (rates[i] == sampleRate) index = i;
        return new byte[]{(byte) ((2 << 3) | (index >> 1)), (byte) (((index & 1) << 7) | (channelCount << 3))};
    }

    @Override
    public void run() {
        MediaCodec decoder = null;
        AudioTrack track = null;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
            format.setByteBuffer("csd-0", ByteBuffer.wrap(aacConfig()));
            decoder = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            decoder.configure(format, null, null, 0);
            decoder.start();
            // Any channel count other than 1 is played as stereo, and the buffer is at least 2048
            // bytes even when the platform minimum is smaller.
            int channelMask = channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT), 2048);
            track = new AudioTrack(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build(),
                    new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(channelMask)
                            .setSampleRate(sampleRate).build(),
                    bufferSize, AudioTrack.MODE_STREAM, 0);
            track.play();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!exit && !isInterrupted()) {
                FrameData frame = audioQueue.pollFrame();
                if (frame != null) {
                    // If no input buffer frees up within 100 ms, the polled frame is dropped, not
                    // retried; a frame larger than the buffer is cut to fit.
                    int inIndex = decoder.dequeueInputBuffer(100000L);
                    if (inIndex >= 0) {
                        ByteBuffer in = decoder.getInputBuffer(inIndex);
                        in.clear();
                        int length = Math.min(frame.length, in.remaining());
                        in.put(frame.data, 0, length);
                        decoder.queueInputBuffer(inIndex, 0, length, frame.timestamp, 0);
                    }
                }
                // Output is drained on every pass, also when the queue gave no frame, waiting at
                // most 10 ms, so decoded audio keeps reaching the track between frames.
                int outIndex = decoder.dequeueOutputBuffer(info, 10000L);
                if (outIndex >= 0) {
                    ByteBuffer out = decoder.getOutputBuffer(outIndex);
                    if (out != null && info.size > 0) {
                        byte[] pcm = new byte[info.size];
                        // Reading starts at info.offset and takes info.size bytes. The buffer must
                        // be released afterwards, or the decoder runs out of output buffers.
                        out.position(info.offset);
                        out.get(pcm);
                        track.write(pcm, 0, pcm.length);
                    }
                    decoder.releaseOutputBuffer(outIndex, false);
                }
            }
        } catch (Exception e) {
            MyLog.log("AudioPlaybackThread", "audio decoder stopped: " + e);
        } finally {
            if (track != null) {
                track.release();
            }
            if (decoder != null) {
                try {
                    decoder.stop();
                } catch (Exception ignored) {
                    // already stopped
                }
                decoder.release();
            }
        }
    }
}
