/*
 * Base for items made of a root layout and one title view; it holds the views a subclass passes
 * in, and the 0 given to the base means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemTextBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    public final ConstraintLayout layoutRoot;
    public final TextView textViewTitle;

    public ItemTextBinding(Object component, View root, ConstraintLayout layoutRoot, TextView textViewTitle) {
        super(0, root, component);

        this.layoutRoot = layoutRoot;
        this.textViewTitle = textViewTitle;
    }
}
