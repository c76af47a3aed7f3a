/*
 * Stand-in for the doorbell camera's live stream: an RTSP server (RTSP/1.0 over TCP, RTP interleaved in the
 * same connection) on this machine, at the address the server stand-in hands out in strm/getstreamurl
 * (rtsp://127.0.0.1:8554/<MAC>). Any path is served. The SDP offers H.264 video (payload type 96, with
 * sprop-parameter-sets) and AAC-LC audio at 16 kHz mono (MPEG4-GENERIC, payload type 97). After PLAY it sends
 * 5 video frames a second (an IDR NAL unit, FU-A fragmented) and one AAC access unit every 64 ms until
 * TEARDOWN or the connection closes. It is a stand-in: the picture bytes are a plain pattern, not a
 * real H.264 picture.
 */
package device;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class RtspStandIn implements Closeable {
    public static final int PORT = 8554;
    static final byte[] SPS = {0x67, 0x42, (byte) 0xC0, 0x1F, (byte) 0xDA, 0x01, 0x40, 0x16, (byte) 0xE8};
    static final byte[] PPS = {0x68, (byte) 0xCE, 0x3C, (byte) 0x80};
    static final byte[] SILENT_AAC = {0x21, 0x10, 0x04, 0x60, (byte) 0x8C, 0x1C};

    private final ServerSocket server;
    /** Sessions that reached PLAY, and video frames sent in all. */
    public final AtomicInteger sessionsPlayed = new AtomicInteger();
    public final AtomicInteger videoFramesSent = new AtomicInteger();

    public RtspStandIn(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getByName(System.getProperty("stub.host", "127.0.0.1")));
        Thread t = new Thread(this::accept, "rtsp stand-in");
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws Exception {
        new RtspStandIn(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("RTSP stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
        Thread.currentThread().join();
    }

    public int port() {
        return server.getLocalPort();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "rtsp stand-in session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (Socket socket = s) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            String session = Long.toString(System.nanoTime() & 0xFFFFFFL);
            Thread sender = null;
            while (true) {
                Map<String, String> req = readRequest(in);
                if (req == null) break;
                String method = req.get("method");
                String cseq = req.getOrDefault("cseq", "0");
                String url = req.get("url");
                String extra = "";
                String body = "";
                switch (method) {
                    case "OPTIONS":
                        extra = "Public: OPTIONS, DESCRIBE, SETUP, PLAY, TEARDOWN\r\n";
                        break;
                    case "DESCRIBE":
                        body = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=DoorCam\r\nt=0 0\r\n"
                                + "m=video 0 RTP/AVP 96\r\na=rtpmap:96 H264/90000\r\n"
                                + "a=fmtp:96 packetization-mode=1;profile-level-id=42C01F;sprop-parameter-sets="
                                + Base64.getEncoder().encodeToString(SPS) + "," + Base64.getEncoder().encodeToString(PPS) + "\r\n"
                                + "a=control:trackID=1\r\n"
                                + "m=audio 0 RTP/AVP 97\r\na=rtpmap:97 MPEG4-GENERIC/16000/1\r\n"
                                + "a=fmtp:97 streamtype=5;profile-level-id=15;mode=AAC-hbr;config=1408;sizelength=13;indexlength=3;indexdeltalength=3\r\n"
                                + "a=control:trackID=2\r\n";
                        extra = "Content-Type: application/sdp\r\nContent-Base: " + url + "/\r\n";
                        break;
                    case "SETUP":
                        extra = "Transport: " + req.getOrDefault("transport", "RTP/AVP/TCP;unicast;interleaved=0-1") + "\r\n"
                                + "Session: " + session + ";timeout=60\r\n";
                        break;
                    case "PLAY":
                        extra = "Session: " + session + "\r\n";
                        break;
                    case "TEARDOWN":
                        extra = "Session: " + session + "\r\n";
                        break;
                    default:
                        break;
                }
                String status = method.matches("OPTIONS|DESCRIBE|SETUP|PLAY|TEARDOWN") ? "200 OK" : "405 Method Not Allowed";
                byte[] b = body.getBytes(StandardCharsets.UTF_8);
                synchronized (out) {
                    out.write(("RTSP/1.0 " + status + "\r\nCSeq: " + cseq + "\r\n" + extra
                            + (b.length > 0 ? "Content-Length: " + b.length + "\r\n" : "") + "\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(b);
                    out.flush();
                }
                // Session headers on PLAY and TEARDOWN are never checked against the id handed
                // out, whereas RTSP has a server answer an unknown session with 454 Session Not
                // Found.
                if (method.equals("PLAY") && sender == null) {
                    sessionsPlayed.incrementAndGet();
                    sender = new Thread(() -> stream(out), "rtsp stand-in rtp");
                    sender.setDaemon(true);
                    sender.start();
                }
                if (method.equals("TEARDOWN")) break;
            }
        } catch (IOException ignored) {
            // the app closed the connection
        }
    }

    private static Map<String, String> readRequest(InputStream in) throws IOException {
        String first = readLine(in);
        while (first != null && first.isEmpty()) first = readLine(in);
        if (first == null) return null;
        Map<String, String> req = new HashMap<>();
        String[] parts = first.split(" ");
        req.put("method", parts[0]);
        req.put("url", parts.length > 1 ? parts[1] : "");
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int c = line.indexOf(':');
            if (c > 0) req.put(line.substring(0, c).trim().toLowerCase(Locale.US), line.substring(c + 1).trim());
        }
        return req;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') if (c != '\r') b.write(c);
        return c == -1 && b.size() == 0 ? null : b.toString("UTF-8");
    }

    /** Sends RTP over the RTSP connection: video on channel 0, audio on channel 2. */
    private void stream(OutputStream out) {
        int videoSeq = 0;
        int audioSeq = 0;
        long start = System.currentTimeMillis();
        long nextVideo = start;
        long nextAudio = start;
        int frame = 0;
        try {
            while (true) {
                long now = System.currentTimeMillis();
                if (now >= nextVideo) {
                    byte[] nal = picture(frame++);
                    long ts = (now - start) * 90;
                    // FU-A: the NAL header's F/NRI with type 28, then S/E bits with the original type
                    int max = 1400;
                    for (int off = 1; off < nal.length; off += max) {
                        int len = Math.min(max, nal.length - off);
                        byte[] p = new byte[2 + len];
                        p[0] = (byte) ((nal[0] & 0xE0) | 28);
                        p[1] = (byte) ((off == 1 ? 0x80 : 0) | (off + len >= nal.length ? 0x40 : 0) | (nal[0] & 0x1F));
                        System.arraycopy(nal, off, p, 2, len);
                        send(out, 0, 96, videoSeq++, ts, off + len >= nal.length, p);
                    }
                    videoFramesSent.incrementAndGet();
                    nextVideo += 200;
                }
                if (now >= nextAudio) {
                    byte[] p = new byte[4 + SILENT_AAC.length];
                    p[1] = 16;
                    p[2] = (byte) (SILENT_AAC.length >> 5);
                    p[3] = (byte) ((SILENT_AAC.length & 0x1F) << 3);
                    System.arraycopy(SILENT_AAC, 0, p, 4, SILENT_AAC.length);
                    send(out, 2, 97, audioSeq++, (now - start) * 16, true, p);
                    nextAudio += 64;
                }
                Thread.sleep(Math.max(1, Math.min(nextVideo, nextAudio) - System.currentTimeMillis()));
            }
        } catch (IOException | InterruptedException ignored) {
            // connection closed
        }
    }

    /** An IDR NAL unit (type 5) whose bytes are a plain moving pattern. */
    private static byte[] picture(int n) {
        byte[] nal = new byte[3000];
        nal[0] = 0x65;
        for (int i = 1; i < nal.length; i++) nal[i] = (byte) ((i + n * 7) & 0x7F);
        return nal;
    }

    private static void send(OutputStream out, int channel, int pt, int seq, long ts, boolean marker, byte[] payload) throws IOException {
        byte[] p = new byte[4 + 12 + payload.length];
        p[0] = '$';
        p[1] = (byte) channel;
        p[2] = (byte) ((12 + payload.length) >> 8);
        p[3] = (byte) (12 + payload.length);
        p[4] = (byte) 0x80;
        p[5] = (byte) ((marker ? 0x80 : 0) | pt);
        p[6] = (byte) (seq >> 8);
        p[7] = (byte) seq;
        p[8] = (byte) (ts >> 24);
        p[9] = (byte) (ts >> 16);
        p[10] = (byte) (ts >> 8);
        p[11] = (byte) ts;
        // Both tracks carry this fixed SSRC, and no RTCP is ever sent on channels 1 or 3, whereas
        // RTP has a sender pick its SSRC at random and send RTCP reports.
        p[12] = 0x12; p[13] = 0x34; p[14] = 0x56; p[15] = 0x78;
        System.arraycopy(payload, 0, p, 16, payload.length);
        synchronized (out) {
            out.write(p);
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
