// Stand-in for the Hikvision device network SDK (com.hikvision.netsdk.HCNetSDK, a vendor jar with native
// libraries, not served). It talks to the device stand-in in process (device.DeviceStandIn.atSdkPort(port);
// the address is never contacted): log-in checks user and password there, config 307 reads the device's
// Wi-Fi settings, 306 writes them. Errors as the SDK gives them: 7 (NET_DVR_NETWORK_FAIL_CONNECT) when no
// device answers on the port, 1 (NET_DVR_PASSWORD_ERROR) on a wrong log-in, 3 when not logged in.
package com.hikvision.netsdk;

import device.DeviceStandIn;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HCNetSDK {
    public static final int NET_DVR_NOERROR = 0;
    public static final int NET_DVR_PASSWORD_ERROR = 1;
    public static final int NET_DVR_NOINIT = 3;
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    private static final HCNetSDK INSTANCE = new HCNetSDK();
    private final Map<Integer, DeviceStandIn> logins = new ConcurrentHashMap<>();
    private int nextUserId;
    private int lastError = NET_DVR_NOERROR;

    public static HCNetSDK getInstance() { return INSTANCE; }

    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 deviceInfo) {
        DeviceStandIn device = DeviceStandIn.atSdkPort(port);
        lastError = device == null ? NET_DVR_NETWORK_FAIL_CONNECT : device.hikvisionLogin(user, password) ? NET_DVR_NOERROR : NET_DVR_PASSWORD_ERROR;
        if (lastError != NET_DVR_NOERROR) return -1;
        logins.put(nextUserId, device);
        return nextUserId++;
    }

    public boolean NET_DVR_Logout_V30(int userId) {
        lastError = logins.remove(userId) == null ? NET_DVR_NOINIT : NET_DVR_NOERROR;
        return lastError == NET_DVR_NOERROR;
    }

    public boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, Object config) {
        DeviceStandIn device = logins.get(userId);
        lastError = device == null ? NET_DVR_NOINIT : NET_DVR_NOERROR;
        if (device == null || command != 307) return false;
        String[] wifi = device.hikvisionWifi();
        NET_DVR_WIFI_CFG cfg = (NET_DVR_WIFI_CFG) config;
        byte[] ssid = wifi[0].getBytes(StandardCharsets.UTF_8), key = wifi[1].getBytes(StandardCharsets.UTF_8);
        System.arraycopy(ssid, 0, cfg.sEssid, 0, ssid.length);
        System.arraycopy(key, 0, cfg.wpa_psk.sKeyInfo, 0, key.length);
        cfg.dwSecurity = key.length == 0 ? 0 : 4;
        return true;
    }

    public boolean NET_DVR_SetDVRConfig(int userId, int command, int channel, Object config) {
        DeviceStandIn device = logins.get(userId);
        lastError = device == null ? NET_DVR_NOINIT : NET_DVR_NOERROR;
        if (device == null || command != 306) return false;
        NET_DVR_WIFI_CFG cfg = (NET_DVR_WIFI_CFG) config;
        device.hikvisionSetWifi(text(cfg.sEssid), cfg.dwSecurity == 0 ? "" : text(cfg.wpa_psk.sKeyInfo));
        return true;
    }

    private static String text(byte[] b) {
        int n = 0;
        while (n < b.length && b[n] != 0) n++;
        return new String(Arrays.copyOf(b, n), StandardCharsets.UTF_8);
    }

    public int NET_DVR_GetLastError() { return lastError; }

    public String NET_DVR_GetErrorMsg(INT_PTR errorNo) {
        int code = errorNo != null ? errorNo.iValue : lastError;
        return code == NET_DVR_NETWORK_FAIL_CONNECT ? "NET_DVR_NETWORK_FAIL_CONNECT" : code == NET_DVR_PASSWORD_ERROR ? "NET_DVR_PASSWORD_ERROR"
                : code == NET_DVR_NOINIT ? "NET_DVR_NOINIT" : code == 0 ? "NET_DVR_NOERROR" : "error " + code;
    }
}
