/*
 * Rejects every allocation request by throwing UnsupportedOperationException with the requested
 * class in its message.
 */
package gson.support;

import com.google.gson.internal.UnsafeAllocator;

/**
 * Fallback allocator that always fails.
 */
public final class UnsupportedAllocator extends UnsafeAllocator {

    @Override
    public Object b(final Class clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
