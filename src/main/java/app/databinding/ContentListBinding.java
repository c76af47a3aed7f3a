/*
 * Holds the list screen's views as final fields set once in the constructor: an action button, a
 * content layout, a header view of type BindingCallback, a LinearLayout container and a
 * RecyclerView.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public abstract class ContentListBinding extends ViewDataBinding {
    public static final int NO_ID;
    public final Button actionButton;
    public final ConstraintLayout contentLayout;
    public final BindingCallback headerView;
    public final LinearLayout listContainer;
    public final RecyclerView recyclerView;

    static {
        NO_ID = 0;
    }

    /**
     * Stores the arguments in the order given and looks up no views itself.
     */
    public ContentListBinding(Object obj, View view, Button button, ConstraintLayout constraintLayout, BindingCallback headerView, LinearLayout linearLayout, RecyclerView recyclerView2) {
        super(0, view, obj);
        this.actionButton = button;
        this.contentLayout = constraintLayout;
        this.headerView = headerView;
        this.listContainer = linearLayout;
        this.recyclerView = recyclerView2;
    }
}
