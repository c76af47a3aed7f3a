package text;

import LogUtil.DebugLog;

/**
 * The project's outlined string helpers: toString texts, log texts and paths, and the int-coded
 * enums' ordinals (value 1 is ordinal 0).
 */
public class LogMessageBuilder {

    /** A builder holding the five parts, for the caller to go on appending. */
    public static StringBuilder start(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder startMessage(Object a, Object b, Object c, Object d, Object e) { return start(a, b, c, d, e); }

    public static StringBuilder startBuilder(Object a, Object b, Object c, Object d, Object e) { return start(a, b, c, d, e); }

    public static StringBuilder begin(Object a, Object b, Object c, Object d, Object e) { return start(a, b, c, d, e); }

    /** The five parts joined, e.g. a whole toString "X(a=" + a + ", b=" + b + ")". */
    public static String concat(Object a, Object b, Object c, Object d, Object e) { return start(a, b, c, d, e).toString(); }

    public static String build(Object a, Object b, Object c, Object d, Object e) { return concat(a, b, c, d, e); }

    public static String buildMessage(Object a, Object b, Object c, Object d, Object e) { return concat(a, b, c, d, e); }

    public static String concatFields(Object a, Object b, Object c, Object d, Object e) { return concat(a, b, c, d, e); }

    public static String concat(Object a, Object b) { return "" + a + b; }

    public static String concat(Object a, Object b, Object c) { return "" + a + b + c; }

    public static String concatThree(Object a, Object b, Object c) { return concat(a, b, c); }

    /** a + b; the third argument only names the value for the null check. */
    public static String join(String a, Object b, String name) { return a + b; }

    public static String joinTwo(String a, Object b, String name) { return a + b; }

    /** a + b + c + d; the last argument only names the value for the null check. */
    public static String joinFour(Object a, Object b, Object c, Object d, String name) { return "" + a + b + c + d; }

    /** An error dialog's text: the try-again text, the kind prefix (" w: ", " h: ") and the code. */
    public static String errorText(Object code, String tryAgain, String prefix) { return tryAgain + prefix + code; }

    /** Appends the three parts to the builder and returns its text (a file path). */
    public static String buildPath(StringBuilder sb, Object a, Object b, Object c) {
        return sb.append(a).append(b).append(c).toString();
    }

    public static void log(Object a, Object b, Object c, Object text) { DebugLog.log(a, b, c, text); }

    /** The ordinal of an int-coded enum value (1, 2, ... give 0, 1, ...). */
    public static int ordinalOf(int value) { return value - 1; }

    /** The values of an int-coded enum with count constants: 1 .. count. */
    public static int[] buildArray(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    /** A camera capture session's int-coded state: its ordinal and its name. */
    public static int stateCode(int state) { return ordinalOf(state); }

    public static String stateName(int state) {
        String[] names = {"UNINITIALIZED", "INITIALIZED", "GET_SURFACE", "OPENING", "OPENED", "CLOSED", "RELEASING", "RELEASED"};
        return state >= 1 && state <= names.length ? names[state - 1] : "null";
    }
}
