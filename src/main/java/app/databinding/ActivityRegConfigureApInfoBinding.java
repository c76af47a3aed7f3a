/*
 * Binds the access-point configuration screen to a RegistrationViewModel. The string in the
 * model's serverAddressLive is written into nameEdit, and textWatcher is handed to setTextWatcher
 * for the same field. Change tracking uses the bits of dirtyFlags: invalidateAll sets 0x8, a
 * change in the observed live data sets 0x1 through onFieldChange, and executeBindings consumes
 * the bits to decide which views to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.torlavio.remobell.R;

import app.infodetail.MultiRoleHandler;
import app.registration.RegistrationViewModel;

@SuppressWarnings("unchecked")
public final class ActivityRegConfigureApInfoBinding extends NetworkConfigureBaseBinding  {

    /**
     * Maps layout view ids to slots in the view array used to build the binding; slots 0 and 1 are
     * not in this table.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_app_bar_activity_select_ap_info, 2);
        VIEW_IDS.put(R.id.app_bar_layout_select_ap_info, 3);
        VIEW_IDS.put(R.id.button_arrow_back, 4);
        VIEW_IDS.put(R.id.layout_network_configure, 5);
        VIEW_IDS.put(R.id.textview_select_ap_info_title, 6);
        VIEW_IDS.put(R.id.textview_select_ap_info_message_1, 7);
        VIEW_IDS.put(R.id.textview_select_ap_info_message_2, 8);
        VIEW_IDS.put(R.id.textview_network, 9);
        VIEW_IDS.put(R.id.textview_network_name, 10);
        VIEW_IDS.put(R.id.textview_network_password, 11);
        VIEW_IDS.put(R.id.button_next, 12);
        VIEW_IDS.put(R.id.progress_bar_configure_ap_info, 13);
    }

    /**
     * Passed to setTextWatcher only on a full rebind (bit 0x8), so assigning it later has no
     * effect until invalidateAll runs again.
     */
    @Nullable
    public MultiRoleHandler textWatcher;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelServerAddress = null;
        RegistrationViewModel viewModel_ = this.viewModel;
        MutableLiveData viewModelServerAddressLive = null;
        // Mask 0xd covers 0x1 (live data changed) and 0x8 (full rebind). Example: after
        // invalidateAll the flags are 0x8, 0x8 & 0xd is nonzero, so the address is read and set;
        // after a live data change alone the flags are 0x1, which also passes.
        if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel_ != null) {
            // read viewModel != null
            viewModelServerAddressLive = viewModel_.serverAddressLive;
        }
        // Registers serverAddressLive as local field 0, which routes its later changes to
        // onFieldChange with localFieldId 0; this runs even with a null view model, passing null.
        updateLiveDataRegistration(0, viewModelServerAddressLive);

        if (viewModelServerAddressLive != null) {
            // read viewModel.serverAddressLive.getValue()
            viewModelServerAddress = (String) viewModelServerAddressLive.getValue();
        }
        }
        // With a null view model or an empty live data, viewModelServerAddress stays null and that
        // null is written to nameEdit.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, viewModelServerAddress);
        }
        // Only a full rebind passes this test: with flags 0x1 from a live data change, 0x1 & 0x8
        // is 0 and the watcher is left as it was.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, textWatcher);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags; 0x8 alone passes both checks in executeBindings,
            // so one pass rebinds both the text and the watcher.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Sets bit 0x1 only for fieldId 0 and returns true so a rebind is scheduled; any other field
     * id reports no change.
     */
    private boolean onChangeViewModelServerAddressLive(MutableLiveData viewModelServerAddressLive_, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId 0 is the serverAddressLive registration made in executeBindings; no other
        // local field exists here.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    return onChangeViewModelServerAddressLive((MutableLiveData) object, fieldId);
                }
                return false;
        }
        return false;
    }
    // dirty flag
    public  long dirtyFlags;
    /**
     * Does not call invalidateAll and dirtyFlags starts at 0, so nothing is bound until
     * setViewModel or invalidateAll sets bit 0x8.
     */
    public ActivityRegConfigureApInfoBinding(@Nullable Object bb, @NonNull View root, @NonNull ImageButton imageButton,
            @NonNull Button button, @NonNull EditText editText, @NonNull ConstraintLayout constraintLayout,
            @NonNull ProgressBar progressBar, @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull TextView textView3) {
        super(bb, root, imageButton, button, editText, constraintLayout, progressBar, textView1,
                textView2, textView3);
    }
}
