/*
 * Abstract holder for a list screen's RecyclerView and ProgressBar. The constructor stores the two
 * views it is given and does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectApInfoBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ProgressBar progressBar;

    public SelectApInfoBaseBinding(Object parent, View view, ProgressBar progress, RecyclerView list) {
        super(0, view, parent);
        this.progressBar = progress;
        this.recyclerView = list;
    }
}
