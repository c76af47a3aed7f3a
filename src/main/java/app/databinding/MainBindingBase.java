package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding for a settings main screen. It holds three item views, two row views and a
 * view-model reference.
 */
public abstract class MainBindingBase extends androidx.databinding.ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView messageText;
    public final ImageButton backButton;
    public final SettingItemView firstItemView;
    public final SettingRowView firstRowView;
    public final SettingItemView secondItemView;
    public final SettingItemView thirdItemView;
    public final SettingRowView secondRowView;

    /**
     * The fourth constructor argument, not a view.
     */
    public final androidx.lifecycle.r0 viewModel;

    /**
     * The parameter order differs from the field order: root layout, progress bar and message text
     * come last. Callers must follow the parameter order.
     */
    public MainBindingBase(Object obj, View view, ImageButton imageButton, SettingItemView settingItemView, SettingRowView settingRowView, androidx.lifecycle.r0 viewModel, SettingItemView settingItemView2, SettingRowView settingRowView2, SettingItemView settingItemView3, ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView) {
        // Passes 0 as the first argument.
        super(0, view, obj);
        this.backButton = imageButton;
        this.firstItemView = settingItemView;
        this.firstRowView = settingRowView;
        this.viewModel = viewModel;
        this.secondItemView = settingItemView2;
        this.secondRowView = settingRowView2;
        this.thirdItemView = settingItemView3;
        this.rootLayout = constraintLayout;
        this.progressBar = progressBar;
        this.messageText = textView;
    }
}
