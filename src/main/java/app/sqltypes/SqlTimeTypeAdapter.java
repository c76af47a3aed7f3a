/*
 * Converts java.sql.Time to and from JSON strings in the 12-hour "hh:mm:ss a" pattern; JSON null
 * reads as null, and null writes as JSON null.
 */
package app.sqltypes;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.json.JsonFormatException;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeTypeAdapter extends TypeAdapter {
    public static final SqlTimeAdapterFactory FACTORY = new SqlTimeAdapterFactory();
    /**
     * Shared by read and write; the synchronized blocks keep concurrent calls from corrupting its
     * internal state.
     */
    public final SimpleDateFormat timeFormat;

    // Lets the factory create instances; the argument is not used.
    public SqlTimeTypeAdapter(int i) {
        this();
    }

    private SqlTimeTypeAdapter() {
        // The am/pm marker is required, so "03:15:00 PM" parses to 15:15:00, while "15:15:00"
        // without a marker fails.
        timeFormat = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        synchronized (this) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                // Fields absent from the pattern take SimpleDateFormat defaults, so the result
                // carries only the time of day on its base date.
                Date date = timeFormat.parse(reader.nextString());
                return new Time(date.getTime());
            } catch (ParseException e) {
                throw new JsonFormatException(e);
            }
        }
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Time time = (Time) value;
        synchronized (this) {
            writer.value(time == null ? null : timeFormat.format(time));
        }
    }
}
