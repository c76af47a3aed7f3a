package app.util;

import android.util.Log;

import LogUtil.DebugLog;

/** Log helpers under the name LogUtil: DebugLog's members plus the tagged and library-style ones. */
public class LogUtil extends DebugLog {

    public static void methodLog(Object a, Object b, Object c, Object text) { log(a, b, c, text); }

    public static void debug(String tag, String message) { Log.d(tag, message); }

    public static void warning(String tag, String message, Throwable t) { Log.w(tag, message, t); }

    public static void error(String tag, String message, Throwable t) { Log.e(tag, message, t); }

    /** The marker frame the coroutine stack-trace recovery puts between traces. */
    public static StackTraceElement record(String message, Throwable origin) {
        return new StackTraceElement("\b\b\b(" + message, "\b", "\b", -1);
    }

    public static int h(int hash, Object field, int multiplier) { return combineHash(hash, field, multiplier); }

    /** (a - b) * fraction + c: with c == b, the point at fraction of the way from b to a. */
    public static float e(float a, float b, float fraction, float c) { return (a - b) * fraction + c; }
}
