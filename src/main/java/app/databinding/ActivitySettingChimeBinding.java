/*
 * Binds the chime settings screen, which holds two included item_settings layouts and one included
 * device information block. The constructor maps the view tree into an 11-slot array, builds the
 * base binding from it, attaches both included bindings as contained bindings and starts a full
 * rebind. There are no expressions of its own. executeBindings, hasPendingBindings and
 * invalidateAll pass through to the two includes, and onFieldChange turns their changes into bits
 * 0x1 and 0x2 of dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

import app.build.ViewFinder;
import app.common.BindingHolder;

@SuppressWarnings("unchecked")
public final class ActivitySettingChimeBinding extends ScreenBinding  {

    /**
     * Records, per parent slot, which layouts are included and which array slot receives each
     * included binding.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray VIEW_IDS;
    static {
        // The size 11 must match the count given to mapBindings. Slot 2 holds an item_settings
        // include whose binding lands in slot 5, and slot 3 holds one whose binding lands in slot
        // 6.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(2, new String[] {"item_settings"}, new int[] {5}, new int[] {R.layout.item_settings});
        includedLayouts.setIncludes(3, new String[] {"item_settings"}, new int[] {6}, new int[] {R.layout.item_settings});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.include_layout_settings_chime, 4);
        VIEW_IDS.put(R.id.app_bar_activity_setting_chime, 7);
        VIEW_IDS.put(R.id.button_arrow_back, 8);
        VIEW_IDS.put(R.id.textView_setting_title, 9);
        VIEW_IDS.put(R.id.progress_bar_setting_chime, 10);
    }

    public ActivitySettingChimeBinding(@NonNull View view) {
        // mapBindings walks the view tree once and fills the 11 slots from view tags, VIEW_IDS and
        // includedLayouts; slots for absent views stay null.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 11, includedLayouts, VIEW_IDS));
    }
    /**
     * Slot 4 is the device information include, turned into a BindingHolder by bindDeviceInfo
     * before the base constructor runs; slots 5 and 6 are the item_settings bindings.
     */
    private ActivitySettingChimeBinding(View view , Object[] bindings) {
        super(null, view, 
            (ImageButton) bindings[8]
            , (SettingItemBaseBinding) bindings[6]
            , bindDeviceInfo(bindings[4])
            , (SettingItemBaseBinding) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (ProgressBar) bindings[10]
            );
        // Each include is attached only when the base binding set it; setContainedBinding makes
        // the child send its rebind requests through this binding.
        androidx.databinding.ViewDataBinding includeDebug = this.includeDebug;
        if(includeDebug != null) {
        setContainedBinding(includeDebug);
        }
        androidx.databinding.ViewDataBinding includeLinkedDevicesSetting = this.includeLinkedDevicesSetting;
        if(includeLinkedDevicesSetting != null) {
        setContainedBinding(includeLinkedDevicesSetting);
        }
        // Clears the binding tags that mapBindings used to find these views.
        this.setting1Layout.setTag(null);
        this.setting2Layout.setTag(null);
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        // Runs after the field initializer that sets dirtyFlags to all ones, so the flags end at
        // 0x4 and both includes are invalidated too.
        invalidateAll();
    }

    // Binds the included device info layout; each required child view must be present.
    private static BindingHolder bindDeviceInfo(Object boundView) {
        // A null slot, where the include is absent from the layout, yields a null holder instead
        // of an exception.
        if (boundView == null) {
            return null;
        }
        View _view = (View) boundView;
        // _i always holds the id about to be checked, so when a lookup fails the exception names
        // the first missing view. Example: if layout_device_info is absent, _i is
        // R.id.layout_device_info when the chain stops.
        int _i = R.id.button_edit_device_name;
        ImageButton editNameButton = (ImageButton) ViewFinder.findChildView(_view, R.id.button_edit_device_name);
        if (editNameButton != null) {
            _i = R.id.imageview_ic_device;
            if (ViewFinder.findChildView(_view, R.id.imageview_ic_device) != null) {
                _i = R.id.layout_device_default_setting;
                if (ViewFinder.findChildView(_view, R.id.layout_device_default_setting) != null) {
                    _i = R.id.layout_device_info;
                    if (ViewFinder.findChildView(_view, R.id.layout_device_info) != null) {
                        _i = R.id.layout_device_mac;
                        if (ViewFinder.findChildView(_view, R.id.layout_device_mac) != null) {
                            _i = R.id.layout_edit_device_name;
                            if (ViewFinder.findChildView(_view, R.id.layout_edit_device_name) != null) {
                                _i = R.id.layout_main;
                                if (ViewFinder.findChildView(_view, R.id.layout_main) != null) {
                                    _i = R.id.textview_device_mac;
                                    TextView deviceMacText = (TextView) ViewFinder.findChildView(_view, R.id.textview_device_mac);
                                    if (deviceMacText != null) {
                                        _i = R.id.textview_device_name;
                                        TextView deviceNameText = (TextView) ViewFinder.findChildView(_view, R.id.textview_device_name);
                                        if (deviceNameText != null) {
                                            _i = R.id.textview_model_name;
                                            if (ViewFinder.findChildView(_view, R.id.textview_model_name) != null) {
                                                // Only the edit button and the two text views are
                                                // kept; the other ids are checked for presence
                                                // alone.
                                                return new BindingHolder(22, editNameButton, deviceMacText, deviceNameText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name, which is appended to the
        // message.
        String _missView = _view.getResources().getResourceName(_i);
        throw new NullPointerException("Missing required view with ID: ".concat(_missView));
    }

    @Override
    public void executeBindings() {
        // Clears this binding's flags before calling d() on the includes, includeLinkedDevicesSetting first.
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the includes' pending bindings as part of this pass; because they are contained,
        // their rebind requests arrive here.
        includeLinkedDevicesSetting.executeBindings();
        includeDebug.executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either include still has bits set, checking in
        // that order and stopping at the first.
        if (includeLinkedDevicesSetting.hasPendingBindings()) {
            return true;
        }
        if (includeDebug.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is set here, while 0x1 and 0x2 come from includeLinkedDevicesSetting and includeDebug changes, so
            // the three never overlap.
            dirtyFlags = 0x4L;
        }
        // Invalidates both includes so a full rebind also reaches them, then schedules the rebind.
        includeLinkedDevicesSetting.invalidateAll();
        includeDebug.invalidateAll();
        requestRebind();
    }

    /**
     * Sets bit 0x1 for fieldId 0 and returns true so a rebind is scheduled; other ids are ignored.
     */
    private boolean onChangeSetting2(SettingItemBaseBinding setting2_, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * Same as onChangeSetting2 but with bit 0x2, so changes from the two includes stay
     * distinguishable.
     */
    private boolean onChangeSetting1(SettingItemBaseBinding setting1_, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId 0 routes to includeLinkedDevicesSetting and 1 to includeDebug. Only fieldId 0 marks a change; any
        // other id returns false without touching the flags.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    return onChangeSetting2((SettingItemBaseBinding) object, fieldId);
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    return onChangeSetting1((SettingItemBaseBinding) object, fieldId);
                }
                return false;
        }
        return false;
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
