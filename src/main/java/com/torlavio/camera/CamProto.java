/*
 * Encodes and decodes fixed-layout binary camera messages. Request types build a zero-filled byte
 * array with toBytes, placing each field at a fixed offset. Response types read a record from a
 * buffer with setBytes, starting at a given index and returning the advanced position. ProtoHeader
 * does both, so a caller can parse a header and then hand the returned position to a body parser.
 * Text fields are fixed-width and NUL-padded, and trimAtNull strips the padding after decoding.
 * The inner classes are non-static, so each is created through a CamProto instance.
 */
package com.torlavio.camera;

import com.torlavio.ap.ApInfo;
import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.util.ByteManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class CamProto {

	/**
	 * The fixed 8-byte marker that starts every header. ProtoHeader clones it so that reading into
	 * an instance never alters this shared array.
	 */
	private static final byte[] magicCode = { 'C','C','T','V','C','O','D','E' };
	private static final byte[] versionCode = { '0','0','1','0' };

	/**
	 * Cuts a decoded fixed-width field at its first NUL character. Text followed by NULs keeps
	 * only the text, a string with no NUL comes back unchanged, and one that starts with NUL
	 * becomes empty.
	 */
	public static String trimAtNull(String s)
	{
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == '\0') {
				return s.substring(0, i);
			}
		}
		return s;
	}

	/**
	 * A 20-byte header: 8 bytes of magic, 4 of version, then requestId and status, each read back
	 * as 4 bytes.
	 */
	public class ProtoHeader {
		/**
		 * Cloned because setBytes reads received bytes into these arrays; sharing the static
		 * constants would let one parse rewrite them for every later header.
		 */
		byte[] magic = CamProto.magicCode.clone();
		byte[] version = CamProto.versionCode.clone();
		public int requestId;
		public int status;

		public byte[] toBytes(
				)
		{
			// 20 = 8 + 4 + 4 + 4, the same widths setBytes reads.
			byte[] data = new byte[20];
			int index = 0;
			index += ByteManager.writeBytes(data, index, magic);
			index += ByteManager.writeBytes(data, index, version);
			index += ByteManager.writeBytes(data, index, ByteManager.toByteArray(requestId));
			index += ByteManager.writeBytes(data, index, ByteManager.toByteArray(status));
			return data;
		}

		/**
		 * Reads a header starting at index. The received magic and version overwrite this
		 * instance's copies, and pos advances by what each readBytes call reports.
		 */
		public int setBytes(
				byte[] buf,
				int index
				)
		{
			int pos = index;
			pos += ByteManager.readBytes(buf, pos, magic);
			pos += ByteManager.readBytes(buf, pos, version);
			byte[] work = new byte[4];
			pos += ByteManager.readBytes(buf, pos, work);
			requestId = ByteManager.bytesToInt(work, 0);
			work = new byte[4];
			pos += ByteManager.readBytes(buf, pos, work);
			status = ByteManager.bytesToInt(work, 0);
			return pos;
		}
	}

	/**
	 * Consumes a record of five NUL-padded text fields (40, 40, 20, 16 and 16 bytes) plus a 4-byte
	 * int, 136 bytes in all. Only the returned position reaches the caller.
	 */
	public class ResDeviceHeader {
		public int setBytes(
				byte[] buf,
				int index
				)
		{
			int pos = index;
			byte[] work = new byte[40];
			pos += ByteManager.readBytes(buf, pos, work);
			String macAddress = new String(work);
			macAddress = CamProto.trimAtNull(macAddress);

			work = new byte[40];
			pos += ByteManager.readBytes(buf, pos, work);
			String name = new String(work);
			name = CamProto.trimAtNull(name);

			work = new byte[20];
			pos += ByteManager.readBytes(buf, pos, work);
			String t = new String(work);
			t = CamProto.trimAtNull(t);

			work = new byte[16];
			pos += ByteManager.readBytes(buf, pos, work);
			String uid = new String(work);
			uid = CamProto.trimAtNull(uid);

			work = new byte[16];
			pos += ByteManager.readBytes(buf, pos, work);
			t = new String(work);
			t = CamProto.trimAtNull(t);

			work = new byte[4];
			pos += ByteManager.readBytes(buf, pos, work);
			int status = ByteManager.bytesToInt(work, 0);

			return pos;
		}
	}

	/**
	 * Reads 40 + 64 + 20 + 16 + 16 + 4 = 160 bytes. Only the name and the id are stored on the
	 * object, both cut at the first NUL.
	 */
	public class ResDeviceInfo {
		public String deviceName;
		public String deviceId;

		public int setBytes(
				byte[] buf,
				int index
				)
		{
			int pos = index;
			byte[] work = new byte[40];
			pos += ByteManager.readBytes(buf, pos, work);
			deviceName = new String(work);
			deviceName = CamProto.trimAtNull(deviceName);

			work = new byte[64];
			pos += ByteManager.readBytes(buf, pos, work);
			String ipAddress = new String(work);

			work = new byte[20];
			pos += ByteManager.readBytes(buf, pos, work);
			String publicIp = new String(work);

			work = new byte[16];
			pos += ByteManager.readBytes(buf, pos, work);
			deviceId = new String(work);
			deviceId = CamProto.trimAtNull(deviceId);

			work = new byte[16];
			pos += ByteManager.readBytes(buf, pos, work);
			String password = new String(work);

			work = new byte[4];
			pos += ByteManager.readBytes(buf, pos, work);
			int status = ByteManager.bytesToInt(work, 0);
			return pos;
		}
	}

	public class WifiConfigRequest {
		public String ssid;
		public String password;
		public short authType;
		public String ipAddress;
		public String macAddress;

		public byte[] toBytes(
				)
		{
			// Fixed 210-byte layout: SSID from 0, password from 64, auth type from 128, then the
			// IP, then the MAC 64 bytes later. With a 2-byte auth type the IP starts at 130 and
			// the MAC at 194, leaving 16 bytes for it.
			byte[] data = new byte[210];
			try {
				// Every JVM must support UTF-8, so the catch branch does not run in practice. The
				// encoded SSID has to fit in 64 bytes to stay clear of the password at offset 64.
				byte[] bytes1 = this.ssid.getBytes("UTF-8");
				System.arraycopy(bytes1, 0, data, 0, bytes1.length);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				System.arraycopy(this.ssid.getBytes(), 0, data, 0, this.ssid.length());
			}

			try {
				byte[] bytes1 = this.password.getBytes("UTF-8");
				System.arraycopy(bytes1, 0, data, 64, bytes1.length);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				System.arraycopy(this.password.getBytes(), 0, data, 64, this.password.length());
			}

			// index moves past the auth type by the count writeBytes reports, so the IP follows it
			// directly.
			int index = 128;
			index += ByteManager.writeBytes(data, index, ByteManager.toByteArray(this.authType));
			System.arraycopy(this.ipAddress.getBytes(), 0, data, index, ipAddress.length());
			// The IP gets a fixed 64-byte slot whatever its actual length.
			index += 64;
			System.arraycopy(this.macAddress.getBytes(), 0, data, index, macAddress.length());

			return data;
		}
	}

	public class ApConfigRequest {
		public String ssid;
		public String password;
		public short authType;
		public String ipAddress;
		public String macAddress;
		public byte dhcpFlag;
		public byte dnsFlag;
		public byte ntpFlag;
		public byte timeZone;

		public byte[] toBytes(
				)
		{
			// 214 bytes: the same layout as WifiConfigRequest through the MAC's 16-byte slot, then
			// one byte each for the DHCP, DNS, NTP and time-zone values.
			byte[] data = new byte[214];

			// Unlike WifiConfigRequest, the SSID is encoded in the platform default charset here.
			System.arraycopy(this.ssid.getBytes(), 0, data, 0, this.ssid.getBytes().length);

			// auth type 1 takes the password as hex digit pairs
			if (this.authType == 1) {
				// Each pair of hex digits becomes one byte at 64 + i, so "0a1B" gives 0x0A at 64
				// and 0x1B at 65. An odd trailing digit is dropped by the division, and a non-hex
				// pair throws NumberFormatException.
				for (int i = 0; i < this.password.length() / 2; i++) {
					int index = 64 + i;
					ByteManager.writeBytes(
							data, index,
							ByteManager.toByteArray((byte)Integer.parseInt(this.password.substring(
					                i * 2,
									i * 2 + 2), 16)));
				}
			}
			else {
				// Other auth types copy the password text as it is, in the default charset.
				System.arraycopy(this.password.getBytes(), 0, data, 64, this.password.getBytes().length);
			}

			byte[] bytes = ByteManager.toByteArray(this.authType);
			int index = 128;
			index += ByteManager.writeBytes(data, index, bytes);
			System.arraycopy(this.ipAddress.getBytes(), 0, data, index, ipAddress.length());
			index += 64;
			System.arraycopy(this.macAddress.getBytes(), 0, data, index, macAddress.length());
			// The MAC has a fixed 16-byte slot, so the flags always start 16 bytes after it,
			// however short it is.
			index += 16;
			bytes = ByteManager.toByteArray(this.dhcpFlag);
			index += ByteManager.writeBytes(data, index, bytes);
			bytes = ByteManager.toByteArray(this.dnsFlag);
			index += ByteManager.writeBytes(data, index, bytes);
			bytes = ByteManager.toByteArray(this.ntpFlag);
			index += ByteManager.writeBytes(data, index, bytes);

			bytes = ByteManager.toByteArray(this.timeZone);
			index += ByteManager.writeBytes(data, index, bytes);

			return data;
		}
	}

	/**
	 * Steps over a 128-byte text block, then reads a 4-byte count: 132 bytes in all.
	 */
	public class ResultCount {
		public int count;

		public int setBytes(
				byte[] buf,
				int index
				)
		{
			int pos = index;
			byte[] work = new byte[128];
			pos += ByteManager.readBytes(buf, pos, work);
			String desc = new String(work);

			work = new byte[4];
			pos += ByteManager.readBytes(buf, pos, work);
			count = ByteManager.bytesToInt(work, 0);
			
			return pos;
		}
	}
	
	public class ApInfoList {
		public ArrayList<ApInfo> apInfos;

		/**
		 * Reads a 4-byte count, then that many 68-byte entries (64 SSID, 1 channel, 1 auth type, 2
		 * RSSI). Three entries span 4 + 3 × 68 = 208 bytes.
		 */
		public int setBytes(
				byte[] buf,
				int index
				)
		{
			// A fresh list on each call, so parsing twice never appends to an earlier result.
			this.apInfos = new ArrayList<ApInfo>();
			int pos = index;

			byte[] work = new byte[4];
			pos += ByteManager.readBytes(buf, pos, work);
			int count = ByteManager.bytesToInt(work, 0);

			MyLog.a("CamProto", "DataResGetApInfo setBytes list count:" + Integer.toString(count) +
					" data length:" + Integer.toString(buf.length));

			// A zero or negative count reads no entries and returns the position just after the
			// count.
			for(int i = 0; i < count; i++) {
				ApInfo apInfo = new ApInfo();
				work = new byte[64];
				pos += ByteManager.readBytes(buf, pos, work);
				apInfo.ssid = new String(work);
				apInfo.ssid = CamProto.trimAtNull(apInfo.ssid);
				work = new byte[1];
				pos += ByteManager.readBytes(buf, pos, work);
				apInfo.channel = (byte) ByteManager.byteAt(work, 0);
				work = new byte[1];
				pos += ByteManager.readBytes(buf, pos, work);
				apInfo.authType = (byte) ByteManager.byteAt(work, 0);
				work = new byte[2];
				pos += ByteManager.readBytes(buf, pos, work);
				// The first byte forms the high half and the second the low half; the result is
				// then narrowed to a short.
				apInfo.rssi = (short) (ByteManager.byteAt(work, 0) << 8 | ByteManager.byteAt(work, 1));
				MyLog.a("CamProto", "DataResGetApInfo ssid:" + apInfo.ssid
						+ " channel:" + Integer.toString(apInfo.channel)
						+ " authType:" + Integer.toString(apInfo.authType)
						+ " rssi:" + Integer.toString(apInfo.rssi)
						);
				// Entries whose SSID is empty after trimming are still consumed, which keeps pos
				// aligned with the next entry, but they are left out of the list.
				if (apInfo.ssid != null && !apInfo.ssid.isEmpty()) {
					this.apInfos.add(apInfo);
				}
			}
			return pos;
		}
	}

	/**
	 * Reads 40 + 40 + 20 + 16 + 16 + 4 = 136 bytes. Only the name and id, cut at the first NUL,
	 * are stored on the object.
	 */
	public class ResDeviceDetail {
		public String deviceName;
		public String deviceId;

		public int setBytes(
				byte[] buf,
				int index
				)
		{
			int pos = index;
			byte[] work = new byte[40];
			pos += ByteManager.readBytes(buf, pos, work);
			deviceName = new String(work);
			deviceName = CamProto.trimAtNull(deviceName);

			work = new byte[40];
			pos += ByteManager.readBytes(buf, pos, work);
			String ipAddress = new String(work);

			work = new byte[20];
			pos += ByteManager.readBytes(buf, pos, work);
			String macAddress = new String(work);

			work = new byte[16];
			pos += ByteManager.readBytes(buf, pos, work);
			deviceId = new String(work);
			deviceId = CamProto.trimAtNull(deviceId);

			work = new byte[16];
			pos += ByteManager.readBytes(buf, pos, work);
			String password = new String(work);

			work = new byte[4];
			pos += ByteManager.readBytes(buf, pos, work);
			int status = ByteManager.bytesToInt(work, 0);

			return pos;
		}
	}
}
