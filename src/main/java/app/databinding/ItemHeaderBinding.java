/*
 * Holds the header item's views, an icon, a title and two layouts, as final fields set by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final LinearLayout infoLayout;
    public final ConstraintLayout detailLayout;
    public final ImageView iconView;
    public final TextView titleView;

    static {
        NO_ID = 0;
    }

    /**
     * Parameters come in the order icon, LinearLayout, ConstraintLayout, title. The LinearLayout
     * goes to infoLayout and the ConstraintLayout to detailLayout, which differs from the order
     * the fields are declared in.
     */
    public ItemHeaderBinding(Object obj, View view, ImageView iconView2, LinearLayout linearLayout, ConstraintLayout constraintLayout, TextView textView) {
        super(0, view, obj);
        this.iconView = iconView2;
        this.infoLayout = linearLayout;
        this.detailLayout = constraintLayout;
        this.titleView = textView;
    }
}
