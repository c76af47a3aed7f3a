// Stand-in for com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30 (Hikvision device SDK, not served): the device
// information that log-in fills; the callers read none of its fields.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
}
