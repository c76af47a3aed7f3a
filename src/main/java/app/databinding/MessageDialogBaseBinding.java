/*
 * Abstract binding that exposes a message dialog's views as public final fields. Its inflate
 * method builds the binding for the layout_my_dialog layout. It registers no observed fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class MessageDialogBaseBinding extends androidx.databinding.ViewDataBinding {

  public static final int BINDING_FLAGS = 0;

  @NonNull
  public final Button buttonLeft;

  @NonNull
  public final Button buttonRight;

  @NonNull
  public final EditText messageEdit;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final ConstraintLayout descriptionLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final WebView webView;

  /**
   * leftButton and rightButton are stored as buttonLeft and buttonRight; the other stored
   * arguments keep their names.
   */
  public MessageDialogBaseBinding(Object _bindingComponent, View _root,
      Button leftButton, Button rightButton, CheckBox noShowCheckBox, EditText messageEdit,
      ConstraintLayout editLayout, ConstraintLayout descriptionLayout,
      LinearLayout buttonLayout, LinearLayout messageLayout, TextView messageText,
      TextView descriptionText, View dividerLine, WebView webView) {
    // Zero local field ids: no observable is tracked.
    super(0, _root, _bindingComponent);
    this.buttonLeft = leftButton;
    this.buttonRight = rightButton;
    this.messageEdit = messageEdit;
    this.editLayout = editLayout;
    this.descriptionLayout = descriptionLayout;
    this.buttonLayout = buttonLayout;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.descriptionText = descriptionText;
    this.dividerLine = dividerLine;
    this.webView = webView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   * The result is cast to this type, which throws ClassCastException if the layout's binding class
   * does not extend it.
   */
  public static MessageDialogBaseBinding inflate(android.view.LayoutInflater inflater) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.torlavio.remobell.R.layout.layout_my_dialog, null, false);
  }
}
