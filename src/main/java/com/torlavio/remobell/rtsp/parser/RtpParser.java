/*
 * Reads one RTP header from RTP interleaved over TCP: a 4-byte prefix ('$', channel, 16-bit
 * length), then the 12-byte fixed header that RtpHeader.parse decodes. If the version is not 2,
 * readPacket scans for '$' followed by channel 0 and retries once. Only the header is consumed, so
 * the payload stays in the stream.
 */
package com.torlavio.remobell.rtsp.parser;

import com.torlavio.remobell.rtspUtils.MyLog;
import com.torlavio.remobell.rtspUtils.NetUtils;

import java.io.IOException;
import java.io.InputStream;

public class RtpParser {

	public static class RtpHeader {
		public int payloadType;
		public int payloadLength;
		public long timestamp;
		public int version;

		public static RtpHeader parse(final int payloadLength, final byte[] packet) {
			RtpHeader rtpHeader = new RtpHeader();

			// Version is the top two bits of byte 0, so 0x80 gives 2.
			rtpHeader.version = (packet[0] & 0xFF) >> 6;

			if (rtpHeader.version != 2) {
				MyLog.log("RtpParser", "Not a RTP packet (" + rtpHeader.version + ")");
				return null;
			}

			rtpHeader.payloadType = packet[1] & 0x7F;

			byte b3 = packet[3];
			byte b2 = packet[2];

			// Bytes 4 to 7 are read big-endian, and the long mask keeps the result unsigned, so FF
			// FF FF FF gives 4294967295, not -1.
			rtpHeader.timestamp = (
					((packet[7] & 0xFF))
							+ ((packet[6] & 0xFF) << 8)
							+ ((packet[5] & 0xFF) << 16)
							+ ((packet[4] & 0xFF) << 24)
			) & 0xFFFFFFFFL;

			// The prefix length includes the 12 header bytes, so 1412 leaves 1400.
			rtpHeader.payloadLength = payloadLength - 12;

			return rtpHeader;
		}
	}


	public static RtpHeader readPacket(InputStream in) throws IOException {
		int offset = 0;
		int count;
		boolean interleaved = false;
		int payloadLength = 0;
		byte[] buffer = new byte[12];

		NetUtils.readFully(in, buffer, offset, 4);

		// Bytes 2 and 3 of the prefix hold the length, big-endian.
		payloadLength = (buffer[2] & 0xFF);
		payloadLength <<= 8;
		payloadLength |= (buffer[3] & 0xFF);

		count = NetUtils.readFully(in, buffer, 0, 12);
		if (count < 12) {
			return null;
		}

		int maxCounter = 100000;
		RtpHeader rtpPacket = RtpHeader.parse(payloadLength, buffer);
		if (rtpPacket == null) {
			// search for the next interleaved frame start ('$' followed by channel 0)
			int mode = 0;
			byte[] bc = new byte[1];

			while ((maxCounter--) >= 0) {
				NetUtils.readFully(in, bc, 0, 1);
				// mode 1 means the previous byte was '$'.
				if (mode > 0) {
					if (bc[0] == 0x00) {
						interleaved = true;
					} else {
						mode = 0;
					}
				}
				if (mode == 0 && bc[0] == 0x24) {
					mode = 1;
				}
				if (interleaved) {
					buffer[0] = 0x24;
					buffer[1] = bc[0];
					NetUtils.readFully(in, buffer, 2, 2);
					payloadLength = (buffer[2] & 0xFF);
					payloadLength <<= 8;
					payloadLength |= (buffer[3] & 0xFF);

					count = NetUtils.readFully(in, buffer, 0, 12);
					if (count < 12) {
						return null;
					}

					rtpPacket = RtpHeader.parse(payloadLength, buffer);
					break;
				}
			}
		}

		return rtpPacket;
	}
}
