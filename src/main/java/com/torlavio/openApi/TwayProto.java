/*
 * Builds and reads the 8-byte header of packets marked TWAY or TWDA, and builds their JSON bodies.
 * A body carries a session plus either start parameters (stream ids, sample rate, bits per sample,
 * channel, codec) or just an action. Packet is an inner class, so it needs a TwayProto instance.
 */
package com.torlavio.openApi;

import com.torlavio.util.ByteManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TwayProto {
	
	public class Packet {
		byte[] magic = { 'T', 'W', 'A', 'Y' };
		byte[] debugMagic = { 'T', 'W','D', 'A' };
		byte[] sizeBytes = new byte[2];
		byte[] headerBytes;
		byte[] flagByte = new byte[1];
		byte[] typeByte = new byte[1];
		public int sequence;
		
		/**
		 * The last two bytes hold payloadSize with the high byte first. For 300 they are 1 and 44,
		 * the same pair that parse reads as flag and type and joins back into 300. Above 65535 the
		 * byte cast keeps only the low 8 bits of the high part.
		 */
		public byte[] serialize(int type, int payloadSize) {
			byte[] buff = new byte[8];
			int off = 0;
			
			if (type == 1|| type == 2) {
				off += ByteManager.writeBytes(buff, off, magic);
			} else if (type == 3) {
				off += ByteManager.writeBytes(buff, off, debugMagic);
			}
			// size field is left zero
			off += sizeBytes.length;
			
			byte hbyte = (byte)(payloadSize/256);
			byte lbyte = (byte)(payloadSize%256);
			
			byte[] hbyteArray = ByteManager.toByteArray((byte)hbyte);
			off += ByteManager.writeBytes(buff, off, hbyteArray);
			
			byte[] lbyteArray = ByteManager.toByteArray((byte)lbyte);
			off += ByteManager.writeBytes(buff, off, lbyteArray);
			
			
			return buff;
		}
		
		public int parse(byte[] buff, int off) {
			headerBytes = new byte[4];
			off += ByteManager.readBytes(buff, off, headerBytes);
			off += ByteManager.readBytes(buff, off, sizeBytes);
			
			off += ByteManager.readBytes(buff, off, flagByte);
			off += ByteManager.readBytes(buff, off, typeByte);
			
			int hbyte, lbyte;
			
			hbyte = ByteManager.byteAt(flagByte, 0) * 256;
			lbyte = (short)ByteManager.byteAt(typeByte, 0);
			sequence = hbyte+lbyte;
			
			return off;
		}
	}
		
	public byte[] buildStartPayload(String session, String csid, String vsid, String sampleRate, String bitsPerSample, String channel, String codec, String action) {
		JSONObject json = new JSONObject();
		try {
			json.put("Session", session);
			json.put("csid", csid);
			json.put("vsid", vsid);
			json.put("SampleRate", sampleRate);
			json.put("BitsPerSample", bitsPerSample);
			json.put("Channel", channel);
			json.put("Codec", codec);
			json.put("Action",action);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}		
		// A null argument leaves its key out, because JSONObject.put with a null value removes the
		// name. The bytes use the platform default charset, UTF-8 on Android.
		return json.toString().getBytes();
	}
	
	public byte[] buildActionPayload(String session, String action) {
		JSONObject json = new JSONObject();
		try {
			json.put("Session", session);
			json.put("Action", action);			
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}		
		return json.toString().getBytes();
	}
}
