/*
 * Provides shared Function0 instances that do nothing and return Unit. ForgotPasswordObserver
 * passes them to showMessageDialog where dismissing needs no follow-up. Twenty instances, with
 * caseIndex 0 to 19, are built once when the class loads. Sixteen more static fields give other
 * names to instances 4 to 19. invoke returns Unit.INSTANCE for every index, so which instance a
 * caller picks does not change behavior.
 */
package app.auth.callbacks;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Shared no-op actions that return {@code Unit.INSTANCE}.
 *
 * <ul>
 *   <li>{@code caseIndex} — tells the call sites apart.</li>
 * </ul>
 */
public final class UnitAction extends Lambda implements Function0 {

    /**
     * Each passes arity 0 to Lambda, matching the no-argument invoke of Function0.
     * ForgotPasswordObserver uses instance 0 for "was_error", 1 for network errors, 2 for an empty
     * email and 3 for an invalid email.
     */
    public static final UnitAction sharedAction0 = new UnitAction(0, 0);
    public static final UnitAction sharedAction1 = new UnitAction(0, 1);
    public static final UnitAction sharedAction2 = new UnitAction(0, 2);
    public static final UnitAction sharedAction3 = new UnitAction(0, 3);
    public static final UnitAction sharedAction4 = new UnitAction(0, 4);
    public static final UnitAction sharedAction5 = new UnitAction(0, 5);
    public static final UnitAction sharedAction6 = new UnitAction(0, 6);
    public static final UnitAction sharedAction7 = new UnitAction(0, 7);
    public static final UnitAction sharedAction8 = new UnitAction(0, 8);
    public static final UnitAction sharedAction9 = new UnitAction(0, 9);
    public static final UnitAction sharedAction10 = new UnitAction(0, 10);
    public static final UnitAction sharedAction11 = new UnitAction(0, 11);
    public static final UnitAction sharedAction12 = new UnitAction(0, 12);
    public static final UnitAction sharedAction13 = new UnitAction(0, 13);
    public static final UnitAction sharedAction14 = new UnitAction(0, 14);
    public static final UnitAction sharedAction15 = new UnitAction(0, 15);
    public static final UnitAction sharedAction16 = new UnitAction(0, 16);
    public static final UnitAction sharedAction17 = new UnitAction(0, 17);
    public static final UnitAction sharedAction18 = new UnitAction(0, 18);
    public static final UnitAction sharedAction19 = new UnitAction(0, 19);

    // The same do-nothing actions under the names the log-in, new-password and account handlers use.
    public static final UnitAction wrongPasswordLockAction = sharedAction4;
    /**
     * These fields hold the same objects as the numbered fields, so loginHttpErrorAction ==
     * sharedAction5 is true. They must stay below the numbered fields because static initializers
     * run in order.
     */
    public static final UnitAction loginHttpErrorAction = sharedAction5;
    public static final UnitAction loginNetworkErrorAction = sharedAction6;
    public static final UnitAction loginWasErrorAction = sharedAction7;
    public static final UnitAction profileHttpErrorAction = sharedAction8;
    public static final UnitAction profileNetworkErrorAction = sharedAction9;
    public static final UnitAction profileWasErrorAction = sharedAction10;
    public static final UnitAction allFieldsRequiredAction = sharedAction11;
    public static final UnitAction invalidPasswordAction = sharedAction12;
    public static final UnitAction passwordMismatchAction = sharedAction13;
    public static final UnitAction setMemInfoHttpErrorAction = sharedAction14;
    public static final UnitAction setMemInfoNetworkErrorAction = sharedAction15;
    public static final UnitAction setMemInfoWasErrorAction = sharedAction16;
    public static final UnitAction logoutHttpErrorAction = sharedAction17;
    public static final UnitAction logoutNetworkErrorAction = sharedAction18;
    public static final UnitAction logoutWasErrorAction = sharedAction19;

    /**
     * Final and only passed in, so it never changes after construction.
     */
    private final int caseIndex;

    /**
     * arity is forwarded to Lambda; every call shown passes 0.
     */
    public UnitAction(int arity, int caseIndex) {
        super(arity);
        this.caseIndex = caseIndex;
    }

    @Override
    public Object invoke() {
        // Every branch, and the return after the switch for indices outside 0 to 19, gives
        // Unit.INSTANCE.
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
        }
        return Unit.INSTANCE;
    }
}
