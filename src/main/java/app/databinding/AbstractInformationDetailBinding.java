/*
 * Base data binding for the device information screen. It takes the views a subclass has already
 * found and keeps them in final public fields. The screen and its handler read these fields
 * directly instead of looking views up. The fields are set once, in the constructor, and never
 * reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base binding of the device information screen (activity_information_detail): the views
 * InformationDetailBinding hands over, under the names InformationDetailActivity and its handler read.
 */
public abstract class AbstractInformationDetailBinding extends androidx.databinding.ViewDataBinding {
    public final ImageButton buttonBack;
    public final Button buttonRemoveDevice;
    public final Button buttonSetTimezone;
    public final ConstraintLayout rootLayout;
    public final LinearLayout networkGroup;
    public final ProgressBar progressBar;
    public final TextView textModel;
    public final TextView textModelName;
    public final TextView textFirmwareVersion;
    public final TextView textTitle;
    public final TextView textMac;
    public final TextView lastCheckText;
    public final TextView rssiText;
    public final TextView textSerialNumber;
    public final TextView textRegion;

    public AbstractInformationDetailBinding(Object obj, View view, ImageButton buttonBack, Button buttonRemoveDevice,
            Button buttonSetTimezone, ConstraintLayout rootLayout, LinearLayout networkGroup, ProgressBar progressBar,
            TextView textModel, TextView textModelName, TextView textFirmwareVersion, TextView textTitle, TextView textMac,
            TextView lastCheckText, TextView rssiText, TextView textSerialNumber, TextView textRegion) {
        super(0, view, obj);
        // Each field takes the parameter in the same position. Several parameters share the
        // TextView type, so a subclass that passes them in another order still compiles but binds,
        // for example, textModel to the wrong view.
        this.buttonBack = buttonBack;
        this.buttonRemoveDevice = buttonRemoveDevice;
        this.buttonSetTimezone = buttonSetTimezone;
        this.rootLayout = rootLayout;
        this.networkGroup = networkGroup;
        this.progressBar = progressBar;
        this.textModel = textModel;
        this.textModelName = textModelName;
        this.textFirmwareVersion = textFirmwareVersion;
        this.textTitle = textTitle;
        this.textMac = textMac;
        this.lastCheckText = lastCheckText;
        this.rssiText = rssiText;
        this.textSerialNumber = textSerialNumber;
        this.textRegion = textRegion;
    }
}
