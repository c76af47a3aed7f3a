/*
 * Card item binding with no bound expressions: its dirty flags only record that invalidateAll
 * asked for a pass, and executeBindings just clears them. The caller supplies the observed-field
 * count and the root view, and nothing here looks views up.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.torlavio.remobell.R;

public final class CardItemBinding extends CardBaseBinding {
    /**
     * Id-to-slot table in the form ViewDataBinding.mapBindings reads, covering slots 1 to 4, each
     * id once.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_cardView, 1);
        sViewsWithIds.put(R.id.layout_view, 2);
        sViewsWithIds.put(R.id.progressbar, 3);
        sViewsWithIds.put(R.id.textView_title, 4);
    }
    /**
     * Starts at 0, so hasPendingBindings reports false until invalidateAll sets bit value 2.
     */
    public long mDirtyFlags;

    public CardItemBinding(
            int localFieldCount,
            View view,
            Object bindingComponent
    ) {
        super(localFieldCount, view, bindingComponent);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
