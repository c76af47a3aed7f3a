/*
 * Holds an overlay's root layout, progress bar, title view and message view, which a subclass
 * supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressOverlayBinding extends ViewDataBinding {
    public final ConstraintLayout layoutRoot;
    public final ProgressBar progressBar;
    public final TextView textViewMessage;
    public final TextView textViewTitle;

    /**
     * The title view comes before the message view; both are TextViews, so swapped arguments would
     * compile and land in each other's fields.
     */
    public ProgressOverlayBinding(
            Object component,
            View root,
            ConstraintLayout layoutRoot,
            ProgressBar progressBar,
            TextView txtTitle,
            TextView txtMessage
    ) {
        super(0, root, component);

        this.layoutRoot = layoutRoot;
        this.progressBar = progressBar;
        this.textViewTitle = txtTitle;
        this.textViewMessage = txtMessage;
    }
}
