package com.torlavio.remobell.rtspUtils;

public class ByteUtils {}
