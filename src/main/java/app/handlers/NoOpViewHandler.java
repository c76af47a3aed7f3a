/*
 * Kotlin one-argument callback that ignores its input and always returns Unit; INSTANCE is a
 * shared copy built with arity 1.
 */
package app.handlers;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpViewHandler extends Lambda implements Function1 {
    public static final NoOpViewHandler INSTANCE = new NoOpViewHandler(1);

    public NoOpViewHandler(int arity) { super(arity); }

    @Override
    public final Object invoke( Object obj ) {
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
