/*
 * Provides twenty-one shared no-op callbacks as Kotlin Function0 objects that differ only in their
 * type field. Each is created once when the class initializes and never changes afterwards, since
 * type is final and set by the constructor. A caller passes one wherever a () -> Unit action is
 * expected. Invoking it reads and writes no state and yields Unit.INSTANCE, so every instance
 * behaves the same whichever one is chosen.
 */
package app.motionsensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument Kotlin function object used as a callback that does nothing. invoke always returns
 * Unit.INSTANCE, whatever type holds.
 */
public final class ChimeDetailUnitLambda extends Lambda implements Function0 {

    /**
     * The shared instances cover types 0 through 20, one each. All are built with arity 0,
     * matching Function0.
     */
    public static final ChimeDetailUnitLambda instance0 = new ChimeDetailUnitLambda(0, 0);
    /**
     * Arguments are (arity, type). Each call creates a distinct object, so two instances compare
     * unequal by reference even though their invoke results match.
     */
    public static final ChimeDetailUnitLambda instance1 = new ChimeDetailUnitLambda(0, 1);
    public static final ChimeDetailUnitLambda instance2 = new ChimeDetailUnitLambda(0, 2);
    public static final ChimeDetailUnitLambda instance3 = new ChimeDetailUnitLambda(0, 3);
    public static final ChimeDetailUnitLambda instance4 = new ChimeDetailUnitLambda(0, 4);
    public static final ChimeDetailUnitLambda instance5 = new ChimeDetailUnitLambda(0, 5);
    public static final ChimeDetailUnitLambda instance6 = new ChimeDetailUnitLambda(0, 6);
    public static final ChimeDetailUnitLambda instance7 = new ChimeDetailUnitLambda(0, 7);
    public static final ChimeDetailUnitLambda instance8 = new ChimeDetailUnitLambda(0, 8);
    public static final ChimeDetailUnitLambda instance9 = new ChimeDetailUnitLambda(0, 9);

    /**
     * Type equals the numeric suffix here too, so instance15 runs case 15.
     */
    public static final ChimeDetailUnitLambda instance10 = new ChimeDetailUnitLambda(0, 10);
    public static final ChimeDetailUnitLambda instance11 = new ChimeDetailUnitLambda(0, 11);
    public static final ChimeDetailUnitLambda instance12 = new ChimeDetailUnitLambda(0, 12);
    public static final ChimeDetailUnitLambda instance13 = new ChimeDetailUnitLambda(0, 13);
    public static final ChimeDetailUnitLambda instance14 = new ChimeDetailUnitLambda(0, 14);
    public static final ChimeDetailUnitLambda instance15 = new ChimeDetailUnitLambda(0, 15);
    public static final ChimeDetailUnitLambda instance16 = new ChimeDetailUnitLambda(0, 16);
    public static final ChimeDetailUnitLambda instance17 = new ChimeDetailUnitLambda(0, 17);
    public static final ChimeDetailUnitLambda instance18 = new ChimeDetailUnitLambda(0, 18);
    public static final ChimeDetailUnitLambda instance19 = new ChimeDetailUnitLambda(0, 19);
    public static final ChimeDetailUnitLambda instance20 = new ChimeDetailUnitLambda(0, 20);

    /**
     * Public and final: callers can read it, but an instance's branch is fixed once the
     * constructor returns.
     */
    public final int type;

    /**
     * arity goes to Kotlin's Lambda base and must be 0 for a Function0. type is kept only to tell
     * the instances apart in invoke.
     */
    public ChimeDetailUnitLambda(int arity, int type) {
        // Java requires the super call before any field assignment; Lambda stores the arity that
        // getArity reports.
        super(arity);
        this.type = type;
    }

    /**
     * Both the method and the class are final, so no subclass can give invoke side effects.
     */
    @Override
    public final Object invoke() {
        // Every branch returns Unit.INSTANCE, including default, which covers 20 and any other
        // value. No branch has side effects.
        switch (this.type) {
            // Each case returns at once, so no case falls through into the next.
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
            default:
                return Unit.INSTANCE;
        }
    }
}
