/*
 * Abstract holder for the motion sensor settings screen, keeping final references to the back
 * button, four next buttons, five setting rows, two switches, the push on/off label and a progress
 * bar. The 0 passed to the superclass means it observes no LiveData or observable fields.
 * Subclasses therefore only supply the views and manage their own dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class MotionSensorBaseBinding extends androidx.databinding.ViewDataBinding {

    // SwitchCompat
    public final SwitchCompat motionSensorSwitch;
    public final SwitchCompat saveVideosSwitch;

    // TextView
    public final TextView pushOnOffText;

    // ImageButton
    public final ImageButton arrowBackButton;
    public final ImageButton nextPushNotiButton;
    public final ImageButton nextSensorSettingButton;
    public final ImageButton nextSensitivityButton;
    public final ImageButton nextZoneButton;

    // ProgressBar
    public final ProgressBar progressBar;

    // ConstraintLayout
    public final ConstraintLayout pushNotiLayout;
    public final ConstraintLayout sensorSettingLayout;
    public final ConstraintLayout sensitivityLayout;
    public final ConstraintLayout zoneLayout;
    public final ConstraintLayout saveVideosLayout;

    /**
     * Parameters are positional and several share a type. nextSensitivityButton comes before
     * nextZoneButton and nextSensorSettingButton, and sensitivityLayout comes before
     * sensorSettingLayout, which differs from the field order. A caller that swaps two of them
     * still compiles but wires the wrong view.
     */
    public MotionSensorBaseBinding(Object bindingComponent, View root,
                                   ImageButton backButton,
                                   ImageButton nextPushNotificationButton,
                                   ImageButton nextSensitivityButton,
                                   ImageButton nextZoneButton,
                                   ImageButton nextSensorSettingButton,
                                   ProgressBar progressBar,
                                   ConstraintLayout pushNotificationLayout,
                                   ConstraintLayout sensitivityLayout,
                                   ConstraintLayout sensorSettingLayout,
                                   ConstraintLayout zoneLayout,
                                   ConstraintLayout saveVideosLayout,
                                   SwitchCompat motionSensorSwitch,
                                   SwitchCompat saveVideosSwitch,
                                   TextView pushOnOffText) {
        // Zero local field slots, so no LiveData or observable can be registered on this binding.
        super(0, root, bindingComponent);
        this.arrowBackButton = backButton;
        this.nextPushNotiButton = nextPushNotificationButton;
        this.nextSensorSettingButton = nextSensorSettingButton;
        this.nextSensitivityButton = nextSensitivityButton;
        this.nextZoneButton = nextZoneButton;
        this.progressBar = progressBar;
        this.pushNotiLayout = pushNotificationLayout;
        this.sensitivityLayout = sensitivityLayout;
        this.sensorSettingLayout = sensorSettingLayout;
        this.zoneLayout = zoneLayout;
        this.saveVideosLayout = saveVideosLayout;
        this.motionSensorSwitch = motionSensorSwitch;
        this.saveVideosSwitch = saveVideosSwitch;
        this.pushOnOffText = pushOnOffText;
    }
}
