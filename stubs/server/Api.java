// Stands for the cloud server's interfaces (the WAS's memInfo, camInfo, chimeInfo, appInfo, event,
// strm, firmInfo and noti paths that the app's newer request blocks and the older OpenApi client
// call). Every answer is computed from StubServer's state and the request; field names are the
// ones the app's models read. result_status codes are those the app's code checks:
//   0000 ok · 0001 nickname taken · 0003 unknown or ended session · 0005 missing parameter ·
//   0006 log-out failed · 0007 device not connected / viewer unknown · 0008 nothing reported yet ·
//   0009 unsupported characters (body fail_char) · 0010 no chime setting yet · 0012 MAC of another
//   account · 0014 e-mail already registered · 0015 wrong password · 0016 too many viewers ·
//   0018 no such data · 0021 bad phone number length · 0026 id/password do not match · 0031 MAC unknown ·
//   0060 no retries left · 0065 e-mail not confirmed · 0070 id does not exist.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;

import server.StubServer.ChimeLink;
import server.StubServer.Device;
import server.StubServer.Event;
import server.StubServer.Member;
import server.StubServer.Reply;
import server.StubServer.Req;
import server.StubServer.Session;
import server.StubServer.Viewer;

final class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int MAX_VIEWERS = 10;
    /** A chime's volume before one is set (the app's default too). */
    static final String DEFAULT_VOLUME = "50";
    static final Set<String> ROOTS = Set.of("memInfo", "camInfo", "chimeInfo", "appInfo", "event", "strm", "firmInfo", "noti");
    static final Map<String, String> MODEL_NAMES = Map.of("DC3U", "DoorCam3", "DC2U", "DoorCam2", "DCMU", "DoorCam",
            "RMBU", "Remobell", "RMBL", "RemoBellS", "RMWU", "RemoBellW", "CHMU", "Chime");
    /** cam_attrs a device of each model reports at first; the older models use the "k:v,..." form, as the older
     *  CameraInfo splits it (the newer DeviceUtils drops any braces before splitting). */
    static final Map<String, String> DEFAULT_ATTRS = Map.of(
            "DCMU", "alert:1,bitrate:512,debug:0,decimation:1,detect:1,duration:10,mode:0,nightlx:10,nightmode:1,profile:0,resolution:720,sensor:3,threshold:50",
            "RMBU", "alert:1,bitrate:512,debug:0,decimation:1,detect:1,mode:0,nightlx:10,nightmode:1,profile:0,resolution:720,sensor:3",
            "RMBL", "alert:1,chime:1,chimeduration:3,debug:0,detect:1,mode:0,motionmap:0,nightend:0600,nightlevel:1,nightmode:1,nightstart:1800,profile:0,sensor:3,sensornight:3,wdrmode:0",
            "RMWU", "alert:1,bitrate:512,chime:1,chimeduration:3,chimetype:0,debug:0,decimation:1,detect:1,duration:10,mode:0,nightlx:10,nightmode:1,profile:0,resolution:720,sensor:3,threshold:50",
            "DC2U", "{\"detect\":\"1\",\"mode\":\"0\",\"profile\":\"0\",\"pir1_params\":\"1\",\"pir2_params\":\"0\",\"nightmode\":\"1\",\"nightlx\":\"10\",\"debug\":\"0\",\"speaker_volume\":\"64\",\"video_motion\":\"0\",\"video_sensitivity\":\"3\",\"video_area\":[{\"ys\":\"0\",\"ye\":\"100\",\"xs\":\"0\",\"xe\":\"100\"}]}",
            "DC3U", "{\"detect\":\"1\",\"mode\":\"0\",\"profile\":\"0\",\"pir1_params\":\"1\",\"pir2_params\":\"0\",\"pir_no_motion_ms\":\"3000\",\"ai_onoff\":\"0\",\"ai\":\"0\",\"ai_par1\":\"0\",\"ai_par2\":\"0\",\"ai_par3\":\"0\",\"ai_par4\":\"0\",\"ai_par5\":\"0\",\"ai_par6\":\"0\",\"min_rec_sec\":\"5\",\"max_rec_sec\":\"30\",\"nightmode\":\"1\",\"nightlx\":\"10\",\"debug\":\"0\",\"speaker_volume\":\"5\",\"video_motion\":\"0\",\"video_sensitivity\":\"3\",\"video_area\":[{\"ys\":\"0\",\"ye\":\"100\",\"xs\":\"0\",\"xe\":\"100\"}],\"pv_flag\":\"0\",\"pv_color\":\"0\",\"pv_count\":\"0\",\"pv_area\":[]}");

    private final StubServer s;
    private final Map<String, Function<Req, Reply>> routes = new HashMap<>();

    Api(StubServer s) {
        this.s = s;
        // accounts
        for (String p : List.of("memInfo/memInfoReg", "memInfo/memInfoRegUsingEmail", "memInfo/v2/memInfoRegUsingEmail"))
            routes.put(p, this::register);
        routes.put("memInfo/duplicateNicknameCheck", this::nicknameCheck);
        routes.put("memInfo/memLogin", this::login);
        routes.put("memInfo/memLogout", this::logout);
        routes.put("memInfo/memUserList", this::viewerList);
        routes.put("memInfo/delMemUser", this::deleteViewer);
        routes.put("memInfo/updateNickname", this::renameViewer);
        routes.put("memInfo/memInfoSet", this::setPassword);
        routes.put("memInfo/requestEMailAuth", this::emailAuth);
        routes.put("memInfo/deleteMember", this::deleteMember);
        routes.put("memInfo/forgotPassword", this::forgotPassword);
        routes.put("memInfo/requestWebViewSession", this::webViewSession);
        routes.put("memInfo/photoUpload", this::photoUpload);
        routes.put("memInfo/photoDownload", this::photoDownload);
        routes.put("memInfo/get/phone", this::getPhone);
        routes.put("memInfo/update/phonenumber", this::setPhone);
        routes.put("memInfo/delete/phonenumber", this::setPhone);
        // cameras and chimes
        routes.put("camInfo/camInfoReg", this::camReg);
        routes.put("camInfo/v2/bellInfoList", r -> deviceList(r, false));
        routes.put("camInfo/getDeviceLists", r -> deviceList(r, true));
        routes.put("camInfo/settingUpdate", this::settingUpdate);
        routes.put("camInfo/getBatteryInfo", this::battery);
        routes.put("camInfo/camInfoDel", this::deleteDevice);
        routes.put("camInfo/v2/camInfoDel", this::deleteDevice);
        routes.put("chimeInfo/chimeInfoDel", this::deleteDevice);
        routes.put("camInfo/camNmMod", this::rename);
        routes.put("chimeInfo/changeChimeDeviceName", this::rename);
        routes.put("camInfo/setTimezoneInfo", this::setTimezone);
        routes.put("chimeInfo/changeChimeTimezoneInfo", this::setTimezone);
        routes.put("camInfo/getTimezoneList", this::timezoneList);
        routes.put("camInfo/v2/requestPN", this::requestPin);
        routes.put("camInfo/confirmRegFromApp", this::confirmRegistration);
        routes.put("camInfo/requestCloudPlanInfo", this::cloudPlan);
        routes.put("camInfo/requestPaidCloudCamInfo", this::paidCloud);
        routes.put("camInfo/requestTerminateCloudPlan", this::terminatePlan);
        routes.put("camInfo/requestRssiLevel", this::rssi);
        routes.put("chimeInfo/requestRecentRSSI", this::rssi);
        routes.put("chimeInfo/updateChimeRSSI", this::updateRssi);
        routes.put("camInfo/getFirmwareUpdateStatusFromApp", this::firmwareStatus);
        routes.put("firmInfo/firmLatestInfo", this::firmwareLatest);
        routes.put("firmInfo/reservationFirmUpd", this::firmwareReserve);
        routes.put("chimeInfo/requestEventMappingList", r -> chimeMappings(r, false));
        routes.put("chimeInfo/getChimeMapping", r -> chimeMappings(r, true));
        routes.put("chimeInfo/requestUpdateEventMapping", this::setChimeMapping);
        routes.put("chimeInfo/setChimeMapping", this::setChimeMapping);
        routes.put("chimeInfo/requestRingtoneList", this::ringtoneList);
        routes.put("chimeInfo/getChimeSetting", this::getChimeSetting);
        routes.put("chimeInfo/setChimeSetting", this::setChimeSetting);
        routes.put("chimeInfo/requestRingtoneStatus", this::ringtoneStatus);
        routes.put("chimeInfo/requestChangeSetting", this::changeChimeSetting);
        routes.put("chimeInfo/requestChangeStatus", this::changeStatus);
        routes.put("chimeInfo/requestRingtonePlayback", this::playSound);
        routes.put("chimeInfo/requestPlayTestSound", this::playSound);
        routes.put("chimeInfo/setChimeAttrs", this::setChimeAttrs);
        routes.put("chimeInfo/getChimeAttrs", this::getChimeAttrs);
        // app information
        routes.put("appInfo/appLatestInfo", r -> ok(o("app_ver", s.appVer, "app_market_url",
                "https://play.google.com/store/apps/details?id=com.torlavio.remobell", "app_file_nm",
                "remobell-" + s.appVer + ".apk", "forced_upd_yn", s.forcedUpdate, "supporturl", link("support"))));
        routes.put("appInfo/initConfig", this::initConfig);
        routes.put("appInfo/countrycodes", this::countryCodes);
        routes.put("appInfo/banner/infolist", this::banners);
        routes.put("appInfo/banner/image", this::bannerImage);
        routes.put("appInfo/getWebLink", this::webLinks);
        routes.put("appInfo/getServiceUrl", r -> ok(o("legalurl", link("legal"), "supporturl", link("support"))));
        routes.put("appInfo/sku/name", this::skuName);
        routes.put("appInfo/notilinks", this::noticeLinks);
        routes.put("noti/notiInfoList", this::notices);
        routes.put("appInfo/getSchedules", this::getSchedules);
        routes.put("appInfo/setSchedules", this::setSchedules);
        // events and streaming
        routes.put("event/v3/eventlist", this::eventList);
        routes.put("event/v2/list", this::eventListV2);
        routes.put("event/list/v1", this::eventListV1);
        routes.put("event/count/v1", this::eventCount);
        routes.put("event/delete/v1", this::deleteEvent);
        routes.put("event/delete/byday", this::deleteEventsOfDay);
        routes.put("event/mediadown/v1", this::mediaDown);
        routes.put("event/updateFeedBackStatus", this::feedback);
        routes.put("strm/canbestreaming", this::canStream);
        routes.put("strm/getstreamurl/v1", this::streamUrl);
        routes.put("strm/requestVod", this::requestVod);
        routes.put("strm/stop", this::stopStream);
    }

    /** Finds the route for the path after the API root (…/inf/ or the base path); the rest of the path are arguments. */
    Reply dispatch(Req r, String rawPath) {
        List<String> seg = new ArrayList<>();
        for (String p : rawPath.split("/")) if (!p.isEmpty()) seg.add(java.net.URLDecoder.decode(p, StandardCharsets.UTF_8));
        int root = 0;
        while (root < seg.size() && !ROOTS.contains(seg.get(root))) root++;
        r.path = String.join("/", seg.subList(Math.min(root, seg.size()), seg.size()));
        r.base = "/" + String.join("/", seg.subList(0, Math.min(root, seg.size())));
        for (int k = seg.size(); k > root; k--) {
            String key = String.join("/", seg.subList(root, k)).replaceAll("\\.(json|do)$", "");
            Function<Req, Reply> h = routes.get(key);
            if (h != null) {
                r.args = seg.subList(k, seg.size());
                return h.apply(r);
            }
        }
        Reply rep = new Reply();
        rep.http = 404;
        return rep;
    }

    // ---- helpers ----

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) j.add((String) kv[i], e);
            else j.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return j;
    }

    static Reply ok(JsonElement body) {
        return reply("0000", body);
    }

    static Reply err(String code) {
        return reply(code, new JsonObject());
    }

    /** A list path's answer: 0018 when empty, still with an array body (the older client parses it as its list). */
    static Reply list(JsonArray a) {
        return reply(a.isEmpty() ? "0018" : "0000", a);
    }

    static Reply reply(String code, JsonElement body) {
        Reply r = new Reply();
        r.status = code;
        r.body = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        return r;
    }

    static boolean blank(String... v) {
        for (String x : v) if (x == null || x.isEmpty()) return true;
        return false;
    }

    String link(String site) {
        return s.webLinks.getOrDefault(site, "");
    }

    String url(Req r, String path) {
        return "https://" + r.host + r.base + "/" + path;
    }

    /** The session named by the session_id header, the body (also inside memberInfo) or the given path argument. */
    Session session(Req r, String pathSid) {
        for (String id : new String[]{r.sessionHeader, r.s("session_id"), pathSid}) {
            if (id != null && !id.isEmpty() && s.sessions.containsKey(id)) return s.sessions.get(id);
        }
        return null;
    }

    Session session(Req r) {
        return session(r, null);
    }

    Device device(Req r, String key) {
        return s.devices.get(r.s(key));
    }

    List<Device> devicesOf(String memNo, boolean chimes) {
        List<Device> l = new ArrayList<>();
        for (Device d : s.devices.values()) if (d.memNo.equals(memNo) && (chimes || !d.chime)) l.add(d);
        return l;
    }

    String latest(Device d) {
        return s.latestFirmware.getOrDefault(StubServer.prefix(d.model), d.fw);
    }

    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return p > q;
        }
        return false;
    }

    static String gmtOffset(String region) {
        int min = TimeZone.getTimeZone(region).getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", min < 0 ? "-" : "+", Math.abs(min) / 60, Math.abs(min) % 60);
    }

    JsonObject deviceJson(Device d) {
        if (d.chime)
            return o("chime_id", d.id, "chime_nm", d.name, "chime_mac", d.mac, "chime_serial_no", d.serial,
                    "chime_model_nm", d.model, "chime_firm_ver", d.fw, "chime_region_name", d.region, "reg_dt", d.regDt);
        JsonObject j = o("cam_id", d.id, "cam_serial_no", d.serial, "cam_nm", d.name, "cam_mac", d.mac,
                "cam_firm_ver", d.fw, "cam_model_nm", d.model, "cam_type", "1", "cam_attrs", d.attrs,
                "saveto_cloud", d.saveToCloud, "push_noti", d.pushNoti, "region_name", d.region,
                "remain_expire_time", d.cloudDays, "trial_expire_time", "0", "save_day", d.cloudPlan.isEmpty() ? "0" : d.cloudDays,
                "rolling_day", d.cloudPlan.isEmpty() ? "0" : "30", "has_tzinfo", d.region.isEmpty() ? "N" : "Y",
                "reserved_fwup", d.fwReserved ? "Y" : "N", "ctl_conn_stat", d.online ? "Y" : "N",
                "power_type", d.powerType != null ? d.powerType : d.model.startsWith("DC") || d.model.startsWith("RMBL") ? "BAT" : "USB",
                "gmt_offset", gmtOffset(d.region), "SKU", d.sku, "reg_dt", d.regDt);
        // camFwLatest is present only when an update is waiting (the app then reads SKU from "")
        if (newer(latest(d), d.fw)) {
            j.addProperty("camFwLatest", latest(d));
            j.addProperty("normal_fw_update", s.forcedFirmware.contains(StubServer.prefix(d.model)) ? "N" : "Y");
            j.addProperty("normal_fwup_ver", latest(d));
        }
        return j;
    }

    JsonObject eventJson(Event e) {
        return o("object_id", e.id, "cam_id", e.camId, "event_type", e.type, "mod_date", e.modDate,
                "feedback", e.feedback, "feedback_user", e.feedbackUser, "movie_file", e.movieFile);
    }

    void removeDevice(Device d) {
        s.devices.remove(d.id);
        s.events.values().removeIf(e -> e.camId.equals(d.id));
        s.chimeLinks.values().removeIf(l -> l.camId.equals(d.id) || l.chimeId.equals(d.id));
        s.schedules.remove(d.id);
    }

    // ---- accounts ----

    Reply register(Req r) {
        String id = r.s("mem_id"), pw = r.s("mem_pw");
        if (blank(id, pw)) return err("0005");
        if (s.members.containsKey(id)) return err("0014");
        if (!r.s("ignore_email_auth").equalsIgnoreCase("Y") && !s.emailAuthed.contains(id)) return err("0065");
        String full = (r.s("user_firstname") + " " + r.s("user_lastname")).trim();
        Member m = s.addMember(id, pw, full.isEmpty() ? r.s("mem_nm") : full);
        m.phone = r.s("user_phoneno").isEmpty() ? r.s("mem_cellphone_no") : r.s("user_phoneno");
        m.country = r.s("user_country");
        if (!r.s("join_channel").isEmpty()) m.joinChannel = r.s("join_channel");
        return ok(o("mem_no", m.memNo));
    }

    Reply nicknameCheck(Req r) {
        Member m = s.members.get(r.s("mem_id"));
        if (m == null || !m.pw.equals(r.s("mem_pw"))) return err("0026");
        String nick = r.s("mem_cellphone_no");
        if (nick.isEmpty()) return err("0005");
        return m.viewers.containsKey(nick) ? err("0001") : ok(new JsonObject());
    }

    Reply login(Req r) {
        String id = r.s("mem_id"), pw = r.s("mem_pw"), nick = r.s("user_cellphone_no");
        if (blank(id, pw)) return err("0005");
        Member m = s.members.get(id);
        if (m == null) return err("0026");
        if (!m.pw.equals(pw)) return err("0015");
        Viewer v = m.viewers.get(nick);
        if (v == null) {
            if (m.viewers.size() >= MAX_VIEWERS) return err("0016");
            v = new Viewer();
            v.nick = nick;
            v.certDt = StubServer.now("yyyy-MM-dd HH:mm:ss");
            m.viewers.put(nick, v);
        }
        v.agent = r.s("user_agent");
        v.pushId = r.s("push_id");
        v.loginDt = StubServer.now("yyyy-MM-dd HH:mm:ss");
        Session ss = new Session();
        ss.id = Long.toHexString(s.random.nextLong()) + Long.toHexString(s.random.nextLong());
        ss.member = m;
        ss.nick = nick;
        s.sessions.put(ss.id, ss);
        return ok(o("session_id", ss.id, "mem_no", m.memNo, "pw_mod_disp_yn", m.pwReset ? "Y" : "N",
                "mem_status", "1", "join_channel", m.joinChannel));
    }

    Reply logout(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0006");
        String nick = r.s("user_cellphone_no");
        if (!nick.isEmpty() && !ss.member.viewers.containsKey(nick)) return err("0007");
        s.sessions.remove(ss.id);
        return ok(new JsonObject());
    }

    Reply viewerList(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        JsonArray a = new JsonArray();
        for (Viewer v : ss.member.viewers.values())
            a.add(o("user_nm", ss.member.name, "user_cellphone_no", v.nick, "login_dt", v.loginDt,
                    "user_agent", v.agent, "last_cert_dt", v.certDt, "photo_id", v.photoId));
        return list(a);
    }

    Reply deleteViewer(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        String nick = r.s("user_cellphone_no");
        if (ss.member.viewers.remove(nick) == null) return err("0018");
        s.sessions.values().removeIf(x -> x.member == ss.member && x.nick.equals(nick));
        return ok(new JsonObject());
    }

    Reply renameViewer(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        String old = r.s("user_cellphone_no"), neu = r.s("new_user_cellphone_no");
        if (blank(old, neu)) return err("0005");
        Map<String, Viewer> vs = ss.member.viewers;
        if (vs.containsKey(neu)) return err("0001");
        Viewer v = vs.remove(old);
        if (v == null) return err("0018");
        v.nick = neu;
        vs.put(neu, v);
        for (Session x : s.sessions.values()) if (x.member == ss.member && x.nick.equals(old)) x.nick = neu;
        return ok(new JsonObject());
    }

    Reply setPassword(Req r) {
        Session ss = session(r);
        Member m = ss != null ? ss.member : s.members.get(r.s("mem_id"));
        if (m == null) return err("0003");
        if (blank(r.s("mem_pw"), r.s("mem_new_pw"))) return err("0005");
        if (!m.pw.equals(r.s("mem_pw"))) return err("0015");
        m.pw = r.s("mem_new_pw");
        m.pwReset = false;
        return ok(new JsonObject());
    }

    Reply emailAuth(Req r) {
        String mail = r.s("email_addr");
        if (mail.isEmpty()) return err("0005");
        if (s.members.containsKey(mail)) return err("0014");
        int left = s.emailTries.getOrDefault(mail, 5);
        if (left <= 0) return reply("0060", o("available_retry", 0, "is_auth", "N"));
        s.emailTries.put(mail, left - 1);
        // The address counts as confirmed at once, with no mail sent and no code checked, whereas
        // the real service has the user confirm by e-mail; a memInfoReg for this address then
        // passes the 0065 check.
        s.emailAuthed.add(mail);
        return ok(o("available_retry", left - 1, "is_auth", "Y"));
    }

    Reply deleteMember(Req r) {
        Session ss = session(r);
        Member m = ss != null ? ss.member : s.members.get(r.s("email_addr"));
        if (m == null) return err(r.s("email_addr").isEmpty() ? "0003" : "0018");
        s.members.remove(m.id);
        s.sessions.values().removeIf(x -> x.member == m);
        for (Device d : devicesOf(m.memNo, true)) removeDevice(d);
        return ok(new JsonObject());
    }

    Reply forgotPassword(Req r) {
        String mail = r.s("email_addr");
        Member m = s.members.get(mail);
        int left = s.pwTries.getOrDefault(mail, 5);
        if (mail.isEmpty()) return reply("0005", o("available_retry", left));
        if (m == null) return reply("0070", o("available_retry", left));
        if (left <= 0) return reply("0060", o("available_retry", 0));
        s.pwTries.put(mail, left - 1);
        // a temporary password is "mailed"; the next log-in asks for a new one (pw_mod_disp_yn = Y)
        m.pw = "Tmp" + Integer.toString(100000 + s.random.nextInt(900000), 36) + "7";
        m.pwReset = true;
        return ok(o("available_retry", left - 1));
    }

    Reply webViewSession(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        String ots = Long.toHexString(s.random.nextLong());
        String base = link("cloud");
        return ok(o("ots", ots, "weburl", base + (base.contains("?") ? "&" : "?") + "ots=" + ots + "&mem_no=" + ss.member.memNo));
    }

    Reply photoUpload(Req r) {
        Session ss = session(r);
        Reply rep;
        if (ss == null) {
            rep = reply("0003", o("interface_id", r.iface, "result_status", "0003"));
        } else {
            Viewer v = ss.member.viewers.computeIfAbsent(ss.nick, k -> new Viewer());
            String text = new String(r.raw, StandardCharsets.ISO_8859_1);
            int start = text.indexOf("\r\n\r\n"), end = text.lastIndexOf("\r\n--");
            v.photo = start >= 0 && end > start ? Arrays.copyOfRange(r.raw, start + 4, end) : new byte[0];
            v.photoId = "P" + s.next();
            rep = ok(o("interface_id", r.iface, "result_status", "0000", "photo_id", v.photoId));
        }
        return rep;
    }

    /** memInfo/photoDownload/{sid}/{photo_id}: the photo a viewer of the account uploaded. */
    Reply photoDownload(Req r) {
        Session ss = session(r, r.arg(0));
        if (ss == null) return err("0003");
        for (Viewer v : ss.member.viewers.values()) {
            if (v.photo != null && v.photoId.equals(r.arg(1))) {
                Reply rep = ok(new JsonObject());
                rep.type = "image/jpeg";
                rep.body = v.photo;
                return rep;
            }
        }
        return err("0018");
    }

    Reply getPhone(Req r) {
        Session ss = session(r);
        return ss == null ? err("0003") : ok(o("phone_number", ss.member.phone));
    }

    /** update/phonenumber sets memberInfo.user_cellphone_no; delete/phonenumber clears it. */
    Reply setPhone(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        String phone = r.path.startsWith("memInfo/delete") ? "" : r.s("user_cellphone_no");
        int digits = phone.replaceAll("\\D", "").length();
        if (!r.path.startsWith("memInfo/delete") && (digits < 7 || digits > 15)) return err("0021");
        ss.member.phone = phone;
        return ok(new JsonObject());
    }

    // ---- devices ----

    Reply camReg(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        String mac = r.s("cam_mac"), model = r.s("cam_model_nm");
        if (blank(mac, model)) return err("0005");
        Device d = s.deviceByMac(mac);
        if (d != null && !d.memNo.equals(ss.member.memNo)) return err("0012");
        if (d == null) d = s.newDevice(ss.member.memNo, model, mac, r.s("cam_serial_no").isEmpty() ? null : r.s("cam_serial_no"),
                r.s("cam_firm_ver").isEmpty() ? null : r.s("cam_firm_ver"), "US/Eastern");
        if (!r.s("cam_nm").isEmpty()) d.name = r.s("cam_nm");
        return ok(o("cam_id", d.id));
    }

    Reply deviceList(Req r, boolean withChimes) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        JsonArray a = new JsonArray();
        for (Device d : devicesOf(ss.member.memNo, withChimes)) a.add(deviceJson(d));
        return list(a);
    }

    Reply settingUpdate(Req r) {
        Device d = device(r, "cam_id");
        if (d == null) return err("0018");
        if (r.body.has("cam_attrs")) d.attrs = r.s("cam_attrs");
        if (r.body.has("saveto_cloud")) d.saveToCloud = r.s("saveto_cloud");
        if (r.body.has("push_noti")) d.pushNoti = r.s("push_noti");
        return ok(new JsonObject());
    }

    Reply battery(Req r) {
        Device d = device(r, "cam_id");
        if (d == null) return err("0018");
        if (!d.online) return err("0007");
        return ok(o("batteryLevel", d.battery, "numofLevel", 5, "level1", "81:100", "level2", "61:80",
                "level3", "41:60", "level4", "21:40", "level5", "0:20"));
    }

    Reply deleteDevice(Req r) {
        Device d = device(r, r.path.startsWith("chimeInfo") ? "chime_id" : "cam_id");
        if (d == null) return err("0018");
        removeDevice(d);
        return ok(new JsonObject());
    }

    /** camNmMod / changeChimeDeviceName: letters, digits, spaces and - _ . ' ( ) & are allowed. */
    Reply rename(Req r) {
        boolean chime = r.path.startsWith("chimeInfo");
        Device d = device(r, chime ? "chime_id" : "cam_id");
        String name = r.s(chime ? "chime_nm" : "cam_nm");
        if (d == null) return err("0018");
        if (name.isBlank()) return err("0005");
        String bad = name.replaceAll("[\\p{L}\\p{N} _.'()&-]", "");
        if (!bad.isEmpty()) return reply("0009", o("fail_char", bad));
        d.name = name;
        return ok(new JsonObject());
    }

    Reply setTimezone(Req r) {
        Device d = device(r, r.path.startsWith("chimeInfo") ? "chime_id" : "cam_id");
        if (d == null) return err("0018");
        if (r.s("region_name").isEmpty()) return err("0005");
        d.region = r.s("region_name");
        return ok(new JsonObject());
    }

    Reply timezoneList(Req r) {
        JsonArray a = new JsonArray();
        for (String t : s.timezones) a.add(o("region_name", t));
        return ok(o("total_count", a.size(), "nodes", a));
    }

    Reply requestPin(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        int len = 16;
        try {
            len = Integer.parseInt(r.headers.getOrDefault("pn_length", "16").trim());
        } catch (NumberFormatException ignored) {
            // keep 16
        }
        StringBuilder pin = new StringBuilder();
        while (pin.length() < len) pin.append(s.random.nextInt(10));
        StubServer.Pin p = new StubServer.Pin();
        p.memNo = ss.member.memNo;
        p.region = r.s("region_name").isEmpty() ? "US/Eastern" : r.s("region_name");
        s.pins.put(pin.toString(), p);
        return ok(o("pn_for_camreg", pin));
    }

    Reply confirmRegistration(Req r) {
        StubServer.Pin p = s.pins.get(r.s("pinnumber"));
        if (p == null) return err("0018");
        if (p.error != null) return err(p.error);
        Device d = p.deviceId == null ? null : s.devices.get(p.deviceId);
        return d == null ? ok(o("registered", "N", "cam_mac", ""))
                : ok(o("registered", "Y", "cam_mac", d.mac, "cam_id", d.id));
    }

    Reply cloudPlan(Req r) {
        Device d = device(r, "cam_id");
        if (d == null) return err("0018");
        return d.cloudPlan.isEmpty() ? err("0008") : ok(o("your_subscription_plan", d.cloudPlan, "Remaindays", d.cloudDays));
    }

    Reply paidCloud(Req r) {
        Device d = device(r, "cam_id");
        return d == null ? err("0018") : ok(o("paidcam", d.cloudPlan.isEmpty() ? "no" : "yes"));
    }

    Reply terminatePlan(Req r) {
        Device d = device(r, "cam_id");
        if (d == null) return err("0018");
        if (d.cloudPlan.isEmpty()) return err("0008");
        d.cloudPlan = "";
        d.cloudDays = "0";
        return ok(new JsonObject());
    }

    /** requestRssiLevel (camera, report_date) and requestRecentRSSI (chime, rssi_reg_dt). */
    Reply rssi(Req r) {
        boolean chime = r.path.startsWith("chimeInfo");
        Device d = device(r, chime ? "chime_id" : "cam_id");
        if (d == null) return err("0018");
        if (!d.online) return err("0007");
        if (d.rssiDate == null || d.rssiDate.isEmpty()) return err("0008");
        return ok(o("numofLevel", 4, "rssi", d.rssi, "level1", "-55:0", "level2", "-67:-56", "level3", "-80:-68",
                "level4", "-100:-81", chime ? "rssi_reg_dt" : "report_date", d.rssiDate));
    }

    Reply updateRssi(Req r) {
        Device d = device(r, "chime_id");
        if (d == null) return err("0018");
        if (!r.s("rssi").isEmpty()) d.rssi = Integer.parseInt(r.s("rssi"));
        d.rssiDate = StubServer.now("yyyy-MM-dd HH:mm:ss");
        return ok(new JsonObject());
    }

    Reply firmwareStatus(Req r) {
        Device d = device(r, "cam_id");
        if (d == null) return err("0018");
        boolean forced = s.forcedFirmware.contains(StubServer.prefix(d.model)) && newer(latest(d), d.fw);
        return ok(o("force_fw_update", forced ? "Y" : "N", "current_fw_version", d.fw, "latest_fw_version", latest(d)));
    }

    Reply firmwareLatest(Req r) {
        Device d = device(r, "cam_id");
        if (d == null) return err("0018");
        String v = latest(d), file = StubServer.prefix(d.model) + "_" + v + ".bin";
        // firm_file_size is a fixed 4 MiB whatever the version, whereas a real firmware server
        // reports the size of the file it offers.
        return ok(o("firm_ver", v, "firm_file_nm", file, "firm_file_size", 4 * 1024 * 1024,
                "firm_download_url", url(r, "firmInfo/file/" + file), "cam_model_nm", d.model,
                "normal_fw_update", d.fwReserved && newer(v, d.fw) ? "Y" : "N", "normal_fwup_ver", v));
    }

    Reply firmwareReserve(Req r) {
        Device d = device(r, "cam_id");
        if (d == null) return err("0018");
        // the older client sends normal_fw_update "Y" to reserve the update (firmLatestInfo reports it back)
        d.fwReserved = !r.s("normal_fw_update").equalsIgnoreCase("N") && newer(latest(d), d.fw);
        return ok(new JsonObject());
    }

    // ---- chimes ----

    ChimeLink chimeLink(String chime, String cam, String type, boolean create) {
        String key = chime + "|" + cam + "|" + type.toLowerCase(Locale.ROOT);
        ChimeLink l = s.chimeLinks.get(key);
        if (l == null && create) {
            l = new ChimeLink();
            l.chimeId = chime; l.camId = cam; l.type = type;
            s.chimeLinks.put(key, l);
        }
        return l;
    }

    Reply chimeMappings(Req r, boolean withRingtone) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        JsonArray a = new JsonArray();
        for (ChimeLink l : s.chimeLinks.values()) {
            Device c = s.devices.get(l.chimeId);
            if (!l.linked || c == null || !c.memNo.equals(ss.member.memNo)) continue;
            JsonObject j = o("cam_id", l.camId, "chime_id", l.chimeId, "event_type", l.type);
            if (withRingtone) j.addProperty("ringtone", l.ringtone);
            a.add(j);
        }
        return list(a);
    }

    Reply setChimeMapping(Req r) {
        if (blank(r.s("chime_id"), r.s("cam_id"), r.s("event_type"))) return err("0005");
        if (!s.devices.containsKey(r.s("chime_id")) || !s.devices.containsKey(r.s("cam_id"))) return err("0018");
        String on = r.s("link_onoff");
        ChimeLink l = chimeLink(r.s("chime_id"), r.s("cam_id"), r.s("event_type"), true);
        l.linked = !(on.equalsIgnoreCase("off") || on.equalsIgnoreCase("N") || on.equals("0"));
        // a newly linked chime rings with its default ringtone until one is chosen
        if (l.linked && l.ringtone.isEmpty()) l.ringtone = defaultRingtone(l.type);
        if (l.linked && l.volume.isEmpty()) l.volume = DEFAULT_VOLUME;
        return ok(new JsonObject());
    }

    /** A chime's ringtone for an event type before one is chosen: the table's first one for that type. */
    String defaultRingtone(String type) {
        int flag = type.equalsIgnoreCase("bell") ? 0 : 1;
        for (Map.Entry<String, String> e : s.ringtones.entrySet()) if (e.getValue().charAt(flag) == 'Y') return e.getKey();
        return "";
    }

    Reply ringtoneList(Req r) {
        JsonArray a = new JsonArray();
        s.ringtones.forEach((name, f) -> a.add(o("ringtone_name", name, "bell_type", f.substring(0, 1), "motion_type", f.substring(1))));
        return list(a);
    }

    Reply getChimeSetting(Req r) {
        ChimeLink l = chimeLink(r.s("chime_id"), r.s("cam_id"), r.s("event_type"), false);
        if (!s.devices.containsKey(r.s("chime_id"))) return err("0018");
        return l == null || l.ringtone.isEmpty() ? err("0010") : ok(o("ringtone", l.ringtone, "volume", l.volume));
    }

    Reply setChimeSetting(Req r) {
        Device c = device(r, "chime_id");
        if (c == null) return err("0018");
        if (!c.online) return err("0007");
        ChimeLink l = chimeLink(c.id, r.s("cam_id"), r.s("event_type"), true);
        l.ringtone = r.s("ringtone");
        l.volume = r.s("volume");
        return ok(new JsonObject());
    }

    /** Older client: the chime's ringtone for an event type (any camera), and whether a change is pending. */
    Reply ringtoneStatus(Req r) {
        Device c = device(r, "chime_id");
        if (c == null) return err("0018");
        ChimeLink l = chimeLink(c.id, "", r.s("event_type"), false);
        String pending = "no";
        for (Map.Entry<String, String> e : s.chimeRequests.entrySet())
            if (e.getKey().startsWith(c.id + "/") && e.getValue().equals("updating")) pending = e.getKey();
        JsonObject j = o("update_status", pending.equals("no") ? "no" : "updating");
        j.addProperty("ringtone_name", l != null && !l.ringtone.isEmpty() ? l.ringtone : defaultRingtone(r.s("event_type")));
        j.addProperty("volume_level", l != null && !l.volume.isEmpty() ? l.volume : DEFAULT_VOLUME);
        if (!pending.equals("no")) j.addProperty("req_no", pending);
        return ok(j);
    }

    /** Older client: asks the chime to change; the reply's req_no is then polled with requestChangeStatus. */
    Reply changeChimeSetting(Req r) {
        Device c = device(r, "chime_id");
        if (c == null) return err("0018");
        String req = c.id + "/" + s.next();
        if (c.online) {
            ChimeLink l = chimeLink(c.id, "", r.s("event_type"), true);
            l.ringtone = r.s("ringtone_name");
            l.volume = r.s("volume_level");
        }
        s.chimeRequests.put(req, c.online ? "res_success" : "res_fail");
        return ok(o("req_no", req));
    }

    Reply changeStatus(Req r) {
        String st = s.chimeRequests.get(r.s("req_no"));
        return st == null ? err("0018") : ok(o("update_status", st));
    }

    /** requestRingtonePlayback (the event's set ringtone) and requestPlayTestSound (a given ringtone). */
    Reply playSound(Req r) {
        Device c = device(r, "chime_id");
        if (c == null) return err("0018");
        if (!c.online) return err("0007");
        String tone = r.s("ringtone");
        if (tone.isEmpty()) {
            ChimeLink l = chimeLink(c.id, r.s("cam_id"), r.s("event_type"), false);
            tone = l != null ? l.ringtone : "";
        }
        if (tone.isEmpty()) return err("0010");
        c.lastSound = tone + (r.s("volume").isEmpty() ? "" : "@" + r.s("volume"));
        return ok(new JsonObject());
    }

    Reply setChimeAttrs(Req r) {
        Device d = device(r, "chime_id");
        if (d == null) return err("0018");
        d.chimeAttrs = r.s("chime_attrs");
        return ok(new JsonObject());
    }

    Reply getChimeAttrs(Req r) {
        Device d = device(r, "chime_id");
        return d == null ? err("0018") : ok(o("chime_attrs", d.chimeAttrs));
    }

    // ---- app information ----

    Reply initConfig(Req r) {
        String v = s.configs.get(r.s("config_name"));
        return v == null ? err("0018") : ok(o(r.s("config_name"), v));
    }

    Reply countryCodes(Req r) {
        JsonArray a = new JsonArray();
        s.countryCodes.forEach((iso, code) -> a.add(o("countryCode", code,
                "country", new Locale("", iso).getDisplayCountry(Locale.ENGLISH), "isocountryCodes", iso)));
        return ok(a);
    }

    Reply banners(Req r) {
        if (s.banners.isEmpty()) return err("0018");
        JsonArray a = new JsonArray();
        for (StubServer.Banner b : s.banners) {
            JsonObject j = o("downurl", url(r, "appInfo/banner/image/" + b.index), "sitelink", b.siteLink);
            j.addProperty("index", b.index);
            a.add(j);
        }
        return ok(o("version", s.bannerVersion, "bannerList", a));
    }

    Reply bannerImage(Req r) {
        for (StubServer.Banner b : s.banners) {
            if (String.valueOf(b.index).equals(r.arg(0))) {
                Reply rep = new Reply();
                rep.status = "0000";
                rep.type = "image/jpeg";
                // With no image set, the stub draws a picture here instead of serving a stored
                // banner image.
                rep.body = b.image != null ? b.image : StubServer.drawThumbnail(b.siteLink, b.index * 7919);
                return rep;
            }
        }
        return err("0018");
    }

    Reply webLinks(Req r) {
        JsonArray a = new JsonArray();
        s.webLinks.forEach((site, u) -> a.add(o("siteName", site, "url", u)));
        return ok(a);
    }

    /** The SKU of a made device, asked before it is registered (0031: a MAC the maker does not know). */
    Reply skuName(Req r) {
        String sku = s.productSkus.get(StubServer.macKey(r.s("cam_mac")));
        Device d = s.deviceByMac(r.s("cam_mac"));
        if (sku == null && d != null) sku = d.sku;
        return sku == null ? err("0031") : ok(o("SKU", sku));
    }

    /** Notices active now (yyyyMMdd or yyyyMMddHHmmss bounds). */
    List<StubServer.Notice> activeNotices() {
        String today = StubServer.now("yyyyMMddHHmmss");
        List<StubServer.Notice> l = new ArrayList<>();
        for (StubServer.Notice n : s.notices) {
            String a = n.start.replaceAll("\\D", ""), b = n.end.replaceAll("\\D", "");
            if (today.substring(0, Math.min(14, a.length())).compareTo(a) >= 0
                    && today.substring(0, Math.min(14, b.length())).compareTo(b) <= 0) l.add(n);
        }
        return l;
    }

    Reply noticeLinks(Req r) {
        JsonArray a = new JsonArray();
        for (StubServer.Notice n : activeNotices()) if (!n.link.isEmpty()) a.add(n.link);
        return ok(a);
    }

    Reply notices(Req r) {
        JsonArray a = new JsonArray();
        for (StubServer.Notice n : s.notices) {
            boolean on = activeNotices().contains(n);
            a.add(o("noti_title", n.title, "noti_cont", n.content, "noti_type", "1", "use_yn", on ? "Y" : "N",
                    "noti_start_dt", n.start, "noti_end_dt", n.end, "noti_status", on ? "1" : "0"));
        }
        return list(a);
    }

    Reply getSchedules(Req r) {
        if (session(r) == null) return err("0003");
        if (!s.devices.containsKey(r.arg(0))) return err("0018");
        JsonElement e = s.schedules.get(r.arg(0));
        return ok(e != null ? e : o("schedule_on_off", "off", "schedules", new JsonArray()));
    }

    /** Stores a ScheduleInfoRequest {cam_id, schedule_data}; the path the app's saveSchedule is to call. */
    Reply setSchedules(Req r) {
        if (!s.devices.containsKey(r.s("cam_id"))) return err("0018");
        JsonElement data = r.body.get("schedule_data");
        if (data != null && data.isJsonPrimitive()) data = JsonParser.parseString(data.getAsString());
        if (data == null || !data.isJsonObject()) return err("0005");
        s.schedules.put(r.s("cam_id"), data);
        return ok(new JsonObject());
    }

    // ---- events and streaming ----

    List<Event> eventsOf(Session ss, String camKey) {
        List<Event> l = new ArrayList<>();
        for (Event e : s.events.values()) {
            Device d = s.devices.get(e.camId);
            if (d == null || !d.memNo.equals(ss.member.memNo)) continue;
            if (!camKey.isEmpty() && !camKey.equals(d.id) && !camKey.equalsIgnoreCase(d.mac)) continue;
            l.add(e);
        }
        return l;
    }

    /** Sorts by mod_date (desc unless "asc"), keeps those after the cursor and at most max. */
    static List<Event> page(List<Event> l, String order, String cursor, int max) {
        boolean asc = order.equalsIgnoreCase("asc");
        l.sort(Comparator.comparing((Event e) -> e.modDate));
        if (!asc) java.util.Collections.reverse(l);
        if (!cursor.isEmpty() && !cursor.equals("0"))
            l.removeIf(e -> asc ? e.modDate.compareTo(cursor) <= 0 : e.modDate.compareTo(cursor) >= 0);
        return new ArrayList<>(l.subList(0, Math.min(max, l.size())));
    }

    static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    JsonObject eventPage(List<Event> l) {
        JsonArray a = new JsonArray();
        for (Event e : l) a.add(eventJson(e));
        return o("total_count", a.size(), "nodes", a);
    }

    /** event/v3/eventlist: search_day is a day (yyyyMMdd) or the last mod_date of the page before. */
    Reply eventList(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        String day = r.s("search_day");
        List<Event> l = eventsOf(ss, r.s("cam_id"));
        if (day.length() >= 8) l.removeIf(e -> !e.modDate.startsWith(day.substring(0, 8)));
        return ok(eventPage(page(l, r.s("sort_order"), day.length() > 8 ? day : "", num(r.s("max_count"), 10))));
    }

    /** event/v2/list/{sid}/{memNo}/{camMac}/{count}/{filter: event type or all}. */
    Reply eventListV2(Req r) {
        Session ss = session(r, r.arg(0));
        if (ss == null) return err("0003");
        List<Event> l = eventsOf(ss, r.arg(2));
        String filter = r.arg(4);
        if (!filter.isEmpty() && !filter.equalsIgnoreCase("all")) l.removeIf(e -> !e.type.equalsIgnoreCase(filter));
        return ok(eventPage(page(l, "desc", "", num(r.arg(3), 100))));
    }

    /** event/list/v1/{sid}/{last mod_date or 0}/{page}/{order}: 100 events a page of all cameras. */
    Reply eventListV1(Req r) {
        Session ss = session(r, r.arg(0));
        if (ss == null) return err("0003");
        return ok(eventPage(page(eventsOf(ss, ""), r.arg(3), r.arg(1), 100)));
    }

    /** event/count/v1/{sid}[/{camera}[/{day}]]. */
    Reply eventCount(Req r) {
        Session ss = session(r, r.arg(0));
        if (ss == null) return err("0003");
        List<Event> l = eventsOf(ss, r.arg(1));
        l.removeIf(e -> !e.modDate.startsWith(r.arg(2)));
        return ok(o("count", l.size()));
    }

    /** event/delete/v1/{sid}/{mod_date}/{object_id}; with no such object, {camera}/{day} deletes a day. */
    Reply deleteEvent(Req r) {
        Session ss = session(r, r.arg(0));
        if (ss == null) return err("0003");
        Event e = s.events.get(r.arg(2));
        if (e != null && eventsOf(ss, "").contains(e)) {
            s.events.remove(e.id);
            return ok(new JsonObject());
        }
        List<Event> l = eventsOf(ss, r.arg(1));
        l.removeIf(x -> r.arg(2).isEmpty() || !x.modDate.startsWith(r.arg(2)));
        if (l.isEmpty()) return err("0018");
        l.forEach(x -> s.events.remove(x.id));
        return ok(new JsonObject());
    }

    Reply deleteEventsOfDay(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        String day = r.s("mod_date");
        if (blank(r.s("cam_id"), day)) return err("0005");
        List<Event> l = eventsOf(ss, r.s("cam_id"));
        l.removeIf(e -> !e.modDate.startsWith(day.substring(0, Math.min(8, day.length()))));
        if (l.isEmpty()) return err("7100"); // nothing of that day to delete
        l.forEach(e -> s.events.remove(e.id));
        return ok(o("count", l.size()));
    }

    /** event/mediadown/v1/{sid}/{memNo}/{object_id}/{event_type}/Image|Movie: the bytes; Image also names movie_file. */
    Reply mediaDown(Req r) {
        Session ss = session(r, r.arg(0));
        if (ss == null) return err("0003");
        Event e = s.events.get(r.arg(2));
        if (e == null || !eventsOf(ss, "").contains(e)) return err("0018");
        Reply rep = new Reply();
        rep.status = "0000";
        boolean image = !r.arg(4).equals("Movie");
        rep.type = image ? "image/jpeg" : "video/mp4";
        rep.body = image ? e.thumbnail : e.movie;
        rep.headers.put("movie_file", e.movieFile);
        return rep;
    }

    Reply feedback(Req r) {
        Event e = s.events.get(r.s("object_id"));
        if (e == null) return err("0018");
        e.feedback = r.s("feedback");
        e.feedbackUser = r.s("feedback_user");
        return ok(new JsonObject());
    }

    /** Each camera of the account: stream_ok when connected, object_id of its newest event ("empty" if none). */
    Reply canStream(Req r) {
        Session ss = session(r);
        if (ss == null) return err("0003");
        JsonArray a = new JsonArray();
        for (Device d : devicesOf(ss.member.memNo, false)) {
            List<Event> l = page(eventsOf(ss, d.id), "desc", "", 1);
            a.add(o("cam_id", d.id, "cam_model_nm", d.model, "cam_nm", d.name,
                    "object_id", l.isEmpty() ? "empty" : l.get(0).id, "stream_ok", d.online ? "Y" : "N"));
        }
        return ok(o("camera_count", a.size(), "nodes", a));
    }

    /** strm/getstreamurl/v1/CCTV_WAS_STRM_GETURL/{sid}/{cam_id or MAC}. */
    Reply streamUrl(Req r) {
        Session ss = session(r, r.arg(1));
        if (ss == null) return err("0003");
        String key = r.arg(r.args.size() - 1);
        Device d = s.devices.containsKey(key) ? s.devices.get(key) : s.deviceByMac(key);
        if (d == null || !d.memNo.equals(ss.member.memNo)) return err("0018");
        if (!d.online) return err("0007");
        long ssrc = Integer.toUnsignedLong(d.mac.hashCode());
        String two = d.twowayUrl != null ? d.twowayUrl : "rtp://" + System.getProperty("stub.host", "127.0.0.1") + ":5004/v1/" + ssrc;
        String hostPort = two.substring(two.indexOf("//") + 2);
        hostPort = hostPort.contains("/") ? hostPort.substring(0, hostPort.indexOf('/')) : hostPort;
        d.liveRequested = true;
        return ok(o("passcode", String.format("%06d", Math.abs(ss.id.hashCode()) % 1000000),
                "url", d.streamUrl != null ? d.streamUrl : "rtsp://" + System.getProperty("stub.host", "127.0.0.1") + ":8554/" + d.mac,
                "ctsip", hostPort.substring(0, hostPort.lastIndexOf(':')), "ctsport", hostPort.substring(hostPort.lastIndexOf(':') + 1),
                "csid", ss.member.memNo, "vsid", d.id, "sdp", "", "pps", "", "sps", "", "twowayurl", two));
    }

    Reply requestVod(Req r) {
        Device d = device(r, "cam_id");
        if (d == null) return err("0018");
        if (!d.online) return err("0007");
        d.liveRequested = true;
        s.addEvent(d.id, "LIVE", null, null, null); // the woken camera logs its live session (canbestreaming waits for an object_id)
        return ok(new JsonObject());
    }

    /** strm/stop/{MAC}/{nickname} or, from the older live view, strm/stop/{csid}/{vsid} of getstreamurl (no interface_id). */
    Reply stopStream(Req r) {
        Device d = s.deviceByMac(r.arg(0));
        if (d == null && s.devices.containsKey(r.arg(1)) && s.devices.get(r.arg(1)).memNo.equals(r.arg(0))) d = s.devices.get(r.arg(1));
        if (d == null) return err("0018");
        d.liveRequested = false;
        return ok(new JsonObject());
    }
}
