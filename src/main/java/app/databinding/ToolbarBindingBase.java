/*
 * Keeps a toolbar's back ImageButton, save Button and ImageView as final fields, assigned once
 * from the constructor arguments in the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

public abstract class ToolbarBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageButton backButton;
    public final Button saveButton;
    public final ImageView iconView;

    public ToolbarBindingBase(Object obj, View view, ImageButton imageButton, Button button, ImageView imageView) {
        super(0, view, obj);
        this.backButton = imageButton;
        this.saveButton = button;
        this.iconView = imageView;
    }
}
