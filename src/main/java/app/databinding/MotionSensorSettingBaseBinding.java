/*
 * Keeps final references to the views of a two-sensor motion settings screen. For each sensor it
 * holds a radio group, a layout, an on/off switch and a sensitivity text, plus a shared back
 * button and progress bar. The constructor stores each argument in the field of the same name.
 */
package app.databinding;

import android.view.View;

public abstract class MotionSensorSettingBaseBinding extends androidx.databinding.ViewDataBinding  {

    public final android.widget.ImageButton backButton;
    public final android.widget.RadioGroup sensor1Group;
    public final android.widget.RadioGroup sensor2Group;
    public final androidx.constraintlayout.widget.ConstraintLayout sensor1Layout;
    public final android.widget.ProgressBar progressBar;
    public final androidx.constraintlayout.widget.ConstraintLayout sensor2Layout;
    public final androidx.appcompat.widget.SwitchCompat sensor1Switch;
    public final androidx.appcompat.widget.SwitchCompat sensor2Switch;
    public final android.widget.TextView sensor1SensitivityText;
    public final android.widget.TextView sensor2SensitivityText;
    /**
     * The sensor 1 and sensor 2 arguments share types, so a swapped pair still compiles but wires
     * one sensor's controls to the other. Argument order must match the field list.
     */
    public MotionSensorSettingBaseBinding(Object _bindingComponent, View _root
        , android.widget.ImageButton backButton
        , android.widget.RadioGroup sensor1Group
        , android.widget.RadioGroup sensor2Group
        , androidx.constraintlayout.widget.ConstraintLayout sensor1Layout
        , android.widget.ProgressBar progressBar
        , androidx.constraintlayout.widget.ConstraintLayout sensor2Layout
        , androidx.appcompat.widget.SwitchCompat sensor1Switch
        , androidx.appcompat.widget.SwitchCompat sensor2Switch
        , android.widget.TextView sensor1SensitivityText
        , android.widget.TextView sensor2SensitivityText
    ) {
        super(0, _root, _bindingComponent);
        this.backButton = backButton;
        this.sensor1Group = sensor1Group;
        this.sensor2Group = sensor2Group;
        this.sensor1Layout = sensor1Layout;
        this.progressBar = progressBar;
        this.sensor2Layout = sensor2Layout;
        this.sensor1Switch = sensor1Switch;
        this.sensor2Switch = sensor2Switch;
        this.sensor1SensitivityText = sensor1SensitivityText;
        this.sensor2SensitivityText = sensor2SensitivityText;
    }
}
