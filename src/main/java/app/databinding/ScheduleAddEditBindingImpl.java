/*
 * Wires the schedule add/edit screen: the constructor resolves 37 view slots, hands the needed
 * views to the base class, creates two picker callbacks and marks everything dirty.
 * executeBindings then attaches click listeners. The day buttons and the start/end time buttons
 * forward clicks to the activity through reusable listener objects. The picker's cancel and done
 * buttons call back into this object's onClick(int). Done formats the picked time, stores it in
 * the activity under startTime or endTime, updates the matching button text and hides the picker;
 * cancel only hides it.
 */
package app.databinding;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.build.DebugFlags;
import app.listeners.ClickCallback;
import app.listeners.IndexClickListener;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleAddEditBindingImpl extends ScheduleAddEditBinding implements ClickCallback {

    /**
     * Lists ids for slots 12 through 36 only. Slot 0 is the root layout and slots 1 to 11 are all
     * buttons, which the constructor clears tags on.
     */
    public static final SparseIntArray viewIds;
    /**
     * All bits are set at creation, but the constructor's invalidateAll replaces this with 2. The
     * first executeBindings therefore wires both the listeners and the picker callbacks.
     */
    public long dirtyFlags = -1L;

    /**
     * Attached to the picker's cancel and done buttons; their ids 1 and 2 choose the branch taken
     * in onClick(int).
     */
    public final IndexClickListener callbackOne;
    public final IndexClickListener callbackTwo;

    /**
     * Created lazily on the first bind that has an activity, then reused; only its value is
     * repointed.
     */
    public OnClickListenerImpl onClickHandler;
    public OnClickListenerImpl1 onClickHandler1;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIds = sparseintarray;
        sparseintarray.put(R.id.layout_app_bar_schedule_add_edit, 12);
        sparseintarray.put(R.id.app_bar_activity_schedule_add_edit, 13);
        sparseintarray.put(R.id.textview_schedule_add_edit_title, 14);
        sparseintarray.put(R.id.button_arrow_back, 15);
        sparseintarray.put(R.id.button_save, 16);
        sparseintarray.put(R.id.layout_schedule_add_edit_on, 17);
        sparseintarray.put(R.id.layout_schedule_each_on, 18);
        sparseintarray.put(R.id.textview_schedule_name_each, 19);
        sparseintarray.put(R.id.switch_schedule_use_each, 20);
        sparseintarray.put(R.id.button_editName, 21);
        sparseintarray.put(R.id.layout_schedule_each_date, 22);
        sparseintarray.put(R.id.layout_schedule_each_time, 23);
        sparseintarray.put(R.id.textview_start_time, 24);
        sparseintarray.put(R.id.textview_end_time, 25);
        sparseintarray.put(R.id.textview_time_term, 26);
        sparseintarray.put(R.id.layout_schedule_add_edit_off, 27);
        sparseintarray.put(R.id.layout_schedule_each_delete, 28);
        sparseintarray.put(R.id.button_delete, 29);
        sparseintarray.put(R.id.timepicker_schedule_dialog, 30);
        sparseintarray.put(R.id.layout_schedule_time_picker, 31);
        sparseintarray.put(R.id.timepicker_divider_title_top, 32);
        sparseintarray.put(R.id.timepicker_textview_title, 33);
        sparseintarray.put(R.id.timepicker_divider_title_bottom, 34);
        sparseintarray.put(R.id.timepicker_schedule, 35);
        sparseintarray.put(R.id.timepicker_divider_button_top, 36);
    }

    public ScheduleAddEditBindingImpl(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 37, null, viewIds));
    }

    private ScheduleAddEditBindingImpl(View view, Object[] views) {
        // Each cast must line up with the base constructor's parameter order, or the wrong view
        // lands in a field.
        super((Object) null, view, (ImageButton) views[15], (Button) views[29], (Button) views[21], (Button) views[9], (Button) views[6], (Button) views[2], (Button) views[7], (TextView) views[16], (Button) views[8], (Button) views[1], (Button) views[5], (Button) views[3], (Button) views[4], (View) views[27], (SwitchCompat) views[20], (TextView) views[14], (TextView) views[19], (Button) views[10], (Button) views[11], (TimePicker) views[35], (ConstraintLayout) views[30], (TextView) views[33]);
        // Tags are cleared on these eleven buttons and on the slot-0 root before setRootTag links
        // this binding to the view.
        buttonEndTime.setTag((Object) null);
        buttonFri.setTag((Object) null);
        buttonMon.setTag((Object) null);
        buttonSat.setTag((Object) null);
        buttonStartTime.setTag((Object) null);
        buttonSun.setTag((Object) null);
        buttonThu.setTag((Object) null);
        buttonTue.setTag((Object) null);
        buttonWed.setTag((Object) null);
        ((ConstraintLayout) views[0]).setTag((Object) null);
        timepickerButtonCancel.setTag((Object) null);
        timepickerButtonDone.setTag((Object) null);
        setRootTag(view);
        // Assigned before invalidateAll, so they already exist when the scheduled executeBindings
        // hands them to the picker buttons.
        callbackOne = new IndexClickListener(this, 1);
        callbackTwo = new IndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int i) {
        // Any id other than 1 or 2 does nothing, and a null activity makes either branch a no-op.
        if (i != 1) {
            // 2: apply the picked time, then close the picker
            if (i == 2) {
                // The activity is read at click time, so callbacks attached once always act on the
                // current activity.
                SettingDetailScheduleAddEditActivity settingdetailscheduleaddeditactivity = activity;
                if (settingdetailscheduleaddeditactivity != null) {
                    TimePicker timepicker = settingdetailscheduleaddeditactivity.scheduleTimePicker;
                    if (timepicker == null) {
                        // Throws UninitializedPropertyAccessException if the activity has not yet
                        // assigned its picker.
                        Intrinsics.throwUninitializedPropertyAccessException("scheduleTimePicker");
                        throw null;
                    }
                    int j = timepicker.getHour();
                    TimePicker timepicker1 = settingdetailscheduleaddeditactivity.scheduleTimePicker;
                    if (timepicker1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scheduleTimePicker");
                        throw null;
                    }
                    // the picker's minute value counts in steps of ten
                    int k = timepicker1.getMinute() * 10;
                    // For example, hour 9 with picker minute 3 gives k = 30 and s = "09:30", the
                    // zero-padded string stored in timeValues.
                    String s = String.format("%02d:%02d", Arrays.copyOf(new Object[]{j, k}, 2));
                    // An unpadded copy such as "9:30", written to the log only when
                    // DebugFlags.enabled is set.
                    String s5 = j + ":" + k;
                    Intrinsics.checkNotNullParameter(s5, "message");
                    if (DebugFlags.enabled) {
                        Log.e("::SettingDetailScheduleAddEditActivity::", s5);
                    }
                    // The button shows the text from formatTime, while timeValues keeps the raw
                    // padded string s.
                    String s3 = SettingDetailScheduleAddEditActivity.Companion.formatTime(s);
                    String s2 = settingdetailscheduleaddeditactivity.pickerTitle;
                    // The picker title decides which time is being edited. A start_time title
                    // updates startTime and the start button, and an end_time title updates
                    // endTime and the end button. Any other title stores nothing but still closes
                    // the picker.
                    if (s2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timeClickButtonText");
                        throw null;
                    } else if (s2.equals(settingdetailscheduleaddeditactivity.getString(R.string.start_time))) {
                        settingdetailscheduleaddeditactivity.timeValues.put("startTime", s);
                        TextView textView = settingdetailscheduleaddeditactivity.startTimeButton;
                        if (textView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("startTimeButton");
                            throw null;
                        }
                        textView.setText(s3);
                    } else if (s2.equals(settingdetailscheduleaddeditactivity.getString(R.string.end_time))) {
                        settingdetailscheduleaddeditactivity.timeValues.put("endTime", s);
                        TextView textView2 = settingdetailscheduleaddeditactivity.endTimeButton;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("endTimeButton");
                            throw null;
                        }
                        textView2.setText(s3);
                    }
                    ScheduleAddEditBinding scheduleaddeditbinding = settingdetailscheduleaddeditactivity.binding;
                    if (scheduleaddeditbinding != null) {
                        // 8 is View.GONE, which hides the picker layout once the value is applied.
                        scheduleaddeditbinding.timepickerScheduleLayout.setVisibility(8);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        } else {
            // 1: close the picker without changes
            SettingDetailScheduleAddEditActivity settingdetailscheduleaddeditactivity1 = activity;
            if (settingdetailscheduleaddeditactivity1 != null) {
                ScheduleAddEditBinding scheduleaddeditbinding1 = settingdetailscheduleaddeditactivity1.binding;
                if (scheduleaddeditbinding1 != null) {
                    // Cancel only hides the picker and leaves timeValues and the button texts
                    // untouched.
                    scheduleaddeditbinding1.timepickerScheduleLayout.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        OnClickListenerImpl1 activityScheduleAddEditBindingImpl$OnClickListenerImpl1;
        OnClickListenerImpl activityScheduleAddEditBindingImpl$OnClickListenerImpl;
        synchronized (this) {
            // Flags are copied and reset inside the lock, so bits set while the rest of this
            // method runs survive for the next pass.
            dirtyFlags2 = dirtyFlags;
            dirtyFlags = 0;
        }
        SettingDetailScheduleAddEditActivity activity2 = activity;
        // Either of the two low bits refreshes the activity-bound listeners. For example, after
        // invalidateAll the flags are 2, and 2 & 3 = 2 is nonzero.
        long dirtyFlags3 = dirtyFlags2 & 3;
        // With no activity both listeners stay null, so the day and time buttons lose their click
        // listeners instead of keeping an old activity.
        if (dirtyFlags3 == 0 || activity2 == null) {
            activityScheduleAddEditBindingImpl$OnClickListenerImpl1 = null;
            activityScheduleAddEditBindingImpl$OnClickListenerImpl = null;
        } else {
            OnClickListenerImpl onClickListenerImpl = onClickHandler;
            // The existing listener objects are reused, and only their activity reference is
            // updated.
            if (onClickListenerImpl == null) {
                onClickListenerImpl = new OnClickListenerImpl();
                onClickHandler = onClickListenerImpl;
            }
            onClickListenerImpl.value = activity2;
            OnClickListenerImpl1 onClickListenerImpl1 = onClickHandler1;
            if (onClickListenerImpl1 == null) {
                onClickListenerImpl1 = new OnClickListenerImpl1();
                onClickHandler1 = onClickListenerImpl1;
            }
            onClickListenerImpl1.value = activity2;
            activityScheduleAddEditBindingImpl$OnClickListenerImpl = onClickListenerImpl;
            activityScheduleAddEditBindingImpl$OnClickListenerImpl1 = onClickListenerImpl1;
        }
        if (dirtyFlags3 != 0) {
            // The start and end time buttons share OnClickListenerImpl1, while the seven day
            // buttons share OnClickListenerImpl.
            buttonEndTime.setOnClickListener(activityScheduleAddEditBindingImpl$OnClickListenerImpl1);
            buttonFri.setOnClickListener(activityScheduleAddEditBindingImpl$OnClickListenerImpl);
            buttonMon.setOnClickListener(activityScheduleAddEditBindingImpl$OnClickListenerImpl);
            buttonSat.setOnClickListener(activityScheduleAddEditBindingImpl$OnClickListenerImpl);
            buttonStartTime.setOnClickListener(activityScheduleAddEditBindingImpl$OnClickListenerImpl1);
            buttonSun.setOnClickListener(activityScheduleAddEditBindingImpl$OnClickListenerImpl);
            buttonThu.setOnClickListener(activityScheduleAddEditBindingImpl$OnClickListenerImpl);
            buttonTue.setOnClickListener(activityScheduleAddEditBindingImpl$OnClickListenerImpl);
            buttonWed.setOnClickListener(activityScheduleAddEditBindingImpl$OnClickListenerImpl);
        }
        // The picker callbacks are fixed objects that read the activity when clicked, so they are
        // attached only when the value-2 bit from invalidateAll is set.
        if ((dirtyFlags2 & 2) != 0) {
            timepickerButtonCancel.setOnClickListener(callbackOne);
            timepickerButtonDone.setOnClickListener(callbackTwo);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the value-2 bit, which is enough for executeBindings to wire the listeners
            // and the picker callbacks.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Always false, so no field change marks this binding dirty.
        return false;
    }

    /**
     * Forwards each day button's click, with the clicked view, to the activity's dayButtonClick.
     * executeBindings sets value before attaching the listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        public com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity value;
        @Override
        public final void onClick(android.view.View view) {
            value.dayButtonClick(view);
        }
    }

    /**
     * Forwards clicks on the start and end time buttons, with the clicked view, to the activity's
     * scheduleTimepickerButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        public com.torlavio.remobell.ui.settings.SettingDetailScheduleAddEditActivity value;
        @Override
        public final void onClick(android.view.View view) {
            value.scheduleTimepickerButtonClick(view);
        }
    }
}
