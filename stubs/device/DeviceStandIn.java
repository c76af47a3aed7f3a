/*
 * Stand-in for the doorbell device (camera, bell or chime) in its set-up mode: the service on TCP
 * port 30300 that the app's registration screens talk to over the device's own Wi-Fi.
 * Protocol as the app's CamProto code writes and reads it: a 20-byte header "CCTVCODE" + "0010" +
 * two big-endian int32 (one is the command, the other the body size; the app writes them in either
 * order, so the reply keeps the order of the request), then the body.
 *   104 -> 204  AP list: int32 count, then per AP 64 ssid, 1 channel, 1 auth type, 2 rssi
 *   1108 -> 2108 get server address: 128 address + int32 result
 *   103 -> 203  set server address: 128 address + 4 (reply: int32 result)
 *   101 / 214 -> 201 registration: 64 ssid, 64 password, 2 auth type, 64 PIN, 16 time zone,
 *                4 option bytes (214); reply 16 mac, 40 sn, 40 model, 20 fw, 16 rc, int32 result
 *   102 -> 202  status (header only)
 *   1005 -> 2005 device info (the older app): 40 name (the MAC, which the app matches against its
 *                camera list), 64 address, 20 public address, 16 firmware version, 16 password, int32 result
 * A camera that reads its set-up from a QR code (DoorCam3) gets it through registerFromQr.
 * A RemoBellS also answers its Hikvision SDK (com.hikvision.netsdk stand-in) in process: the SDK finds
 * it with atSdkPort(port) and logs in as "admin" with the verification code, then reads and sets the
 * home Wi-Fi (hikvisionWifi / hikvisionSetWifi).
 * On registration it reports the device to the server stand-in (StubServer.current()), or to a listener set instead.
 */
package device;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;

public final class DeviceStandIn implements Closeable {
    public static final int PORT = 30300;

    /** What the device was told at registration, and what it is. */
    public static final class Registration {
        public String ssid, password, pin, timeZone, mac, serial, model, fwVersion, serverAddress;
        public int authType;
        public String toString() {
            return "Registration(model=" + model + ", mac=" + mac + ", ssid=" + ssid + ", pin=" + pin + ", tz=" + timeZone + ")";
        }
    }

    public interface Listener { void onRegistered(Registration registration); }

    public final String model, mac, serial, fwVersion;
    public final List<String> accessPoints = new CopyOnWriteArrayList<>();
    public final List<Registration> registrations = new CopyOnWriteArrayList<>();
    public volatile String serverAddress = "";
    /** Hikvision SDK side (RemoBellS): the port the SDK logs in on, the verification code, the Wi-Fi set. */
    public volatile int sdkPort = 8000;
    public volatile String verifyCode = "";
    public volatile String wifiSsid = "", wifiKey = "";
    private static final List<DeviceStandIn> RUNNING = new CopyOnWriteArrayList<>();
    public volatile Listener listener;
    private final ServerSocket server;

