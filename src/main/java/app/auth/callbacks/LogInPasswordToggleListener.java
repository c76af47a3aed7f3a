/*
 * Click listener for the log-in screen. Index 0 switches the verification code field between
 * masked and plain text; any other index calls returnToPreviousScreen.
 */
package app.auth.callbacks;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.torlavio.remobell.ui.auth.login.LogInActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LogInPasswordToggleListener implements View.OnClickListener {

    /**
     * 0 selects the visibility toggle; every other value selects the back action.
     */
    private final int caseIndex;
    private final LogInActivity activity;

    public LogInPasswordToggleListener(LogInActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LogInActivity log_inThis = activity;
        switch (caseIndex) {
            case 0:
                int unused = LogInActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(log_inThis, "this$0");
                // The view's selected state records whether the text is visible. A click on a
                // selected view masks the text, a click on an unselected one shows it, and the
                // state then flips so the next click reverses it.
                if (view.isSelected()) {
                    log_inThis.binding.verificationCodeInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    log_inThis.binding.verificationCodeInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                view.setSelected(!view.isSelected());
                // Puts the cursor after the last character, for example position 6 for a
                // 6-character code.
                log_inThis.binding.verificationCodeInput.setSelection(log_inThis.binding.verificationCodeInput.length());
                return;
            default:
                int unused2 = LogInActivity.NO_RESULT;
                Intrinsics.checkNotNullParameter(log_inThis, "this$0");
                log_inThis.returnToPreviousScreen();
                return;
        }
    }
}
