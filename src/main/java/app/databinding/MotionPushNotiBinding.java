/*
 * Binds the motion push notification settings layout by mapping fifteen layout ids to slots 1 to
 * 15. It forwards the back button, radio group, three radio buttons, progress bar and switch to
 * the base class. It binds no expressions, so the dirty mask only reports whether a rebind is
 * pending and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.torlavio.remobell.R;

public final class MotionPushNotiBinding extends AbstractRadioGroupBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts at 0, unlike ActivityLivePlayerBinding's -1, so hasPendingBindings returns false
     * until invalidateAll sets it.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the mask is all this pass does, since no values are bound.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    static {
        // Maps each layout id to a slot index from 1 to 15, one slot per listed view.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.layout_app_bar_detail_motion_push_noti, 1);
        sparseIntArray.put(R.id.app_bar_activity_detail_motion_sensor, 2);
        sparseIntArray.put(R.id.button_arrow_back, 3);
        sparseIntArray.put(R.id.textview_setting_motion_sensor_setting, 4);
        sparseIntArray.put(R.id.empty_space, 5);
        sparseIntArray.put(R.id.layout_detail_motion_push_noti, 6);
        sparseIntArray.put(R.id.layout_setting_motion_push_noti, 7);
        sparseIntArray.put(R.id.setting_motion_push_noti, 8);
        sparseIntArray.put(R.id.textview_motion_push_noti, 9);
        sparseIntArray.put(R.id.switch_motion_push_noti, 10);
        sparseIntArray.put(R.id.group_motion_push_noti, 11);
        sparseIntArray.put(R.id.motion_push_noti_frequent, 12);
        sparseIntArray.put(R.id.motion_push_noti_standard, 13);
        sparseIntArray.put(R.id.motion_push_noti_light, 14);
        sparseIntArray.put(R.id.progress_bar_setting_detail_motion_push, 15);
    }

    /**
     * Only forwards the views; it does not call invalidateAll, so the mask stays 0.
     */
    public MotionPushNotiBinding(Object obj, View view, ImageButton imageButton, RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, ProgressBar progressBar, SwitchCompat switchCompat) {
        super(obj, view, imageButton, radioGroup, radioButton, radioButton2, radioButton3, progressBar, switchCompat);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is just a nonzero marker; requestRebind then schedules executeBindings, which
            // resets the mask to 0.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
