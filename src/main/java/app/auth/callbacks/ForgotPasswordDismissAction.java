/*
 * Gives a callback that calls finishWithResultOk on the forgot-password activity when run, then
 * returns Unit. Both caseIndex values take the same path, so the index only tells instances apart.
 * ForgotPasswordObserver builds one with index 0 after a "success" result and one with index 1
 * after a "fail" result.
 */
package app.auth.callbacks;

import com.torlavio.remobell.ui.auth.login.ForgotPasswordActivity;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class ForgotPasswordDismissAction extends Lambda implements Function0 {

    private final int caseIndex;
    private final ForgotPasswordActivity activity;

    public ForgotPasswordDismissAction(ForgotPasswordActivity activity, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Unit unit = Unit.INSTANCE;
        ForgotPasswordActivity forgotThis = activity;
        // Cases 0 and default do the same two steps. Any index closes the screen with an OK
        // result, so a new index needs no new case.
        switch (caseIndex) {
            case 0:
                int unused = ForgotPasswordActivity.DEFAULT_VALUE;
                forgotThis.finishWithResultOk();
                return unit;
            default:
                int unused2 = ForgotPasswordActivity.DEFAULT_VALUE;
                forgotThis.finishWithResultOk();
                return unit;
        }
    }
}
