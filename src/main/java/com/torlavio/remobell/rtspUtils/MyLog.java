package com.torlavio.remobell.rtspUtils;

import LogUtil.DebugLog;

import app.build.DebugFlags;
import android.util.Log;

public class MyLog {
	public static void log(final String name, final String text) {
		if (DebugFlags.enabled)
			DebugLog.verbose("::", name, "::", text);
	}

	// The rest serve the same logger under its other names (com.torlavio.my.MyLog, app.build.AppLog).
	public static void debug(final String name, final String text) {
		if (DebugFlags.enabled)
			Log.d(name, String.valueOf(text));
	}

	public static void a(final String name, final String text) {
		if (DebugFlags.enabled)
			Log.i(name, String.valueOf(text));
	}

	public static void d(final String name, final String text) {
		debug(name, text);
	}

	public static void info(final String name, final String text) {
		a(name, text);
	}

	/** ("::", name, "::", text): logs text under the tag the first three make. */
	public static void logJoined(final String a, final String b, final String c, final String text) {
		if (DebugFlags.enabled)
			DebugLog.log(a, b, c, text);
	}

	/** The last argument is the name; the others are joined into the text. */
	public static void log(final Object a, final Object b, final String name) {
		log(name, "" + a + b);
	}

	public static void logValues(final Object a, final Object b, final Object c, final Object d, final String name) {
		log(name, "" + a + b + c + d);
	}
}
