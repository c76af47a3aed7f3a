/*
 * Abstract binding for a settings row holding an icon, two layouts, and title and value labels,
 * all set once in the constructor; LOCAL_FIELD_COUNT is fixed at 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingItemBaseBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;
  
  static {
    LOCAL_FIELD_COUNT = 0;
  }
  
  public final ConstraintLayout rootLayout;
  
  public final ImageView imageViewIcon;
  
  public final ConstraintLayout layoutContainer;
  
  public final TextView textViewTitle;
  
  public final TextView textViewValue;
  
  /**
   * The first ConstraintLayout becomes the container and the second the row root, the opposite of
   * the field declaration order.
   */
  public SettingItemBaseBinding(Object bindingComponent, View root, ImageView imageView, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, TextView textView1, TextView textView2) {
    super(0, root, bindingComponent);
    this.imageViewIcon = imageView;
    this.layoutContainer = constraintLayout1;
    this.rootLayout = constraintLayout2;
    this.textViewTitle = textView1;
    this.textViewValue = textView2;
  }
}
