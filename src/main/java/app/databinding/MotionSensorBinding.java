/*
 * Concrete binding for the motion sensor settings layout. The public constructor finds 26 views
 * with mapBindings, using viewIdMap for slots 1 to 25 and slot 0 for the root, then passes
 * selected slots to the base class by position. Binding has no expressions: invalidateAll sets bit
 * 2 and requests a rebind, and executeBindings only clears the flags. The views keep whatever
 * state is set on them elsewhere.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class MotionSensorBinding extends MotionSensorBaseBinding {
    /**
     * Each id maps to its slot in the mapBindings array. For example,
     * button_next_motion_sensitivity is slot 21, which the constructor passes as
     * nextSensitivityButton.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_app_bar_detail_motion_sensor, 1);
        viewIdMap.put(R.id.app_bar_activity_detail_motion_sensor, 2);
        viewIdMap.put(R.id.button_arrow_back, 3);
        viewIdMap.put(R.id.textview_setting_motion_sensor_setting, 4);
        viewIdMap.put(R.id.empty_space, 5);
        viewIdMap.put(R.id.setting_motion_sensor, 6);
        viewIdMap.put(R.id.textview_motion_sensor, 7);
        viewIdMap.put(R.id.switch_motion_sensor, 8);
        viewIdMap.put(R.id.setting_save_videos_to_cloud, 9);
        viewIdMap.put(R.id.textview_save_videos_to_cloud, 10);
        viewIdMap.put(R.id.switch_save_videos_to_cloud, 11);
        viewIdMap.put(R.id.setting_motion_push_noti, 12);
        viewIdMap.put(R.id.textview_motion_push_noti, 13);
        viewIdMap.put(R.id.textview_motion_push_on_off, 14);
        viewIdMap.put(R.id.button_next_detail_push_noti, 15);
        viewIdMap.put(R.id.setting_motion_sensor_setting, 16);
        viewIdMap.put(R.id.textview_motion_sensor_setting, 17);
        viewIdMap.put(R.id.button_next_sensor_setting, 18);
        viewIdMap.put(R.id.setting_motion_sensitivity, 19);
        viewIdMap.put(R.id.textview_motion_sensitivity, 20);
        viewIdMap.put(R.id.button_next_motion_sensitivity, 21);
        viewIdMap.put(R.id.setting_motion_zone, 22);
        viewIdMap.put(R.id.textview_motion_zone, 23);
        viewIdMap.put(R.id.button_next_motion_zone, 24);
        viewIdMap.put(R.id.progress_bar_setting_detail_motion_sensor, 25);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 2 before any
     * pass.
     */
    public long dirtyFlags = -1L;

    public MotionSensorBinding(View view) {
        // 26 covers slots 0 to 25, matching the highest index, 25, in viewIdMap.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 26, null, viewIdMap));
    }

    private MotionSensorBinding(final View view, final Object[] objArr) {
        // Slot order follows the base constructor, not viewIdMap. It is 3 for back; then 15, 21,
        // 24 and 18 for the push, sensitivity, zone and sensor-setting next buttons; 25 for the
        // progress bar; layouts 12, 19, 16, 22 and 9; switches 8 and 11; and text 14.
        super(null, view, (ImageButton) objArr[3], (ImageButton) objArr[15], (ImageButton) objArr[21],
                (ImageButton) objArr[24], (ImageButton) objArr[18], (ProgressBar) objArr[25],
                (ConstraintLayout) objArr[12], (ConstraintLayout) objArr[19], (ConstraintLayout) objArr[16],
                (ConstraintLayout) objArr[22], (ConstraintLayout) objArr[9], (SwitchCompat) objArr[8],
                (SwitchCompat) objArr[11], (TextView) objArr[14]);

        ((ConstraintLayout) objArr[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int id, Object object) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
