/*
 * Declares the login screen's view references as final fields, plus a slot for a LoginViewModel.
 * Being abstract, it is used through a subclass that passes the views into this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final Button nextButton;
    public final ProgressBar progressBar;
    public final TextInputEditText serialNumberInput;
    public final TextInputLayout macAddressLayout;
    public final TextInputLayout serialNumberLayout;
    public final TextView titleView;
    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public LoginViewModel viewModel;
    public final TextInputEditText verificationCodeInput;

    /**
     * Parameter order differs from field order. The first TextInputEditText becomes
     * serialNumberInput and the second verificationCodeInput. The first TextInputLayout becomes
     * macAddressLayout and the second serialNumberLayout.
     */
    public ActivityLoginBinding(Object obj, View view, ImageButton imageButton, Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputLayout textInputLayout, TextInputLayout textInputLayout2, ProgressBar progressBar2, TextView textView) {
        super(2, view, obj);
        this.backButton = imageButton;
        this.nextButton = button;
        this.serialNumberInput = textInputEditText;
        this.verificationCodeInput = textInputEditText2;
        this.macAddressLayout = textInputLayout;
        this.serialNumberLayout = textInputLayout2;
        this.progressBar = progressBar2;
        this.titleView = textView;
    }
}
