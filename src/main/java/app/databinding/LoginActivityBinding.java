/*
 * Two-way binds the login inputs serialNumberInput and verificationCodeInput to LoginViewModel's
 * serialNumber and password LiveData. A LiveData change reaches onFieldChange, which sets a dirty
 * bit. executeBindings then re-registers the observed LiveData and copies the current values into
 * the inputs. On a full invalidate it also installs the watchers that write typed text back. The
 * methods touch dirtyFlags only while holding the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torlavio.remobell.R;

public final class LoginActivityBinding extends ActivityLoginBinding {

    /**
     * Holds slots 3–12 only. Slots 0–2 (the root and the two inputs) are read from children
     * without an ID entry, and their tags are cleared in the constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final androidx.databinding.InverseBindingListener emailWatcher;

    public final androidx.databinding.InverseBindingListener passwordWatcher;

    /**
     * Bit 1 means the password LiveData changed, bit 2 means the serialNumber LiveData changed,
     * and bit 16 means a full rebind. The -1 start value is replaced by 16 when the constructor
     * calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.layout_app_bar_login, 3);
        viewIdMap.put(R.id.app_bar_activity_login, 4);
        viewIdMap.put(R.id.button_arrow_back, 5);
        viewIdMap.put(R.id.layout_login, 6);
        viewIdMap.put(R.id.layout_app_logo, 7);
        viewIdMap.put(R.id.layout_login_email, 8);
        viewIdMap.put(R.id.layout_login_password, 9);
        viewIdMap.put(R.id.button_login, 10);
        viewIdMap.put(R.id.textview_forgot_password, 11);
        viewIdMap.put(R.id.progress_bar_login, 12);
    }

    public LoginActivityBinding(View rootView) {
        this(rootView, mapBindings(rootView, 13, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private LoginActivityBinding(View rootView, Object[] children) {
        super(null, rootView, (ImageButton) children[5], (Button) children[10], (TextInputEditText) children[1], (TextInputEditText) children[2], (TextInputLayout) children[8], (TextInputLayout) children[9], (ProgressBar) children[12], (TextView) children[11]);
        ConstraintLayout container = null;

        // The typed e-mail and password go back into the view model (two-way binding).
        this.emailWatcher = () -> { if (viewModel != null) viewModel.serialNumber.setValue(TextViewBindingAdapter.getTextString(serialNumberInput)); };
        // Each watcher writes only while viewModel is non-null, so text typed before a view model
        // is attached stays in the view.
        this.passwordWatcher = () -> { if (viewModel != null) viewModel.password.setValue(TextViewBindingAdapter.getTextString(verificationCodeInput)); };

        this.serialNumberInput.setTag(null);
        this.verificationCodeInput.setTag(null);
        container = (ConstraintLayout) children[0];
        container.setTag(null);

        setRootTag(rootView);
        // Sets bit 16 and requests a rebind, so the first executeBindings fills both inputs and
        // installs the watchers.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        String passwordValue = null;
        MutableLiveData<String> passwordLiveData = null;
        String serialValue = null;
        MutableLiveData<String> serialLiveData = null;
        // The masks are 27 = 16|8|2|1, 25 = 16|8|1 and 26 = 16|8|2. A full invalidate (16) enters
        // both inner branches, while a password change alone enters only the 25 branch. Example:
        // dirty = 1 gives 1&25 = 1 and 1&26 = 0, so only the password LiveData is re-read and only
        // verificationCodeInput gets new text.
        if ((27 & dirty) != 0) {
            if ((25 & dirty) != 0) {
                if (viewModel != null) {
                    passwordLiveData = viewModel.password;
                }
                // Runs even when viewModel is null, so a null registration replaces any earlier
                // one. Index 0 is the fieldIndex that onFieldChange later receives for password
                // changes.
                updateLiveDataRegistration(0, passwordLiveData);
                if (passwordLiveData != null) {
                    passwordValue = (String) passwordLiveData.getValue();
                }
            }
            if ((26 & dirty) != 0) {
                if (viewModel != null) {
                    serialLiveData = viewModel.serialNumber;
                }
                updateLiveDataRegistration(1, serialLiveData);
                if (serialLiveData != null) {
                    serialValue = (String) serialLiveData.getValue();
                }
            }
        }
        if ((26 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.serialNumberInput, serialValue);
        }
        // Only a full invalidate installs the watchers; LiveData changes alone never re-add them.
        if ((dirty & 16) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.serialNumberInput, null, null, null, this.emailWatcher);
            TextViewBindingAdapter.setTextWatcher(this.verificationCodeInput, null, null, null, this.passwordWatcher);
        }
        if ((25 & dirty) != 0) {
            TextViewBindingAdapter.setText(this.verificationCodeInput, passwordValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int fieldIndex, int changeId, Object source) {
        switch (fieldIndex) {
            case 0:
                // Only change id 0 marks the field dirty; any other id returns false.
                if (changeId != 0) return false;
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                if (changeId != 0) return false;
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }
}
