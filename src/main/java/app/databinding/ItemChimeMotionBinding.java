/*
 * Binds a chime settings row whose root layout arrives already resolved, so this type does no view
 * lookup of its own. The dirty flags only mark that a rebind is pending: executeBindings clears
 * them without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class ItemChimeMotionBinding extends ContainerBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_setting_chime_model, 1);
        sViewsWithIds.put(R.id.textview_setting_chime_model, 2);
        sViewsWithIds.put(R.id.layout_setting_chime_item, 3);
        sViewsWithIds.put(R.id.layout_chime_motion, 4);
        sViewsWithIds.put(R.id.textview_setting_chime_motion, 5);
        sViewsWithIds.put(R.id.button_arrow_next_motion, 6);
    }

    /**
     * Defaults to 0, and the constructor does not call invalidateAll, so hasPendingBindings is
     * false until invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    public ItemChimeMotionBinding(final Object component, final View root, final ConstraintLayout layout) {
        super(component, root, layout);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observed field can make this binding dirty.
        return false;
    }
}
