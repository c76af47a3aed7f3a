/*
 * Binds the chime linked-devices screen by mapping its views into a 13-slot array, passing five of
 * them to ChimeLinkedBaseBinding and scheduling one pass. There are no bound expressions: the
 * dirty flags only record that invalidateAll ran, and executeBindings resets them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

public final class ChimeLinkedDevicesBinding extends ChimeLinkedBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_app_bar_setting_chime_linked_device, 1);
        sViewsWithIds.put(R.id.app_bar_activity_login, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.textview_setting_chime_linked_device, 4);
        sViewsWithIds.put(R.id.empty_space, 5);
        sViewsWithIds.put(R.id.layout_main, 6);
        sViewsWithIds.put(R.id.scrollview, 7);
        sViewsWithIds.put(R.id.layout_chime_linked_devices, 8);
        sViewsWithIds.put(R.id.recyclerview_chime_mapping_device, 9);
        sViewsWithIds.put(R.id.layout_chime_linked_devices_empty, 10);
        sViewsWithIds.put(R.id.textview_linked_devices_empty, 11);
        sViewsWithIds.put(R.id.progress_bar_linked_devices, 12);
    }
    public long mDirtyFlags = -1L;

    public ChimeLinkedDevicesBinding(
            View view
    ) {
        // 13 is the highest table slot, 12, plus one; slot 0 holds the root.
        this(view, ViewDataBinding.mapBindings(view, 13, null, sViewsWithIds));
    }

    private ChimeLinkedDevicesBinding(View view, Object[] bindings) {
        // Casts follow the table: 3 is the back button, 8 the linked-devices layout, 10 the empty
        // layout, 12 the progress bar and 9 the RecyclerView. Changing an id's slot means changing
        // its cast here too.
        super(null, view,
                (ImageButton) bindings[3],

                (LinearLayout) bindings[8],
                (LinearLayout) bindings[10],

                (ProgressBar) bindings[12],
                (RecyclerView) bindings[9]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links the root view to this binding so the binding can later be found from
        // the view.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 4 is the only bit this class sets; any nonzero value makes hasPendingBindings true
            // until executeBindings zeroes it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
