/*
 * Binds the schedule screen layout. The public constructor maps the root's view hierarchy into a
 * 19-slot array using the IDs in sViewsWithIds, passes nine of the found views to
 * SettingsListBindingBase, clears the root ConstraintLayout's tag, registers itself as the root
 * tag and marks itself dirty. executeBindings, hasPendingBindings and invalidateAll share only the
 * mDirtyFlags long under the object's lock, and no view is written when bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

public final class ScheduleBinding extends SettingsListBindingBase {
    
    /**
     * Maps eighteen IDs to slots 1 to 18; slot 0 has no ID entry and is read as the root
     * ConstraintLayout in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar_schedule, 1);
        sViewsWithIds.put(R.id.app_bar_activity_schedule, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.textview_schedule_title, 4);
        sViewsWithIds.put(R.id.button_schedule_add, 5);
        sViewsWithIds.put(R.id.layout_schedule_main_empty, 6);
        sViewsWithIds.put(R.id.textview_schedule_add_message, 7);
        sViewsWithIds.put(R.id.button_schedule_add_first, 8);
        sViewsWithIds.put(R.id.layout_schedule_main, 9);
        sViewsWithIds.put(R.id.layout_schedule_on_off, 10);
        sViewsWithIds.put(R.id.textview_schedule_on_off, 11);
        sViewsWithIds.put(R.id.switch_schedule_use_all, 12);
        sViewsWithIds.put(R.id.layout_schedule_list, 13);
        sViewsWithIds.put(R.id.textview_schedule_list_title, 14);
        sViewsWithIds.put(R.id.layout_schedule_recyclerview, 15);
        sViewsWithIds.put(R.id.recyclerview_schedule_list, 16);
        sViewsWithIds.put(R.id.layout_schedule_use_all_off, 17);
        sViewsWithIds.put(R.id.progress_bar_schedule, 18);
    }
    
    /**
     * Overwritten with 0x2 by the constructor's invalidateAll call, so the initial -1 only holds
     * until then.
     */
    public long mDirtyFlags = -1L;

    public ScheduleBinding(final View root) {
        // The 19 is one more than the highest slot, 18.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 19, null, sViewsWithIds));
    }
    private ScheduleBinding(final View root, final Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: back 3, add 5,
        // first-add button 8, main layout 9, empty layout 6, use-all-off layout 17, progress bar
        // 18, list 16, switch 12. The view at slot 6 must be a LinearLayout, or the cast throws
        // ClassCastException.
        super(null, root, (ImageButton)bindings[3],
                (ImageButton)bindings[5], (Button)bindings[8],
                (ConstraintLayout)bindings[9],
                (LinearLayout)bindings[6],
                (View) bindings[17],
                (ProgressBar)bindings[18],
                (RecyclerView)bindings[16],
                (SwitchCompat)bindings[12]
                );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2 and requests a rebind; the executeBindings run that follows
        // resets the flags to 0.
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
