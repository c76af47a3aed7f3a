/*
 * Binding for the information screen whose only bound content is an included
 * item_registered_device layout. Slot 1 holds the include and the included binding lands in slot
 * 2; slots 3 to 34 come from viewIdMap. Invalidation, pending checks and execution are all
 * forwarded to appBarLayout. A change reported by the included binding sets bit 1, so this binding
 * rebinds too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class InformationBinding extends MainBaseBinding {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at 0 because the constructor never invalidates. Bit 2 marks a full refresh and bit 1
     * a change in the included binding.
     */
    public long dirtyFlags;

    static {
        // 35 slots cover indices 0 to 34. Indices 0 to 2 are not in viewIdMap, and index 2
        // receives the included binding.
        includedLayouts = new IncludedLayouts(35);
        includedLayouts.setIncludes(1, new String[]{"item_registered_device"}, new int[]{2}, new int[]{R.layout.item_registered_device});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layout_app_bar_information, 3);
        viewIdMap.put(R.id.app_bar_fragment_information, 4);
        viewIdMap.put(R.id.textview_information_title, 5);
        viewIdMap.put(R.id.layout_information_main, 6);
        viewIdMap.put(R.id.textview_your_devices_title, 7);
        viewIdMap.put(R.id.layout_your_devices, 8);
        viewIdMap.put(R.id.textview_reg_device_empty, 9);
        viewIdMap.put(R.id.progress_bar_information_device_list, 10);
        viewIdMap.put(R.id.nested_scrollview_your_devices, 11);
        viewIdMap.put(R.id.recyclerview_your_devices, 12);
        viewIdMap.put(R.id.textview_app_info_title, 13);
        viewIdMap.put(R.id.layout_your_phone, 14);
        viewIdMap.put(R.id.layout_app_version, 15);
        viewIdMap.put(R.id.layout_app_version_child, 16);
        viewIdMap.put(R.id.textview_app_version_title, 17);
        viewIdMap.put(R.id.textview_app_version_data, 18);
        viewIdMap.put(R.id.layout_phone_model, 19);
        viewIdMap.put(R.id.layout_phone_model_child, 20);
        viewIdMap.put(R.id.textview_phone_model, 21);
        viewIdMap.put(R.id.textview_phone_model_data, 22);
        viewIdMap.put(R.id.layout_os_version, 23);
        viewIdMap.put(R.id.layout_os_version_child, 24);
        viewIdMap.put(R.id.textview_os_version, 25);
        viewIdMap.put(R.id.textview_os_version_data, 26);
        viewIdMap.put(R.id.textview_support_title, 27);
        viewIdMap.put(R.id.layout_support, 28);
        viewIdMap.put(R.id.layout_links, 29);
        viewIdMap.put(R.id.layout_help, 30);
        viewIdMap.put(R.id.textview_help_link_url, 31);
        viewIdMap.put(R.id.layout_legal, 32);
        viewIdMap.put(R.id.textview_legal_link_url, 33);
        viewIdMap.put(R.id.progress_bar_information, 34);
    }

    public InformationBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout,
                              SimpleItemBaseBinding baseBinding, LinearLayout linearLayout,
                              LinearLayout linearLayout2, NestedScrollView nestedScrollView,
                              ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView,
                              TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, root, constraintLayout, baseBinding, linearLayout, linearLayout2, nestedScrollView, progressBar, progressBar2, recyclerView, textView, textView2, textView3, textView4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // The included binding keeps its own dirty state. A full refresh reaches it only through
        // this explicit call.
        this.appBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included binding counts as pending here as well.
        if (this.appBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int id, Object object) {
        boolean status = false;

        switch (localFieldId) {
            // Field 0 is the slot through which the included binding reports its changes.
            case 0:
                return onChangeDeviceItem((SimpleItemBaseBinding) object, id);

            default:
                break;
        }
        return status;
    }

    private boolean onChangeDeviceItem(SimpleItemBaseBinding baseBinding, int i) {
        // Only change id 0 sets bit 1. Other ids return false and trigger no rebind.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;

    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // There are no expressions of its own to evaluate, so a pass only clears the flags and
        // flushes the included binding.
        this.appBarLayout.executePendingBindings();
    }
}
