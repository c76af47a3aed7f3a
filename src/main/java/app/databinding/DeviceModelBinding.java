/*
 * Binding for a device-model list item whose layout has no bound expressions, so the binding work
 * comes down to tracking one dirty flag. invalidateAll sets the flag to 1 and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether that clear has happened yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class DeviceModelBinding extends ItemHeaderBinding {

    public long dirtyFlags;

    /**
     * Maps each layout view ID to its slot in the bindings array. counts and viewIdMap name the
     * same instance, so both styles of put below fill one map.
     */
    public static final SparseIntArray viewIdMap;

    static {
        SparseIntArray counts = new SparseIntArray();
        viewIdMap = counts;

        counts.put(R.id.layout_base, 1);
        viewIdMap.put(R.id.layout_main, 2);
        viewIdMap.put(R.id.layout_image_ic_device, 3);
        viewIdMap.put(R.id.imageview_ic_device, 4);
        viewIdMap.put(R.id.textview_device_model_name, 5);
        viewIdMap.put(R.id.textview_device_model_detail1, 6);
        viewIdMap.put(R.id.textview_device_model_detail2, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    public DeviceModelBinding(Object obj, View v, ImageView imageviewIcDevice, LinearLayout layoutBase, ConstraintLayout layoutImageIcDevice, TextView textviewDeviceModelName) {
        super(obj, v, imageviewIcDevice, layoutBase, layoutImageIcDevice, textviewDeviceModelName);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so every change notice is declined.
     */
    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
