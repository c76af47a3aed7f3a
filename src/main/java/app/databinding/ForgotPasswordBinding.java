/*
 * Binds the forgot-password screen and keeps its email input in step with LoginViewModel.email.
 * The constructor maps views, creates the change callback and requests a first pass.
 * executeBindings reads the LiveData, registers it in slot 0 and writes its value into the input.
 * onFieldChange turns later LiveData changes into dirty bit 1, while bit 8 from invalidateAll also
 * installs the text watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;

import com.torlavio.remobell.R;

import app.viewmodel.LoginViewModel;

public final class ForgotPasswordBinding extends ForgotPasswordBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_activity_forgot_password, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.layout_main, 4);
        sViewsWithIds.put(R.id.textview_forgot_password_title, 5);
        sViewsWithIds.put(R.id.textview_forgot_password_enter_email, 6);
        sViewsWithIds.put(R.id.text_input_mac_address, 7);
        sViewsWithIds.put(R.id.button_send, 8);
        sViewsWithIds.put(R.id.progress_bar_forgot_password, 9);
    }
    /**
     * Given to the text watcher as its InverseBindingListener, which fires as the input's text
     * changes.
     */
    public final BindingCallback callback;
    public long mDirtyFlags;

    public ForgotPasswordBinding(
            View view
    ) {
        // 10 is the highest table slot, 9, plus one. Slot 1, not in the table, is the email input
        // found by its binding tag, and mainLayout receives slot 0, the root.
        this(view, ViewDataBinding.mapBindings(view, 10, null, sViewsWithIds));
    }

    private ForgotPasswordBinding(View view, Object[] bindings) {
        super(null, view,
                (ImageButton) bindings[3],
                (Button) bindings[8],

                (TextInputEditText) bindings[1],
                (ConstraintLayout) bindings[0],

                (ProgressBar) bindings[9]);

        // Created before invalidateAll, so the callback is in place for the first pass that
        // installs the watcher.
        this.callback = new BindingCallback(17, this);
        mDirtyFlags = -1;
        // views
        this.emailInput.setTag(null);
        this.mainLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LoginViewModel viewModel = this.viewModel;
        MutableLiveData<String> viewModelData = null;
        String viewModelDataVal = null;
        // Mask 13 covers the bit values 8, 4 and 1. Flags 1 after an email change re-read the
        // LiveData and set the text, as do flags 8 after invalidateAll; flags 2 alone would not.
        if ((dirtyFlags & ((1 << 3) | ((1 << 0) | (1 << 2)))) != 0) {
            if (viewModel != null) {
                // read viewModel.email
                viewModelData = viewModel.email;
            }
            // When viewModel is null, registering null clears slot 0, so an earlier email LiveData
            // stops reporting changes.
            updateLiveDataRegistration(0, viewModelData);
            if (viewModelData != null) {
                // read viewModel.email.getValue
                viewModelDataVal = viewModelData.getValue();
            }
        }
        // views
        if ((dirtyFlags & ((1 << 3) | ((1 << 0) | (1 << 2)))) != 0) {
            // email.text
            TextViewBindingAdapter.setText(this.emailInput, viewModelDataVal);
        }
        // Only the full-rebind bit installs the watcher, so an email change (flags 1) leaves the
        // existing one in place.
        if ((dirtyFlags & 8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, callback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmail(MutableLiveData<String> viewModelEmail, int fieldId) {
        // Only fieldId 0 marks the flags dirty; any other id returns false and leaves them alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
