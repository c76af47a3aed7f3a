package app.handlers;

import kotlin.Unit;

import td.b_2;
import app.kotlin.h_2;

/**
 * Shared one-argument handler that ignores its argument and always returns Unit.
 */
public final class NoOpViewHandler extends h_2 implements b_2 {
    public static final NoOpViewHandler INSTANCE = new NoOpViewHandler(1);

    public NoOpViewHandler(int arity) { super(arity); }

    @Override
    public final Object p( Object obj ) {
        Unit unit = Unit.INSTANCE;
        return unit;
    }
}
