/*
 * Abstract data-binding base for an action bar that holds final, non-null references to a back
 * button, an action button, a title text, a root ConstraintLayout and a nested
 * WifiManuallyContentBinding for the app bar. A subclass finds these views and passes them to the
 * constructor, which stores each one as given. The class adds no behaviour of its own beyond the
 * ViewDataBinding base.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.WifiManuallyContentBinding;

public abstract class ActionBarBaseBinding extends androidx.databinding.ViewDataBinding  {

    @androidx.annotation.NonNull
    public final ImageButton backButton;
    @androidx.annotation.NonNull
    public final Button actionButton;

    @androidx.annotation.NonNull
    public final WifiManuallyContentBinding appBar;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    public ActionBarBaseBinding(Object _bindingComponent, View _root,
            ImageButton backButton, Button actionButton,
            WifiManuallyContentBinding appBar,
            ConstraintLayout rootLayout,
            TextView titleText) {
        super(0, _root, _bindingComponent);
        this.backButton = backButton;
        this.actionButton = actionButton;

        this.appBar = appBar;
        this.rootLayout = rootLayout;

        this.titleText = titleText;
    }
}
