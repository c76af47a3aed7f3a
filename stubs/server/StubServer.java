// Stands for the app's cloud server (the "WAS" at https://was-usa.server.example:8443/HT/WAS and the
// other host spellings the app names; the run's hosts file points them all at 127.0.0.1 and its
// trust store holds this server's certificate, see setup-hosts.sh). A small in-memory HTTPS server:
// the app POSTs JSON to <base>/inf/<path>.json (some GETs carry the session id in the path) with the
// headers interface_id and session_id; the reply header result_status is "0000" on success.
// This file holds the plumbing, the state and the Java API with which the device stand-in and the
// tests seed it; Api.java computes the answers.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    public static final int DEFAULT_PORT = 8443;
    private static StubServer current;

    /** An account: e-mail id, password, name, phone, country, and its viewers (one per log-in nickname). */
    public static final class Member {
        public String id, pw, name, phone = "", country = "", memNo, joinChannel = "01";
        public boolean pwReset;
        public final Map<String, Viewer> viewers = new LinkedHashMap<>();
    }

    /** A log-in nickname of an account; photoId is "empty" until a photo is uploaded (the app checks that word). */
    public static final class Viewer {
        public String nick, agent = "", pushId = "", loginDt = "", certDt = "", photoId = "empty";
        public byte[] photo;
    }

    public static final class Session {
        public String id, nick;
        public Member member;
    }

    /** A camera or a chime of a member. Fields are public so the device stand-in can report state. */
    public static final class Device {
        public String id, mac, serial, model, fw, name, region = "US/Eastern", attrs = "", sku, memNo, regDt;
        public boolean chime, online = true, liveRequested, fwReserved;
        public int battery = 80, rssi = -55;
        public String rssiDate, saveToCloud = "N", pushNoti = "Y", cloudPlan = "", cloudDays = "0";
        public String chimeAttrs = "debug:0", lastSound = "";
        public String streamUrl, twowayUrl; // defaults: rtsp://127.0.0.1:8554/<mac>, rtp://127.0.0.1:5004/v1/<ssrc>
        public String powerType; // "BAT" or "USB", the words the app compares; null: by the model
    }

    public static final class Event {
        public String id, camId, type, modDate, feedback = "", feedbackUser = "", movieFile;
        public byte[] thumbnail, movie;
    }

    /** A chime's setting for one camera event: linked or not, ringtone and volume. */
    public static final class ChimeLink {
        public String chimeId, camId, type, ringtone = "", volume = "";
        public boolean linked;
    }

    static final class Pin {
        String memNo, region, deviceId, error;
    }

    public static final class Notice {
        public String title, content, start, end, link = "";
    }

    public static final class Banner {
        public int index;
        public String siteLink;
        public byte[] image;
    }

    // ---- state ----
    public final Map<String, Member> members = new LinkedHashMap<>();   // by e-mail id
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();   // by cam_id / chime_id
    public final Map<String, Event> events = new LinkedHashMap<>();     // by object_id
    public final Map<String, ChimeLink> chimeLinks = new LinkedHashMap<>(); // by chime|cam|event type
    public final Map<String, JsonElement> schedules = new HashMap<>();  // by cam_id
    final Map<String, Pin> pins = new HashMap<>();
    final Map<String, Integer> emailTries = new HashMap<>(), pwTries = new HashMap<>();
    final Set<String> emailAuthed = new HashSet<>();
    final Map<String, String> chimeRequests = new HashMap<>();          // req_no -> update_status
    public final List<String> timezones = new ArrayList<>();
    public final Map<String, String> countryCodes = new LinkedHashMap<>(); // ISO code -> dialling code
    public final Map<String, String> ringtones = new LinkedHashMap<>();    // name -> bell_type + motion_type ("YN")
    public final Map<String, String> productSkus = new HashMap<>();        // MAC (12 hex digits) -> SKU of a made device
    public final Map<String, String> latestFirmware = new HashMap<>();     // model prefix (DC3U...) -> version
    public final Set<String> forcedFirmware = new HashSet<>();             // model prefixes whose update is forced
    public final Map<String, String> webLinks = new LinkedHashMap<>();     // siteName -> url
    public final Map<String, String> configs = new LinkedHashMap<>();      // initConfig name -> value
    public final List<Notice> notices = new ArrayList<>();
    public final List<Banner> banners = new ArrayList<>();
    public String appVer = "1.0.0", forcedUpdate = "N", bannerVersion = "1";
    int seq;
    final SecureRandom random = new SecureRandom();

    private final Api api = new Api(this);
    private HttpsServer http;
    private ExecutorService pool;

    private StubServer() {
        reset();
    }

    /** Empties the state and puts back the seeded tables (time zones, ringtones, firmware, links...). */
    public synchronized void reset() {
        productSkus.clear(); members.clear(); sessions.clear(); devices.clear(); events.clear(); chimeLinks.clear(); schedules.clear();
        pins.clear(); emailTries.clear(); pwTries.clear(); emailAuthed.clear(); chimeRequests.clear();
        timezones.clear(); countryCodes.clear(); ringtones.clear(); latestFirmware.clear(); forcedFirmware.clear();
        webLinks.clear(); configs.clear(); notices.clear(); banners.clear();
        timezones.addAll(List.of("US/Alaska", "US/Aleutian", "US/Arizona-MST", "US/Central", "US/East-Indiana",
                "US/Eastern", "US/Hawaii", "US/Mountain", "US/Pacific", "US/Indiana-Starke", "Canada/Atlantic",
                "Canada/Central", "Canada/East-Saskatchewan", "Canada/Eastern", "Canada/Mountain",
                "Canada/Newfoundland", "Canada/Pacific", "Canada/Saskatchewan", "Canada/Yukon", "Europe/London",
                "Europe/Paris", "Europe/Berlin", "Mexico/BajaNorte", "Mexico/BajaSur", "Mexico/General", "Israel",
                "Armenia", "India", "Korea/Seoul", "Bahrain/Manama", "China/Hong Kong", "Iran/Tehran", "Israel/Jerusalem",
                "Kuwait/Kuwait", "Oman/Muscat", "Qatar/Doha", "Saudi Arabia/Riyadh", "Taiwan/Taipei",
                "United Arab Emirates/Dubai"));
        for (String[] c : new String[][]{{"US", "1"}, {"CA", "1"}, {"KR", "82"}, {"DE", "49"}, {"GB", "44"},
                {"FR", "33"}, {"JP", "81"}, {"MX", "52"}, {"IN", "91"}, {"IL", "972"}})
            countryCodes.put(c[0], c[1]);
        for (String r : List.of("car_alarm", "country", "ding_dong", "doorbell", "fanfare", "knock", "stage_clear",
                "train_horn", "violin", "whistle"))
            ringtones.put(r, r.equals("car_alarm") || r.equals("train_horn") ? "NY" : "YY");
        for (String[] f : new String[][]{{"DC3U", "1.02.00"}, {"DC2U", "2.1.0"}, {"DCMU", "1.5.2"}, {"RMBU", "3.0.1"},
                {"RMBL", "1.1.8"}, {"RMWU", "2.0.4"}, {"CHMU", "1.0.6"}})
            latestFirmware.put(f[0], f[1]);
        webLinks.put("shop", "https://www.vendor.example/shop/");
        webLinks.put("cloud", "https://www.vendor.example/cloud/login.php");
        webLinks.put("support", "https://help.example/support/");
        webLinks.put("legal", "https://help.example/legal/");
        configs.put("FFMPEG", "false");
        appVer = "1.0.0"; forcedUpdate = "N"; bannerVersion = "1";
    }

    // ---- start / stop ----

    /** Starts the server on 127.0.0.1:port (or returns the running one with its state reset). */
    public static synchronized StubServer start(int port) throws IOException {
        if (current != null && current.http.getAddress().getPort() == port) {
            current.reset();
            return current;
        }
        stop();
        StubServer s = new StubServer();
        // the port is the app's; a parallel run on this machine (another worktree's tests) may hold it a while
        for (int tries = 0; s.http == null; tries++) {
            try {
                s.http = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(System.getProperty("stub.host", "127.0.0.1")), port), 0);
            } catch (java.net.BindException e) {
                if (tries >= 120) throw e;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw e;
                }
            }
        }
        s.http.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        s.http.createContext("/", s::handle);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.start();
        current = s;
        return s;
    }

    public static synchronized void stop() {
        if (current == null) return;
        current.http.stop(0);
        current.pool.shutdownNow();
        current = null;
    }

    /** The running server, for the device stand-in. */
    public static synchronized StubServer current() {
        return current;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stub server: https://127.0.0.1:" + port + "/HT/WAS/inf/ (all app host names via the run's hosts file)");
    }

    /** Key store: -Dstub.server.keystore, else target/stub-keystore.jks (made by setup-hosts.sh if missing). */
    private static SSLContext sslContext() throws IOException {
        File ks = new File(System.getProperty("stub.server.keystore", "target/stub-keystore.jks"));
        try {
            if (!ks.exists() && new File("stubs/server/setup-hosts.sh").exists())
                new ProcessBuilder("bash", "stubs/server/setup-hosts.sh", ks.getAbsoluteFile().getParent()).inheritIO().start().waitFor();
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(ks)) {
                store.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(store, "changeit".toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stub server key store " + ks + ": " + e, e);
        }
    }

    // ---- request plumbing ----

    /** One request: headers, JSON body (empty object when none), the path after the API root and its arguments. */
    static final class Req {
        String method, iface, sessionHeader, host, base, path;
        Map<String, String> headers = new HashMap<>();
        byte[] raw;
        JsonObject body = new JsonObject();
        List<String> args = new ArrayList<>();
        String contentType;

        String s(String key) {
            JsonElement e = body.get(key);
            if (e == null && body.get("memberInfo") instanceof JsonObject m) e = m.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        String arg(int i) {
            return i < args.size() ? args.get(i) : "";
        }
    }

    /** A reply: HTTP code, result_status, body and extra headers. */
    static final class Reply {
        int http = 200;
        String status;
        byte[] body;
        String type = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    private void handle(HttpExchange x) throws IOException {
        Req r = new Req();
        r.method = x.getRequestMethod();
        Headers h = x.getRequestHeaders();
        r.iface = h.getFirst("interface_id");
        r.sessionHeader = h.getFirst("session_id");
        r.host = h.getFirst("Host");
        r.contentType = h.getFirst("Content-Type");
        h.forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        try (InputStream in = x.getRequestBody()) {
            r.raw = in.readAllBytes();
        }
        if (r.contentType == null || !r.contentType.startsWith("multipart")) {
            try {
                JsonElement e = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // no JSON body
            }
        }
        Reply rep;
        try {
            synchronized (this) {
                rep = api.dispatch(r, x.getRequestURI().getRawPath());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            rep = new Reply();
            rep.http = 500;
        }
        Headers out = x.getResponseHeaders();
        if (r.iface != null && !r.iface.isEmpty()) out.set("interface_id", r.iface);
        if (rep.status != null) out.set("result_status", rep.status);
        rep.headers.forEach(out::set);
        out.set("Content-Type", rep.type);
        byte[] body = rep.body != null ? rep.body : "{}".getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(rep.http, body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
        if (!Boolean.getBoolean("stub.server.quiet"))
            System.out.println("stub server: " + r.method + " " + r.path + " -> " + (rep.status != null ? rep.status : "HTTP " + rep.http));
    }

    // ---- Java API for the device stand-in and the tests ----

    String next() {
        return String.valueOf(1000 + ++seq);
    }

    static String now(String pattern) {
        return now(pattern, "UTC");
    }

    static String now(String pattern, String zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone(zone));
        return f.format(new Date());
    }

    /** Adds an account (as a finished sign-up would). */
    public synchronized Member addMember(String email, String pw, String name) {
        Member m = new Member();
        m.id = email; m.pw = pw; m.name = name; m.memNo = next();
        members.put(email, m);
        return m;
    }

    /** Adds a device of a model ("DC3U-2201", "CHMU-1901"...) with its MAC to an account, as a finished registration would. */
    public synchronized Device addDevice(String email, String model, String mac) {
        Member m = members.get(email);
        return m == null ? null : newDevice(m.memNo, model, mac, null, null, "US/Eastern");
    }

    /**
     * The device stand-in reports the registration it got from the app (PIN from requestPN). Returns the
     * device, or null when the PIN is unknown or the MAC belongs to another account (the app then sees 0012).
     */
    public synchronized Device registerDevice(String pin, String mac, String serial, String model, String fw) {
        Pin p = pins.get(pin);
        if (p == null) return null;
        Device d = deviceByMac(mac);
        if (d != null && !d.memNo.equals(p.memNo)) {
            p.error = "0012";
            return null;
        }
        if (d == null) d = newDevice(p.memNo, model, mac, serial, fw, p.region);
        else if (fw != null) d.fw = fw;
        d.online = true;
        p.deviceId = d.id;
        return d;
    }

    /** Records an event of a camera (PIR, PIR2, BELL, VMOT, LIVE); null date = now, null thumbnail = one drawn here. */
    public synchronized Event addEvent(String camId, String type, String modDate, byte[] jpeg, byte[] movie) {
        Event e = new Event();
        e.id = "E" + next();
        e.camId = camId; e.type = type;
        Device d = devices.get(camId);
        e.modDate = modDate != null ? modDate : now("yyyyMMddHHmmssSSS", d != null ? d.region : "UTC"); // the camera's local time: the history asks for the day in the camera's region
        e.movieFile = movie != null && movie.length > 0 ? "Y" : "N"; // the app reads "Y" as "has a movie"
        e.thumbnail = jpeg != null ? jpeg : drawThumbnail((d != null ? d.name : camId) + " " + type + " " + e.modDate, camId.hashCode());
        e.movie = movie != null ? movie : new byte[0];
        events.put(e.id, e);
        return e;
    }

    Device deviceByMac(String mac) {
        for (Device d : devices.values()) if (macKey(d.mac).equals(macKey(mac))) return d;
        return null;
    }

    static String macKey(String mac) {
        return mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
    }

    static String prefix(String model) {
        int i = model.indexOf('-');
        return i > 0 ? model.substring(0, i) : model;
    }

    Device newDevice(String memNo, String model, String mac, String serial, String fw, String region) {
        Device d = new Device();
        String p = prefix(model);
        d.id = next(); d.memNo = memNo; d.model = model; d.mac = mac; d.region = region;
        d.chime = p.startsWith("CHM");
        d.serial = serial != null ? serial : p + mac.replace(":", "").toUpperCase();
        d.fw = fw != null ? fw : latestFirmware.getOrDefault(p, "1.0.0");
        d.name = Api.MODEL_NAMES.getOrDefault(p, "Device");
        d.attrs = Api.DEFAULT_ATTRS.getOrDefault(p, "");
        d.sku = productSkus.getOrDefault(macKey(mac), p);
        d.regDt = now("yyyy-MM-dd HH:mm:ss");
        d.rssiDate = d.regDt;
        devices.put(d.id, d);
        return d;
    }

    /** A JPEG picture standing for a camera's snapshot: a colour from the seed and a stripe code of the label (no fonts needed). */
    static byte[] drawThumbnail(String label, int seed) {
        BufferedImage img = new BufferedImage(640, 360, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x203040 | (seed & 0x3f3f3f)));
        g.fillRect(0, 0, 640, 360);
        g.setColor(Color.WHITE);
        byte[] b = label.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length * 8 && i < 600 / 3; i++)
            if ((b[i / 8] >> (7 - i % 8) & 1) == 1) g.fillRect(20 + i * 3, 150, 2, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
