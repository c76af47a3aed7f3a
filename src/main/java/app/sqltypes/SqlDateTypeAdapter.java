/*
 * Converts java.sql.Date to and from JSON strings in the "MMM d, yyyy" pattern, mapping JSON null
 * to Java null in both directions.
 */
package app.sqltypes;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json.JsonFormatException;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter {
    public static final SqlDateAdapterFactory FACTORY = new SqlDateAdapterFactory();
    /**
     * SimpleDateFormat keeps mutable state, so both read and write lock on this adapter before
     * using it.
     */
    public final SimpleDateFormat dateFormat;

    // Lets the factory create instances; the argument is not used.
    public SqlDateTypeAdapter(int i) {
        this();
    }

    private SqlDateTypeAdapter() {
        // Uses the default locale and time zone, so month names and the resulting millisecond
        // value depend on the device.
        this.dateFormat = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        synchronized (this) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                // A parse that consumes only a leading part of the string still succeeds; failures
                // surface as a JsonFormatException wrapping the ParseException.
                return new Date(dateFormat.parse(reader.nextString()).getTime());
            } catch (ParseException e) {
                throw new JsonFormatException(e);
            }
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Date date = (Date) value;
        synchronized (this) {
            writer.value(date == null ? null : dateFormat.format(date));
        }
    }
}
