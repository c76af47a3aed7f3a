package com.torlavio.remobell.rtsp.parser;

import com.torlavio.remobell.rtspUtils.MyLog;

public class VideoRtpParser {

	public boolean frameReady;
	public final byte[][] fragments = new byte[1024][];

	public byte[] frameBuffer;
	public int fragmentCount = 0;
	public int fragmentBytes;


	public final byte[] depacketize(int payloadLength, byte[] rtpPacket) {

		if (rtpPacket == null || payloadLength < 1 || payloadLength > rtpPacket.length) {
			frameReady = false;
			return null;
		}

		// NAL unit type of the RTP payload (without RTP header)
		int type = ((rtpPacket[0] & 0x1F));

		switch (type) {
			case 0x1C:
				// FU-A: fragments of one NAL unit are collected until the end bit is seen
				if (payloadLength < 2) {
					frameReady = false;
					break;
				}
				int start = rtpPacket[1] & 0x80;  // s = start bit == 1 : Start of a fragmented NAL
				int end = rtpPacket[1] & 0x40;    // e = end bit == 1 : end of a fragmented NAL

				if (start != 0 && end != 0) {
					// start and end bit both set: packet is ignored
					break;
				}

				if (start != 0) {
					// Start
					//    0 1 2 3 4 5 6 7
					// +-+-+-+-+-+-+-+-+
					// |S|E|R| Type    |
					// +---------------+
					frameReady = false;

					fragmentCount = 1;
					fragmentBytes = payloadLength - 1;

					// reconstruct and init nal Unit header
					// 1 byte for nal header[ F | NRI | Type ]
					fragments[fragmentCount] = new byte[payloadLength - 1];
					fragments[fragmentCount][0] = (byte) (
							(rtpPacket[0] & (0x80 | 0x60))
									| (rtpPacket[1] & 0x1F)
					);

					// copyTo all video data after FU header
					System.arraycopy(rtpPacket, 2, fragments[fragmentCount], 1, payloadLength - 2);

				} else if (end != 0) {
					// End
					if (fragmentCount < 1 || fragments[1] == null) {
						frameReady = false;
						break;
					}
					frameReady = true;

					// concatenate video data from total fragment data.
					frameBuffer = new byte[fragmentBytes + payloadLength + 2];

					// start code in front of the NAL unit
					frameBuffer[0] = 0;
					frameBuffer[1] = 0;
					frameBuffer[2] = 0;
					frameBuffer[3] = 1;

					// ex) buffer, offset, length
					System.arraycopy(fragments[1], 0, frameBuffer, 4, fragments[1].length);
					int ptr = fragments[1].length + 4;

					for (int i = 2; i <= fragmentCount; i++) {
						System.arraycopy(fragments[i], 0, frameBuffer, ptr, fragments[i].length);
						ptr += fragments[i].length;
					}

					// copyTo last fragment packet
					System.arraycopy(rtpPacket, 2, frameBuffer, ptr, payloadLength - 2);
					fragmentCount = 0;
					fragmentBytes = 0;

				} else {
					// COPY
					frameReady = false;
					if (fragmentCount < 1 || fragmentCount + 1 >= fragments.length) {
						fragmentCount = 0;
						fragmentBytes = 0;
						break;
					}
					fragmentCount += 1;
					fragmentBytes += (payloadLength - 2);
					fragments[fragmentCount] = new byte[payloadLength - 2];
					System.arraycopy(rtpPacket, 2, fragments[fragmentCount], 0, payloadLength - 2);
				}
				break;

			case 24:
				//STAP-A   Single-time aggregation packet
			case 25:
				//STAP-B   Single-time aggregation packet
			case 26:
				//MTAP16   Multi-time aggregation packet
			case 27:
				//MTAP24   Multi-time aggregation packet
			case 29:
				// FU-B    Fragmentation unit
				break;

			default:
				// Single NAL
				{
					MyLog.log("VideoRtpParser", "Single NAL");

					frameBuffer = new byte[payloadLength + 4];
					frameBuffer[0] = 0;
					frameBuffer[1] = 0;
					frameBuffer[2] = 0;
					frameBuffer[3] = 1;
					System.arraycopy(rtpPacket, 0, frameBuffer, 4, payloadLength);
					frameReady = true;
				}
				break;
		}

		if (frameReady) {
			return frameBuffer;
		} else {
			return null;
		}
	}
}
