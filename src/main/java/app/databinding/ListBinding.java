/*
 * Abstract binding for a list screen that stores the back button, nested toolbar binding,
 * empty-state layout, progress bar and RecyclerView given to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding {

    final public ImageButton backButton;
    /**
     * Typed as SettingsDeviceInfoBinding from the separate top-level databinding package, not from
     * app.databinding.
     */
    final public databinding.SettingsDeviceInfoBinding toolbar;
    final public LinearLayout emptyLayout;
    final public ProgressBar progressBar;
    final public RecyclerView listView;

    public ListBinding(Object addonBase, final View root,
                       final ImageButton backButton, final databinding.SettingsDeviceInfoBinding toolbar,
                       final LinearLayout emptyLayout, final ProgressBar progressBar, final RecyclerView listView) {
        // Root and addonBase go to ViewDataBinding before any field is set.
        super(0, root, addonBase);
        this.backButton = backButton;
        this.toolbar = toolbar;
        this.emptyLayout = emptyLayout;
        this.progressBar = progressBar;
        this.listView = listView;
    }
}
