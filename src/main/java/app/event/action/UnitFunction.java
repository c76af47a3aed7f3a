/*
 * Provides nine shared zero-argument Kotlin functions whose invoke returns Unit and does nothing
 * else, for callers that need a Function0 with no effect.
 */
package app.event.action;

import kotlin.Unit;

// No-op callbacks that only return Unit.
public final class UnitFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public static final UnitFunction instance0 = new UnitFunction(0, 0);
    public static final UnitFunction instance1 = new UnitFunction(0, 1);
    public static final UnitFunction instance2 = new UnitFunction(0, 2);
    public static final UnitFunction instance3 = new UnitFunction(0, 3);
    public static final UnitFunction instance4 = new UnitFunction(0, 4);
    public static final UnitFunction instance5 = new UnitFunction(0, 5);
    public static final UnitFunction instance6 = new UnitFunction(0, 6);
    public static final UnitFunction instance7 = new UnitFunction(0, 7);
    public static final UnitFunction instance8 = new UnitFunction(0, 8);
    /**
     * Differs per instance, 0 to 8, but invoke does not read it, so all nine instances behave the
     * same.
     */
    public final int index;

    public UnitFunction(int arity, int i) {
        super(arity);
        this.index = i;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
