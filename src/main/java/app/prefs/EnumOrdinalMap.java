package app.prefs;

import text.LogMessageBuilder;

// Switch mapping table: the first value maps to branch 1.
public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap;

    static {
        int[] mapping = new int[LogMessageBuilder.buildArray(1).length];
        // Index 0 must exist. An empty array would throw, because only NoSuchFieldError is caught.
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        ordinalMap = mapping;
    }
}
