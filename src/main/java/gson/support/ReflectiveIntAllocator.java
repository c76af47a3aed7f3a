package gson.support;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates instances by reflectively invoking a static {@code method}
 * with the class to allocate and a fixed int argument.
 */
public final class ReflectiveIntAllocator extends UnsafeAllocator {

    public final int intValue;
    public final Method method;

    public ReflectiveIntAllocator(final int intValue, final Method method) {
        this.method = method;
        this.intValue = intValue;
    }

    @Override
    public Object b(final Class clazz) throws IllegalAccessException, InvocationTargetException {
        a(clazz);
        return this.method.invoke(null, clazz, this.intValue);
    }
}
