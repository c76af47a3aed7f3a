/*
 * Thirteen shared Function0 instances, each returning Unit and doing nothing else, passed to
 * HomeFragment.showError as callbacks with no follow-up work.
 */
package app.home;

import kotlin.Unit;

public final class UnitAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * All share arity 0 and differ only in kind, so they stay distinct objects even though
     * invoking any of them has the same effect.
     */
    public static final UnitAction noOp0 = new UnitAction(0, 0);
    public static final UnitAction noOp1 = new UnitAction(0, 1);
    public static final UnitAction noOp2 = new UnitAction(0, 2);
    public static final UnitAction noOp3 = new UnitAction(0, 3);
    public static final UnitAction noOp4 = new UnitAction(0, 4);
    public static final UnitAction noOp5 = new UnitAction(0, 5);
    public static final UnitAction noOp6 = new UnitAction(0, 6);
    public static final UnitAction noOp7 = new UnitAction(0, 7);
    public static final UnitAction noOp8 = new UnitAction(0, 8);
    public static final UnitAction noOp9 = new UnitAction(0, 9);
    public static final UnitAction noOp10 = new UnitAction(0, 10);
    public static final UnitAction noOp11 = new UnitAction(0, 11);
    public static final UnitAction noOp12 = new UnitAction(0, 12);
    public final int kind;

    /**
     * arity goes to the Lambda base, which reports it as the function's parameter count; i is
     * stored as kind.
     */
    public UnitAction(int arity, int i) {
        super(arity);
        kind = i;
    }

    @Override
    public final Object invoke() {
        // Every kind, including values outside 0 to 12, returns Unit.INSTANCE.
        switch (kind) {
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
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
