/*
 * Inverse listener that copies text typed into the change-password form back into the
 * AccountViewModel. Mode 0 reads emailEdit into viewModel.email. Every other mode reads
 * confirmEdit into viewModel.confirm.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.AccountViewModel;

// Listener class for TwoWay DataBinding.
public final class TextChangeListener implements androidx.databinding.InverseBindingListener {
    /**
     * Selects which field onChange copies. Only 0 is distinguished; all other values take the
     * default branch.
     */
    public final int androidDatabindingInverseBindingListenerMethod;
    public final ChangePasswordBinding binding;

    public TextChangeListener(ChangePasswordBinding b, int i) {
        this.androidDatabindingInverseBindingListenerMethod = i;
        this.binding = b;
    }

    @Override
    public final void onChange() {
        switch (this.androidDatabindingInverseBindingListenerMethod) {
            case 0:
                String email = TextViewBindingAdapter.getTextString(this.binding.emailEdit);

                AccountViewModel vm = this.binding.viewModel;

                // If the view model or its LiveData is null, the typed value is not stored
                // anywhere; the edit field keeps its text.
                if (vm != null) {
                    MutableLiveData newEmail = vm.email;

                    if (newEmail != null) {
                        newEmail.setValue(email);
                    }
                }

                break;

            default:
                String confirmedPassword = TextViewBindingAdapter.getTextString(this.binding.confirmEdit);

                AccountViewModel viewModel = this.binding.viewModel;

                if (viewModel != null) {
                    MutableLiveData newPassword = viewModel.confirm;

                    if (newPassword != null) {
                        newPassword.setValue(confirmedPassword);
                    }
                }

                break;
        }

    }
}
