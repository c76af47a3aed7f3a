package app.motionsensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument Kotlin function object used as a callback that does nothing. invoke always returns
 * Unit.INSTANCE, whatever type holds.
 */
public final class UnitLambda2 extends Lambda implements Function0 {

    /**
     * The shared instances cover types 0 through 20, one each. All are built with arity 0,
     * matching Function0.
     */
    public static final UnitLambda2 instance0 = new UnitLambda2(0, 0);
    public static final UnitLambda2 instance1 = new UnitLambda2(0, 1);
    public static final UnitLambda2 instance2 = new UnitLambda2(0, 2);
    public static final UnitLambda2 instance3 = new UnitLambda2(0, 3);
    public static final UnitLambda2 instance4 = new UnitLambda2(0, 4);
    public static final UnitLambda2 instance5 = new UnitLambda2(0, 5);
    public static final UnitLambda2 instance6 = new UnitLambda2(0, 6);
    public static final UnitLambda2 instance7 = new UnitLambda2(0, 7);
    public static final UnitLambda2 instance8 = new UnitLambda2(0, 8);
    public static final UnitLambda2 instance9 = new UnitLambda2(0, 9);

    public static final UnitLambda2 instance10 = new UnitLambda2(0, 10);
    public static final UnitLambda2 instance11 = new UnitLambda2(0, 11);
    public static final UnitLambda2 instance12 = new UnitLambda2(0, 12);
    public static final UnitLambda2 instance13 = new UnitLambda2(0, 13);
    public static final UnitLambda2 instance14 = new UnitLambda2(0, 14);
    public static final UnitLambda2 instance15 = new UnitLambda2(0, 15);
    public static final UnitLambda2 instance16 = new UnitLambda2(0, 16);
    public static final UnitLambda2 instance17 = new UnitLambda2(0, 17);
    public static final UnitLambda2 instance18 = new UnitLambda2(0, 18);
    public static final UnitLambda2 instance19 = new UnitLambda2(0, 19);
    public static final UnitLambda2 instance20 = new UnitLambda2(0, 20);

    public final int type;

    /**
     * arity goes to Kotlin's Lambda base and must be 0 for a Function0. type is kept only to tell
     * the instances apart in invoke.
     */
    public UnitLambda2(int arity, int type) {
        super(arity);
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Every branch returns Unit.INSTANCE, including default, which covers 20 and any other
        // value. No branch has side effects.
        switch (this.type) {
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
