package com.torlavio.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torlavio.cloudfile.EventInfo;
import com.torlavio.openApi.OpenApi;
import com.torlavio.openApi.OpenApiResponse;
import com.torlavio.remobell.MyApplication;
import com.torlavio.remobell.rtspUtils.MyLog;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The older screens' helpers: version compares, dates, the per-account device nickname (the
 * "user_cellphone_no" the server knows this phone by; sign-up calls it a nonce, log-in a push id),
 * files of the app folders and downloads of cloud event media.
 */
public class MyFn {

    /** Called back while a download runs; each screen overrides the calls it shows. */
    public interface ProgressListener {
        default void onProgressMax(int max) { }

        default void onProgress(int percent) { }

        default void onDownloadProgress(int percent) { }
    }

    /** success: the file was written; videoFlag (also status): "Y" when the event has a movie. */
    public static class DownloadResult {
        public boolean success;
        public String videoFlag = "";
        public String status = "";
    }

    private static final String PREFS = "pref_login";

    private static SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- app folders ----

    /** Makes the app folder (saved event pictures and videos). */
    public static void init() {
        new File(MyType.appDir).mkdirs();
    }

    /** Makes the data folder the cloud files and viewer photos are cached in. */
    public static void prepare() {
        new File(MyType.appDataDir).mkdirs();
    }

    public static void initApp() {
        init();
        prepare();
    }

    /** Removes the saved log files (*.log) from the app folder. */
    public static void deleteLogFiles() {
        File[] files = new File(MyType.appDir).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getName().endsWith(".log")) {
                f.delete();
            }
        }
    }

    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static boolean copyFile(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out, 0, null);
            return true;
        } catch (Exception e) {
            MyLog.log("MyFn", "copyFile " + e.getMessage());
            return false;
        }
    }

    // ---- versions ("1.01.10": dot-separated numbers) ----

    /** Compares part by part as numbers; a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parsePart(x[i]) : 0;
            int q = i < y.length ? parsePart(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parsePart(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** True when version is minVersion or later; false when either is missing. */
    public static boolean isVersionAtLeast(String minVersion, String version) {
        if (minVersion == null || version == null || version.isEmpty()) {
            return false;
        }
        return compareVersions(version, minVersion) >= 0;
    }

    /** The same test under the registration screens' name: version is minVersion or later. */
    public static boolean isVersionNewer(String minVersion, String version) {
        return isVersionAtLeast(minVersion, version);
    }

    /** True when latest is later than current (an update is waiting). */
    public static boolean isNewerVersion(String current, String latest) {
        if (current == null || latest == null || latest.isEmpty()) {
            return false;
        }
        return compareVersions(latest, current) > 0;
    }

    public static boolean isUpdateRequired(String current, String latest) {
        return isNewerVersion(current, latest);
    }

    // ---- dates ----

    /** Re-formats a date text; gives "" when it does not match inFormat. */
    public static String formatDateString(String date, String inFormat, String outFormat) {
        try {
            Date d = new SimpleDateFormat(inFormat, Locale.US).parse(date);
            return new SimpleDateFormat(outFormat, Locale.getDefault()).format(d);
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static String convertDateFormat(String date, String inFormat, String outFormat) {
        return formatDateString(date, inFormat, outFormat);
    }

    // ---- the account and this phone's nickname ----

    public static String formatUserId(String userId) {
        return userId == null ? "" : userId;
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /** A new nickname for this phone: "Android" and six digits. */
    public static String generatePushId() {
        return String.format(Locale.US, "Android%06d", new Random().nextInt(1000000));
    }

    public static String generateNonce() {
        return generatePushId();
    }

    public static void savePushId(String memberId, String pushId) {
        prefs().edit().putString("key_push_id_" + memberId, pushId).apply();
    }

    /** This phone's nickname for the account, "" before it logged in or signed up here. */
    public static String getStoredPushId(String memberId) {
        return prefs().getString("key_push_id_" + memberId, "");
    }

    public static void saveNonce(String memberId, String nonce) {
        savePushId(memberId, nonce);
    }

    public static String getNickname(String memberId) {
        return getStoredPushId(memberId);
    }

    public static void setNickname(String memberId, String nickname) {
        savePushId(memberId, nickname);
    }

    /** The nickname log-out names this phone by. */
    public static String convertMemberId(String memberId) {
        return getStoredPushId(memberId);
    }

    /** Whether a viewer of the account (its nickname) is this phone. */
    public static boolean isSameUser(String memberId, String phone) {
        return phone != null && phone.equals(getStoredPushId(memberId));
    }

    /** Keeps the viewers' nicknames of the account last listed. */
    public static void saveMemberList(ArrayList<OpenApiResponse.Member> members) {
        JSONArray list = new JSONArray();
        for (OpenApiResponse.Member m : members) {
            list.put(m.phone);
        }
        prefs().edit().putString("key_member_list_" + OpenApi.getMemberId(), list.toString()).apply();
    }

    // ---- downloads ----

    /**
     * Downloads an event's picture ("Image") or movie ("Movie") from the server
     * (event/mediadown/v1/{session}/{memNo}/{object_id}/{event_type}/{kind}) into path.
     */
    public static DownloadResult downloadCloudFile(int index, EventInfo event, String kind, String path, ProgressListener listener) {
        String url = OpenApi.getBaseUrl() + OpenApi.getApiPathSuffix() + "/event/mediadown/v1/" + OpenApi.getSessionId()
                + "/" + OpenApi.getMemNo() + "/" + event.id + "/" + event.type + "/" + kind;
        MyLog.log("MyFn", "download " + index + " " + kind);
        return download(url, path, listener);
    }

    public static DownloadResult downloadFile(int index, EventInfo event, String kind, String path, ProgressListener listener) {
        return downloadCloudFile(index, event, kind, path, listener);
    }

    /**
     * Downloads a viewer's photo (photo_id from the viewer list) into path. The tree names no
     * download path for photos (only memInfo/photoUpload.do); this one sits beside the upload.
     */
    public static boolean downloadSnapshot(String photoId, String path) {
        String url = OpenApi.getBaseUrl() + OpenApi.getApiPathSuffix() + "/memInfo/photoDownload.do/" + OpenApi.getSessionId() + "/" + photoId;
        return download(url, path, null).success;
    }

    private static DownloadResult download(String address, String path, ProgressListener listener) {
        DownloadResult result = new DownloadResult();
        File file = new File(path);
        File part = new File(path + ".part");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestProperty("session_id", OpenApi.getSessionId());
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return result;
            }
            String movie = conn.getHeaderField("movie_file");
            result.videoFlag = movie != null && !movie.isEmpty() && !movie.equalsIgnoreCase("N") ? "Y" : "N";
            result.status = result.videoFlag;
            int length = conn.getContentLength();
            if (listener != null) {
                listener.onProgressMax(100);
            }
            file.getParentFile().mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                copy(in, out, length, listener);
            }
            conn.disconnect();
            result.success = part.renameTo(file);
        } catch (Exception e) {
            MyLog.log("MyFn", "download " + e.getMessage());
            part.delete();
        }
        return result;
    }

    private static void copy(InputStream in, OutputStream out, int length, ProgressListener listener) throws java.io.IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
            done += n;
            if (listener != null && length > 0) {
                int percent = (int) (done * 100 / length);
                listener.onProgress(percent);
                listener.onDownloadProgress(percent);
            }
        }
    }
}
