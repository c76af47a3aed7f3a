/*
 * Tracks rebind requests for a banner layout whose only view, an ImageView, is passed in directly
 * rather than found through mapBindings. With no expressions or observed fields, mDirtyFlags
 * simply goes from 0x1 after invalidateAll back to 0 in executeBindings, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.torlavio.remobell.R;

public final class BannerBinding extends SingleImageBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.banner_image, 1);
    }

    public BannerBinding(Object bindingComponent, View root, ImageView bannerImage) {
        super(bindingComponent, root, bannerImage);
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        // No observable fields are registered, so every change report is ignored.
        return false;
    }
}
