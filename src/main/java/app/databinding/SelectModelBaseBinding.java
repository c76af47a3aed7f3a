/*
 * Abstract holder for the model selection screen, keeping final references to the back button, the
 * content layout and the model RecyclerView. The 0 passed to the superclass means it observes no
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectModelBaseBinding extends androidx.databinding.ViewDataBinding {

    // ImageButton
    public final ImageButton arrowBackButton;

    // ConstraintLayout
    public final ConstraintLayout contentLayout;

    // RecyclerView
    public final RecyclerView modelList;

    public SelectModelBaseBinding(Object bindingComponent, View root,
                                  ImageButton imageButton, ConstraintLayout constraintLayout,
                                  RecyclerView modelRecyclerView) {
        super(0, root, bindingComponent);
        this.arrowBackButton = imageButton;
        this.contentLayout = constraintLayout;
        this.modelList = modelRecyclerView;
    }
}
