package com.torlavio.chime;

/**
 * A chime of the account, as the device list (getDeviceLists) gives it: chime_id, chime_nm,
 * chime_mac, chime_serial_no, chime_model_nm, chime_firm_ver and chime_region_name. rssiInfo is
 * filled by a signal check (requestRecentRSSI).
 */
public class ChimeInfo {
    public String id;
    public String name;
    public String mac;
    public String serialNo;
    public String modelName;
    public String firmwareVersion;
    public String regionName;
    public RSSIInfo rssiInfo;

    /** Whether the chime reports a time zone (chime_region_name) that can be shown and changed. */
    public boolean supportsTimezone() {
        return regionName != null && !regionName.isEmpty() && !regionName.equalsIgnoreCase("empty");
    }
}
