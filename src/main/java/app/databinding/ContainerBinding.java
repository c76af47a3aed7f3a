/*
 * Abstract binding exposing one root-level ConstraintLayout, assigned once after the base binding
 * is set up with the root view.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  public final ConstraintLayout layoutRoot;
  
  public ContainerBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout) {
    super(0, root, bindingComponent);
    this.layoutRoot = constraintLayout;
  }
}
