/*
 * Supplies shared, stateless Function0 instances that only return Unit. There are thirty static
 * instances, instance0 through instance29, each with its own $case_index, and invoke returns
 * Unit.INSTANCE for every index. Any of them can therefore stand in where a callback is required
 * but no action is wanted. Because they hold no state, one instance can be reused by any number of
 * callers.
 */
package app.motionsensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda implements Function0 {
    /**
     * Every instance passes 0 as the first constructor argument, the arity that Lambda records,
     * which matches Function0's no-argument invoke.
     */
    public static final UnitLambda instance0 = new UnitLambda(0, 0);
    public static final UnitLambda instance1 = new UnitLambda(0, 1);
    /**
     * The fields are sorted by name as text, so instance10 follows instance1; in each field the
     * number in the name equals its $case_index.
     */
    public static final UnitLambda instance10 = new UnitLambda(0, 10);
    public static final UnitLambda instance11 = new UnitLambda(0, 11);
    public static final UnitLambda instance12 = new UnitLambda(0, 12);
    public static final UnitLambda instance13 = new UnitLambda(0, 13);
    public static final UnitLambda instance14 = new UnitLambda(0, 14);
    public static final UnitLambda instance15 = new UnitLambda(0, 15);
    public static final UnitLambda instance16 = new UnitLambda(0, 16);
    public static final UnitLambda instance17 = new UnitLambda(0, 17);
    public static final UnitLambda instance18 = new UnitLambda(0, 18);
    public static final UnitLambda instance19 = new UnitLambda(0, 19);
    public static final UnitLambda instance2 = new UnitLambda(0, 2);
    public static final UnitLambda instance20 = new UnitLambda(0, 20);
    public static final UnitLambda instance21 = new UnitLambda(0, 21);
    public static final UnitLambda instance22 = new UnitLambda(0, 22);
    public static final UnitLambda instance23 = new UnitLambda(0, 23);
    public static final UnitLambda instance24 = new UnitLambda(0, 24);
    public static final UnitLambda instance25 = new UnitLambda(0, 25);
    public static final UnitLambda instance26 = new UnitLambda(0, 26);
    public static final UnitLambda instance27 = new UnitLambda(0, 27);
    public static final UnitLambda instance28 = new UnitLambda(0, 28);
    public static final UnitLambda instance29 = new UnitLambda(0, 29);
    public static final UnitLambda instance3 = new UnitLambda(0, 3);
    public static final UnitLambda instance4 = new UnitLambda(0, 4);
    public static final UnitLambda instance5 = new UnitLambda(0, 5);
    public static final UnitLambda instance6 = new UnitLambda(0, 6);
    public static final UnitLambda instance7 = new UnitLambda(0, 7);
    public static final UnitLambda instance8 = new UnitLambda(0, 8);
    public static final UnitLambda instance9 = new UnitLambda(0, 9);
    /**
     * Only selects a switch branch, and since every branch returns the same value it never changes
     * the result.
     */
    public final int $case_index;

    /**
     * The first argument goes to Lambda as the arity and the second becomes the case index; for
     * example, new UnitLambda(0, 7) builds a no-argument lambda with index 7, the same as
     * instance7.
     */
    public UnitLambda(int i, int i2) {
        super(i);
        this.$case_index = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All 29 numbered cases and the default return Unit.INSTANCE, so an index outside 0 to 29
        // behaves the same as any listed one.
        switch (this.$case_index) {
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
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
