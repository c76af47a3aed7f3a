/*
 * Holds the container layout and the RecyclerView of a list screen, both fixed at construction, so
 * code can reach them without searching the view tree.
 */
package app.databinding;

import android.view.View;

public abstract class ListBaseBinding extends androidx.databinding.ViewDataBinding  {

    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final androidx.recyclerview.widget.RecyclerView listView;
    public ListBaseBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , androidx.recyclerview.widget.RecyclerView listView
    ) {
        super(0, _root, _bindingComponent);
        this.containerLayout = containerLayout;
        this.listView = listView;
    }
}
