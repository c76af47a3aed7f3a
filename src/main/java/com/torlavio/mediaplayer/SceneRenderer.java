/*
 * Plays an RTSP stream over one TCP socket and asks a GL view to redraw. openStream must succeed
 * first: it connects, sends OPTIONS and DESCRIBE, reads track controls and picture size from the
 * SDP, and sets up each track interleaved on that socket. startPlayback then sends PLAY and starts
 * a reader thread and a watch thread, which share the volatile playing flag and last-packet time.
 * stopPlayback, or the end of the socket, stops both.
 */
package com.torlavio.mediaplayer;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The older live view's player and the renderer of its MyGLSurfaceView. openStream opens an RTSP
 * session (OPTIONS, DESCRIBE, SETUP of each track with RTP interleaved on the same TCP connection);
 * startPlayback sends PLAY and reads the RTP packets, counting the played time from the video
 * track's timestamps (90 kHz) and asking the view to draw each complete frame. The listener hears a
 * stall of the stream (onBufferDelay), its end (onStreamEnd) and the picture size from the SDP.
 * Pan and zoom (and the dewarp settings) are kept for drawing.
 */
public class SceneRenderer implements GLSurfaceView.Renderer {
    public interface PlayerListener {
        void onStreamEnd();
        void onBufferDelay(long amountInMs);
        void onVideoResolution(int width, int height);
    }

    private PlayerListener listener;
    private MyGLSurfaceView view;
    /**
     * Changing the pan or zoom asks the view to redraw; the dewarp, mode, buffer and decode values
     * below are only stored.
     */
    private float translateX, translateY, scale = 1.0f;
    private int dewarpMode, mode, bufferMode, bufferMin, bufferMax, decodeMode;
    private float dewarpX, dewarpY, dewarpScale = 1.0f;
    private String camModel;
    /**
     * playing, playedMs and lastPacketAt are read and written across the caller, the reader thread
     * and the watch thread, hence volatile.
     */
    private volatile boolean audioOn, playing;
    private volatile long playedMs, lastPacketAt;
    private Socket socket;
    private InputStream in;
    private OutputStream out;
    /**
     * The Session id from the last reply that carried one, sent back on every later request and on
     * TEARDOWN.
     */
    private String url, session;
    private int cseq;
    private Thread reader;

    public SceneRenderer(Context context) {
    }

    public void setPlayerListener(PlayerListener listener) { this.listener = listener; }
    public void attachView(MyGLSurfaceView view) { this.view = view; }
    public void setTranslation(float x, float y) { translateX = x; translateY = y; requestRender(); }
    public void translate(float dx, float dy) { setTranslation(translateX + dx, translateY + dy); }
    public void setScale(float scale) { this.scale = scale; requestRender(); }
    public float getScale() { return scale; }
    public void setDewarpParams(int mode, float centerX, float centerY, float scale) { dewarpMode = mode; dewarpX = centerX; dewarpY = centerY; dewarpScale = scale; }
    public void setMode(int mode) { this.mode = mode; }
    public void setBufferMode(int mode) { bufferMode = mode; }
    public void setBufferRange(int minMs, int maxMs) { bufferMin = minMs; bufferMax = maxMs; }
    public void setDecodeMode(int mode) { decodeMode = mode; }
    public void setCamModel(String model) { camModel = model; }
    public void startAudio() { audioOn = true; }
    public void stopAudio() { audioOn = false; }
    public long getPlayedMs() { return playedMs; }

