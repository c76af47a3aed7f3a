/*
 * Holds the views of a screen with three radio options in one group, plus a back button, a
 * progress bar and a switch. The constructor passes the root and binding component to
 * ViewDataBinding, then stores each view in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

public abstract class AbstractRadioGroupBinding extends androidx.databinding.ViewDataBinding {
  public final ImageButton backButton;

  public final RadioButton optionOne;

  public final RadioButton optionThree;

  public final RadioButton optionTwo;

  /**
   * Filled from the radioGroup constructor parameter. optionOne to optionThree are stored as
   * separate fields.
   */
  public final RadioGroup groupMotionPushNoti;

  public final ProgressBar progressBar;

  public final SwitchCompat switchView;

  public AbstractRadioGroupBinding(Object _bindingComponent, View _root,
      ImageButton backButton, RadioGroup radioGroup, RadioButton optionOne, RadioButton optionTwo,
      RadioButton optionThree, ProgressBar progressBar, SwitchCompat switchView) {
    super(0, _root, _bindingComponent);
    this.backButton = backButton;
    this.groupMotionPushNoti = radioGroup;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.progressBar = progressBar;
    this.switchView = switchView;
  }
}
