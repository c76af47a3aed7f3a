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

/**
 * Holds the views of the schedule add/edit screen; a subclass supplies them through the
 * constructor.
 */
public abstract class ScheduleAddEditBinding extends ViewDataBinding {
    public final ImageButton buttonBack;
    public final Button buttonConfirm;
    public final Button buttonDelete;
    public final Button buttonEndTime;
    public final Button buttonFriday;
    public final Button buttonMonday;
    public final Button buttonRepeat;
    public final Button buttonSaturday;
    public final Button buttonSave;
    public final Button buttonStartTime;
    public final Button buttonSunday;
    public final Button buttonThursday;
    public final Button buttonTuesday;
    public final Button buttonWednesday;
    public final View dividerView;
    public final ConstraintLayout layoutMain;
    public final TimePicker timePicker;
    public final SwitchCompat switchEnabled;
    public final TextView textViewEnd;
    public final TextView textViewRepeatDays;
    public final TextView textViewStart;
    public final TextView textViewTitle;
    /**
     * Not final and not set here, so it stays null until assigned.
     */
    public SettingDetailScheduleAddEditActivity activity;

    /**
     * Callers must keep this parameter order, which differs from the field order. For example,
     * btnMon is the fourth argument, txtTitle sits between btnSat and btnSun, txtFrom and txtTo
     * become textViewStart and textViewEnd, layoutRoot becomes layoutMain, and alarmSwitch becomes
     * switchEnabled.
     */
    public ScheduleAddEditBinding(
            Object component,
            android.view.View root,
            ImageButton btnBack,
            Button btnMon,
            Button btnTue,
            Button btnWed,
            Button btnThu,
            Button btnFri,
            Button btnSat,
            TextView txtTitle,
            Button btnSun,
            Button btnStart,
            Button btnEnd,
            Button btnSave,
            Button btnDelete,
            View divider,
            SwitchCompat alarmSwitch,
            TextView txtFrom,
            TextView txtTo,
            Button btnRepeat,
            Button btnConfirm,
            TimePicker pickerTime,
            ConstraintLayout layoutRoot,
            TextView txtRepeatDays
    ) {
        super(0, root, component);

        this.buttonBack = btnBack;
        this.buttonConfirm = btnConfirm;
        this.buttonDelete = btnDelete;
        this.buttonEndTime = btnEnd;
        this.buttonFriday = btnFri;
        this.buttonMonday = btnMon;
        this.buttonRepeat = btnRepeat;
        this.buttonSaturday = btnSat;
        this.buttonSave = btnSave;
        this.buttonStartTime = btnStart;
        this.buttonSunday = btnSun;
        this.buttonThursday = btnThu;
        this.buttonTuesday = btnTue;
        this.buttonWednesday = btnWed;
        this.dividerView = divider;
        this.layoutMain = layoutRoot;
        this.timePicker = pickerTime;
        this.switchEnabled = alarmSwitch;
        this.textViewEnd = txtTo;
        this.textViewRepeatDays = txtRepeatDays;
        this.textViewStart = txtFrom;
        this.textViewTitle = txtTitle;
    }
}
