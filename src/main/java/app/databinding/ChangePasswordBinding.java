/*
 * Binds the change-password form to an AccountViewModel in both directions. The constructor finds
 * the views through mapBindings and viewIdMap, clears their tags and calls invalidateAll, which
 * sets bit 32 and requests a rebind. executeBindings reads the confirm, password and email
 * LiveData, writes them into the three edit fields and registers on them. Later LiveData changes
 * reach onFieldChange, which sets bit 1, 2 or 4 for the next pass. Typed text flows back through
 * the text watchers that a full pass installs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torlavio.remobell.R;

import app.viewmodel.AccountViewModel;

public final class ChangePasswordBinding extends AccountFormBaseBinding {
    /**
     * Maps view resource ids to slots in the array mapBindings returns. Slots 0 to 3 are not
     * listed; they are the views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIdMap;

    // Dirty flag
    public long dirtyFlags = -1L;

    public ChangePasswordBinding(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 14, null, viewIdMap));
    }

    private ChangePasswordBinding(View view, Object[] objArr) {
        // Arguments are positional and several share a type. objArr[5] is button_arrow_back, 6
        // button_guide, 12 button_change, 13 the progress bar, 9 to 11 the three text input
        // layouts, 1 to 3 the edit fields and 0 the root. Swapping two same-typed slots still
        // compiles but wires the wrong view.
        super(null, view, (ImageButton) objArr[5], (Button) objArr[12],
                (ImageButton) objArr[6], (TextInputEditText) objArr[1],
                (TextInputEditText) objArr[2], (TextInputEditText) objArr[3],
                (ConstraintLayout) objArr[0], (ProgressBar) objArr[13],
                (TextInputLayout) objArr[9], (TextInputLayout) objArr[10],
                (TextInputLayout) objArr[11]);

        this.emailEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.confirmEdit.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        SparseIntArray s = new SparseIntArray();
        s.put(R.id.app_bar_activity_change_password, 4); // AppBar
        s.put(R.id.layout_main, 7);
        s.put(R.id.button_arrow_back, 5);
        s.put(R.id.button_guide, 6);
        s.put(R.id.textview_change_password_title, 8);
        s.put(R.id.text_input_current_pw, 9);
        s.put(R.id.text_input_new_pw, 10);
        s.put(R.id.text_re_enter_new_pw, 11);
        s.put(R.id.button_change, 12);
        s.put(R.id.progress_bar_change_password, 13);
        viewIdMap = s;
    }

    public final TextChangeListener currentPwTextListener = new TextChangeListener(this, 0);

    public final BindingCallback toggleVisibilityListener = new BindingCallback(16, this);

    /**
     * Mode 1 is installed on confirmEdit. TextChangeListener treats every mode other than 0 alike,
     * so it copies that text into viewModel.confirm.
     */
    public final TextChangeListener newPwTextListener = new TextChangeListener(this, 1);

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int i, Object o) {
        boolean status = false;

        // The ids match the updateLiveDataRegistration calls in executeBindings: 0 confirm, 1
        // password, 2 email. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return setConfirmLiveData((MutableLiveData) o, i);

            case 1:
                return setPasswordLiveData((MutableLiveData) o, i);

            case 2:
                return setEmailLiveData((MutableLiveData) o, i);

            default:
        }
        return status;
    }

    /**
     * Only change id 0 sets the bit. Returning true makes the framework schedule a rebind; any
     * other id leaves dirtyFlags as it was.
     */
    private boolean setConfirmLiveData(MutableLiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean setPasswordLiveData(MutableLiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean setEmailLiveData(MutableLiveData liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags = 0L;

        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets a
            // fresh bit for the next pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        MutableLiveData confirmLiveData = null;
        String email = null;
        String confirmPw = null;
        AccountViewModel viewModel = this.viewModel;

        String newPw = null;

        // 55 is 32+16+4+2+1, the union of the three masks below, so all LiveData lookups are
        // skipped when none of them applies.
        if ((flags & 55) != 0) {
            // 49 = 32+16+1, so the confirm value is reread on a full pass, on bit 16, or after the
            // confirm LiveData changed.
            if ((flags & 49) != 0) {
                if (viewModel != null) {
                    confirmLiveData = viewModel.confirm;
                }

                // Keeps slot 0 observing the current LiveData, so a later setValue comes back
                // through onFieldChange with id 0. When viewModel is null the LiveData stays null
                // and the field gets null text.
                updateLiveDataRegistration(0, confirmLiveData);

                if (confirmLiveData != null) {
                    confirmPw = (String) confirmLiveData.getValue();
                }
            }

            // 50 = 32+16+2. The same local now holds the password LiveData, registered in slot 1.
            if ((flags & 50) != 0) {
                if (viewModel != null) {
                    confirmLiveData = viewModel.password;
                }

                updateLiveDataRegistration(1, confirmLiveData);

                if (confirmLiveData != null) {
                    newPw = (String) confirmLiveData.getValue();
                }
            }

            if ((flags & 52) != 0) {
                if (viewModel != null) {
                    confirmLiveData = viewModel.email;
                }

                updateLiveDataRegistration(2, confirmLiveData);

                if (confirmLiveData != null) {
                    email = (String) confirmLiveData.getValue();
                }
            }
        }

        if ((flags & 52) != 0)
            TextViewBindingAdapter.setText(emailEdit, email);

        // Watchers are set only on a full pass, so they are attached once per invalidateAll and
        // not on every field change.
        if ((flags & 32) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailEdit, null, null, null, this.currentPwTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, this.toggleVisibilityListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmEdit, null, null, null, this.newPwTextListener);
        }

        if ((flags & 50) != 0)
            TextViewBindingAdapter.setText(passwordEdit, newPw);

        if ((flags & 49) != 0)
            TextViewBindingAdapter.setText(confirmEdit, confirmPw);
    }
}
