/*
 * Holds the views of a schedule add/edit layout: seven weekday buttons, start and end time
 * buttons, a time-picker panel, a switch, and the name, save and delete controls. It also keeps a
 * reference to its activity. The constructor only stores what a subclass passes in and registers
 * no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity;

public abstract class ScheduleAddEditBinding extends ViewDataBinding {
    public final ImageButton buttonBack;
    public final Button buttonDelete;
    public final Button buttonEditName;
    public final Button buttonEndTime;
    /**
     * The weekday buttons follow name order (Fri, Mon, Sat, Sun, Thu, Tue, Wed), not week order,
     * so code that maps positions to days cannot rely on their sequence.
     */
    public final Button buttonFri;
    public final Button buttonMon;
    public final Button buttonSat;
    /**
     * Declared as a TextView rather than a Button, so a subclass must pass a TextView here.
     */
    public final TextView buttonSave;
    public final Button buttonStartTime;
    public final Button buttonSun;
    public final Button buttonThu;
    public final Button buttonTue;
    public final Button buttonWed;
    public final View layoutDisabled;
    public final SwitchCompat switchSchedule;
    public final TextView textviewAddEdit;
    public final TextView textviewScheduleNameEach;
    public final Button timepickerButtonCancel;
    public final Button timepickerButtonDone;
    public final TimePicker timepickerSchedule;
    public final ConstraintLayout timepickerScheduleLayout;
    public final TextView timepickerTitle;
    /**
     * The constructor does not set it, so it stays null until assigned from outside; it is the
     * only non-final field here.
     */
    public SettingDetailScheduleAddEditActivity activity;

    /**
     * The views in the order the generated binding passes them (its fields' alphabetical order).
     */
    public ScheduleAddEditBinding(
            Object component,
            android.view.View root,
            ImageButton buttonBack,
            Button buttonDelete,
            Button buttonEditName,
            Button buttonEndTime,
            Button buttonFri,
            Button buttonMon,
            Button buttonSat,
            TextView buttonSave,
            Button buttonStartTime,
            Button buttonSun,
            Button buttonThu,
            Button buttonTue,
            Button buttonWed,
            View layoutDisabled,
            SwitchCompat switchSchedule,
            TextView textviewAddEdit,
            TextView textviewScheduleNameEach,
            Button timepickerButtonCancel,
            Button timepickerButtonDone,
            TimePicker timepickerSchedule,
            ConstraintLayout timepickerScheduleLayout,
            TextView timepickerTitle
    ) {
        super(0, root, component);

        this.buttonBack = buttonBack;
        this.buttonDelete = buttonDelete;
        this.buttonEditName = buttonEditName;
        this.buttonEndTime = buttonEndTime;
        this.buttonFri = buttonFri;
        this.buttonMon = buttonMon;
        this.buttonSat = buttonSat;
        this.buttonSave = buttonSave;
        this.buttonStartTime = buttonStartTime;
        this.buttonSun = buttonSun;
        this.buttonThu = buttonThu;
        this.buttonTue = buttonTue;
        this.buttonWed = buttonWed;
        this.layoutDisabled = layoutDisabled;
        this.switchSchedule = switchSchedule;
        this.textviewAddEdit = textviewAddEdit;
        this.textviewScheduleNameEach = textviewScheduleNameEach;
        this.timepickerButtonCancel = timepickerButtonCancel;
        this.timepickerButtonDone = timepickerButtonDone;
        this.timepickerSchedule = timepickerSchedule;
        this.timepickerScheduleLayout = timepickerScheduleLayout;
        this.timepickerTitle = timepickerTitle;
    }
}
