/*
 * Binds a single time zone text row with no bound variables. dirtyFlags alone holds the state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class TimezoneBindingImpl extends ItemTextBinding {

    public static final SparseIntArray viewIds;
    /**
     * Remains zero after construction, because the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIds = sparseintarray;
        // Maps the time zone text view's id to view slot 1.
        sparseintarray.put(R.id.textview_timezone, 1);
    }

    public TimezoneBindingImpl(Object obj, View view, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, constraintLayout, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Always false, so field changes never trigger a rebind.
        return false;
    }
}
