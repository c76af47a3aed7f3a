/*
 * Returns a new SqlDateTypeAdapter only when the requested raw type is exactly java.sql.Date;
 * subclasses and every other type get null.
 */
package app.sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.json.AdapterFactory;

import app.type.TypeCapture;

import java.sql.Date;

public final class SqlDateAdapterFactory implements AdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeCapture typeToken) {
        return typeToken.rawType == Date.class ? new SqlDateTypeAdapter(0) : null;
    }
}
