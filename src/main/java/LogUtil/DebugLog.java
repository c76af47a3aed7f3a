package LogUtil;

import android.util.Log;

/**
 * The project's outlined helpers for debug logs, data-class hash codes and toString texts.
 * Logs go to logcat under the tag the callers build ("::" + name + "::"); the callers test the
 * debug flags (app.build.DebugFlags) before calling.
 */
public class DebugLog {

    /** Logs text under the tag a + b + c, e.g. ("::", "StartActivity", "::", "onResume()"). */
    public static void log(Object a, Object b, Object c, Object text) {
        Log.e("" + a + b + c, String.valueOf(text));
    }

    public static void v(Object a, Object b, Object c, Object text) { log(a, b, c, text); }

    public static void verbose(Object a, Object b, Object c, Object text) { log(a, b, c, text); }

    public static void logTagged(Object a, Object b, Object c, Object text) { log(a, b, c, text); }

    public static void logMessage(Object a, Object b, Object c, Object text) { log(a, b, c, text); }

    public static void logParts(Object a, Object b, Object c, Object text) { log(a, b, c, text); }

    /** Logs message under "::" + tag + "::", like MyLog.log. */
    public static void log(Object tag, Object message) { log("::", tag, "::", message); }

    public static void e(Object tag, Object message) { Log.e(String.valueOf(tag), String.valueOf(message)); }

    /** One step of a data-class hashCode: (hash + hash of field) * multiplier; null counts 0. */
    public static int combineHash(int hash, Object field, int multiplier) {
        return (hash + (field == null ? 0 : field.hashCode())) * multiplier;
    }

    public static int hashStep(int hash, Object field, int multiplier) { return combineHash(hash, field, multiplier); }

    public static int hashCombine(int hash, Object field, int multiplier) { return combineHash(hash, field, multiplier); }

    public static int hashField(int hash, Object field, int multiplier) { return combineHash(hash, field, multiplier); }

    public static int mixHash(int hash, Object field, int multiplier) { return combineHash(hash, field, multiplier); }

    /** Appends value and end to the builder and returns its text (the close of a toString). */
    public static String finishMessage(Object builder, Object value, Object end) {
        return "" + builder + value + end;
    }

    public static String appendAndBuild(Object builder, Object value, Object end) { return finishMessage(builder, value, end); }

    public static String finish(Object builder, Object value, Object end) { return finishMessage(builder, value, end); }

    public static String finishWithValue(Object builder, Object value, Object end) { return finishMessage(builder, value, end); }

    public static String appendToString(Object builder, Object value, Object end) { return finishMessage(builder, value, end); }

    /** Appends value, label, value2 and end, and returns the builder's text. */
    public static String finishMessageWithField(Object builder, Object value, Object label, Object value2, Object end) {
        return "" + builder + value + label + value2 + end;
    }

    public static String finishWithPair(Object builder, Object value, Object label, Object value2, Object end) {
        return finishMessageWithField(builder, value, label, value2, end);
    }

    public static String appendPairToString(Object builder, Object value, Object label, Object value2, Object end) {
        return finishMessageWithField(builder, value, label, value2, end);
    }

    /** A request URL: (builder, baseUrl, "memInfo/x.json") gives baseUrl + "memInfo/x.json". */
    public static String buildPath(Object builder, Object base, Object path) { return "" + builder + base + path; }

    public static String buildUrl(Object builder, Object base, Object path) { return buildPath(builder, base, path); }

    public static String concat(Object a, Object b, Object c) { return buildPath(a, b, c); }
}
