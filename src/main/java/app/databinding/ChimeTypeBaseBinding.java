/*
 * Base for the chime-type selection binding: it keeps the back and next buttons, the none,
 * mechanical and digital radio buttons, their group and the main layout as final public fields.
 * Each field is set once in the constructor from arguments taken in parameter order.
 */
package app.databinding;

import android.view.View;

public abstract class ChimeTypeBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageButton buttonBack;
    public final android.widget.Button buttonNext;
    public final android.widget.RadioButton radioNone;
    public final android.widget.RadioButton radioMechanical;
    public final android.widget.RadioButton radioDigital;
    public final android.widget.RadioGroup chimeTypeGroup;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMain;

    public ChimeTypeBaseBinding(Object bindingComponent, View root,
            android.widget.ImageButton buttonBack
            , android.widget.Button buttonNext
            , android.widget.RadioButton radioNone
            , android.widget.RadioButton radioMechanical
            , android.widget.RadioButton radioDigital
            , android.widget.RadioGroup chimeTypeGroup
            , androidx.constraintlayout.widget.ConstraintLayout layoutMain
    ) {
        // The leading 0 is passed the same way by the other bases here whose subclasses observe no
        // fields.
        super(0, root, bindingComponent);
        this.buttonBack = buttonBack;
        this.buttonNext = buttonNext;
        this.radioNone = radioNone;
        this.radioMechanical = radioMechanical;
        this.radioDigital = radioDigital;
        this.chimeTypeGroup = chimeTypeGroup;
        this.layoutMain = layoutMain;
    }
}
