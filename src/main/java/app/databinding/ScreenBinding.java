/*
 * Abstract binding for a settings screen. It holds a back button, two nested
 * SettingItemBaseBinding includes, a BindingHolder toggle, three ConstraintLayouts and a progress
 * bar, all stored once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.BindingHolder;

abstract public class ScreenBinding extends androidx.databinding.ViewDataBinding {

    final public ImageButton backButton;
    final public SettingItemBaseBinding includeDebug;
    final public BindingHolder toggle;
    final public SettingItemBaseBinding includeLinkedDevicesSetting;
    final public ConstraintLayout setting1Layout;
    final public ConstraintLayout setting2Layout;
    final public ConstraintLayout contentLayout;
    final public ProgressBar progressBar;

    /**
     * Parameter names differ from the fields they fill: actionButtons goes to includeDebug,
     * bottomButtons goes to includeLinkedDevicesSetting, and topLayout, middleLayout and
     * bottomLayout go to setting1Layout, setting2Layout and contentLayout.
     */
    public ScreenBinding(Object addonBase, final View root,
                         final ImageButton backButton, final SettingItemBaseBinding actionButtons,
                         final BindingHolder toggle, final SettingItemBaseBinding bottomButtons,
                         final ConstraintLayout topLayout, final ConstraintLayout middleLayout,
                         final ConstraintLayout bottomLayout, final ProgressBar progressBar) {
        // Unlike the other bindings in this package, this passes 2 rather than 0 as the leading
        // argument to ViewDataBinding.
        super(2, root, addonBase);
        this.backButton = backButton;
        this.includeDebug = actionButtons;
        this.toggle = toggle;
        this.includeLinkedDevicesSetting = bottomButtons;
        this.setting1Layout = topLayout;
        this.setting2Layout = middleLayout;
        this.contentLayout = bottomLayout;
        this.progressBar = progressBar;
    }
}
