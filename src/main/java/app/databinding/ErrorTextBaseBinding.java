/*
 * Abstract parent holding a root ConstraintLayout and a title text as final fields, with no
 * observed fields passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorTextBaseBinding extends ViewDataBinding {
    // constants
    public static final int NONE = 0;
    // views
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public ErrorTextBaseBinding(
            Object bindingComponent,
            View view,

            ConstraintLayout rootLayout,
            TextView titleText
    ) {
        // 0 observed fields: no change listeners are registered for this layout.
        super(0, view, bindingComponent);

        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
