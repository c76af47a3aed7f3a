/*
 * Provides eleven shared zero-argument Kotlin lambdas whose invoke always yields Unit.INSTANCE,
 * whatever index they carry.
 */
package app.handlers;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/** No-op {@link Function0} lambdas that return {@link Unit}. */
public final class ConstantLambda extends kotlin.jvm.internal.Lambda implements Function0 {

    /**
     * Shared instances indexed 0 to 10, each with arity 0; callers can reuse them instead of
     * creating new lambdas.
     */
    public static final ConstantLambda INSTANCE_0 = new ConstantLambda(0, 0);
    public static final ConstantLambda INSTANCE_1 = new ConstantLambda(0, 1);
    public static final ConstantLambda INSTANCE_2 = new ConstantLambda(0, 2);
    public static final ConstantLambda INSTANCE_3 = new ConstantLambda(0, 3);
    public static final ConstantLambda INSTANCE_4 = new ConstantLambda(0, 4);
    public static final ConstantLambda INSTANCE_5 = new ConstantLambda(0, 5);
    public static final ConstantLambda INSTANCE_6 = new ConstantLambda(0, 6);
    public static final ConstantLambda INSTANCE_7 = new ConstantLambda(0, 7);
    public static final ConstantLambda INSTANCE_8 = new ConstantLambda(0, 8);
    public static final ConstantLambda INSTANCE_9 = new ConstantLambda(0, 9);
    public static final ConstantLambda INSTANCE_10 = new ConstantLambda(0, 10);

    /** Which of the constant lambdas this instance is. */
    public final int index;

    /**
     * The first argument is passed to Kotlin's Lambda as the function's parameter count, while
     * index only selects a branch in invoke.
     */
    public ConstantLambda(final int arity, final int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Every branch, and the default for indexes above 9 or below 0, returns Unit.INSTANCE, so
        // two instances with different indexes behave the same when invoked.
        switch (this.index) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;

            default:
                return Unit.INSTANCE;
        }
    }
}
