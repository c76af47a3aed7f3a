/*
 * Gives a login form's views final fields: the back and login buttons, the username, password and
 * server inputs, and its layouts. A separate mutable viewModel field is read by the inverse text
 * listeners when they push input into RegistrationViewModel LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.registration.RegistrationViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class AbstractLoginBinding extends androidx.databinding.ViewDataBinding {

  public final ImageButton backButton;

  public final LinearLayout buttonLayout;

  public final LinearLayout emailLayout;

  public final Button loginButton;

  public final ConstraintLayout rootLayout;

  public final TextInputEditText passwordInput;

  public final TextInputEditText serverInput;

  public final TextInputEditText usernameInput;

  /**
   * Not final and not set by the constructor, so it stays null until assigned. LoginFieldListener
   * skips its update while this is null.
   */
  public RegistrationViewModel viewModel;

  public AbstractLoginBinding(Object _bindingComponent, View _root,
      ImageButton backButton, Button loginButton, TextInputEditText usernameInput,
      TextInputEditText passwordInput, TextInputEditText serverInput, LinearLayout emailLayout,
      ConstraintLayout rootLayout, LinearLayout buttonLayout) {
    super(3, _root, _bindingComponent);
    this.backButton = backButton;
    this.loginButton = loginButton;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.serverInput = serverInput;
    this.emailLayout = emailLayout;
    this.rootLayout = rootLayout;
    this.buttonLayout = buttonLayout;
  }
}
