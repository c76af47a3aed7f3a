/*
 * Binding for a layout with no bound expressions; it keeps one dirty-flag word and passes its
 * root, a ConstraintLayout and a TextView to ErrorTextBaseBinding. invalidateAll sets the flag and
 * requests a rebind, executeBindings only clears it, and hasPendingBindings reports whether it is
 * still nonzero, so a finished rebind always leaves nothing pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class ApInfoBinding extends ErrorTextBaseBinding  {

    // Ids of the layout's views, mapped to their binding indexes.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ap_info, 1);
        sViewsWithIds.put(R.id.imageview_ap_info, 2);
        sViewsWithIds.put(R.id.textView_apInfo_title, 3);
        sViewsWithIds.put(R.id.imageview_next_arrow_apInfo, 4);
    }

    /**
     * Starts at 0, so a new instance reports no pending bindings until invalidateAll is called.
     */
    public long mDirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit this class sets; hasPendingBindings treats any nonzero value
                // as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so a change is never reported as handled.
        return false;
    }

    public ApInfoBinding(Object bindingComponent, View root, ConstraintLayout layout, TextView text) {
        super(bindingComponent, root, layout, text);
    }
}
