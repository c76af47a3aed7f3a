/*
 * Concrete binding for the model selection screen with no expressions, so binding never changes
 * the views. Bit 2 marks a full refresh, and executeBindings only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

public final class SelectModelBinding extends SelectModelBaseBinding {
    /**
     * Slots 1 to 5 for the mapped ids. The constructor here receives its views directly instead of
     * resolving them through this map.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.app_bar_activity_select_model, 1);
        viewIdMap.put(R.id.button_arrow_back, 2);
        viewIdMap.put(R.id.textView_select_model, 3);
        viewIdMap.put(R.id.empty_space, 4);
        viewIdMap.put(R.id.recyclerview_model_list, 5);
    }

    /**
     * Starts at 0 because the constructor does not invalidate, so nothing is pending until
     * invalidateAll runs.
     */
    public long dirtyFlags;

    public SelectModelBinding(Object bindingComponent, View root, ImageButton backButton,
                              ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, backButton, constraintLayout, recyclerView);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int dirtyId, Object object) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
