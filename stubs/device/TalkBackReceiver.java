/*
 * Stand-in for the doorbell camera's talk-back input: a UDP socket on this machine at the address the server
 * stand-in hands out as twowayurl in strm/getstreamurl (rtp://127.0.0.1:5004/v1/<ssrc>). It takes the app's
 * RTP packets (payload type 0 = G.711 mu-law, 97 = AAC) and keeps what it got, so a run can tell that the
 * app's voice reached the camera.
 */
package device;

import java.io.Closeable;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class TalkBackReceiver implements Closeable {
    public static final int PORT = 5004;

    private final DatagramSocket socket;
    public final AtomicInteger packets = new AtomicInteger();
    public final AtomicLong payloadBytes = new AtomicLong();
    public volatile int lastPayloadType = -1;
    public volatile long lastSsrc = -1;

    public TalkBackReceiver(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(System.getProperty("stub.host", "127.0.0.1")), port));
        Thread t = new Thread(this::receive, "talk-back stand-in");
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws Exception {
        TalkBackReceiver r = new TalkBackReceiver(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("talk-back stand-in on udp 127.0.0.1:" + r.socket.getLocalPort());
        Thread.currentThread().join();
    }

    private void receive() {
        byte[] buf = new byte[65536];
        while (!socket.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (IOException e) {
                return;
            }
            // an RTP packet: version 2, a 12-byte header, then the voice
            if (p.getLength() < 12 || ((buf[0] & 0xC0) >> 6) != 2) continue;
            lastPayloadType = buf[1] & 0x7F;
            lastSsrc = ((buf[8] & 0xFFL) << 24) | ((buf[9] & 0xFFL) << 16) | ((buf[10] & 0xFFL) << 8) | (buf[11] & 0xFFL);
            payloadBytes.addAndGet(p.getLength() - 12);
            packets.incrementAndGet();
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
