/*
 * Checks once, at class load, whether java.sql.Date can be loaded and records the answer in
 * SUPPORTED. It then fills every factory field, or leaves all of them null, so a null field means
 * the check failed.
 */
package app.sqltypes;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypeAdapters {
    public static final boolean SUPPORTED;
    public static DateTypeFactory DATE_FACTORY;
    public static DateTypeFactory TIMESTAMP_FACTORY;
    public static SqlDateAdapterFactory DATE_ADAPTER_FACTORY;
    public static SqlTimeAdapterFactory TIME_ADAPTER_FACTORY;
    public static SqlTimestampAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

    static {
        // The java.sql classes are not present on every platform.
        boolean bool = false;
        try {
            Class.forName("java.sql.Date");
            bool = true;
        } catch (ClassNotFoundException e) {
        }
        SUPPORTED = bool;
        if (bool) {
            // The two DateTypeFactory instances differ only in the int passed and the class they
            // are tied to.
            DATE_FACTORY = new DateTypeFactory(0, Date.class);
            TIMESTAMP_FACTORY = new DateTypeFactory(1, Timestamp.class);
            // Reuses the FACTORY singletons held by the adapter classes rather than creating new
            // ones.
            DATE_ADAPTER_FACTORY = SqlDateTypeAdapter.FACTORY;
            TIME_ADAPTER_FACTORY = SqlTimeTypeAdapter.FACTORY;
            TIMESTAMP_ADAPTER_FACTORY = SqlTimestampTypeAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIMESTAMP_FACTORY = null;
            DATE_ADAPTER_FACTORY = null;
            TIME_ADAPTER_FACTORY = null;
            TIMESTAMP_ADAPTER_FACTORY = null;
        }
    }
}
