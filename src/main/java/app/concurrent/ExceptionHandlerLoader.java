/*
 * Builds, once when the class loads, a collection holding a single AndroidExceptionPreHandler.
 */
package app.concurrent;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public abstract class ExceptionHandlerLoader {
    public static final Collection exceptionPreHandlers;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new yd.w_2[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            // Any failure while creating the handler surfaces as ServiceConfigurationError, so the
            // class fails to initialize.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        exceptionPreHandlers = (Collection) kotlin.sequences.g_2.c(kotlin.sequences.g_2.a(iterator));
    }
}
