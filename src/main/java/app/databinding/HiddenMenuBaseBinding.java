/*
 * Abstract data-binding base for a hidden menu that holds final, non-null references to an apply
 * button, six server-selection buttons, debug and show-logcat check boxes and a server URL text. A
 * subclass finds the views and passes them in constructor order; the constructor copies each one
 * into its field.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class HiddenMenuBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final Button buttonHiddenApply;
    @androidx.annotation.NonNull
    public final Button buttonServerDeu;
    @androidx.annotation.NonNull
    public final Button buttonServerGbrDev;
    @androidx.annotation.NonNull
    public final Button buttonServerKor;
    @androidx.annotation.NonNull
    public final Button buttonServerKorDev;
    @androidx.annotation.NonNull
    public final Button buttonServerUsa;
    @androidx.annotation.NonNull
    public final Button buttonServerUsaDev;

    @androidx.annotation.NonNull
    public final CheckBox checkBoxDebug;
    @androidx.annotation.NonNull
    public final CheckBox checkBoxShowLogcat;

    @androidx.annotation.NonNull
    public final TextView serverUrlText;

    /**
     * Parameter names differ from the field names they fill, and seven Buttons sit side by side,
     * so callers must match positions exactly: a swapped pair still compiles and binds the wrong
     * buttons.
     */
    public HiddenMenuBaseBinding(Object _bindingComponent, View _root,
            Button applyButton, Button deuButton, Button gbrDevButton,
            Button korButton, Button korDevButton, Button usaButton,
            Button usaDevButton,
            CheckBox debugCheckBox, CheckBox showLogcatCheckBox,
            TextView serverUrlText) {
        super(0, _root, _bindingComponent);
        this.buttonHiddenApply = applyButton;
        this.buttonServerDeu = deuButton;
        this.buttonServerGbrDev = gbrDevButton;
        this.buttonServerKor = korButton;
        this.buttonServerKorDev = korDevButton;
        this.buttonServerUsa = usaButton;
        this.buttonServerUsaDev = usaDevButton;

        this.checkBoxDebug = debugCheckBox;
        this.checkBoxShowLogcat = showLogcatCheckBox;

        this.serverUrlText = serverUrlText;
    }
}
