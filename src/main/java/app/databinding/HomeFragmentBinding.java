/*
 * Binding for the home screen's registered-device list, with an empty-state layout, an add button
 * and a progress bar, but no bound expressions. Its only state is a dirty flag: invalidateAll sets
 * it to 2 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports
 * true in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

public final class HomeFragmentBinding extends ContentListBinding {

    public long dirtyFlags;

    /**
     * Static map from view IDs to binding slots 1–6, filled once when the class loads.
     */
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray counts = new SparseIntArray();
        viewIdMap = counts;

        counts.put(R.id.include_app_bar_activity_main, 1);
        viewIdMap.put(R.id.recyclerView_reg_device_list, 2);
        viewIdMap.put(R.id.layout_reg_device_empty, 3);
        viewIdMap.put(R.id.textView_reg_device_empty, 4);
        viewIdMap.put(R.id.button_add_device, 5);
        viewIdMap.put(R.id.progress_bar_home_fragment, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * The included app bar arrives as a BindingCallback and is handed, together with the other
     * views, unchanged to ContentListBinding.
     */
    public HomeFragmentBinding(Object obj, View v, Button btnAddDevice, ConstraintLayout layoutRegDeviceEmpty, BindingCallback appBarActivityMain, LinearLayout layoutRegDeviceEmptyList, RecyclerView recyclerViewRegDeviceList) {
        super(obj, v, btnAddDevice, layoutRegDeviceEmpty, appBarActivityMain, layoutRegDeviceEmptyList, recyclerViewRegDeviceList);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * Always false, because no field is observed.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
