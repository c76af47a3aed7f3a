/*
 * Keeps the main screen's back button, six LayoutSelector views, root layout, progress bar and
 * message text as final fields, all assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class MainBindingBase extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView messageText;
    public final ImageButton backButton;
    public final LayoutSelector firstItemView;
    public final LayoutSelector firstRowView;
    public final LayoutSelector secondItemView;
    public final LayoutSelector thirdItemView;
    public final LayoutSelector secondRowView;

    public final LayoutSelector fourthView;

    /**
     * Parameter order differs from field order. The six LayoutSelector arguments go, in turn, to
     * firstItemView, firstRowView, fourthView, secondItemView, secondRowView and thirdItemView, so
     * callers must pass the views in that sequence.
     */
    public MainBindingBase(Object obj, View view, ImageButton imageButton, LayoutSelector settingItemView, LayoutSelector settingRowView, LayoutSelector viewModel, LayoutSelector settingItemView2, LayoutSelector settingRowView2, LayoutSelector settingItemView3, ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView) {
        super(0, view, obj);
        this.backButton = imageButton;
        this.firstItemView = settingItemView;
        this.firstRowView = settingRowView;
        this.fourthView = viewModel;
        this.secondItemView = settingItemView2;
        this.secondRowView = settingRowView2;
        this.thirdItemView = settingItemView3;
        this.rootLayout = constraintLayout;
        this.progressBar = progressBar;
        this.messageText = textView;
    }
}
