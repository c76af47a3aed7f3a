/*
 * Runs a screen for changing an account password, built on an AccountViewModel from the shared
 * factory. onCreate binds the layout, filters the three text fields, observes six LiveData values
 * and wires the click handlers. Three validity flags are shared state, and updateButtonState
 * enables the next button only when all of them are set. The screen closes through
 * finishWithResultOk or finishWithCancel, or through onWindowFocusChanged once returnPending is
 * true and focus comes back.
 */
package com.torlavio.remobell.ui.auth.account;

import LogUtil.DebugLog;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.account.ChangePasswordLambda;
import app.account.ChangePasswordToggleListener;
import app.build.DebugFlags;
import app.databinding.AccountFormBaseBinding;
import app.databinding.ChangePasswordBinding;
import app.event.action.DialogCancelClickHandler;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelProvider;
import app.motionsensor.BackPressCallback;
import app.motionsensor.FunctionDelegateObserver;
import app.prefs.DebouncedClickListener;
import app.prefs.MessageDialog;
import app.registration.callbacks.WhitespaceInputFilter;
import app.viewmodel.AccountViewModel;

import com.torlavio.remobell.BaseActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.my.MyViewModelFactory;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChangePasswordActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public AccountFormBaseBinding binding;
    public AccountViewModel viewModel;
    public final MyViewModelFactory viewModelFactory = new MyViewModelFactory();
    /**
     * Read only in onWindowFocusChanged; while it is false, regaining focus leaves the screen
     * open.
     */
    public final AtomicBoolean returnPending = new AtomicBoolean(false);
    /**
     * This flag and the next two are read by updateButtonState; all start false, so that method
     * keeps the button disabled until each has been set true.
     */
    public final AtomicBoolean oldPasswordValid = new AtomicBoolean(false);
    public final AtomicBoolean newPasswordValid = new AtomicBoolean(false);
    public final AtomicBoolean confirmPasswordValid = new AtomicBoolean(false);
    /**
     * Built at construction with this activity, but it takes effect only once onCreate adds it to
     * the back-press dispatcher.
     */
    public final BackPressCallback backHandler = new BackPressCallback(this, 9);

    /**
     * Static, so callers pass the activity in. It reads binding, so it must run only after
     * onCreate has assigned it. For example, old true, new true and confirm false leaves the next
     * button disabled.
     */
    public static final void updateButtonState(ChangePasswordActivity activity) {
        if (DebugFlags.enabled) {
            Log.e("::ChangePasswordActivity::", "isChangeButtonEnabled()");
        }
        AccountFormBaseBinding binding = activity.binding;
        boolean enabled = activity.oldPasswordValid.get() &&
                activity.newPasswordValid.get() &&
                activity.confirmPasswordValid.get();
        binding.nextButton.setEnabled(enabled);
    }

    /**
     * Each call builds a new MessageDialog with type 1 and text editing off, and gives the dialog
     * and the operation to a DialogCancelClickHandler as its result callback; nothing is kept on
     * the activity, so two calls show two dialogs.
     */
    public final void showMessageDialog(String message, Function0 operation) {
        MessageDialog delegate = new MessageDialog(this);
        delegate.messageText = message;
        delegate.dialogType = 1;
        delegate.editTextEnabled = false;
        delegate.resultCallback = new DialogCancelClickHandler(delegate, operation, 25);
        delegate.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ChangePasswordActivity", "::", "onCreate");
        }
        super.onCreate(savedInstanceState);

        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        // The layout's binding must be this base type, and below the ChangePasswordBinding
        // subtype; any other generated class throws ClassCastException here.
        binding = (AccountFormBaseBinding) contentBinding;

        binding.setLifecycleOwner(this);

        // The provider is scoped to this activity, so a configuration change returns the same
        // AccountViewModel instead of a new one.
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        AccountViewModel accountViewModel = provider.get(AccountViewModel.class);
        viewModel = accountViewModel;

        // Hand the view model to the layout and schedule a rebind
        ChangePasswordBinding bindingChange = (ChangePasswordBinding) binding;
        bindingChange.viewModel = accountViewModel;
        // Marks the view model slot as changed, while holding the binding's monitor, so the rebind
        // requested below applies it.
        synchronized (bindingChange) {
            bindingChange.dirtyFlags |= 0x10L;
        }
        bindingChange.notifyPropertyChanged(4);
        bindingChange.requestRebind();

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backHandler);

        // Password fields reject unwanted characters and are capped at 20 characters
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
        // One whitespace filter and one length filter are shared by all three fields. Filters run
        // in array order, so the 20-character cap trims what the first filter lets through; with
        // 18 characters present, a 5-character paste keeps only 2.
        WhitespaceInputFilter filter = new WhitespaceInputFilter(2);

        binding.emailEdit.setFilters(new InputFilter[]{filter, lengthFilter});
        binding.passwordEdit.setFilters(new InputFilter[]{filter, lengthFilter});
        binding.confirmEdit.setFilters(new InputFilter[]{filter, lengthFilter});

        if (DebugFlags.enabled) {
            Log.e("::ChangePasswordActivity::", "initViewModel");
        }

        // Each observer is tied to this activity's lifecycle, so values arrive only while it is at
        // least started and stop after destroy.
        viewModel.oldPasswordError.observe(this, new FunctionDelegateObserver(7, new ChangePasswordLambda(this, 2)));

        viewModel.newPasswordError.observe(this, new FunctionDelegateObserver(7, new ChangePasswordLambda(this, 3)));

        viewModel.confirmPasswordError.observe(this, new FunctionDelegateObserver(7, new ChangePasswordLambda(this, 4)));

        viewModel.changeSuccess.observe(this, new FunctionDelegateObserver(7, new ChangePasswordLambda(this, 5)));

        viewModel.changeError.observe(this, new FunctionDelegateObserver(7, new ChangePasswordLambda(this, 6)));

        viewModel.accountResult.observe(this, new FunctionDelegateObserver(7, new ChangePasswordLambda(this, 7)));

        if (DebugFlags.enabled) {
            Log.e("::ChangePasswordActivity::", "initClickListener");
        }

        // The back button and the three end icons get plain listeners, without the 500 ms debounce
        // given to the two buttons below.
        binding.backButton.setOnClickListener(new ChangePasswordToggleListener(this, 0));

        binding.emailLayout.setEndIconOnClickListener(new ChangePasswordToggleListener(this, 1));

        binding.passwordLayout.setEndIconOnClickListener(new ChangePasswordToggleListener(this, 2));

        binding.confirmLayout.setEndIconOnClickListener(new ChangePasswordToggleListener(this, 3));

        // Debounced clicks: repeated taps within 500 ms are ignored
        DebouncedClickListener changeClickListener = new DebouncedClickListener();
        changeClickListener.interval = 500;
        changeClickListener.action = new ChangePasswordLambda(this, 0);
        binding.nextButton.setOnClickListener(changeClickListener);

        DebouncedClickListener guideClickListener = new DebouncedClickListener();
        guideClickListener.interval = 500;
        guideClickListener.action = new ChangePasswordLambda(this, 1);
        binding.clearEmailButton.setOnClickListener(guideClickListener);
    }

    public final void finishWithResultOk() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ChangePasswordActivity", "::", "returnStartActivity");
        }

        setResult(RESULT_OK);
        finish();
    }

    public final void finishWithCancel() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ChangePasswordActivity", "::", "ChangePasswordActivity::startOnBack()");
        }
        // 500 is a custom result code, not RESULT_CANCELED, so a caller checking only for
        // RESULT_CANCELED will not see this exit as a cancel.
        setResult(500);
        finish();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ChangePasswordActivity", "::", "onWindowFocusChanged()");
        }
        // Losing focus never closes the screen. If hasFocus is true but returnPending is false,
        // nothing happens.
        if (!hasFocus) return;
        if (!returnPending.get()) return;
        finishWithResultOk();
    }

    @Override
    public final void onPause() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ChangePasswordActivity", "::", "onPause");
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ChangePasswordActivity", "::", "onResume");
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ChangePasswordActivity", "::", "onDestroy");
        }
        super.onDestroy();
    }
}
