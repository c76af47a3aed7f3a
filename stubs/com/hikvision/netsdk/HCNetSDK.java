// Stand-in for the Hikvision device network SDK (com.hikvision.netsdk.HCNetSDK, a vendor jar with native
// libraries, not served). A plain stand-in: no device SDK runs here, so log-in fails as the SDK does when the
// device can't be reached (error 7, NET_DVR_NETWORK_FAIL_CONNECT) and config calls fail as not logged in (3).
package com.hikvision.netsdk;

public class HCNetSDK {
    public static final int NET_DVR_NOERROR = 0;
    public static final int NET_DVR_NOINIT = 3;
    public static final int NET_DVR_NETWORK_FAIL_CONNECT = 7;
    private static final HCNetSDK INSTANCE = new HCNetSDK();
    private int lastError = NET_DVR_NOERROR;

    public static HCNetSDK getInstance() { return INSTANCE; }

    public int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 deviceInfo) {
        lastError = NET_DVR_NETWORK_FAIL_CONNECT;
        return -1;
    }

    public boolean NET_DVR_Logout_V30(int userId) {
        lastError = userId < 0 ? NET_DVR_NOINIT : NET_DVR_NOERROR;
        return userId >= 0;
    }

    public boolean NET_DVR_GetDVRConfig(int userId, int command, int channel, Object config) {
        lastError = NET_DVR_NOINIT;
        return false;
    }

    public boolean NET_DVR_SetDVRConfig(int userId, int command, int channel, Object config) {
        lastError = NET_DVR_NOINIT;
        return false;
    }

    public int NET_DVR_GetLastError() { return lastError; }

    public String NET_DVR_GetErrorMsg(INT_PTR errorNo) {
        int code = errorNo != null ? errorNo.iValue : lastError;
        return code == NET_DVR_NETWORK_FAIL_CONNECT ? "NET_DVR_NETWORK_FAIL_CONNECT"
                : code == NET_DVR_NOINIT ? "NET_DVR_NOINIT" : code == 0 ? "NET_DVR_NOERROR" : "error " + code;
    }
}
