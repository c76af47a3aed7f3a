/*
 * Builds the motion sensor settings binding from an inflated root. A static table gives each of 34
 * layout ids a slot from 1 to 34, and mapBindings fills a 35-slot array. The private constructor
 * casts ten slots into the base class fields and type-checks the rest as throwaway locals. It then
 * clears the root's tag, attaches the binding to the root and calls invalidateAll. After that the
 * dirty flag only tracks whether a pass is pending, since executeBindings writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.torlavio.remobell.R;

public final class MotionSensorSettingBinding extends MotionSensorSettingBaseBinding  {

    /**
     * The numbering follows the layout. Slots 1 to 7 hold the app bar, back button, title, empty
     * space, scroll view and detail layout. Slots 8 to 25 hold sensor 1's row, its high, medium
     * and low radio buttons and the help panel. Slots 26 to 33 hold sensor 2's row and buttons,
     * and slot 34 the progress bar.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar_detail_motion_sensor_setting, 1);
        sViewsWithIds.put(R.id.app_bar_activity_detail_motion_sensor, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.textview_setting_motion_sensor_setting, 4);
        sViewsWithIds.put(R.id.empty_space, 5);
        sViewsWithIds.put(R.id.scrollview_motion_sensor_setting_main, 6);
        sViewsWithIds.put(R.id.layout_detail_motion_sensor_setting, 7);
        sViewsWithIds.put(R.id.setting_motion_sensor_1, 8);
        sViewsWithIds.put(R.id.textview_motion_sensor_1, 9);
        sViewsWithIds.put(R.id.switch_motion_sensor_1, 10);
        sViewsWithIds.put(R.id.textview_motion_sensor_1_sensitivity, 11);
        sViewsWithIds.put(R.id.group_motion_sensor_1, 12);
        sViewsWithIds.put(R.id.motion_sensor_1_high, 13);
        sViewsWithIds.put(R.id.motion_sensor_1_medium, 14);
        sViewsWithIds.put(R.id.motion_sensor_1_low, 15);
        sViewsWithIds.put(R.id.layout_motion_sensor_setting_help_1, 16);
        sViewsWithIds.put(R.id.textview_motion_sensor_setting_help_1, 17);
        sViewsWithIds.put(R.id.layout_help_1, 18);
        sViewsWithIds.put(R.id.layout_empty, 19);
        sViewsWithIds.put(R.id.layout_high, 20);
        sViewsWithIds.put(R.id.textview_high, 21);
        sViewsWithIds.put(R.id.layout_medium, 22);
        sViewsWithIds.put(R.id.textview_medium, 23);
        sViewsWithIds.put(R.id.layout_low, 24);
        sViewsWithIds.put(R.id.textview_low, 25);
        sViewsWithIds.put(R.id.setting_motion_sensor_2, 26);
        sViewsWithIds.put(R.id.textview_motion_sensor_2, 27);
        sViewsWithIds.put(R.id.switch_motion_sensor_2, 28);
        sViewsWithIds.put(R.id.textview_motion_sensor_2_sensitivity, 29);
        sViewsWithIds.put(R.id.group_motion_sensor_2, 30);
        sViewsWithIds.put(R.id.motion_sensor_2_high, 31);
        sViewsWithIds.put(R.id.motion_sensor_2_medium, 32);
        sViewsWithIds.put(R.id.motion_sensor_2_low, 33);
        sViewsWithIds.put(R.id.progress_bar_detail_sensor_setting, 34);
    }

    /**
     * All bits are set at creation, so hasPendingBindings is true from the start; invalidateAll in
     * the constructor replaces this with a single bit.
     */
    public long mDirtyFlags = -1L;

    public MotionSensorSettingBinding(View _root) {
        // The 35 slots cover indexes 0 to 34. Slot 0 is not in the table and is read later as the
        // root layout.
        this(_root, androidx.databinding.ViewDataBinding.mapBindings(_root, 35, null, sViewsWithIds));
    }
    private MotionSensorSettingBinding(View _root, Object[] bindings) {
        // Fields are filled from slots as follows: 3 is the back button, 12 and 30 the sensor
        // radio groups, 16 sensor1Layout (the help layout id), 34 the progress bar, 26
        // sensor2Layout (the sensor 2 row), 10 and 28 the switches, and 11 and 29 the sensitivity
        // texts. Changing the table's numbers without updating these indexes would cast the wrong
        // view or throw ClassCastException.
        super(null, _root, (android.widget.ImageButton) bindings[3]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[28]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[29]
            );
        // Each local exists only for its cast, so a layout whose view under that id has another
        // type fails here at construction rather than later.
        final android.view.View appBarActivityDetailMotionSensor = (android.view.View) bindings[2];
        final android.widget.ImageButton emptySpace = (android.widget.ImageButton) bindings[5];
        final androidx.constraintlayout.widget.ConstraintLayout layoutAppBarDetailMotionSensorSetting = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        final androidx.constraintlayout.widget.ConstraintLayout layoutDetailMotionSensorSetting = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        final androidx.constraintlayout.widget.ConstraintLayout layoutEmpty = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        final androidx.constraintlayout.widget.ConstraintLayout layoutHelp1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[18];
        final androidx.constraintlayout.widget.ConstraintLayout layoutHigh = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        final androidx.constraintlayout.widget.ConstraintLayout layoutLow = (androidx.constraintlayout.widget.ConstraintLayout) bindings[24];
        final androidx.constraintlayout.widget.ConstraintLayout layoutMedium = (androidx.constraintlayout.widget.ConstraintLayout) bindings[22];
        final android.widget.RadioButton motionSensor1High = (android.widget.RadioButton) bindings[13];
        final android.widget.RadioButton motionSensor1Low = (android.widget.RadioButton) bindings[15];
        final android.widget.RadioButton motionSensor1Medium = (android.widget.RadioButton) bindings[14];
        final android.widget.RadioButton motionSensor2High = (android.widget.RadioButton) bindings[31];
        final android.widget.RadioButton motionSensor2Low = (android.widget.RadioButton) bindings[33];
        final android.widget.RadioButton motionSensor2Medium = (android.widget.RadioButton) bindings[32];
        final android.widget.ScrollView scrollviewMotionSensorSettingMain = (android.widget.ScrollView) bindings[6];
        final androidx.constraintlayout.widget.ConstraintLayout settingMotionSensor1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        final android.widget.TextView textviewHigh = (android.widget.TextView) bindings[21];
        final android.widget.TextView textviewLow = (android.widget.TextView) bindings[25];
        final android.widget.TextView textviewMedium = (android.widget.TextView) bindings[23];
        final android.widget.TextView textviewMotionSensor1 = (android.widget.TextView) bindings[9];
        final android.widget.TextView textviewMotionSensor2 = (android.widget.TextView) bindings[27];
        final android.widget.TextView textviewMotionSensorSettingHelp1 = (android.widget.TextView) bindings[17];
        final android.widget.TextView textviewSettingMotionSensorSetting = (android.widget.TextView) bindings[4];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // After the root layout in slot 0 has its tag cleared, setRootTag attaches this binding to
        // the root and invalidateAll requests the first pass.
        setRootTag(_root);
        invalidateAll();
    }

	@Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with one nonzero bit. Only the nonzero value
                // matters, since executeBindings reads no bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag without binding any data to views, so hasPendingBindings turns false
            // after each pass.
            mDirtyFlags = 0;
        }
    }
}
