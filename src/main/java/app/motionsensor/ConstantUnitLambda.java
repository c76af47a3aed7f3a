/*
 * Provides thirty shared zero-argument Kotlin function objects whose invoke does nothing and
 * returns Unit, for use wherever a Function0 callback is needed but no action is wanted. Each
 * instance carries a distinct kind from 0 to 29. Kind only picks a switch branch and never changes
 * the result, so any instance behaves exactly like any other.
 */
package app.motionsensor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ConstantUnitLambda extends Lambda implements Function0 {
    /**
     * Created once when the class initializes; each has arity 0 and its own kind, with instanceN
     * holding kind N.
     */
    public static final ConstantUnitLambda instance0 = new ConstantUnitLambda(0, 0);
    public static final ConstantUnitLambda instance1 = new ConstantUnitLambda(0, 1);
    public static final ConstantUnitLambda instance2 = new ConstantUnitLambda(0, 2);
    public static final ConstantUnitLambda instance3 = new ConstantUnitLambda(0, 3);
    public static final ConstantUnitLambda instance4 = new ConstantUnitLambda(0, 4);
    public static final ConstantUnitLambda instance5 = new ConstantUnitLambda(0, 5);
    public static final ConstantUnitLambda instance6 = new ConstantUnitLambda(0, 6);
    public static final ConstantUnitLambda instance7 = new ConstantUnitLambda(0, 7);
    public static final ConstantUnitLambda instance8 = new ConstantUnitLambda(0, 8);
    public static final ConstantUnitLambda instance9 = new ConstantUnitLambda(0, 9);
    public static final ConstantUnitLambda instance10 = new ConstantUnitLambda(0, 10);
    public static final ConstantUnitLambda instance11 = new ConstantUnitLambda(0, 11);
    public static final ConstantUnitLambda instance12 = new ConstantUnitLambda(0, 12);
    public static final ConstantUnitLambda instance13 = new ConstantUnitLambda(0, 13);
    public static final ConstantUnitLambda instance14 = new ConstantUnitLambda(0, 14);
    public static final ConstantUnitLambda instance15 = new ConstantUnitLambda(0, 15);
    public static final ConstantUnitLambda instance16 = new ConstantUnitLambda(0, 16);
    public static final ConstantUnitLambda instance17 = new ConstantUnitLambda(0, 17);
    public static final ConstantUnitLambda instance18 = new ConstantUnitLambda(0, 18);
    public static final ConstantUnitLambda instance19 = new ConstantUnitLambda(0, 19);
    public static final ConstantUnitLambda instance20 = new ConstantUnitLambda(0, 20);
    public static final ConstantUnitLambda instance21 = new ConstantUnitLambda(0, 21);
    public static final ConstantUnitLambda instance22 = new ConstantUnitLambda(0, 22);
    public static final ConstantUnitLambda instance23 = new ConstantUnitLambda(0, 23);
    public static final ConstantUnitLambda instance24 = new ConstantUnitLambda(0, 24);
    public static final ConstantUnitLambda instance25 = new ConstantUnitLambda(0, 25);
    public static final ConstantUnitLambda instance26 = new ConstantUnitLambda(0, 26);
    public static final ConstantUnitLambda instance27 = new ConstantUnitLambda(0, 27);
    public static final ConstantUnitLambda instance28 = new ConstantUnitLambda(0, 28);
    public static final ConstantUnitLambda instance29 = new ConstantUnitLambda(0, 29);

    /**
     * Selects a branch in invoke; it is set once in the constructor and read nowhere else in this
     * class.
     */
    public final int kind;

    /**
     * arity goes to the Lambda superclass, which reports it as the function's parameter count;
     * every shared instance passes 0 to match Function0's argument-free invoke. kind is not
     * range-checked, so any int is accepted.
     */
    public ConstantUnitLambda(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    // Every kind is a no-op that returns Unit.
    @Override
    public final Object invoke() {
        // Every path returns the same Unit.INSTANCE object, so results compared by reference are
        // always equal.
        switch (kind) {
            // Kind 0, as in instance0, returns at once without touching any state.
            case 0: return Unit.INSTANCE;
            case 1: return Unit.INSTANCE;
            case 2: return Unit.INSTANCE;
            case 3: return Unit.INSTANCE;
            case 4: return Unit.INSTANCE;
            case 5: return Unit.INSTANCE;
            case 6: return Unit.INSTANCE;
            case 7: return Unit.INSTANCE;
            case 8: return Unit.INSTANCE;
            case 9: return Unit.INSTANCE;
            case 10: return Unit.INSTANCE;
            case 11: return Unit.INSTANCE;
            case 12: return Unit.INSTANCE;
            case 13: return Unit.INSTANCE;
            case 14: return Unit.INSTANCE;
            case 15: return Unit.INSTANCE;
            case 16: return Unit.INSTANCE;
            case 17: return Unit.INSTANCE;
            case 18: return Unit.INSTANCE;
            case 19: return Unit.INSTANCE;
            case 20: return Unit.INSTANCE;
            case 21: return Unit.INSTANCE;
            case 22: return Unit.INSTANCE;
            case 23: return Unit.INSTANCE;
            case 24: return Unit.INSTANCE;
            case 25: return Unit.INSTANCE;
            case 26: return Unit.INSTANCE;
            case 27: return Unit.INSTANCE;
            case 28: return Unit.INSTANCE;
            // Reached by kind 29 from instance29 and by any value outside 0 to 28, such as a
            // negative kind from a direct constructor call.
            default: return Unit.INSTANCE;
        }
    }
}
