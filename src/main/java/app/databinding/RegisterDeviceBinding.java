/*
 * Binding for the register-device container with no expressions. Bit 1 marks a pending refresh,
 * and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class RegisterDeviceBinding extends ContainerBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings stays
     * false until something invalidates.
     */
    public long dirtyFlags;
    public RegisterDeviceBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout) {
        super(bindingComponent, root, constraintLayout);
    }
    static {
        // Slots 1 and 2 are the empty-list text and the add-device button. The constructor takes
        // only the layout, so these views are not passed on.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.textView_reg_device_empty, 1);
        viewIdMap.put(R.id.button_add_device, 2);
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
    public boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
