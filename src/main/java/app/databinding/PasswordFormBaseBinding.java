/*
 * Abstract holder for a password form, keeping final references to the submit, cancel and
 * visibility-toggle buttons, the current and new password inputs with their layouts, the form
 * layout and a progress bar. Its LoginViewModel is a plain public field. The 2 passed to the
 * superclass reserves two local field slots for observed data that a subclass can register.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.LoginViewModel;

public abstract class PasswordFormBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Non-final and not observed. This class has no setter that requests a rebind, so assigning it
     * schedules none.
     */
    public LoginViewModel viewModel;

    // Layout View
    public final Button submitButton;
    public final Button cancelButton;
    public final ImageButton toggleVisibilityButton;
    public final TextInputEditText currentPwInput;
    public final TextInputEditText newPwInput;
    public final TextInputLayout currentPwLayout;
    public final ConstraintLayout formLayout;
    public final TextInputLayout newPwLayout;
    public final ProgressBar progressBar;

    /**
     * Positional parameters: currentPwTextInputLayout comes before formConstraintLayout and
     * newPwTextInputLayout after it. Keep that order when passing slots.
     */
    public PasswordFormBaseBinding(Object bindingComponent, View root, Button submitBtn,
                                   Button cancelBtn, ImageButton toggleVisibilityBtn,
                                   TextInputEditText currentPwEditText,
                                   TextInputEditText newPwEditText,
                                   TextInputLayout currentPwTextInputLayout,
                                   ConstraintLayout formConstraintLayout,
                                   TextInputLayout newPwTextInputLayout,
                                   ProgressBar progressBar2) {
        super(2, root, bindingComponent);
        this.submitButton = submitBtn;
        this.cancelButton = cancelBtn;
        this.toggleVisibilityButton = toggleVisibilityBtn;
        this.currentPwInput = currentPwEditText;
        this.newPwInput = newPwEditText;
        this.currentPwLayout = currentPwTextInputLayout;
        this.formLayout = formConstraintLayout;
        this.newPwLayout = newPwTextInputLayout;
        this.progressBar = progressBar2;
    }
}
