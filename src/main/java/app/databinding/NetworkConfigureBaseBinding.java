/*
 * Abstract binding for a network configuration screen that holds the screen's views and a
 * RegistrationViewModel. setViewModel stores a model and forces a full rebind; the subclass
 * implements invalidateAll and executeBindings and reads the model's live data.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.registration.RegistrationViewModel;

public abstract class NetworkConfigureBaseBinding extends androidx.databinding.ViewDataBinding {


  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView message1Text;

  @NonNull
  public final TextView message2Text;

  /**
   * Not final and may be null; ActivityRegConfigureApInfoBinding checks it before reading its live data.
   */
  public RegistrationViewModel viewModel;


  public NetworkConfigureBaseBinding(Object _bindingComponent, View _root,
      ImageButton backButton, Button nextButton, EditText nameEdit, ConstraintLayout contentLayout,
      ProgressBar progressBar, TextView titleText, TextView message1Text,
      TextView message2Text) {
    // One local field id, index 0, which the subclass uses for the serverAddressLive registration.
    super(1, _root, _bindingComponent);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.nameEdit = nameEdit;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.message1Text = message1Text;
    this.message2Text = message2Text;
  }


    /**
     * Stores first, then invalidates, so the rebind it schedules reads the new model; with null
     * the next pass writes null text into nameEdit.
     */
    public void setViewModel(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }
}
