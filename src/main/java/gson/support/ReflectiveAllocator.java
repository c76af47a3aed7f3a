package gson.support;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Allocates instances by reflectively invoking {@code method} on {@code instance}
 * with the class to allocate as its only argument.
 */
public final class ReflectiveAllocator extends UnsafeAllocator {

    public final Object instance;
    public final Method method;

    public ReflectiveAllocator(final Object instance, final Method method) {
        this.method = method;
        this.instance = instance;
    }

    @Override
    public Object b(final Class clazz) throws IllegalAccessException, InvocationTargetException {
        a(clazz);
        return this.method.invoke(this.instance, clazz);
    }
}
