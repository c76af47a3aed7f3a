/*
 * Abstract binding holding the views of an account deletion screen (back button, delete button,
 * confirmation check box, content layout and progress bar) plus a mutable reference to a
 * DeleteAccountActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.ui.auth.account.DeleteAccountActivity;

public abstract class DeleteAccountBinding extends ViewDataBinding {
  public final Button buttonDelete;
  
  public final ConstraintLayout layoutContent;
  
  public final ImageButton buttonBack;
  
  public final ProgressBar progressBarDelete;
  
  public final CheckBox checkBoxConfirm;
  
  /**
   * Not final and not set by the constructor, so it stays null until code outside assigns it.
   */
  public DeleteAccountActivity activity;
  
  public DeleteAccountBinding(Object bindingComponent, View root, ImageButton imageButton, Button button, CheckBox checkBox, ConstraintLayout constraintLayout, ProgressBar progressBar) {
    super(0, root, bindingComponent);
    this.buttonBack = imageButton;
    this.buttonDelete = button;
    this.checkBoxConfirm = checkBox;
    this.layoutContent = constraintLayout;
    this.progressBarDelete = progressBar;
  }
}
