/*
 * Provides eleven shared zero-argument Kotlin functions, indexes 0 to 10, whose invoke does
 * nothing and returns Unit.INSTANCE in every case. The named constants are aliases of eight of
 * them. For example, DEVICE_LIST_HTTP_ERROR is the same object as LAMBDA_0.
 */
package app.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UnitLambda extends Lambda implements Function0 {

    /**
     * Only picks the switch branch. Every branch returns Unit.INSTANCE, so it does not affect the
     * result.
     */
    public final int caseIndex;

    /**
     * The constructor is public, so extra instances can be made; the shared ones all pass arity 0,
     * matching Function0.
     */
    public UnitLambda(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    public static final UnitLambda LAMBDA_0 = new UnitLambda(0, 0);
    public static final UnitLambda LAMBDA_1 = new UnitLambda(0, 1);
    public static final UnitLambda LAMBDA_2 = new UnitLambda(0, 2);
    public static final UnitLambda LAMBDA_3 = new UnitLambda(0, 3);
    public static final UnitLambda LAMBDA_4 = new UnitLambda(0, 4);
    public static final UnitLambda LAMBDA_5 = new UnitLambda(0, 5);
    public static final UnitLambda LAMBDA_6 = new UnitLambda(0, 6);
    public static final UnitLambda LAMBDA_7 = new UnitLambda(0, 7);
    public static final UnitLambda LAMBDA_8 = new UnitLambda(0, 8);

    public static final UnitLambda LAMBDA_9 = new UnitLambda(0, 9);
    public static final UnitLambda LAMBDA_10 = new UnitLambda(0, 10);
    // The same do-nothing actions under the names the delete-account screen and its handlers use.
    public static final UnitLambda SUBSCRIBED_DEVICE = LAMBDA_4, ACCOUNT_WAS_ERROR = LAMBDA_5,
            NETWORK_ERROR_DISMISS = LAMBDA_6, HTTP_ERROR_DISMISS = LAMBDA_7, WAS_ERROR_DISMISS = LAMBDA_8,
            DEVICE_LIST_WAS_ERROR = LAMBDA_9, DEVICE_LIST_NETWORK_ERROR = LAMBDA_10, DEVICE_LIST_HTTP_ERROR = LAMBDA_0;

    @Override
    public final Object invoke() {
        switch (caseIndex) {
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
        }
        // Covers indexes outside 0 to 10, such as 11, and returns the same Unit.INSTANCE, so
        // invoke never throws.
        return Unit.INSTANCE;
    }
}
