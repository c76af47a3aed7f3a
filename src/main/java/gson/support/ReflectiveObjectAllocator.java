package gson.support;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates instances by reflectively invoking a static {@code method}
 * with the class to allocate and {@code Object.class}.
 */
public final class ReflectiveObjectAllocator extends UnsafeAllocator {

    public final Method method;

    public ReflectiveObjectAllocator(final Method method) {
        this.method = method;
    }

    @Override
    public Object b(final Class clazz) throws IllegalAccessException, InvocationTargetException {
        a(clazz);
        return this.method.invoke(null, clazz, Object.class);
    }
}
