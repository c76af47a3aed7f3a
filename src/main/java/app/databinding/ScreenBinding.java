package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import ui.IncludedLayoutBinding;

/**
 * Base holding a back button, three included bindings, three layouts and a progress bar, each a
 * public final reference set once.
 */
abstract public class ScreenBinding extends androidx.databinding.ViewDataBinding {

    final public ImageButton backButton;
    final public ItemSettingsBinding actionButtons;
    final public IncludedLayoutBinding toggle;
    final public ItemSettingsBinding bottomButtons;
    final public ConstraintLayout topLayout;
    final public ConstraintLayout middleLayout;
    final public ConstraintLayout bottomLayout;
    final public ProgressBar progressBar;

    public ScreenBinding(Object addonBase, final View root,
                         final ImageButton backButton, final ItemSettingsBinding actionButtons,
                         final IncludedLayoutBinding toggle, final ItemSettingsBinding bottomButtons,
                         final ConstraintLayout topLayout, final ConstraintLayout middleLayout,
                         final ConstraintLayout bottomLayout, final ProgressBar progressBar) {
        // Passes 2 as the first argument, where BaseBinding, ListBinding and InfoBinding pass 0.
        super(2, root, addonBase);
        // Stored exactly as passed, so any field is null when the caller passes null.
        this.backButton = backButton;
        this.actionButtons = actionButtons;
        this.toggle = toggle;
        this.bottomButtons = bottomButtons;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
    }
}
