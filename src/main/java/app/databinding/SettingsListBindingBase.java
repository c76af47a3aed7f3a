/*
 * Keeps a list screen's two image buttons, action button, container ConstraintLayout,
 * LinearLayout, divider view, progress bar, RecyclerView and switch as final fields. Each is set
 * once in the constructor from the views a subclass passes in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SettingsListBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageButton leftButton;
    public final ImageButton rightButton;
    public final Button actionButton;
    public final ConstraintLayout containerLayout;
    public final LinearLayout listLayout;
    public final View divider;
    public final ProgressBar progressBar;
    public final RecyclerView itemList;
    public final SwitchCompat toggleSwitch;

    /**
     * Arguments map one-to-one in order: the first ImageButton becomes leftButton and the second
     * becomes rightButton, followed by the action button, layouts, divider, progress bar, list and
     * switch.
     */
    public SettingsListBindingBase(Object obj, View view, ImageButton imageButton, ImageButton imageButton2, Button button, ConstraintLayout constraintLayout, LinearLayout linearLayout, View view2, ProgressBar progressBar2, RecyclerView recyclerView, SwitchCompat switchCompat) {
        super(0, view, obj);
        this.leftButton = imageButton;
        this.rightButton = imageButton2;
        this.actionButton = button;
        this.containerLayout = constraintLayout;
        this.listLayout = linearLayout;
        this.divider = view2;
        this.progressBar = progressBar2;
        this.itemList = recyclerView;
        this.toggleSwitch = switchCompat;
    }
}
