/*
 * Mirrors ConstantUnitLambda as a separate type: thirty shared Function0 objects with kinds 0
 * through 29, whose invoke returns Unit without side effects. Kind reaches only the switch, never
 * the result, and no state is read or written. Calls may therefore happen in any order and any
 * number of times with the same outcome.
 */
package app.motionsensor;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Extends Lambda so Kotlin code can treat instances as argument-free functions returning Unit.
 */
public final class ConstantUnitLambdaAlt extends Lambda implements Function0 {
    /**
     * Static finals built during class initialization; instanceN holds kind N and arity 0, and
     * these thirty are the only instances this class creates itself.
     */
    public static final ConstantUnitLambdaAlt instance0 = new ConstantUnitLambdaAlt(0, 0);
    public static final ConstantUnitLambdaAlt instance1 = new ConstantUnitLambdaAlt(0, 1);
    public static final ConstantUnitLambdaAlt instance2 = new ConstantUnitLambdaAlt(0, 2);
    public static final ConstantUnitLambdaAlt instance3 = new ConstantUnitLambdaAlt(0, 3);
    public static final ConstantUnitLambdaAlt instance4 = new ConstantUnitLambdaAlt(0, 4);
    public static final ConstantUnitLambdaAlt instance5 = new ConstantUnitLambdaAlt(0, 5);
    public static final ConstantUnitLambdaAlt instance6 = new ConstantUnitLambdaAlt(0, 6);
    public static final ConstantUnitLambdaAlt instance7 = new ConstantUnitLambdaAlt(0, 7);
    public static final ConstantUnitLambdaAlt instance8 = new ConstantUnitLambdaAlt(0, 8);
    public static final ConstantUnitLambdaAlt instance9 = new ConstantUnitLambdaAlt(0, 9);
    public static final ConstantUnitLambdaAlt instance10 = new ConstantUnitLambdaAlt(0, 10);
    public static final ConstantUnitLambdaAlt instance11 = new ConstantUnitLambdaAlt(0, 11);
    public static final ConstantUnitLambdaAlt instance12 = new ConstantUnitLambdaAlt(0, 12);
    public static final ConstantUnitLambdaAlt instance13 = new ConstantUnitLambdaAlt(0, 13);
    public static final ConstantUnitLambdaAlt instance14 = new ConstantUnitLambdaAlt(0, 14);
    public static final ConstantUnitLambdaAlt instance15 = new ConstantUnitLambdaAlt(0, 15);
    public static final ConstantUnitLambdaAlt instance16 = new ConstantUnitLambdaAlt(0, 16);
    public static final ConstantUnitLambdaAlt instance17 = new ConstantUnitLambdaAlt(0, 17);
    public static final ConstantUnitLambdaAlt instance18 = new ConstantUnitLambdaAlt(0, 18);
    public static final ConstantUnitLambdaAlt instance19 = new ConstantUnitLambdaAlt(0, 19);
    public static final ConstantUnitLambdaAlt instance20 = new ConstantUnitLambdaAlt(0, 20);
    public static final ConstantUnitLambdaAlt instance21 = new ConstantUnitLambdaAlt(0, 21);
    public static final ConstantUnitLambdaAlt instance22 = new ConstantUnitLambdaAlt(0, 22);
    public static final ConstantUnitLambdaAlt instance23 = new ConstantUnitLambdaAlt(0, 23);
    public static final ConstantUnitLambdaAlt instance24 = new ConstantUnitLambdaAlt(0, 24);
    public static final ConstantUnitLambdaAlt instance25 = new ConstantUnitLambdaAlt(0, 25);
    public static final ConstantUnitLambdaAlt instance26 = new ConstantUnitLambdaAlt(0, 26);
    public static final ConstantUnitLambdaAlt instance27 = new ConstantUnitLambdaAlt(0, 27);
    public static final ConstantUnitLambdaAlt instance28 = new ConstantUnitLambdaAlt(0, 28);
    public static final ConstantUnitLambdaAlt instance29 = new ConstantUnitLambdaAlt(0, 29);

    /**
     * Fixed at construction; it is the only member invoke reads, and only to choose among
     * equivalent branches.
     */
    public final int kind;

    /**
     * Passes arity to kotlin.jvm.internal.Lambda, which exposes it as the parameter count; 0 fits
     * Function0. Any kind value is accepted without a range check.
     */
    public ConstantUnitLambdaAlt(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    // Every kind is a no-op that returns Unit.
    @Override
    public final Object invoke() {
        // As a different class, an instance of this type is never the same reference as a
        // ConstantUnitLambda, even though both return Unit.INSTANCE.
        switch (kind) {
            // Kind 0 from instance0 ends here with Unit.INSTANCE and no other work.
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
            // Covers instance29, whose kind has no case of its own, and any out-of-range kind such
            // as 30 or -1.
            default: return Unit.INSTANCE;
        }
    }
}
