package com.torlavio.remobell.rtspUtils;

import logging.DebugLog;

import build.DebugFlags;

public class MyLog {
	public static void log(final String name, final String text) {
		if (DebugFlags.enabled)
			DebugLog.verbose("::", name, "::", text);
	}
}
