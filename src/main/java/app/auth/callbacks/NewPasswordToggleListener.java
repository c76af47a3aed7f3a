/*
 * Click listener for the new-password screen that switches one password field between masked and
 * plain text. Index 0 acts on currentPwInput and any other index acts on newPwInput, with the same
 * steps in both branches.
 */
package app.auth.callbacks;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.torlavio.remobell.ui.auth.login.NewPasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewPasswordToggleListener implements View.OnClickListener {

    /**
     * 0 targets the current-password field; every other value targets the new-password field.
     */
    private final int caseIndex;
    private final NewPasswordActivity activity;

    public NewPasswordToggleListener(NewPasswordActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewPasswordActivity newPwThis = activity;
        switch (caseIndex) {
            case 0:
                int unused = NewPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(newPwThis, "this$0");
                // The selected state stands for "text visible". A selected view gets its field
                // masked and an unselected one gets plain text, then the state flips so the next
                // click reverses the change.
                if (view.isSelected()) {
                    newPwThis.binding.currentPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    newPwThis.binding.currentPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                view.setSelected(!view.isSelected());
                // Moves the cursor past the last character, for example to position 8 for an
                // 8-character password.
                newPwThis.binding.currentPwInput.setSelection(newPwThis.binding.currentPwInput.length());
                return;
            default:
                int unused2 = NewPasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(newPwThis, "this$0");
                // Same steps as the first branch, applied to the new-password field. The selected
                // state read here is that of the view that was clicked.
                if (view.isSelected()) {
                    newPwThis.binding.newPwInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    newPwThis.binding.newPwInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                view.setSelected(!view.isSelected());
                newPwThis.binding.newPwInput.setSelection(newPwThis.binding.newPwInput.length());
                return;
        }
    }
}
