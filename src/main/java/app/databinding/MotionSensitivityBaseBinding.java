/*
 * Abstract holder for the motion-sensitivity settings screen: day and night sensitivity seek bars,
 * night start and end time buttons, and a time-picker dialog with its cancel and done buttons,
 * title and container. It also carries the owning activity, which the subclass reads when handling
 * clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.ui.settings.SettingDetailMotionSensitivityActivity;

public abstract class MotionSensitivityBaseBinding extends ViewDataBinding {

    public final SeekBar dayTimeSeekBar;

    public final Button startTimeButton;

    public final Button endTimeButton;

    // Container of the time picker dialog
    public final ConstraintLayout rootLayout;

    public final Button cancelButton;

    public final Button doneButton;

    public final TimePicker timePicker;

    public final TextView titleText;
    /**
     * Not final and not set here, so it is null until assigned. Click handling in the subclass
     * does nothing while it is null.
     */
    public SettingDetailMotionSensitivityActivity activity;

    public final ImageButton backButton;

    public final SeekBar nightTimeSeekBar;

    public final ProgressBar progressBar;

    /**
     * Arguments are matched to fields by name, not by declaration order.
     */
    public MotionSensitivityBaseBinding(Object parent, View view, ImageButton back, Button startTime, Button endTime, ProgressBar progress, SeekBar day, SeekBar night, Button cancel, Button done, TimePicker picker, ConstraintLayout root, TextView title) {
        super(0, view, parent);
        this.backButton = back;
        this.startTimeButton = startTime;
        this.endTimeButton = endTime;
        this.progressBar = progress;
        this.dayTimeSeekBar = day;
        this.nightTimeSeekBar = night;
        this.cancelButton = cancel;
        this.doneButton = done;
        this.timePicker = picker;
        this.rootLayout = root;
        this.titleText = title;
    }
}
