/*
 * Holds the root ConstraintLayout and one TextView of a single-text layout as final fields, each
 * set once by the constructor. DEFAULT_FLAGS is fixed at zero.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CountryBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final ConstraintLayout rootLayout;
    public final TextView label;

    static {
        DEFAULT_FLAGS = 0;
    }

    public CountryBindingBase(Object obj, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(0, view, obj);
        this.rootLayout = constraintLayout;
        this.label = textView;
    }
}
