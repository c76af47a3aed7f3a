/*
 * For exactly java.sql.Timestamp, wraps in a SqlTimestampTypeAdapter the adapter that gson.f gives
 * for a java.util.Date TypeCapture; other types get null.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.json.AdapterFactory;

import app.type.TypeCapture;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapterFactory implements AdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeCapture typeToken) {
        if (typeToken.rawType == Timestamp.class) {
            return new SqlTimestampTypeAdapter(gson.f(new TypeCapture<>(Date.class)));
        }
        return null;
    }
}
