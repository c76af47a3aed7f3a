/*
 * Abstract binding that holds a setup form's views as public final fields. These are eight
 * EditTexts (ssidEdit through portEdit), a securitySpinner, two check boxes, two image buttons, a
 * confirm button, a progress bar and a status text. It registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class WifiSetupBaseBinding extends androidx.databinding.ViewDataBinding {


  @NonNull
  public final ImageButton firstImageButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final EditText ssidEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final EditText ipEdit;

  @NonNull
  public final EditText gatewayEdit;

  @NonNull
  public final EditText dnsEdit;

  @NonNull
  public final EditText subnetEdit;

  @NonNull
  public final EditText macEdit;

  @NonNull
  public final EditText portEdit;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Spinner securitySpinner;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageButton secondImageButton;


  /**
   * Parameter order differs from field order: secondImageButton comes second here though it is
   * declared last, so callers must follow this list. The eight EditTexts and two CheckBoxes share
   * types, so a swapped pair compiles but wires the wrong view.
   */
  public WifiSetupBaseBinding(Object _bindingComponent, View _root,
      ImageButton firstImageButton, ImageButton secondImageButton, Button confirmButton,
      CheckBox firstCheckBox, CheckBox secondCheckBox, EditText ssidEdit, EditText passwordEdit,
      EditText ipEdit, EditText gatewayEdit, EditText dnsEdit, EditText subnetEdit,
      EditText macEdit, EditText portEdit, ProgressBar progressBar, Spinner securitySpinner,
      TextView statusText) {
    // Zero local field ids: no observable is registered here.
    super(0, _root, _bindingComponent);
    this.firstImageButton = firstImageButton;
    this.secondImageButton = secondImageButton;
    this.confirmButton = confirmButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.ssidEdit = ssidEdit;
    this.passwordEdit = passwordEdit;
    this.ipEdit = ipEdit;
    this.gatewayEdit = gatewayEdit;
    this.dnsEdit = dnsEdit;
    this.subnetEdit = subnetEdit;
    this.macEdit = macEdit;
    this.portEdit = portEdit;
    this.progressBar = progressBar;
    this.securitySpinner = securitySpinner;
    this.statusText = statusText;
  }

}
