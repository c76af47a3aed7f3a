/*
 * Abstract parent holding the back button and root ConstraintLayout as final fields. It passes 0
 * observed fields to ViewDataBinding because nothing is bound by expression, and it keeps no other
 * state.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class GuideBaseBinding extends ViewDataBinding {
    // views
    public final ImageButton backButton;
    public final ConstraintLayout rootLayout;

    public GuideBaseBinding(
            Object bindingComponent,
            View view,

            ImageButton backButton,
            ConstraintLayout rootLayout
    ) {
        super(0, view, bindingComponent);

        this.backButton = backButton;
        this.rootLayout = rootLayout;
    }
}
