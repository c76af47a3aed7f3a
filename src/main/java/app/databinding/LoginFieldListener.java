/*
 * Copies text from a login form back into RegistrationViewModel LiveData whenever an input
 * changes, acting as an inverse binding listener. The selector is fixed at construction and picks
 * the input and target. The viewModel is read on each change, so one assigned later is still used.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.registration.RegistrationViewModel;

public final class LoginFieldListener implements androidx.databinding.InverseBindingListener {
  public final int selector;

  public final ActivityRegInputDeviceCodeBinding binding;

  public LoginFieldListener(ActivityRegInputDeviceCodeBinding binding, int selector) {
    this.selector = selector;
    this.binding = binding;
  }

  @Override
  public final void onChange() {
    switch(selector)  {
      // Selector 0 sends the username text to sessionIdLive, and any other value sends the server
      // text to timezonesLive. A null view model or null LiveData drops the update.
      case 0:
        AbstractLoginBinding binding = this.binding;
        String s = TextViewBindingAdapter.getTextString(binding.usernameInput);
        {
          RegistrationViewModel vm = binding.viewModel;
          if (vm!=null) {
            MutableLiveData it = vm.sessionIdLive;
            if (it!=null) {
              it.setValue(s);
            }
          }
        }
        break;
      default:
        binding = this.binding;
        s = TextViewBindingAdapter.getTextString(binding.serverInput);
        {
          RegistrationViewModel vm = binding.viewModel;
          if (vm!=null) {
            MutableLiveData it = vm.timezonesLive;
            if (it!=null) {
              it.setValue(s);
            }
          }
        }
        break;
    }
  }
}
