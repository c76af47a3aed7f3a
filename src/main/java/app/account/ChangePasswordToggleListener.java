/*
 * Handles clicks for the change-password screen's back arrow and three show/hide toggles, all in
 * one listener class chosen by toggleIndex. Index 0 logs when DebugFlags.enabled is set and then
 * asks the activity to finish with a cancel. Indexes 1 and 2, and every other value, switch
 * emailEdit, passwordEdit and confirmEdit respectively between masked and plain text. The clicked
 * view's selected state records whether its field is currently shown. Every toggle path reads the
 * activity's binding, which must already be initialized or the click throws.
 */
package app.account;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;

import app.build.DebugFlags;
import app.databinding.AccountFormBaseBinding;

import com.torlavio.remobell.ui.auth.account.ChangePasswordActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the two constructor values, so one instance can be set on a view and reused for every
 * click.
 */
public final class ChangePasswordToggleListener implements View.OnClickListener {

    /**
     * 0 is the back action, 1 toggles emailEdit and 2 toggles passwordEdit. Any other value,
     * negative ones included, falls to the default branch and toggles confirmEdit.
     */
    public final int toggleIndex;
    /**
     * Kept so the listener can reach the activity's binding and finishWithCancel. Intrinsics
     * checks it for null on each click rather than in the constructor, so a null activity fails
     * only when a click arrives.
     */
    public final ChangePasswordActivity activity;

    public ChangePasswordToggleListener(ChangePasswordActivity activity, int toggleIndex) {
        this.toggleIndex = toggleIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (toggleIndex) {
            case 0: {
                ChangePasswordActivity this$0 = activity;
                int defaultValue = ChangePasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The log line is written only when DebugFlags.enabled is true; the cancel below
                // runs either way.
                if (DebugFlags.enabled) {
                    Log.e("::ChangePasswordActivity::", "button Arrow Back Click");
                }
                this$0.finishWithCancel();
                break;
            }
            case 1: {
                ChangePasswordActivity this$0 = activity;

                int defaultValue = ChangePasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                // Selected means the text is currently shown, so this branch masks it again.
                // Unselected means masked, so the else branch reveals it.
                if (view.isSelected()) {
                    AccountFormBaseBinding binding = this$0.binding;
                    // This is Kotlin's lateinit check: an unset binding throws
                    // UninitializedPropertyAccessException from the call, so the throw null after
                    // it never runs.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // PasswordTransformationMethod draws each character as a dot, hiding the typed
                    // text.
                    TransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
                    binding.emailEdit.setTransformationMethod(transformationMethod);
                }
                else {
                    AccountFormBaseBinding privateEmail = this$0.binding;
                    if (privateEmail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // HideReturnsTransformationMethod shows the characters as typed.
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
                    privateEmail.emailEdit.setTransformationMethod(hideReturnsTransformationMethod);
                }
                // The flip runs after the transformation change, so the new selected state matches
                // what the field now shows: masked gives unselected, shown gives selected.
                view.setSelected(!view.isSelected());

                AccountFormBaseBinding privateEmail = this$0.binding;
                if (privateEmail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Places the cursor after the last character, for example at 8 for an 8-character
                // entry, so further typing appends to the end.
                privateEmail.emailEdit.setSelection(privateEmail.emailEdit.length());
                break;
            }
            // Same steps as case 1, applied to passwordEdit.
            case 2: {
                ChangePasswordActivity this$0 = activity;
                int defaultValue = ChangePasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (view.isSelected()) {
                    AccountFormBaseBinding privateEmail = this$0.binding;
                    if (privateEmail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
                    privateEmail.passwordEdit.setTransformationMethod(transformationMethod);
                }
                else {
                    AccountFormBaseBinding privateEmail = this$0.binding;
                    if (privateEmail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
                    privateEmail.passwordEdit.setTransformationMethod(hideReturnsTransformationMethod);
                }
                view.setSelected(!view.isSelected());

                AccountFormBaseBinding privateEmail = this$0.binding;
                if (privateEmail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                privateEmail.passwordEdit.setSelection(privateEmail.passwordEdit.length());
                break;
            }
            // Same steps again, applied to confirmEdit for index 3 or any other unmatched value.
            default: {
                ChangePasswordActivity this$0 = activity;
                int defaultValue = ChangePasswordActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (view.isSelected()) {
                    AccountFormBaseBinding privateEmail = this$0.binding;
                    if (privateEmail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TransformationMethod transformationMethod = PasswordTransformationMethod.getInstance();
                    privateEmail.confirmEdit.setTransformationMethod(transformationMethod);
                }
                else {
                    AccountFormBaseBinding privateEmail = this$0.binding;
                    if (privateEmail == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    HideReturnsTransformationMethod hideReturnsTransformationMethod = HideReturnsTransformationMethod.getInstance();
                    privateEmail.confirmEdit.setTransformationMethod(hideReturnsTransformationMethod);
                }
                view.setSelected(!view.isSelected());

                AccountFormBaseBinding privateEmail = this$0.binding;
                if (privateEmail == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                privateEmail.confirmEdit.setSelection(privateEmail.confirmEdit.length());
                break;
            }
        }
    }
}
