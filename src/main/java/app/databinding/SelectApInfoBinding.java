/*
 * Binding for a list screen with an app bar, a RecyclerView and a progress bar, but no bound
 * expressions. The constructor maps 8 slots from the root view, passes the progress bar and list
 * up, clears the root's tag and invalidates. After that, the only state is the dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

public final class SelectApInfoBinding extends SelectApInfoBaseBinding {

    /**
     * View IDs for slots 1–7. Slot 0 is the root layout, taken without an ID entry.
     */
    public static final SparseIntArray viewIdMap;

    public long dirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIdMap = ids;

        ids.put(R.id.app_bar_activity_select_ap_info_list, 1);
        viewIdMap.put(R.id.button_arrow_back, 2);
        viewIdMap.put(R.id.textView_wifi_list, 3);
        viewIdMap.put(R.id.empty_space, 4);
        viewIdMap.put(R.id.textView_select_ap_info_list, 5);
        viewIdMap.put(R.id.recyclerView_apInfo, 6);
        viewIdMap.put(R.id.progress_bar_select_ap_info_list, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public SelectApInfoBinding(View v) {
        this(v, mapBindings(v, 8, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private SelectApInfoBinding(View v, Object[] bindings) {
        super(null, v, (ProgressBar) bindings[7], (RecyclerView) bindings[6]);
        // Overwritten straight away by invalidateAll, which sets 2 and requests a rebind.
        this.dirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        setRootTag(v);
        invalidateAll();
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No fields are observed, so every notice is declined.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
