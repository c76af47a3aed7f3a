/*
 * Abstract data-binding base for a list screen. It holds final, non-null references to a back
 * button, a root layout, a nested toolbar binding, header and footer layouts, a nested scroll
 * view, separate loading and refresh progress bars, the item RecyclerView and four texts for
 * title, subtitle, status and hint. A subclass finds these views and passes them in constructor
 * order to be stored once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBaseBinding extends androidx.databinding.ViewDataBinding {

	@androidx.annotation.NonNull
	public final ImageButton backButton;
    @androidx.annotation.NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A nested binding rather than a view, so its own fields are reached through it.
     */
    @androidx.annotation.NonNull
    public final SimpleItemBaseBinding toolbar;
    @androidx.annotation.NonNull
    public final LinearLayout headerLayout;
    @androidx.annotation.NonNull
    public final LinearLayout footerLayout;

    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;

    @androidx.annotation.NonNull
    public final ProgressBar loadingBar;
    @androidx.annotation.NonNull
    public final ProgressBar refreshBar;

    @androidx.annotation.NonNull
	public final RecyclerView itemList;

    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final TextView subtitleText;

    @androidx.annotation.NonNull
    public final TextView statusText;
    @androidx.annotation.NonNull
    public final TextView hintText;

    /**
     * Several parameters share a type (two LinearLayouts, two ProgressBars, four TextViews), so a
     * subclass must pass them in exactly this order; a swap compiles and binds the wrong views.
     */
    public ListScreenBaseBinding(Object _bindingComponent, View _root,
			ImageButton backButton,
            ConstraintLayout rootLayout,

            SimpleItemBaseBinding toolbar,
            LinearLayout headerLayout, LinearLayout footerLayout,

            NestedScrollView scrollView,

			ProgressBar loadingBar,
            ProgressBar refreshBar,

			RecyclerView itemList,

			TextView titleText, TextView subtitleText,
			TextView statusText, TextView hintText) {

        // Unlike the other base bindings in this package, this one passes 1 rather than 0 as the
        // first argument to the base constructor.
        super(1, _root, _bindingComponent);
        this.backButton = backButton;
        this.rootLayout = rootLayout;

        this.toolbar = toolbar;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;

        this.scrollView = scrollView;

        this.loadingBar = loadingBar;
        this.refreshBar = refreshBar;

        this.itemList = itemList;

        this.titleText = titleText;
        this.subtitleText = subtitleText;

        this.statusText = statusText;
        this.hintText = hintText;
    }
}
