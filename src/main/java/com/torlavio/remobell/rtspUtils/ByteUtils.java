package com.torlavio.remobell.rtspUtils;

import java.nio.charset.StandardCharsets;

public class ByteUtils {
    /** The text in bytes[offset, offset + length), up to its first zero byte (fixed-width fields). */
    public static String readString(int offset, byte[] bytes, int length) {
        int end = offset;
        while (end < offset + length && bytes[end] != 0) end++;
        return new String(bytes, offset, end - offset, StandardCharsets.UTF_8);
    }
}
