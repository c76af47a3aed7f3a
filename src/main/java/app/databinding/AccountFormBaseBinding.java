/*
 * Holds the views of an account form with e-mail, password and confirmation inputs, a next button,
 * back and clear buttons, and a progress bar, plus an AccountViewModel reference that subclasses
 * can bind against. The constructor only stores the view references it is given, and nothing here
 * reads or writes those views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AccountViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AccountFormBaseBinding extends ViewDataBinding {

    public final Button nextButton;

    public final ImageButton clearEmailButton;

    public final ProgressBar progressBar;

    public final ImageButton backButton;

    public final ConstraintLayout rootLayout;

    public final TextInputLayout emailLayout;

    public final TextInputEditText emailEdit;

    public final TextInputLayout passwordLayout;

    public final TextInputEditText passwordEdit;

    public final TextInputLayout confirmLayout;

    public final TextInputEditText confirmEdit;

    /**
     * Not final and not set in this class, so it stays null until something assigns it after
     * construction.
     */
    public AccountViewModel viewModel;

    /**
     * Arguments arrive in a different order from the field declarations, so each one is matched to
     * its field by name. For example, the fourth argument becomes emailEdit.
     */
    public AccountFormBaseBinding(Object parent, View view, ImageButton back, Button next, ImageButton clearEmail, TextInputEditText email, TextInputEditText password, TextInputEditText confirm, ConstraintLayout root, ProgressBar progress, TextInputLayout emailLayout, TextInputLayout passwordLayout, TextInputLayout confirmLayout) {
        super(3, view, parent);
        this.backButton = back;
        this.nextButton = next;
        this.clearEmailButton = clearEmail;
        this.emailEdit = email;
        this.passwordEdit = password;
        this.confirmEdit = confirm;
        this.rootLayout = root;
        this.progressBar = progress;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
    }
}
