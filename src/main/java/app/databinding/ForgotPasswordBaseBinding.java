/*
 * Abstract parent for the forgot-password screen, holding the LoginViewModel reference and five
 * views. ForgotPasswordBinding reads viewModel when it binds the email field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ForgotPasswordBaseBinding extends ViewDataBinding {
    /**
     * Plain public field with no setter logic, so assigning it does not by itself mark anything
     * dirty or schedule a rebind.
     */
    public LoginViewModel viewModel;
    // views
    public final ImageButton backButton;
    public final Button sendButton;
    public final TextInputEditText emailInput;
    public final ConstraintLayout mainLayout;
    public final ProgressBar progressBar;

    public ForgotPasswordBaseBinding(
            Object bindingComponent,
            View view,

            ImageButton backButton,
            Button sendButton,

            TextInputEditText emailInput,
            ConstraintLayout mainLayout,

            ProgressBar progressBar
    ) {
        // One observed-field slot, which ForgotPasswordBinding uses as id 0 for the email
        // LiveData.
        super(1, view, bindingComponent);

        this.backButton = backButton;
        this.sendButton = sendButton;

        this.emailInput = emailInput;
        this.mainLayout = mainLayout;

        this.progressBar = progressBar;
    }
}
