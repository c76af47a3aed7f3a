/*
 * Abstract holder for a main screen's views: an included app bar binding, empty-state and content
 * layouts, a scroll view, two progress bars, a list and four text views. The constructor stores
 * the references it is given and does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_MODE = 0;

    public final RecyclerView recyclerView;

    public final ProgressBar loadingBar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout rootLayout;

    public final TextView emptyText;

    public final TextView footerText;

    /**
     * A nested binding for the included app bar, not a plain view.
     */
    public final SimpleItemBaseBinding appBarLayout;

    public final LinearLayout emptyLayout;

    public final LinearLayout contentLayout;

    public final NestedScrollView scrollView;

    public final ProgressBar progressBar;

    /**
     * Parameter names do not follow the fields they fill. The last four TextView arguments go to
     * titleText, subtitleText, emptyText and footerText, in that order.
     */
    public MainBaseBinding(Object parent, View view, ConstraintLayout root,
                           SimpleItemBaseBinding appBarLayout, LinearLayout emptyLayout, LinearLayout contentLayout,
                           NestedScrollView scrollView, ProgressBar progressBar, ProgressBar loadingBar,
                           RecyclerView recyclerView, TextView rootLayout2, TextView recyclerView2,
                           TextView loadingBar2, TextView titleText2) {
        super(1, view, parent);
        this.rootLayout = root;
        this.appBarLayout = appBarLayout;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        // progressBar and loadingBar are both ProgressBars, so callers must keep the argument
        // order to avoid swapping them silently.
        this.progressBar = progressBar;
        this.loadingBar = loadingBar;
        this.recyclerView = recyclerView;
        this.titleText = rootLayout2;
        this.subtitleText = recyclerView2;
        this.emptyText = loadingBar2;
        this.footerText = titleText2;
    }
}
