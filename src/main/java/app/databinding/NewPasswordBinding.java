/*
 * Binds a password form to a LoginViewModel: the newPassword and oldPassword LiveData feed the
 * text of the two input fields. Two inverse-binding listeners are attached as text watchers on a
 * full rebind. LiveData change callbacks reach onFieldChange, which sets one dirty bit per field.
 * executeBindings snapshots and clears the bits, reads only the dirty values, re-registers the
 * LiveData it read and pushes the text to the views. invalidateAll sets the full-rebind bit so
 * every branch runs.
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

import app.viewmodel.LoginViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torlavio.remobell.R;

public final class NewPasswordBinding extends PasswordFormBaseBinding  {

    /**
     * Slots start at 3, so indexes 1 and 2 are never assigned by this table.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar_new_password, 3);
        sViewsWithIds.put(R.id.app_bar_activity_new_password, 4);
        sViewsWithIds.put(R.id.button_arrow_back, 5);
        sViewsWithIds.put(R.id.button_sign_up_guide, 6);
        sViewsWithIds.put(R.id.layout_main, 7);
        sViewsWithIds.put(R.id.textview_new_password_title, 8);
        sViewsWithIds.put(R.id.textview_new_password_create, 9);
        sViewsWithIds.put(R.id.layout_enter_pw, 10);
        sViewsWithIds.put(R.id.layout_re_enter_pw, 11);
        sViewsWithIds.put(R.id.button_change, 12);
        sViewsWithIds.put(R.id.button_change_later, 13);
        sViewsWithIds.put(R.id.progress_bar_new_password, 14);
    }
    /**
     * These listeners are installed on currentPwInput and newPwInput respectively, and only when
     * bit 0x10 is set in executeBindings.
     */
    public androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged;
    public androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged;

    // bit 0: newPassword changed, bit 1: oldPassword changed, bit 4: full rebind
    public long mDirtyFlags;

    /**
     * Passes all views through to PasswordFormBaseBinding and requests no rebind. With mDirtyFlags
     * at 0, nothing is pending until invalidateAll or a LiveData change.
     */
    public NewPasswordBinding(Object _bindingComponent, View _root, Button button, Button buttonChangeLater, ImageButton buttonVisible, TextInputEditText canPw, TextInputEditText enterPw, TextInputLayout layoutCanPw, ConstraintLayout layoutMainNewPassword, TextInputLayout layoutNewPw, ProgressBar progressBarNewPassword) {
        super(_bindingComponent, _root, button, buttonChangeLater, buttonVisible, canPw, enterPw, layoutCanPw, layoutMainNewPassword, layoutNewPw, progressBarNewPassword);
    }

	@Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
            // localFieldId matches the slot given to updateLiveDataRegistration in
            // executeBindings: 0 for newPassword and 1 for oldPassword. Any other id falls through
            // to false.
            switch (localFieldId) {
                case 0 :
                    return onChangeViewModelNewPassword((MutableLiveData<java.lang.String>) object, fieldId);
                case 1 :
                    return onChangeViewModelOldPassword((MutableLiveData<java.lang.String>) object, fieldId);
            }
        return false;
    }

    private boolean onChangeViewModelOldPassword(MutableLiveData<java.lang.String> ViewModelOldPassword, int fieldId) {
        // Only fieldId 0 marks the field dirty; any other id returns false and leaves the flags as
        // they were.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPassword(MutableLiveData<java.lang.String> ViewModelNewPassword, int fieldId) {
        // Same rule as for oldPassword, but it sets bit 0x1, so only the newPassword branch
        // reruns.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with bit 4, which every mask in executeBindings
                // includes. The next pass therefore reads both LiveData, sets both texts and
                // reinstalls the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and then zeroing under the lock means a change that arrives during this pass
        // sets a fresh bit. That change is bound on the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOldPasswordGetValue = null;
        java.lang.String viewModelNewPasswordGetValue = null;
        MutableLiveData<java.lang.String> ViewModelOldPassword = null;
        MutableLiveData<java.lang.String> ViewModelNewPassword = null;
        LoginViewModel viewModel = this.viewModel;

        // 0x1b covers bits 0, 1, 3 and 4. 0x19 drops bit 1 and 0x1a drops bit 0, so each LiveData
        // branch runs for its own bit, for bit 3 or for a full rebind.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    // With a null viewModel the LiveData stays null. Passing null to
                    // updateLiveDataRegistration drops any earlier observer in slot 0, and
                    // newPwInput later gets null text.
                    if (viewModel != null) {
                        // read viewModel.newPassword
                        ViewModelNewPassword = viewModel.newPassword;
                    }
                    // Registering under slot 0 routes later changes of this LiveData back to
                    // onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, ViewModelNewPassword);


                    if (ViewModelNewPassword != null) {
                        // read viewModel.newPassword.getValue()
                        viewModelNewPasswordGetValue = ViewModelNewPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.oldPassword
                        ViewModelOldPassword = viewModel.oldPassword;
                    }
                    // Slot 1 routes oldPassword changes to onChangeViewModelOldPassword.
                    updateLiveDataRegistration(1, ViewModelOldPassword);


                    if (ViewModelOldPassword != null) {
                        // read viewModel.oldPassword.getValue()
                        viewModelOldPasswordGetValue = ViewModelOldPassword.getValue();
                    }
            }
        }
        // Example: after only oldPassword changes, dirtyFlags is 0x2. 0x2 & 0x1a is nonzero, so
        // currentPwInput gets the value. 0x2 & 0x19 and 0x2 & 0x10 are zero, so newPwInput and the
        // watchers are left untouched.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.currentPwInput, viewModelOldPasswordGetValue);
        }
        // Watchers are attached only on a full rebind, not every time a value changes.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.currentPwInput, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.newPwInput, null, null, null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.newPwInput, viewModelNewPasswordGetValue);
        }
    }
}
