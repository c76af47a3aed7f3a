/*
 * Handles Timestamp by delegating to an adapter for java.util.Date. Reads turn the resulting
 * Date's milliseconds into a Timestamp, and writes pass the Timestamp on unchanged.
 */
package app.sqltypes;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampTypeAdapter extends TypeAdapter {
    public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();
    public final TypeAdapter delegate;

    public SqlTimestampTypeAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object read(JsonReader reader) throws IOException {
        Date value = (Date) delegate.read(reader);
        // A null from the delegate stays null; precision finer than a millisecond is not
        // recovered.
        return value != null ? new Timestamp(value.getTime()) : null;
    }

    @Override
    public final void write(JsonWriter writer, Object value) throws IOException {
        Timestamp timestamp = (Timestamp) value;
        delegate.write(writer, timestamp);
    }
}
