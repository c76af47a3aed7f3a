/*
 * Parses a fixed header made of 8 magic bytes, 4 version bytes, 4 reserved bytes and a 4-byte
 * payload length.
 */
package com.torlavio.openApi;

import com.torlavio.util.ByteManager;

public class PlatformProto {
	
	public class Header {
		public byte[] magic = { 'C', 'C', 'T', 'V', 'S', 'K', 'T', 'B' };
		public byte[] version = { '0', '0', '1', '0' };
		public int payloadLength;
		
		/**
		 * Returns the offset just after the last field read. Header is an inner class, so it needs
		 * a PlatformProto instance.
		 */
		public int parse(byte[] buff, int off) {
			off += ByteManager.readBytes(buff, off, magic);
			off += ByteManager.readBytes(buff, off, version);
			byte[] reserved = new byte[4];
			off += ByteManager.readBytes(buff, off, reserved);
			ByteManager.bytesToInt(reserved, 0);
			
			byte[] payloadBytes = new byte[4];
			off += ByteManager.readBytes(buff, off, payloadBytes);
			payloadLength = ByteManager.bytesToInt(payloadBytes, 0);
			
			return off;
		}
	}
}
