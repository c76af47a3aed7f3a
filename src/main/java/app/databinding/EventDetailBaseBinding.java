/*
 * Abstract binding that holds the views of an event detail layout as public final fields: four
 * image buttons, three constraint layouts, a progress bar, a title text and an image view. It
 * registers no observed fields, so binding work is left to the subclass's executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class EventDetailBaseBinding extends androidx.databinding.ViewDataBinding {


  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageButton thirdButton;

  @NonNull
  public final ImageButton fourthButton;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imageView;


  public EventDetailBaseBinding(Object _bindingComponent, View _root,
      ImageButton firstButton, ImageButton secondButton, ImageButton thirdButton,
      ImageButton fourthButton, ConstraintLayout topLayout, ConstraintLayout middleLayout,
      ConstraintLayout bottomLayout, ProgressBar progressBar, TextView titleText,
      ImageView imageView) {
    // Arguments are assigned by position, so callers must pass the buttons first to fourth and the
    // layouts top, middle, bottom; swapping two of the same type compiles but wires the wrong
    // view.
    super(0, _root, _bindingComponent);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.imageView = imageView;
  }

}
