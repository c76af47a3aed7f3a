/*
 * Returns a new SqlTimeTypeAdapter only when the requested raw type is exactly java.sql.Time, and
 * null for every other type.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.json.AdapterFactory;

import app.type.TypeCapture;

import java.sql.Time;

public final class SqlTimeAdapterFactory implements AdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeCapture typeToken) {
        return typeToken.rawType == Time.class ? new SqlTimeTypeAdapter(0) : null;
    }
}