    public DeviceStandIn(int port, String model, String mac, String serial, String fwVersion) throws IOException {
        this.model = model; this.mac = mac; this.serial = serial; this.fwVersion = fwVersion;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName(System.getProperty("stub.host", "127.0.0.1")), port));
        RUNNING.add(this);
        Thread t = new Thread(this::acceptLoop, "device-stand-in");
        t.setDaemon(true);
        t.start();
    }

    public int port() { return server.getLocalPort(); }

    @Override public void close() throws IOException { RUNNING.remove(this); server.close(); }

    /** The running device whose Hikvision SDK listens on this port, or null. */
    public static DeviceStandIn atSdkPort(int port) {
        for (DeviceStandIn d : RUNNING) if (d.sdkPort == port) return d;
        return null;
    }

    public boolean hikvisionLogin(String user, String password) {
        return "admin".equals(user) && verifyCode.equals(password);
    }

    public String[] hikvisionWifi() { return new String[]{wifiSsid, wifiKey}; }

    public void hikvisionSetWifi(String ssid, String key) { wifiSsid = ssid; wifiKey = key; }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> serve(s), "device-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static boolean isCommand(int v) {
        return v == 101 || v == 102 || v == 103 || v == 104 || v == 214 || v == 1108 || v == 1005;
    }

    private void serve(Socket s) {
        try (Socket sock = s) {
            DataInputStream in = new DataInputStream(sock.getInputStream());
            OutputStream out = sock.getOutputStream();
            byte[] header = new byte[20];
            while (true) {
                try { in.readFully(header); } catch (IOException eof) { return; }
                if (!new String(header, 0, 8, StandardCharsets.US_ASCII).equals("CCTVCODE")) return;
                ByteBuffer hb = ByteBuffer.wrap(header, 12, 8);
                int a = hb.getInt(), b = hb.getInt();
                boolean commandFirst = isCommand(a);
                int command = commandFirst ? a : b, size = commandFirst ? b : a;
                byte[] body = new byte[Math.max(size, 0)];
                in.readFully(body);
                byte[] reply;
                switch (command) {
                    case 104: reply = apList(); break;
                    case 1108: reply = cat(fixed(serverAddress, 128), int32(0)); break;
                    case 103: serverAddress = str(body, 0, Math.min(128, body.length)); reply = int32(0); break;
                    case 101: case 214: reply = register(body); break;
                    case 102: reply = new byte[0]; break;
                    case 1005: reply = cat(fixed(mac, 40), fixed("", 64), fixed("", 20), fixed(fwVersion, 16), fixed("", 16), int32(0)); break;
                    default: return;
                }
                int replyCommand = command == 214 ? 201 : command >= 1000 ? command + 1000 : command + 100;
                ByteBuffer rh = ByteBuffer.allocate(20);
                rh.put("CCTVCODE0010".getBytes(StandardCharsets.US_ASCII));
                if (commandFirst) { rh.putInt(replyCommand).putInt(reply.length); }
                else { rh.putInt(reply.length).putInt(replyCommand); }
                out.write(rh.array());
                out.write(reply);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    private byte[] apList() {
        List<String> aps = new ArrayList<>(accessPoints);
        ByteBuffer bb = ByteBuffer.allocate(4 + 68 * aps.size());
        bb.putInt(aps.size());
        int rssi = -40;
        for (String ssid : aps) {
            bb.put(fixed(ssid, 64)).put((byte) 6).put((byte) 4).putShort((short) rssi);
            rssi -= 5;
        }
        return bb.array();
    }

    private byte[] register(byte[] body) {
        Registration r = new Registration();
        r.ssid = str(body, 0, 64);
        r.password = str(body, 64, 64);
        r.authType = body.length >= 130 ? ByteBuffer.wrap(body, 128, 2).getShort() : 0;
        r.pin = body.length >= 194 ? str(body, 130, 64) : "";
        r.timeZone = body.length >= 210 ? str(body, 194, 16) : "";
        report(r);
        return cat(fixed(mac, 16), fixed(serial, 40), fixed(model, 40), fixed(fwVersion, 20), fixed("1.0", 16), int32(0));
    }

    /** The camera read the app's QR code: JSON with wifi_ssid, wifi_pw and pn_reg_cam. */
    public Registration registerFromQr(String qrText) {
        Registration r = new Registration();
        org.json.JSONObject json;
        try {
            json = new org.json.JSONObject(qrText);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException("not the app's set-up QR code: " + qrText, e);
        }
        r.ssid = json.optString("wifi_ssid");
        r.password = json.optString("wifi_pw");
        r.pin = json.optString("pn_reg_cam");
        r.timeZone = "";
        report(r);
        return r;
    }

    private void report(Registration r) {
        r.mac = mac; r.serial = serial; r.model = model; r.fwVersion = fwVersion; r.serverAddress = serverAddress;
        registrations.add(r);
        Listener l = listener;
        if (l != null) {
            l.onRegistered(r);
        } else if (StubServer.current() != null) {
            // the device reports itself to the cloud (the server stand-in) with the PIN the app gave it
            StubServer.current().registerDevice(r.pin, r.mac, r.serial, r.model, r.fwVersion);
        }
    }

    private static String str(byte[] b, int off, int len) {
        if (off >= b.length) return "";
        int end = Math.min(b.length, off + len), i = off;
        while (i < end && b[i] != 0) i++;
        return new String(b, off, i - off, StandardCharsets.UTF_8);
    }

    private static byte[] fixed(String s, int len) {
        return Arrays.copyOf(s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8), len);
    }

    private static byte[] int32(int v) { return ByteBuffer.allocate(4).putInt(v).array(); }

    private static byte[] cat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        ByteBuffer bb = ByteBuffer.allocate(n);
        for (byte[] p : parts) bb.put(p);
        return bb.array();
    }
}
