/*
 * Holds a Java Type in canonical form together with its raw class and a precomputed hash, so it
 * can act as a key compared by type structure. The no-argument constructor reads the type argument
 * from an anonymous subclass's generic superclass; the other constructor takes the Type directly.
 */
package app.type;

import support.GsonTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

/**
 * Captures a generic type argument at runtime.
 */
public class TypeCapture<T> {
    public final Type type;

    public final Class rawType;
    public final int hash;

    public TypeCapture() {
        // For new TypeCapture<List<String>>() {}, this yields List<String>. A plain new
        // TypeCapture() has a Class superclass and is rejected.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type = GsonTypes.canonicalize(
                ((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = GsonTypes.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public TypeCapture(Type type) {
        Objects.requireNonNull(type);
        this.type = GsonTypes.canonicalize(type);
        this.rawType = GsonTypes.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeCapture)
                && GsonTypes.equals(this.type, ((TypeCapture) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(this.type);
    }

}
