/*
 * Runs a decode loop on its own thread: it configures a MediaCodec decoder for the given MIME type
 * and size, takes encoded frames from the video queue and copies each into a codec input buffer.
 * Each output buffer big enough for a whole picture is split into Y, U and V arrays that go onto
 * the renderer's frame queue with a render request, and the first such picture triggers
 * onVideoFrameRendered once. Output format changes update width and height for the pictures after
 * them. Any exception ends the loop, and the codec is then stopped and released.
 */
package render;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.remobell.ui.streaming.MyGLRenderer;
import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;

import java.nio.ByteBuffer;

import app.infodetail.MultiRoleHandler;
import callbacks.ListenerDelegate;
import video.VideoFrame;

/**
 * Decodes the live stream's video: takes encoded frames from the video queue, feeds them to a MediaCodec
 * decoder of mimeType, and puts each decoded YUV 4:2:0 picture on the renderer's queue with a render request.
 * The first picture is reported to renderedListener. Runs until stopAsync.
 */
public class VideoDecoderThread extends Thread implements FrameListener {
    private final MyGLSurfaceView surfaceView;
    private final MyGLRenderer renderer;
    private final String mimeType;
    private int width;
    private int height;
    private final MultiRoleHandler videoQueue;
    private final ListenerDelegate renderedListener;
    /**
     * Volatile so the loop sees a stopAsync call made from another thread.
     */
    private volatile boolean exit;

    public VideoDecoderThread(MyGLSurfaceView surfaceView, MyGLRenderer renderer, String mimeType, int width, int height,
                              MultiRoleHandler videoQueue, ListenerDelegate renderedListener) {
        this.surfaceView = surfaceView;
        this.renderer = renderer;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.videoQueue = videoQueue;
        this.renderedListener = renderedListener;
    }

    @Override
    public void stopAsync() {
        exit = true;
        // The interrupt also ends the loop through its isInterrupted check.
        interrupt();
    }

    @Override
    public void run() {
        MediaCodec decoder = null;
        boolean firstFrame = true;
        try {
            decoder = MediaCodec.createDecoderByType(mimeType);
            MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
            // Input is capped at one uncompressed 4:2:0 picture, e.g. 640x480 gives 640*480*3/2 =
            // 460800 bytes.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, width * height * 3 / 2);
            decoder.configure(format, null, null, 0);
            decoder.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            FrameData frame = null;
            while (!exit && !isInterrupted()) {
                // A frame that found no free input buffer within 100 ms stays in frame and is
                // retried before the queue is polled again, so it is not dropped.
                if (frame == null) frame = videoQueue.pollFrame();
                if (frame != null) {
                    int inIndex = decoder.dequeueInputBuffer(100000L);
                    if (inIndex >= 0) {
                        ByteBuffer in = decoder.getInputBuffer(inIndex);
                        in.clear();
                        // A frame longer than the buffer's space is cut to fit it.
                        int length = Math.min(frame.length, in.remaining());
                        in.put(frame.data, 0, length);
                        decoder.queueInputBuffer(inIndex, 0, length, frame.timestamp, 0);
                        frame = null;
                    }
                }
                // Output is polled on every pass, with a 10 ms wait, so decoded pictures drain
                // even when no input is waiting.
                int outIndex = decoder.dequeueOutputBuffer(info, 10000L);
                if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat out = decoder.getOutputFormat();
                    if (out.containsKey(MediaFormat.KEY_WIDTH)) width = out.getInteger(MediaFormat.KEY_WIDTH);
                    if (out.containsKey(MediaFormat.KEY_HEIGHT)) height = out.getInteger(MediaFormat.KEY_HEIGHT);
                } else if (outIndex >= 0) {
                    ByteBuffer out = decoder.getOutputBuffer(outIndex);
                    // The planes are width*height bytes of Y and a quarter of that each for U and
                    // V; at 1280x720 that is 921600 + 230400 + 230400 = 1382400 bytes, which
                    // info.size must reach or the picture is skipped.
                    int ySize = width * height;
                    if (out != null && info.size >= ySize * 3 / 2) {
                        // Reading starts at info.offset, and the three gets read Y, U and V back
                        // to back in that order.
                        out.position(info.offset);
                        byte[] y = new byte[ySize];
                        byte[] u = new byte[ySize / 4];
                        byte[] v = new byte[ySize / 4];
                        out.get(y).get(u).get(v);
                        renderer.frameQueue.add(new VideoFrame(y, u, v, width, height));
                        surfaceView.requestRender();
                        if (firstFrame) {
                            firstFrame = false;
                            renderedListener.onVideoFrameRendered();
                        }
                    }
                    // Every output buffer is given back, shown or skipped, and not rendered to a
                    // surface since pictures go through the GL renderer.
                    decoder.releaseOutputBuffer(outIndex, false);
                }
            }
        } catch (Exception e) {
            MyLog.log("VideoDecoderThread", "video decoder stopped: " + e);
        } finally {
            if (decoder != null) {
                try {
                    // stop can throw when the codec never got started; release must still run.
                    decoder.stop();
                } catch (Exception ignored) {
                    // already stopped
                }
                decoder.release();
            }
        }
    }
}
