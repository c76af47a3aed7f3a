/*
 * Declares an empty final class with no members.
 */
package com.torlavio.remobell.rtspUtils;

public final class VideoCodecUtils {}
