/*
 * Binds three LiveData strings from a RegistrationViewModel into the three text inputs of the
 * inherited layout and attaches three text watcher listeners. Each LiveData has an observer slot
 * (0, 1, 2) and a dirty bit (1, 2, 4), and onFieldChange sets that bit when its LiveData changes.
 * executeBindings takes and clears the mask under the lock, then re-reads only the sources whose
 * bits are set. Bit 32, set by invalidateAll, forces every source to be read and the watchers to
 * be reattached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.infodetail.MultiRoleHandler;
import app.registration.RegistrationViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.torlavio.remobell.R;

public final class ActivityRegInputDeviceCodeBinding extends AbstractLoginBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public LoginFieldListener macAddressListener;
    /**
     * Bit 1 is timezonesLive, 2 is camMacLive, 4 is sessionIdLive and 32 is a full refresh; every
     * mask below also includes 16.
     */
    public long dirtyFlags;
    public MultiRoleHandler serialNumberListener;
    public LoginFieldListener verificationCodeListener;

    @Override
    public final void executeBindings() {
        long j;
        String text;
        String text2;
        String text3;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // a fresh bit and leads to another pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // May be null; each source then resolves to null, which unregisters the observer in that
        // slot and sets the input's text to null.
        RegistrationViewModel registrationViewModel = this.viewModel;
        // 55 is 1|2|4|16|32, so all three reads are skipped when none of these bits is set.
        if ((55 & j) != 0) {
            if ((49 & j) != 0) {
                MutableLiveData liveData = registrationViewModel != null ? registrationViewModel.timezonesLive : null;
                // Registers or replaces the observer in slot 0, so later changes to timezonesLive
                // arrive in onFieldChange with i == 0.
                updateLiveDataRegistration(0, liveData);
                text = liveData != null ? (String) liveData.getValue() : null;
            } else {
                text = null;
            }
            if ((50 & j) != 0) {
                MutableLiveData liveData2 = registrationViewModel != null ? registrationViewModel.camMacLive : null;
                updateLiveDataRegistration(1, liveData2);
                text2 = liveData2 != null ? (String) liveData2.getValue() : null;
            } else {
                text2 = null;
            }
            if ((52 & j) != 0) {
                MutableLiveData liveData3 = registrationViewModel != null ? registrationViewModel.sessionIdLive : null;
                updateLiveDataRegistration(2, liveData3);
                text3 = liveData3 != null ? (String) liveData3.getValue() : null;
            } else {
                text3 = null;
            }
        } else {
            text = null;
            text2 = null;
            text3 = null;
        }
        // 52 is sessionIdLive's bit plus 16 and 32, and its text goes into usernameInput.
        if ((52 & j) != 0) {
            TextViewBindingAdapter.setText(usernameInput, text3);
        }
        // Watchers are attached only in a pass that has bit 32 set, so a listener field assigned
        // afterwards is not used until such a pass runs.
        if ((32 & j) != 0) {
            TextViewBindingAdapter.setTextWatcher(usernameInput, null, null, null, this.macAddressListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, this.serialNumberListener);
            TextViewBindingAdapter.setTextWatcher(serverInput, null, null, null, this.verificationCodeListener);
        }
        // For example, when camMacLive changes, onFieldChange sets bit 2 and j is 2. Only the 50
        // mask matches, so text2 alone is read and only passwordInput is updated.
        if ((50 & j) != 0) {
            TextViewBindingAdapter.setText(passwordInput, text2);
        }
        if ((j & 49) != 0) {
            TextViewBindingAdapter.setText(serverInput, text);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_activity_reg_input_device_code, 4);
        sparseIntArray.put(R.id.button_arrow_back, 5);
        sparseIntArray.put(R.id.layout_main, 6);
        sparseIntArray.put(R.id.textview_device_code_title, 7);
        sparseIntArray.put(R.id.layout_input_code_info, 8);
        sparseIntArray.put(R.id.layout_mac_address, 9);
        sparseIntArray.put(R.id.text_input_layout_mac_address, 10);
        sparseIntArray.put(R.id.layout_serial_number_verification_code, 11);
        sparseIntArray.put(R.id.text_input_serial_number, 12);
        sparseIntArray.put(R.id.text_input_verification_code, 13);
        sparseIntArray.put(R.id.button_next, 14);
        sparseIntArray.put(R.id.progress_bar_input_device_code, 15);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is the full-refresh bit, and every mask in executeBindings includes it.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // i is the observer slot passed to updateLiveDataRegistration; only i2 == 0 is handled,
        // and any other change id returns false.
        if (i == 0) {
            MutableLiveData mutableLiveData = (MutableLiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            // Returning true tells the base class to schedule a rebind.
            return true;
        } else if (i == 1) {
            MutableLiveData mutableLiveData2 = (MutableLiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i != 2) {
            return false;
        } else {
            MutableLiveData mutableLiveData3 = (MutableLiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    /**
     * Forwards every view to the base and leaves dirtyFlags at 0, so nothing binds until
     * invalidateAll runs or a LiveData change sets a bit.
     */
    public ActivityRegInputDeviceCodeBinding(Object obj, View view, ImageButton imageButton, Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, LinearLayout linearLayout, ConstraintLayout constraintLayout, LinearLayout linearLayout2) {
        super(obj, view, imageButton, button, textInputEditText, textInputEditText2, textInputEditText3, linearLayout, constraintLayout, linearLayout2);
    }
}
