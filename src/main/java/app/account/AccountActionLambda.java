/*
 * Supplies shared zero-argument Kotlin functions that do nothing when invoked and return
 * Unit.INSTANCE. Every branch of invoke returns that value, and so does the fallback after the
 * switch. Thirty instances are created once, with case indexes 0 through 29. A second set of
 * constants reuses eleven of them under other names, so each alias is the very same object as its
 * LAMBDA_n. A caller that needs a placeholder action can pass one of these fields instead of
 * allocating a new function.
 */
package app.account;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Extends Kotlin's Lambda so the arity is reported through the runtime's function support.
 * Implements Function0 so an instance can be passed wherever a zero-argument Kotlin function is
 * expected.
 */
public final class AccountActionLambda extends Lambda implements Function0 {

    /**
     * Selects the switch branch in invoke. It is fixed at construction, so an instance behaves the
     * same on every call.
     */
    public final int caseIndex;

    /**
     * arity is passed to Lambda unchanged; all shared instances below use 0.
     */
    public AccountActionLambda(int arity, int caseIndex) {
        // Lambda only stores this number and reports it as the arity; a nonzero value passed here
        // would not change what invoke does.
        super(arity);
        this.caseIndex = caseIndex;
    }

    /**
     * These are built once during class initialization and shared by every caller, so comparing
     * two fields by reference tells whether they are the same instance.
     */
    public static final AccountActionLambda LAMBDA_0 = new AccountActionLambda(0, 0);
    public static final AccountActionLambda LAMBDA_1 = new AccountActionLambda(0, 1);
    public static final AccountActionLambda LAMBDA_2 = new AccountActionLambda(0, 2);
    public static final AccountActionLambda LAMBDA_3 = new AccountActionLambda(0, 3);
    public static final AccountActionLambda LAMBDA_4 = new AccountActionLambda(0, 4);
    public static final AccountActionLambda LAMBDA_5 = new AccountActionLambda(0, 5);
    public static final AccountActionLambda LAMBDA_6 = new AccountActionLambda(0, 6);
    public static final AccountActionLambda LAMBDA_7 = new AccountActionLambda(0, 7);
    public static final AccountActionLambda LAMBDA_8 = new AccountActionLambda(0, 8);

    public static final AccountActionLambda LAMBDA_9 = new AccountActionLambda(0, 9);
    public static final AccountActionLambda LAMBDA_10 = new AccountActionLambda(0, 10);
    public static final AccountActionLambda LAMBDA_11 = new AccountActionLambda(0, 11);
    public static final AccountActionLambda LAMBDA_12 = new AccountActionLambda(0, 12);
    public static final AccountActionLambda LAMBDA_13 = new AccountActionLambda(0, 13);
    public static final AccountActionLambda LAMBDA_14 = new AccountActionLambda(0, 14);
    public static final AccountActionLambda LAMBDA_15 = new AccountActionLambda(0, 15);
    public static final AccountActionLambda LAMBDA_16 = new AccountActionLambda(0, 16);
    public static final AccountActionLambda LAMBDA_17 = new AccountActionLambda(0, 17);

    public static final AccountActionLambda LAMBDA_18 = new AccountActionLambda(0, 18);
    public static final AccountActionLambda LAMBDA_19 = new AccountActionLambda(0, 19);
    public static final AccountActionLambda LAMBDA_20 = new AccountActionLambda(0, 20);
    public static final AccountActionLambda LAMBDA_21 = new AccountActionLambda(0, 21);
    public static final AccountActionLambda LAMBDA_22 = new AccountActionLambda(0, 22);
    public static final AccountActionLambda LAMBDA_23 = new AccountActionLambda(0, 23);
    public static final AccountActionLambda LAMBDA_24 = new AccountActionLambda(0, 24);
    public static final AccountActionLambda LAMBDA_25 = new AccountActionLambda(0, 25);
    public static final AccountActionLambda LAMBDA_26 = new AccountActionLambda(0, 26);

    public static final AccountActionLambda LAMBDA_27 = new AccountActionLambda(0, 27);
    public static final AccountActionLambda LAMBDA_28 = new AccountActionLambda(0, 28);
    public static final AccountActionLambda LAMBDA_29 = new AccountActionLambda(0, 29);
    // The same do-nothing actions under the names the phone-number and delete-account handlers use.
    public static final AccountActionLambda INVALID_LENGTH = LAMBDA_3, UPDATE_WAS_ERROR = LAMBDA_4,
            UPDATE_HTTP_ERROR = LAMBDA_5, UPDATE_NETWORK_ERROR = LAMBDA_6, UPDATE_FAIL = LAMBDA_19,
            DELETE_WAS_ERROR = LAMBDA_20, DELETE_HTTP_ERROR = LAMBDA_21, DELETE_NETWORK_ERROR = LAMBDA_22,
            DELETE_FAIL = LAMBDA_23, ACCOUNT_HTTP_ERROR = LAMBDA_24, ACCOUNT_NETWORK_ERROR = LAMBDA_25;

    @Override
    public final Object invoke() {
        // Every case from 0 through 29 returns Unit.INSTANCE. The index therefore changes nothing
        // about the result; it only tells instances apart.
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
            case 29: return Unit.INSTANCE;

        }
        // Reached for an index outside 0 to 29, for example 30 or -1 passed to the public
        // constructor. It still returns Unit.INSTANCE, so no index makes invoke throw.
        return Unit.INSTANCE;
    }
}
