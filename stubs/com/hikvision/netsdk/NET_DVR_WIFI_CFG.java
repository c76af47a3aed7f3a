// Stand-in for com.hikvision.netsdk.NET_DVR_WIFI_CFG (Hikvision device SDK, not served): the Wi-Fi settings
// read and written with Get/SetDVRConfig (307/306); only the fields the callers use.
package com.hikvision.netsdk;

public class NET_DVR_WIFI_CFG {
    public int dwMode;
    public int dwSecurity;
    public byte[] sEssid = new byte[32];
    public final WPA_PSK wpa_psk = new WPA_PSK();
    public final ETHERNET struEtherNet = new ETHERNET();

    public static class WPA_PSK {
        public byte[] sKeyInfo = new byte[64];
    }

    public static class ETHERNET {
        public byte[] byMACAddr = new byte[6];
    }
}
