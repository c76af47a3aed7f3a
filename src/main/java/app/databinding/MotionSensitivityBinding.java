/*
 * Wires the motion-sensitivity screen's clicks to SettingDetailMotionSensitivityActivity.
 * executeBindings attaches a listener that forwards night start and end button clicks to the
 * activity, plus two index listeners on the dialog's cancel and done buttons. Those index
 * listeners lead back into onClick(int), which either hides the time-picker dialog or checks the
 * picked time, stores it in the activity's timeMap and calls saveSettings. The activity field must
 * be assigned for any of this to act, and dirtyFlags is only touched under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.build.AppLog;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.ClickCallback;
import app.listeners.IndexClickListener;
import app.motionsensor.UnitLambda;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingDetailMotionSensitivityActivity;

import java.util.HashMap;

public final class MotionSensitivityBinding extends MotionSensitivityBaseBinding implements ClickCallback {

    /**
     * Slots 5–33 are located by view ID. Slots 0–4 (the root, the two time buttons, cancel and
     * done) are read from children without an ID entry, and their tags are cleared in the
     * constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final IndexClickListener cancelListener;

    public final IndexClickListener doneListener;

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 2 before any binding
     * pass.
     */
    public long dirtyFlags = -1;

    /**
     * Created lazily in executeBindings and then reused, with only its target activity updated.
     */
    public OnClickListenerImpl clickHandler;

    static {
        viewIdMap.put(R.id.layout_app_bar_detail_motion_sensitivity, 5);
        viewIdMap.put(R.id.app_bar_activity_detail_motion_sensitivity, 6);
        viewIdMap.put(R.id.button_arrow_back, 7);
        viewIdMap.put(R.id.textview_setting_motion_sensitivity, 8);
        viewIdMap.put(R.id.empty_space, 9);
        viewIdMap.put(R.id.layout_main, 10);
        viewIdMap.put(R.id.layout_day_time, 11);
        viewIdMap.put(R.id.textview_title_day_time, 12);
        viewIdMap.put(R.id.seekbar_day_time, 13);
        viewIdMap.put(R.id.textview_day_time_low, 14);
        viewIdMap.put(R.id.textview_day_time_high, 15);
        viewIdMap.put(R.id.layout_night_time, 16);
        viewIdMap.put(R.id.textview_title_night_time, 17);
        viewIdMap.put(R.id.seekbar_night_time, 18);
        viewIdMap.put(R.id.textview_night_time_low, 19);
        viewIdMap.put(R.id.textview_night_time_high, 20);
        viewIdMap.put(R.id.layout_night_time_start_end, 21);
        viewIdMap.put(R.id.layout_night_time_start, 22);
        viewIdMap.put(R.id.textview_night_time_start, 23);
        viewIdMap.put(R.id.layout_night_time_end, 24);
        viewIdMap.put(R.id.textview_night_time_end, 25);
        viewIdMap.put(R.id.timepicker_motion_sensitivity_dialog, 26);
        viewIdMap.put(R.id.layout_motion_sensitivity_time_picker, 27);
        viewIdMap.put(R.id.timepicker_divider_title_top, 28);
        viewIdMap.put(R.id.timepicker_textview_title, 29);
        viewIdMap.put(R.id.timepicker_divider_title_bottom, 30);
        viewIdMap.put(R.id.timepicker_motion_sensitivity, 31);
        viewIdMap.put(R.id.timepicker_divider_button_top, 32);
        viewIdMap.put(R.id.progress_bar_detail_motion_sensitivity, 33);
    }

    public MotionSensitivityBinding(View v) {
        this(v, mapBindings(v, 34, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private MotionSensitivityBinding(View v, Object[] children) {
        // Slot 2 becomes startTimeButton and slot 1 becomes endTimeButton. Slots 3 and 4 are the
        // dialog's cancel and done buttons, and slot 26 is the dialog container that onClick
        // hides.
        super(null, v, (ImageButton) children[7], (Button) children[2], (Button) children[1], (ProgressBar) children[33], (SeekBar) children[13], (SeekBar) children[18], (Button) children[3], (Button) children[4], (TimePicker) children[31], (ConstraintLayout) children[26], (TextView) children[29]);
        ConstraintLayout container = null;

        this.startTimeButton.setTag(null);
        this.endTimeButton.setTag(null);
        container = (ConstraintLayout) children[0];
        container.setTag(null);
        this.cancelButton.setTag(null);
        this.doneButton.setTag(null);

        setRootTag(v);
        // Both index listeners are created before invalidateAll, so they exist by the time the
        // first executeBindings attaches them.
        this.cancelListener = new IndexClickListener(this, 1);
        this.doneListener = new IndexClickListener(this, 2);
        invalidateAll();
    }

    // 1: cancel the time picker, 2: apply the picked night start/end time
    @Override
    public final void onClick(int viewId) {
        // Any id other than 1 or 2 returns without effect.
        if (viewId != 1) {
            if (viewId != 2) return;

            SettingDetailMotionSensitivityActivity owner = this.activity;
            // Without an owning activity the click is ignored.
            if (owner == null) return;

            TimePicker picker = owner.motionSensitivityTimePicker;
            if (picker == null) {
                // The activity's late-initialized fields are checked before use. Reading one that
                // was never set throws UninitializedPropertyAccessException here rather than a
                // null failure later.
                Intrinsics.throwUninitializedPropertyAccessException("motionSensitivityTimePicker");
                throw null;
            }

            int hour = picker.getHour();
            TimePicker picker2 = owner.motionSensitivityTimePicker;
            if (picker2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("motionSensitivityTimePicker");
                throw null;
            }
            int minute = picker2.getMinute();
            // Packs the time as hour*100+minute with no padding, so 21:05 gives 2105 and 07:30
            // gives 730. This raw string is what goes into timeMap, while formatTime's result is
            // what is shown and compared.
            int packedTime = hour * 100 + minute;
            String rawTime = String.valueOf(packedTime);
            String formattedTime = SettingDetailMotionSensitivityActivity.Companion.formatTime(rawTime);

            AppLog.log("SettingDetailMotionSensitivityActivity", "[timePickerDoneClick()]timePickerDataFormatString => " + rawTime);
            AppLog.log("SettingDetailMotionSensitivityActivity", "[timePickerDoneClick()]currentSelectedTimePickerTime => ".concat(formattedTime));

            String label = owner.timePickerLabel;
            if (label == null) {
                Intrinsics.throwUninitializedPropertyAccessException("timeClickButtonText");
                throw null;
            }

            // The dialog's label decides which end of the night range is being edited. A label
            // matching neither string makes the click do nothing.
            boolean isStart = label.equals(owner.getString(R.string.setting_motion_sensitivity_night_start_time));
            HashMap map = owner.timeMap;
            if (isStart) {
                TextView endView = owner.nightTimeEndButton;
                if (endView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nightTimeEndButton");
                    throw null;
                }
                String endText = endView.getText().toString();
                // Picking the same displayed time as the other end shows a message and returns,
                // leaving the dialog open and nothing stored or saved.
                if (Intrinsics.areEqual(endText, formattedTime)) {
                    String sameMsg = owner.getResources().getString(R.string.setting_motion_sensitivity_night_start_end_time_same_msg);
                    Intrinsics.checkNotNullExpressionValue(sameMsg, "resources.getString(R.st…_start_end_time_same_msg)");
                    owner.showConfirmDialog(sameMsg, UnitLambda.instance14);
                    return;
                }
                MotionSensitivityBaseBinding baseBinding = owner.binding;
                if (baseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 8 is View.GONE, so the dialog container is hidden before the new value is stored
                // and saved.
                baseBinding.rootLayout.setVisibility(8);
                map.put("startTime", rawTime);
                TextView startView = owner.nightTimeStartButton;
                if (startView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nightTimeStartButton");
                    throw null;
                }
                startView.setText(formattedTime);
                // saveSettings runs only after timeMap and the button text both hold the new start
                // time.
                owner.saveSettings();
                return;
            }

            // Mirrors the start branch with the roles swapped: it compares against the start
            // button and stores under endTime.
            if (label.equals(owner.getString(R.string.setting_motion_sensitivity_night_end_time))) {
                TextView startView = owner.nightTimeStartButton;
                if (startView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nightTimeStartButton");
                    throw null;
                }
                String startText = startView.getText().toString();
                if (Intrinsics.areEqual(startText, formattedTime)) {
                    String sameMsg = owner.getResources().getString(R.string.setting_motion_sensitivity_night_start_end_time_same_msg);
                    Intrinsics.checkNotNullExpressionValue(sameMsg, "resources.getString(R.st…_start_end_time_same_msg)");
                    owner.showConfirmDialog(sameMsg, UnitLambda.instance15);
                    return;
                }
                MotionSensitivityBaseBinding baseBinding = owner.binding;
                if (baseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                baseBinding.rootLayout.setVisibility(8);
                map.put("endTime", rawTime);
                TextView endView = owner.nightTimeEndButton;
                if (endView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("nightTimeEndButton");
                    throw null;
                }
                endView.setText(formattedTime);
                owner.saveSettings();
            }
            return;
        }

        // Id 1 hides the dialog container without storing anything.
        SettingDetailMotionSensitivityActivity owner = this.activity;
        if (owner == null) return;

        MotionSensitivityBaseBinding baseBinding = owner.binding;
        if (baseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        baseBinding.rootLayout.setVisibility(8);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SettingDetailMotionSensitivityActivity context = this.activity;
        OnClickListenerImpl clickImpl = null;
        // Either bit 1 or bit 2 refreshes the time-button listener. invalidateAll sets 2, so the
        // first pass always enters here.
        long clickMask = 3L & flags;

        // The handler is only created or retargeted when an activity exists. Otherwise clickImpl
        // stays null and the buttons below receive a null listener.
        if (clickMask != 0 && context != null) {
            clickImpl = this.clickHandler;
            if (clickImpl == null) {
                clickImpl = new OnClickListenerImpl();
                this.clickHandler = clickImpl;
            }
            // Updating value on the shared handler retargets both time buttons at once.
            clickImpl.value = context;
        }

        if (clickMask != 0) {
            this.startTimeButton.setOnClickListener(clickImpl);
            this.endTimeButton.setOnClickListener(clickImpl);
        }

        // Cancel and done listeners are attached only when bit 2 is set, which invalidateAll does.
        if ((flags & 2L) != 0) {
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.doneButton.setOnClickListener(this.doneListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int bindingId, int fieldId, Object data) {
        return false;
    }

    /**
     * Only ever attached after executeBindings has set value to a non-null activity, because a
     * null activity leaves no handler on the buttons.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.torlavio.remobell.ui.settings.SettingDetailMotionSensitivityActivity value;
        @Override
        public final void onClick(android.view.View view) {
            value.motionSensitivityTimepickerButtonClick(view);
        }
    }
}
