/*
 * Abstract binding that keeps a layout's action button, progress bar and title text as public
 * final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ButtonProgressBaseBinding extends androidx.databinding.ViewDataBinding {

  public static final int BINDING_FLAGS = 0;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  public ButtonProgressBaseBinding(Object _bindingComponent, View _root, Button actionButton,
      ProgressBar progressBar, TextView titleText) {
    // Zero local field ids: no observable is registered for change tracking.
    super(0, _root, _bindingComponent);
    this.actionButton = actionButton;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }
}
