/*
 * Binds the information screen's view tree to the fields of ListScreenBaseBinding. The public
 * constructor has mapBindings walk the inflated root into a 38-slot array, using sViewsWithIds for
 * views found by ID and sIncludes for the single included layout. The private constructor then
 * casts selected slots into the base class's fields. The included binding held in toolbar is
 * attached as a contained binding, and invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner all forward to it. mDirtyFlags is guarded by synchronized(this): bit 0x4 marks
 * a full invalidation and bit 0x1 a change reported for local field 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class ActivityInfoBinding extends ListScreenBaseBinding {

    /**
     * The 38 is the length of the binding array and must equal the count passed to mapBindings
     * below; every slot index used in this class, 0 to 37, has to fit inside it.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(38);
    public static final SparseIntArray sViewsWithIds;

    static {
        // Declares that the view at slot 1 holds one include tagged item_registered_device, built
        // from R.layout.item_registered_device, whose binding lands in slot 2; slot 2 is what the
        // constructor casts to SimpleItemBaseBinding.
        sIncludes.setIncludes(1
            , new String[] {"item_registered_device"}
            , new int[] {2}
            , new int[] {R.layout.item_registered_device});
        // Maps each view ID to its slot, covering slots 3 to 37; slots 0 (root), 1 (FrameLayout)
        // and 2 (included binding) have no entry here and are filled through tags and the include
        // table instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_activity_change_password, 3);
        sViewsWithIds.put(R.id.button_arrow_back, 4);
        sViewsWithIds.put(R.id.layout_app_bar_information, 5);
        sViewsWithIds.put(R.id.app_bar_fragment_information, 6);
        sViewsWithIds.put(R.id.textview_information_title, 7);
        sViewsWithIds.put(R.id.scrollView2, 8);
        sViewsWithIds.put(R.id.layout_information_main, 9);
        sViewsWithIds.put(R.id.textview_your_devices_title, 10);
        sViewsWithIds.put(R.id.layout_your_devices, 11);
        sViewsWithIds.put(R.id.textview_reg_device_empty, 12);
        sViewsWithIds.put(R.id.progress_bar_information_device_list, 13);
        sViewsWithIds.put(R.id.nested_scrollview_your_devices, 14);
        sViewsWithIds.put(R.id.recyclerview_your_devices, 15);
        sViewsWithIds.put(R.id.textview_app_info_title, 16);
        sViewsWithIds.put(R.id.layout_your_phone, 17);
        sViewsWithIds.put(R.id.layout_app_version, 18);
        sViewsWithIds.put(R.id.layout_app_version_child, 19);
        sViewsWithIds.put(R.id.textview_app_version_title, 20);
        sViewsWithIds.put(R.id.textview_app_version_data, 21);
        sViewsWithIds.put(R.id.layout_phone_model, 22);
        sViewsWithIds.put(R.id.layout_phone_model_child, 23);
        sViewsWithIds.put(R.id.textview_phone_model, 24);
        sViewsWithIds.put(R.id.textview_phone_model_data, 25);
        sViewsWithIds.put(R.id.layout_os_version, 26);
        sViewsWithIds.put(R.id.layout_os_version_child, 27);
        sViewsWithIds.put(R.id.textview_os_version, 28);
        sViewsWithIds.put(R.id.textview_os_version_data, 29);
        sViewsWithIds.put(R.id.textview_support_title, 30);
        sViewsWithIds.put(R.id.layout_support, 31);
        sViewsWithIds.put(R.id.layout_links, 32);
        sViewsWithIds.put(R.id.layout_help, 33);
        sViewsWithIds.put(R.id.textview_help_link_url, 34);
        sViewsWithIds.put(R.id.layout_legal, 35);
        sViewsWithIds.put(R.id.textview_legal_link_url, 36);
        sViewsWithIds.put(R.id.progress_bar_information, 37);
    }

    public ActivityInfoBinding(View root) {
        // Delegates so the binding array is built once and then split into typed arguments; a view
        // absent from the tree leaves its slot null, and the casts pass that null through.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 38, sIncludes, sViewsWithIds));
    }

    private ActivityInfoBinding(View root, Object[] bindings) {
        // Argument order must match ListScreenBaseBinding's constructor; for example slot 4 is the
        // button_arrow_back ImageButton and slot 15 is the recyclerview_your_devices RecyclerView.
        super(null, root
                , (ImageButton) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (SimpleItemBaseBinding) bindings[2]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[35]
                , (NestedScrollView) bindings[14]
                , (ProgressBar) bindings[37]
                , (ProgressBar) bindings[13]
                , (RecyclerView) bindings[15]
                , (TextView) bindings[21]
                , (TextView) bindings[29]
                , (TextView) bindings[25]
                , (TextView) bindings[12]
        );
        // Clears the binding tag on the root layout here and on the slot 1 FrameLayout below, once
        // the views have been located through those tags.
        this.rootLayout.setTag(null);
        // the included binding keeps a reference to this containing binding
        androidx.databinding.ViewDataBinding includedBinding = this.toolbar;
        // Skipped when the include was not found, since slot 2 then holds null.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        ((FrameLayout) bindings[1]).setTag(null);
        // The root is tagged with this binding before invalidateAll sets 0x4 and requests the
        // first rebind; that assignment also replaces the all-ones initial value of mDirtyFlags,
        // because field initializers run before this constructor body.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared under the lock; this method has no view updates of its own, so its
        // only other work is flushing the included binding, outside the lock.
        synchronized(this) {
                mDirtyFlags = 0;
        }
        this.toolbar.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if either this binding's flags or the included binding's are set;
        // for example, with mDirtyFlags at 0 but a pending toolbar rebind, it still returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 replaces any pending 0x1 bit, and the included binding is invalidated
            // too, so both rebind in the pass requested next.
            mDirtyFlags = 0x4L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        // Only local field 0 is handled; any other id returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return layoutRegisteredDevice((SimpleItemBaseBinding) variable, fieldId);
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes LiveData with the same lifecycle owner as this
        // screen.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    private boolean layoutRegisteredDevice(SimpleItemBaseBinding LayoutRegisteredDevice, int fieldId) {
        // field id 0 stands for a change of the whole observed object
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing adds 0x1 while keeping a pending 0x4 invalidation; returning true
                    // tells the caller that a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
