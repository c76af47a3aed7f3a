package com.torlavio.util;

/**
 * Byte copies and big-endian numbers for the older socket protocols (PlatformProto, TwayProto,
 * CamProto). The copy methods return how many bytes they moved, so callers advance their offset
 * by the result.
 */
public class ByteManager {

    /** Fills dst from src at off; returns dst.length. */
    public static int readBytes(byte[] src, int off, byte[] dst) {
        System.arraycopy(src, off, dst, 0, dst.length);
        return dst.length;
    }

    /** Copies src into dst at off; returns src.length. */
    public static int writeBytes(byte[] dst, int off, byte[] src) {
        System.arraycopy(src, 0, dst, off, src.length);
        return src.length;
    }

    /** The four bytes at off as a big-endian int. */
    public static int bytesToInt(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    /** The byte at off, 0 to 255. */
    public static int byteAt(byte[] b, int off) {
        return b[off] & 0xFF;
    }

    public static byte[] toByteArray(byte value) {
        return new byte[] { value };
    }

    /** Two bytes, big-endian. */
    public static byte[] toByteArray(short value) {
        return new byte[] { (byte) (value >> 8), (byte) value };
    }

    /** Four bytes, big-endian. */
    public static byte[] toByteArray(int value) {
        return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
    }
}
