/*
 * Holds one scanned access point's SSID, channel, auth type and signal strength, and orders two of
 * them by signal.
 */
package com.torlavio.ap;

public class ApInfo {

	public String ssid;
	public byte channel;
	public byte authType;
	public short rssi;

	public int compareRssi(ApInfo other)
	{
		int ret = 0;
		if (this.rssi > other.rssi) {
			ret = 1;
		}
		else if (this.rssi == other.rssi) {
			ret = 0;
		}
		else {
			ret = -1;
		}
		return ret;
	}
}
