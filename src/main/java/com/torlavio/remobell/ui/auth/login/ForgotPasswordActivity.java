/*
 * Runs a screen with one email input that is backed by a LoginViewModel from the shared factory.
 * onCreate binds the layout, filters the input, observes the inputError, sendSuccess and sendError
 * LiveData values, and wires a debounced send button and a back button. The screen closes with
 * RESULT_OK through finishWithResultOk, which onWindowFocusChanged also calls once returnPending
 * is true and focus comes back.
 */
package com.torlavio.remobell.ui.auth.login;

import LogUtil.DebugLog;

import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.callbacks.ForgotPasswordObserver;
import app.build.DebugFlags;
import app.databinding.ForgotPasswordBaseBinding;
import app.databinding.ForgotPasswordBinding;
import app.event.action.ClickListener;
import app.event.action.DialogCancelClickHandler;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelProvider;
import app.motionsensor.BackPressCallback;
import app.motionsensor.FunctionDelegateObserver;
import app.prefs.DebouncedClickListener;
import app.prefs.MessageDialog;
import app.registration.callbacks.WhitespaceInputFilter;
import app.viewmodel.LoginViewModel;

import com.torlavio.remobell.BaseActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.my.MyViewModelFactory;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ForgotPasswordActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ForgotPasswordBaseBinding binding;
    public LoginViewModel viewModel;
    public final MyViewModelFactory viewModelFactory = new MyViewModelFactory();
    /**
     * Read only in onWindowFocusChanged; once it is true, the next focus gain finishes the
     * activity with RESULT_OK.
     */
    public final AtomicBoolean returnPending = new AtomicBoolean(false);
    public final BackPressCallback backHandler = new BackPressCallback(this, 14);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ForgotPasswordActivity", "::", "onCreate()");
        }
        super.onCreate(savedInstanceState);

        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        // The layout's binding must be this base type and the ForgotPasswordBinding subtype below;
        // any other generated class throws ClassCastException.
        binding = (ForgotPasswordBaseBinding) contentBinding;

        binding.setLifecycleOwner(this);

        LoginViewModel loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LoginViewModel.class);
        viewModel = loginViewModel;

        // Hand the view model to the layout and schedule a rebind
        ForgotPasswordBinding bindingForgot = (ForgotPasswordBinding) binding;
        bindingForgot.viewModel = loginViewModel;

        synchronized(bindingForgot) {
            // Bit 4 is this binding's view model slot. It is set while holding the binding's
            // monitor so the rebind requested next applies the new view model.
            bindingForgot.mDirtyFlags |= 4L;
        }

        bindingForgot.notifyPropertyChanged(4);
        bindingForgot.requestRebind();

        // Registered with this activity as lifecycle owner, so the callback is dropped when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backHandler);

        WhitespaceInputFilter filter = new WhitespaceInputFilter(4);
        // Only the email input is filtered, and it has no length cap, unlike the password fields
        // on the other two screens.
        binding.emailInput.setFilters(new InputFilter[]{filter});

        if (DebugFlags.enabled) {
            Log.e("::ForgotPasswordActivity::", "initViewModel");
        }

        // Observers are tied to this activity's lifecycle, so values arrive only while it is at
        // least started.
        viewModel.inputError.observe(this, new FunctionDelegateObserver(13, new ForgotPasswordObserver(this, 1)));

        viewModel.sendSuccess.observe(this, new FunctionDelegateObserver(13, new ForgotPasswordObserver(this, 2)));

        viewModel.sendError.observe(this, new FunctionDelegateObserver(13, new ForgotPasswordObserver(this, 3)));

        if (DebugFlags.enabled) {
            Log.e("::ForgotPasswordActivity::", "initClickListener");
        }

        // Debounced click: repeated taps within 500 ms are ignored
        DebouncedClickListener sendClickListener = new DebouncedClickListener();
        sendClickListener.interval = 500;
        sendClickListener.action = new ForgotPasswordObserver(this, 0);
        binding.sendButton.setOnClickListener(sendClickListener);

        // The back button's listener is not debounced, so each tap reaches ClickListener.
        binding.backButton.setOnClickListener(new ClickListener(29, this));
    }

    /**
     * Builds a new MessageDialog with type 1 and text editing off on each call, and gives the
     * dialog and the operation to a DialogCancelClickHandler as its result callback.
     */
    public final void showMessageDialog(String message, Function0 operation) {
        MessageDialog delegate = new MessageDialog(this);
        delegate.messageText = message;
        delegate.dialogType = 1;
        delegate.editTextEnabled = false;
        delegate.resultCallback = new DialogCancelClickHandler(delegate, operation, 27);
        delegate.show();
    }

    public final void finishWithResultOk() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ForgotPasswordActivity", "::", "ForgotPasswordActivity::startOnBack()");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ForgotPasswordActivity", "::", "onWindowFocusChanged()");
        }
        // Losing focus never closes the screen. Only a focus gain while returnPending is true
        // calls finishWithResultOk.
        if (!hasFocus) return;
        if (!returnPending.get()) return;
        finishWithResultOk();
    }

    @Override
    public final void onResume() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ForgotPasswordActivity", "::", "onResume()");
        }
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "ForgotPasswordActivity", "::", "onDestroy()");
        }
        super.onDestroy();
    }
}
