/*
 * Builds the bright-region selection binding from an inflated root. mapBindings fills a 19-slot
 * array using sViewsWithIds, and the private constructor hands six of those views to
 * BrightRegionBaseBinding, then tags the root and requests a first rebind. No expressions are
 * bound, so mDirtyFlags only records whether a rebind is pending: invalidateAll sets 0x2 and
 * executeBindings resets it to 0, both under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class BrightRegionBinding extends BrightRegionBaseBinding {

    /**
     * IDs map to slots 1 to 18; slot 0 is the root ConstraintLayout, which has no ID entry and has
     * its tag cleared in the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_app_bar_detail_bright_region_selection, 1);
        sViewsWithIds.put(R.id.app_bar_activity_detail_bright_region_selection, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.textview_setting_bright_region_selection, 4);
        sViewsWithIds.put(R.id.empty_space, 5);
        sViewsWithIds.put(R.id.layout_main, 6);
        sViewsWithIds.put(R.id.layout_bright_region_selection, 7);
        sViewsWithIds.put(R.id.layout_bright_region_background, 8);
        sViewsWithIds.put(R.id.view_bright_region_area_background, 9);
        sViewsWithIds.put(R.id.view_bright_region_area_all, 10);
        sViewsWithIds.put(R.id.view_bright_region_area_horizontal, 11);
        sViewsWithIds.put(R.id.view_bright_region_area_vertical, 12);
        sViewsWithIds.put(R.id.layout_bright_region_selection_radio, 13);
        sViewsWithIds.put(R.id.group_bright_region_select, 14);
        sViewsWithIds.put(R.id.region_select_all, 15);
        sViewsWithIds.put(R.id.region_select_horizontal, 16);
        sViewsWithIds.put(R.id.region_select_vertical, 17);
        sViewsWithIds.put(R.id.progress_bar_detail_bright_region_select, 18);
    }

    public BrightRegionBinding(View root) {
        // The 19 covers slots 0 to 18; the null argument means the layout has no included layouts
        // to bind.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 19, null, sViewsWithIds));
    }

    private BrightRegionBinding(View root, Object[] bindings) {
        // After the back button (slot 3), radio group (14) and progress bar (18), slots 10, 11 and
        // 12 go in as the all, horizontal and vertical area views, in that order.
        super(null, root
                , (ImageButton) bindings[3]
                , (RadioGroup) bindings[14]
                , (ProgressBar) bindings[18]
                , (View) bindings[10]
                , (View) bindings[11]
                , (View) bindings[12]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones mDirtyFlags is replaced by 0x2 before
        // the first bind.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
