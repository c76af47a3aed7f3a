/*
 * Describes a fixed-size binary request and reply format for a camera. CommonHeader packs and
 * unpacks a 20-byte header: 8 magic bytes, 4 version bytes, then body length and command id as
 * big-endian ints. The body classes mostly hold byte widths of fixed fields, exposed through
 * getters named differently from the fields, plus the string or list values.
 */
package com.torlavio.remobell.tcp;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;

public final class CamProto {
	/**
	 * CommonHeader's magic and version fields point at these same arrays, so every header shares
	 * them.
	 */
	public static final byte[] magicBytes = "CCTVCODE".getBytes(Charsets.UTF_8);
	public static final byte[] versionBytes = "0010".getBytes(Charsets.UTF_8);


	public static final class CommonHeader {
		public final byte[] magic = magicBytes;
		public final byte[] version = versionBytes;
		public final int magicLength = 8;
		public final int versionLength = 4;
		public final int bodyLengthSize = 4;
		public final int commandIdSize = 4;

		public int bodyLength;
		public int commandId;


		// magic + version + body length + command id, integers big-endian
		public final byte[] toBytes() {

			// Each plus call returns a new concatenated array. With bodyLength 132 and commandId
			// 3, the last eight bytes are 00 00 00 84 00 00 00 03.
			byte[] mergedByteArray = ArraysKt.plus(magic, version);
			int length = this.bodyLength;
			ByteBuffer buffer = ByteBuffer.allocate(4);
			buffer.order(ByteOrder.BIG_ENDIAN);
			buffer.putInt(length);
			byte[] array = buffer.array();
			byte[] mergedByteArray1 = ArraysKt.plus(mergedByteArray, array);
			int command = this.commandId;
			buffer = ByteBuffer.allocate(4);
			buffer.order(ByteOrder.BIG_ENDIAN);
			buffer.putInt(command);
			array = buffer.array();
			return ArraysKt.plus(mergedByteArray1, array);
		}

		/**
		 * Reads only bytes 12 to 15 as body length and 16 to 19 as command id, and skips magic and
		 * version. The array needs at least 20 bytes or copyOfRange throws.
		 */
		public final void parse(byte[] bytes) {
			int dst = bodyLengthSize;
			int offset1 = magicLength + versionLength;
			int size1 = offset1 + dst;
			int offset2 = size1 + commandIdSize;
			// BigInteger reads the 4 bytes as signed big-endian, matching putInt in toBytes: 00 00
			// 00 84 gives 132, and FF FF FF FF gives -1.
			bodyLength = new BigInteger(ArraysKt.copyOfRange(bytes, offset1, size1)).intValue();
			commandId = new BigInteger(ArraysKt.copyOfRange(bytes, size1, offset2)).intValue();
		}

		// the same header under the names the request code uses
		public int getCommand() { return commandId; }
		public void setCommand(int command) { commandId = command; }
		public int getBodySize() { return bodyLength; }
		public void setBodySize(int size) { bodyLength = size; }
		public void setBytes(byte[] bytes) { parse(bytes); }
	}

	/**
	 * A 128-byte text field followed by a 4-byte field, 132 bytes in all.
	 */
	public static final class CommonBody {
		public final int textMaxLength = 128;

		public final int lengthPrefixSize = 4;
		public String text;
		public int getMsgSize() { return textMaxLength; }
		public int getResultSize() { return lengthPrefixSize; }
		public String getMsg() { return text; }
		public void setMsg(String msg) { text = msg; }
	}

	public static final class StringBody {

	}

	public static final class ByteTwoBody {

	}


	/**
	 * The constants are widths in bytes, read through getters that reuse them under other names:
	 * ssid 64, password 64, server port 2, PIN 64 and time zone 16. That makes 210 bytes before
	 * the option bytes 5 and 1.
	 */
	public static final class ReqRegCamBody {
		public final byte protocolType = 5;
		public final byte flags = 1;
		public final int idLength = 64;
		public final int nameLength = 64;

		public final int typeLength = 2;
		public final int passwordMaxLength = 64;
		public final int keyMaxLength = 16;

		public String cameraId;
		public String cameraName;

		public String username;
		public String password;
		public short serverPort;
		public String ssid;
		public String pinNumber;
		public String timeZone;
		// body layout: ssid, password, auth type (serverPort), PIN, time zone, then 4 option bytes
		public int getSsidLength() { return idLength; }
		public int getPasswordLength() { return passwordMaxLength; }
		public int getServerPortLength() { return typeLength; }
		public int getPinNumberLength() { return nameLength; }
		public int getTimeZoneLength() { return keyMaxLength; }
		public byte getOptionHigh() { return protocolType; }
		public byte getOptionLow() { return flags; }
	}

	public static final class ResCamInfoBody {


	}

	/**
	 * Widths for the reply strings: sn 40, model 40, fw version 20 and rc version 16.
	 */
	public static final class ResRegCamBody {
		public final int cameraIdLength = 40;
		public final int cameraNameLength = 40;
		public final int passwordLength = 20;
		public final int macLength = 16;
		public final int keyLength = 16;

		public String cameraId;
		public String mac;
		// reply layout: mac, sn, model, fw version, rc version, then a 4-byte result
		public int getSnLength() { return cameraIdLength; }
		public int getModelLength() { return cameraNameLength; }
		public int getFwVerLength() { return passwordLength; }
		public int getRcVerLength() { return keyLength; }
	}

	public static final class ResApInfoBody {
		public final int apCountLength = 4;
		public List apList;
		public int getCountSize() { return apCountLength; }
		public List<ResApInfo> getApInfoList() { return apList; }
		public void setApInfoList(List<ResApInfo> list) { apList = list; }
	}


	/**
	 * The int constants here are field widths, not values; for example, authMode 2 is the 2-byte
	 * auth mode field.
	 */
	public static final class ResApInfo {

		public final int authMode = 2;
		public final int ssidMaxLength = 64;
		public final int encryptionType = 1;
		public final int channel = 1;
		public String ssid;

		public final String getSsid() {
			return this.ssid;
		}
		// 68 bytes an AP: ssid, channel, encryption, auth mode
		public int getSsidSize() { return ssidMaxLength; }
		public int getFirstByteSize() { return channel; }
		public int getSecondByteSize() { return encryptionType; }
		public int getShortValueSize() { return authMode; }


	}

	/**
	 * A 128-byte address field, with the 4-byte result field starting right after it at offset
	 * 128.
	 */
	public static final class ReqSetServerAddress {

		public final int addressMaxLength = 128;
		public final int lengthPrefixSize = 4;
		public String address;
		public String getMsg() { return address; }
		public void setMsg(String msg) { address = msg; }
		public int getResultOffset() { return addressMaxLength; }
		public int getResultSize() { return lengthPrefixSize; }
	}
}
