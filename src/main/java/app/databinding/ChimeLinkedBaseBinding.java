/*
 * Abstract parent of the linked-devices binding, holding the back button, the linked-devices and
 * empty layouts, the progress bar and the RecyclerView as public final fields set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChimeLinkedBaseBinding extends ViewDataBinding {
    // views
    public final ImageButton backButton;
    public final LinearLayout linkedDevicesLayout;
    public final LinearLayout emptyLayout;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ChimeLinkedBaseBinding(
            Object bindingComponent,
            View view,

            ImageButton backButton,
            LinearLayout linkedDevicesLayout,

            LinearLayout emptyLayout,
            ProgressBar progressBar,

            RecyclerView recyclerView
    ) {
        // 0 observed fields: the layout binds no expressions, so there are no change listeners to
        // register.
        super(0, view, bindingComponent);

        this.backButton = backButton;
        this.linkedDevicesLayout = linkedDevicesLayout;

        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
