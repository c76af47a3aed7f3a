package common;

import java.util.Objects;

/**
 * Argument, state and equality checks (Play services' Preconditions and Objects) under the names
 * the library-copy files call. The message comes first where the callers pass it first.
 */
public class Equality {
    public static boolean equal(Object a, Object b) { return Objects.equals(a, b); }

    public static boolean areEqual(Object a, Object b) { return Objects.equals(a, b); }

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static <T> T requireNonNull(T value) { return checkNotNull(value); }

    public static void checkState(String message, boolean ok) {
        if (!ok) throw new IllegalStateException(message);
    }

    public static void checkArgument(String message, boolean ok) {
        if (!ok) throw new IllegalArgumentException(message);
    }

    /** The text itself; an empty or null text fails with the message. */
    public static String checkArgument(String text, Object message) { return checkNotEmpty(text, message); }

    public static String checkNotEmpty(String text, Object message) {
        if (text == null || text.isEmpty()) throw new IllegalArgumentException(String.valueOf(message));
        return text;
    }

    public static String checkNotEmpty(String text) { return checkNotEmpty(text, "Given String is empty or null"); }

    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
    }
}