    /** 0 when the session is set up; -1 when the URL can't be reached or the camera refuses. */
    public int openStream(String url, int maxWidth, int maxHeight) {
        try {
            URI uri = URI.create(url);
            socket = new Socket();
            // A URL without a port uses the standard RTSP port 554; connecting gives up after 5
            // seconds.
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 554), 5000);
            in = socket.getInputStream();
            out = socket.getOutputStream();
            this.url = url;
            // Each failed step closes the socket and clears out, so after a -1 startPlayback does
            // nothing.
            if (request("OPTIONS", url, "") == null) { close(); return -1; }
            String sdp = request("DESCRIBE", url, "Accept: application/sdp\r\n");
            if (sdp == null) { close(); return -1; }
            ArrayList<String> controls = new ArrayList<>();
            for (String line : sdp.split("\r?\n")) {
                // A control of "*" is the session-level aggregate, not a track, so it is skipped;
                // the others are kept in SDP order.
                if (line.startsWith("a=control:") && !line.endsWith("*")) controls.add(line.substring(10).trim());
                // Reported only when a listener is set, e.g. "a=x-dimensions:1280,720" gives
                // onVideoResolution(1280, 720).
                if (line.startsWith("a=x-dimensions:") && listener != null) {
                    String[] wh = line.substring(15).trim().split(",");
                    listener.onVideoResolution(Integer.parseInt(wh[0].trim()), Integer.parseInt(wh[1].trim()));
                }
            }
            for (int i = 0; i < controls.size(); i++) {
                String c = controls.get(i);
                String track = c.startsWith("rtsp://") ? c : url + (url.endsWith("/") ? "" : "/") + c;
                // Track i gets channels 2i and 2i+1, so the first track is 0-1 and the second 2-3;
                // that is why readPackets takes channel 0 as the first track.
                String transport = "Transport: RTP/AVP/TCP;unicast;interleaved=" + (2 * i) + "-" + (2 * i + 1) + "\r\n";
                if (request("SETUP", track, transport) == null) { close(); return -1; }
            }
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            close();
            return -1;
        }
    }

    public void startPlayback() {
        if (out == null || playing) return;
        try {
            // A refused or failed PLAY returns quietly with playing still false, so no thread
            // starts.
            if (request("PLAY", url, "Range: npt=0.000-\r\n") == null) return;
        } catch (IOException e) {
            return;
        }
        playing = true;
        lastPacketAt = System.currentTimeMillis();
        reader = new Thread(this::readPackets, "SceneRenderer");
        reader.start();
        Thread watch = new Thread(() -> {
            while (playing) {
                long late = System.currentTimeMillis() - lastPacketAt;
                // Checked every 500 ms: 1500 ms since the last packet gives onBufferDelay(1500),
                // repeated on each pass until packets come again.
                if (late > 1000 && listener != null) listener.onBufferDelay(late);
                try { Thread.sleep(500); } catch (InterruptedException e) { return; }
            }
        }, "SceneRenderer watch");
        watch.setDaemon(true);
        watch.start();
    }

    public void stopPlayback() {
        if (out != null && playing) {
            // Clearing playing before the socket closes makes readPackets treat its failed read as
            // a stop, so onStreamEnd is not called.
            playing = false;
            try {
                // TEARDOWN is sent without waiting for a reply; the lock keeps its bytes from
                // mixing with a request in progress.
                synchronized (this) {
                    out.write(("TEARDOWN " + url + " RTSP/1.0\r\nCSeq: " + (++cseq) + "\r\n" + sessionHeader() + "\r\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (IOException ignored) {
            }
        }
        playing = false;
        close();
    }

    public void release() {
        stopPlayback();
        listener = null;
        view = null;
    }

    private String sessionHeader() { return session != null ? "Session: " + session + "\r\n" : ""; }

    /** Sends a request and reads its reply (up to the body); the body, or null when it isn't "200". */
    private synchronized String request(String method, String target, String headers) throws IOException {
        // The method is synchronized, so one request and its reply are never interleaved with
        // another request or a TEARDOWN on the socket.
        out.write((method + " " + target + " RTSP/1.0\r\nCSeq: " + (++cseq) + "\r\n" + headers + sessionHeader()
                + "User-Agent: remobell\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        String status = readLine();
        if (status == null) throw new IOException("closed");
        int length = 0;
        String line;
        while ((line = readLine()) != null && !line.isEmpty()) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
            // Only the id is kept: "Session: 12345678;timeout=60" stores "12345678".
            if (lower.startsWith("session:")) session = line.substring(8).trim().split(";")[0];
        }
        byte[] body = new byte[length];
        // The body is read even on an error status, so the next reply starts at its own status
        // line.
        new DataInputStream(in).readFully(body);
        // "RTSP/1.0 200 OK" returns the body, which is "" without a Content-Length; any other
        // status returns null.
        return status.contains(" 200 ") ? new String(body, StandardCharsets.UTF_8) : null;
    }

    private String readLine() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        // A blank line gives "" and ends the header loop; null comes only at end of stream with
        // nothing read.
        return c == -1 && b.size() == 0 ? null : b.toString("UTF-8");
    }

    /** Interleaved frames: '$', channel, 16-bit length, RTP packet. Channel 0 is the first (video) track. */
    private void readPackets() {
        DataInputStream data = new DataInputStream(in);
        long firstTs = -1;
        try {
            while (playing) {
                int b = data.read();
                if (b == -1) break;
                if (b != '$') continue;
                int channel = data.readUnsignedByte();
                byte[] packet = new byte[data.readUnsignedShort()];
                data.readFully(packet);
                // Any frame, including audio or RTCP, counts as a sign of life for the watch
                // thread.
                lastPacketAt = System.currentTimeMillis();
                if (channel != 0 || packet.length < 12) continue;
                long ts = ((packet[4] & 0xFFL) << 24) | ((packet[5] & 0xFF) << 16) | ((packet[6] & 0xFF) << 8) | (packet[7] & 0xFF);
                if (firstTs < 0) firstTs = ts;
                // The video clock runs at 90 kHz: a timestamp 45000 past the first gives 500 ms,
                // and the played time is never below 1 once video arrives.
                playedMs = Math.max(1, (ts - firstTs) / 90);
                // The RTP marker bit ends a video frame, so the view redraws once per complete
                // frame.
                if ((packet[1] & 0x80) != 0) requestRender();
            }
        } catch (IOException ignored) {
        }
        // If playing is still true here, the stream ended or failed without stopPlayback, and only
        // in that case is onStreamEnd called.
        boolean ended = playing;
        playing = false;
        close();
        if (ended && listener != null) listener.onStreamEnd();
    }

    private void requestRender() {
        // Copied to a local so a release on another thread can't null the view between the check
        // and the call.
        MyGLSurfaceView v = view;
        if (v != null) v.requestRender();
    }

    /**
     * Shares the lock with request and TEARDOWN, so the socket is not closed in the middle of one.
     */
    private synchronized void close() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignored) {
        }
        socket = null;
        out = null;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Each redraw the view asks for clears the surface to the opaque black set at creation.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
