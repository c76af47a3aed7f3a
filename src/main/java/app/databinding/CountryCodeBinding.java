/*
 * Concrete binding for a country-code item. The constructor forwards to ContainerBinding, and the
 * dirty-flag methods only clear or set a single long without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class CountryCodeBinding extends ContainerBinding {

    /**
     * Maps the country-code text view's ID to binding slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textview_country_code, 1);
    }

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings reports
     * false until invalidateAll sets bit 0x1.
     */
    public long mDirtyFlags;

    public CountryCodeBinding(Object addonBase, final View root, final ConstraintLayout cl) {
        super(addonBase, root, cl);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Returning false means no observable change ever asks for a rebind.
        return false;
    }
}
