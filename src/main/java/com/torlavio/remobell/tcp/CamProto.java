package com.torlavio.remobell.tcp;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import kotlin.collections.i_2;
import kotlin.text.Charsets;

public final class CamProto {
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

			byte[] mergedByteArray = i_2.g(magic, version);
			int length = this.bodyLength;
			ByteBuffer buffer = ByteBuffer.allocate(4);
			buffer.order(ByteOrder.BIG_ENDIAN);
			buffer.putInt(length);
			byte[] array = buffer.array();
			byte[] mergedByteArray1 = i_2.g(mergedByteArray, array);
			int command = this.commandId;
			buffer = ByteBuffer.allocate(4);
			buffer.order(ByteOrder.BIG_ENDIAN);
			buffer.putInt(command);
			array = buffer.array();
			return i_2.g(mergedByteArray1, array);
		}

		public final void parse(byte[] bytes) {
			int dst = bodyLengthSize;
			int offset1 = magicLength + versionLength;
			int size1 = offset1 + dst;
			int offset2 = size1 + commandIdSize;
			bodyLength = new BigInteger(i_2.d(offset1, bytes, size1)).intValue();
			commandId = new BigInteger(i_2.d(size1, bytes, offset2)).intValue();
		}
	}

	public static final class CommonBody {
		public final int textMaxLength = 128;

		public final int lengthPrefixSize = 4;
		public String text;
	}

	public static final class StringBody {

	}

	public static final class ByteTwoBody {

	}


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
	}

	public static final class ResCamInfoBody {


	}

	public static final class ResRegCamBody {
		public final int cameraIdLength = 40;
		public final int cameraNameLength = 40;
		public final int passwordLength = 20;
		public final int macLength = 16;
		public final int keyLength = 16;

		public String cameraId;
	}

	public static final class ResApInfoBody {
		public final int apCountLength = 4;
		public List apList;
	}


	public static final class ResApInfo {

		public final int authMode = 2;
		public final int ssidMaxLength = 64;
		public final int encryptionType = 1;
		public final int channel = 1;
		public String ssid;

		public final String getSsid() {
			return this.ssid;
		}


	}

	public static final class ReqSetServerAddress {

		public final int addressMaxLength = 128;
		public final int lengthPrefixSize = 4;
		public String address;
	}
}
