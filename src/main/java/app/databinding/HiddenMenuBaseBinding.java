package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Typed views for the hidden menu. The subclass passes them in from its bindings array.
 */
public abstract class HiddenMenuBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final Button applyButton;
    @androidx.annotation.NonNull
    public final Button deuButton;
    @androidx.annotation.NonNull
    public final Button gbrDevButton;
    @androidx.annotation.NonNull
    public final Button korButton;
    @androidx.annotation.NonNull
    public final Button korDevButton;
    @androidx.annotation.NonNull
    public final Button usaButton;
    @androidx.annotation.NonNull
    public final Button usaDevButton;

    @androidx.annotation.NonNull
    public final CheckBox debugCheckBox;
    @androidx.annotation.NonNull
    public final CheckBox showLogcatCheckBox;

    @androidx.annotation.NonNull
    public final TextView serverUrlText;

    /**
     * Seven Button parameters in a row: a swapped argument still compiles and silently binds the
     * wrong button. Callers must follow this order exactly.
     */
    public HiddenMenuBaseBinding(Object _bindingComponent, View _root,
            Button applyButton, Button deuButton, Button gbrDevButton,
            Button korButton, Button korDevButton, Button usaButton,
            Button usaDevButton,
            CheckBox debugCheckBox, CheckBox showLogcatCheckBox,
            TextView serverUrlText) {
        // Passes 0 as the first argument. ListScreenBaseBinding is the only base here that passes
        // 1.
        super(0, _root, _bindingComponent);
        this.applyButton = applyButton;
        this.deuButton = deuButton;
        this.gbrDevButton = gbrDevButton;
        this.korButton = korButton;
        this.korDevButton = korDevButton;
        this.usaButton = usaButton;
        this.usaDevButton = usaDevButton;

        this.debugCheckBox = debugCheckBox;
        this.showLogcatCheckBox = showLogcatCheckBox;

        this.serverUrlText = serverUrlText;
    }
}
