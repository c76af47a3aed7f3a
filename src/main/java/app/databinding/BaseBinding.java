/*
 * Abstract data-binding base that keeps references to the widgets of one screen layout: toolbar
 * buttons, a title, main, description and empty layouts, a pull-to-refresh container, a progress
 * bar, a RecyclerView and two text views. A subclass looks the views up and passes them to the
 * single constructor, which stores each one in a public final field. Nothing here reads, changes
 * or listens to the views after that.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Adds no binding logic of its own, so a concrete subclass must still implement the abstract
 * ViewDataBinding methods.
 */
abstract public class BaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Every field is final and is assigned once in the constructor, so each one keeps exactly the
     * view it was given, including null if the caller passed null.
     */
    final public ImageButton backButton;
    final public ImageButton addButton;
    final public Button saveButton;
    final public ImageButton editButton;
    final public ImageButton closeButton;
    final public Button confirmButton;
    final public TextView titleText;
    final public ImageButton helpButton;
    final public ImageButton menuButton;
    final public Button actionButton;
    final public ConstraintLayout mainLayout;
    final public LinearLayout descriptionLayout;
    final public ConstraintLayout emptyLayout;
    final public SwipeRefreshLayout refreshLayout;
    final public ProgressBar progressBar;
    final public RecyclerView listView;
    final public TextView messageText;
    final public TextView detailText;

    public BaseBinding(Object addonBase, final View root,
                       final ImageButton backButton, final ImageButton addButton, final Button saveButton,
                       final ImageButton editButton, final ImageButton closeButton, final Button confirmButton,
                       final TextView titleText, final ImageButton helpButton, final ImageButton menuButton,
                       final Button actionButton, final ConstraintLayout mainLayout, final LinearLayout descriptionLayout,
                       final ConstraintLayout emptyLayout, final SwipeRefreshLayout refreshLayout,
                       final ProgressBar progressBar, final RecyclerView listView, final TextView messageText,
                       final TextView detailText) {
        // Hands the root view and addonBase to ViewDataBinding, with 0 as the leading argument,
        // before any field is set.
        super(0, root, addonBase);
        // Parameters, fields and assignments line up one to one in the same order, so adding a
        // view means adding a parameter, a field and an assignment.
        this.backButton = backButton;
        this.addButton = addButton;
        this.saveButton = saveButton;
        this.editButton = editButton;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.helpButton = helpButton;
        this.menuButton = menuButton;
        this.actionButton = actionButton;
        this.mainLayout = mainLayout;
        this.descriptionLayout = descriptionLayout;
        this.emptyLayout = emptyLayout;
        this.refreshLayout = refreshLayout;
        this.progressBar = progressBar;
        this.listView = listView;
        this.messageText = messageText;
        this.detailText = detailText;
    }
}
