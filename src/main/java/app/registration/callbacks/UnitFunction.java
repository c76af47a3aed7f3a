/*
 * Provides shared no-argument Kotlin callbacks that do nothing: every branch of invoke returns
 * Unit.INSTANCE with no side effects, whatever the __switch value. The eleven CHOICE constants
 * differ only in that value, and CHOICE_1 is passed to the setup screen's message dialog as its
 * callback.
 */
package app.registration.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final public class UnitFunction extends Lambda implements Function0 {

    /**
     * Arity 0 matches Function0. Instances hold no mutable state, so these shared constants can be
     * reused anywhere.
     */
    public static final UnitFunction CHOICE_0 = new UnitFunction(0, 0);
    public static final UnitFunction CHOICE_1 = new UnitFunction(0, 1);
    public static final UnitFunction CHOICE_10 = new UnitFunction(0, 10);
    public static final UnitFunction CHOICE_2 = new UnitFunction(0, 2);
    public static final UnitFunction CHOICE_3 = new UnitFunction(0, 3);
    public static final UnitFunction CHOICE_4 = new UnitFunction(0, 4);
    public static final UnitFunction CHOICE_5 = new UnitFunction(0, 5);
    public static final UnitFunction CHOICE_6 = new UnitFunction(0, 6);
    public static final UnitFunction CHOICE_7 = new UnitFunction(0, 7);
    public static final UnitFunction CHOICE_8 = new UnitFunction(0, 8);
    public static final UnitFunction CHOICE_9 = new UnitFunction(0, 9);

    final public int __switch;

    /**
     * __switch only selects a branch; values outside 0 to 9, such as CHOICE_10's 10, reach the
     * default branch, which also returns Unit.
     */
    public UnitFunction(int arity, int __switch) {
        super(arity);
        this.__switch = __switch;
    }

    @Override
    public final Object invoke() {
        switch (__switch) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                return Unit.INSTANCE;
            }
            case 3: {
                return Unit.INSTANCE;
            }
            case 4: {
                return Unit.INSTANCE;
            }
            case 5: {
                return Unit.INSTANCE;
            }
            case 6: {
                return Unit.INSTANCE;
            }
            case 7: {
                return Unit.INSTANCE;
            }
            case 8: {
                return Unit.INSTANCE;
            }
            case 9: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
