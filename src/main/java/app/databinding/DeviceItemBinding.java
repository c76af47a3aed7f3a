/*
 * Binding for a device list item, built on PhoneInfoBaseBinding. Its constructor receives the
 * arrow button, four image views, three drop-down item layouts, the info layout, a sub group, two
 * text views and an expand view. A static table maps 22 layout ids to slots 1 to 22. The dirty
 * flag starts at zero, so nothing is pending until invalidateAll sets a bit, and executeBindings
 * clears the flag without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torlavio.remobell.R;

public final class DeviceItemBinding extends PhoneInfoBaseBinding  {

    /**
     * Maps each layout id to a slot index for slots 1 to 22; views reach this class through its
     * constructor arguments.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Zero by default, unlike the bindings that start at -1, so hasPendingBindings stays false
     * until invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.layout_image_border, 2);
        sViewsWithIds.put(R.id.imageview_ic_device, 3);
        sViewsWithIds.put(R.id.layout_device_info, 4);
        sViewsWithIds.put(R.id.textview_device_name, 5);
        sViewsWithIds.put(R.id.textview_device_mac, 6);
        sViewsWithIds.put(R.id.view_hide_expand, 7);
        sViewsWithIds.put(R.id.imageview_remobell_battery, 8);
        sViewsWithIds.put(R.id.imageview_wifi_background, 9);
        sViewsWithIds.put(R.id.imageview_wifi, 10);
        sViewsWithIds.put(R.id.button_arrow, 11);
        sViewsWithIds.put(R.id.layout_main_child, 12);
        sViewsWithIds.put(R.id.item_drop_history, 13);
        sViewsWithIds.put(R.id.imageview_history, 14);
        sViewsWithIds.put(R.id.textview_history, 15);
        sViewsWithIds.put(R.id.item_drop_live_view, 16);
        sViewsWithIds.put(R.id.imageview_live_view, 17);
        sViewsWithIds.put(R.id.textview_live_view, 18);
        sViewsWithIds.put(R.id.item_drop_settings, 19);
        sViewsWithIds.put(R.id.imageview_settings, 20);
        sViewsWithIds.put(R.id.textview_settings, 21);
        sViewsWithIds.put(R.id.layout_group_sub, 22);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit. Only the fact that it is nonzero matters, because
                // executeBindings never tests individual bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
        return false;
    }

    /**
     * Passes every argument to the base constructor unchanged and in the same order. It does not
     * call invalidateAll, so no rebind is requested at creation.
     */
    public DeviceItemBinding(Object _bindingComponent, View _root, ImageButton buttonArrow, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, LinearLayout itemDropHistory, LinearLayout itemDropLiveView, LinearLayout itemDropSettings, ConstraintLayout layoutDeviceInfo, Group layoutGroupSub, TextView firstText, TextView secondText, View viewHideExpand) {
        super(_bindingComponent, _root, buttonArrow, firstImage, secondImage, thirdImage, fourthImage, itemDropHistory, itemDropLiveView, itemDropSettings, layoutDeviceInfo, layoutGroupSub, firstText, secondText, viewHideExpand);
    }
}
