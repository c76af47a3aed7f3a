/*
 * Abstract binding for a screen with a back button, an included toolbar binding of type
 * LayoutSelector, a content layout, a progress bar and a title text. It registers no observed
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ProgressToolbarBinding extends androidx.databinding.ViewDataBinding {


  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LayoutSelector includedToolbar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;


  public ProgressToolbarBinding(Object _bindingComponent, View _root,
      ImageButton backButton, LayoutSelector includedToolbar,
      ConstraintLayout contentLayout, ProgressBar progressBar, TextView titleText) {
    // Zero local field ids: no observable is registered here.
    super(0, _root, _bindingComponent);
    this.backButton = backButton;
    this.includedToolbar = includedToolbar;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

}
