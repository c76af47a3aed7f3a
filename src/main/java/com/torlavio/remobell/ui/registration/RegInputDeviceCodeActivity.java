/*
 * Collects the device identifiers for registration and passes them on to the access point
 * configuration step. onCreate inflates the layout, hands the RegistrationViewModel to the
 * binding, registers back handling, and shows either the address field or the serial-number field
 * depending on the select_model extra. It observes four LiveData streams: the session id and
 * finished streams go to RegInputDeviceCodeHandler, while the camera address and timezone streams
 * go to two InputEnabledUpdater instances sharing a pair of AtomicBoolean flags. The next button
 * runs a debounced handler, and startConfigureApInfo builds the Intent for
 * RegConfigureAPInfoActivity and launches it through resultLauncher.
 */
package com.torlavio.remobell.ui.registration;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import LogUtil.DebugLog;

import app.backpress.BackPressCallback;
import app.callbacks.CallbackDispatcher;
import app.databinding.AbstractLoginBinding;
import app.databinding.ActivityRegInputDeviceCodeBinding;
import app.event.action.ClickListener;
import app.event.action.DialogLeftClickHandler;
import app.event.action.ObserverWrapper;
import app.prefs.DebouncedClickListener;
import app.prefs.MessageDialog;
import app.registration.RegistrationViewModel;
import app.registration.callbacks.InputEnabledUpdater;
import app.registration.callbacks.RegInputDeviceCodeHandler;
import app.registration.callbacks.WhitespaceInputFilter;
import app.build.DebugFlags;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.registration.callbacks.ActionFunction;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.BaseActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.my.MyViewModelFactory;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class RegInputDeviceCodeActivity extends BaseActivity {

    public RegistrationViewModel regViewModel;

    public AbstractLoginBinding binding;

    public final MyViewModelFactory viewModelFactory = new MyViewModelFactory();

    public String macAddress = "";

    public String serialNumber = "";

    public final BackPressCallback onBackCallback = new BackPressCallback(17, this);

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity starts; startConfigureApInfo is the one launch shown, and its result comes back to
     * the CallbackDispatcher.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(17, this));

    /**
     * This single filter instance is shared by the three text inputs set up in onCreate.
     */
    public final WhitespaceInputFilter deviceCodeFilter = new WhitespaceInputFilter(1);

    public static final int defaultCode = 0;

    /**
     * Delegates to startOnBack, so every backward path ends in the same debug log and finish call.
     */
    public final void previousActivity() {
        startOnBack();
    }

    public final void startOnBack() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegInputDeviceCodeActivity", "::", "RegInputDeviceCodeActivity::startOnBack()");
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated before the view model is fetched because the binding must already
        // exist to receive the view model below.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_reg_input_device_code);
        AbstractLoginBinding abstractLoginBinding = (AbstractLoginBinding) contentView;
        abstractLoginBinding.setLifecycleOwner(this);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView<ActivityR…iceCodeActivity\n        }");
        this.binding = abstractLoginBinding;
        // Kept in a local as well as the field so the binding can be given it without another null
        // check on the field.
        RegistrationViewModel createdViewModel = (RegistrationViewModel) new ViewModelProvider(this, this.viewModelFactory).get(RegistrationViewModel.class);
        this.regViewModel = createdViewModel;
        AbstractLoginBinding abstractLoginBinding2 = this.binding;
        if (abstractLoginBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // bind the view model to the layout
        ActivityRegInputDeviceCodeBinding deviceCodeBinding = (ActivityRegInputDeviceCodeBinding) abstractLoginBinding2;
        deviceCodeBinding.viewModel = createdViewModel;
        // The dirty bit is set under the binding's own lock; then invalidateAll and
        // executePendingBindings apply the new view model to the views right away instead of
        // waiting for the next frame.
        synchronized (deviceCodeBinding) {
            deviceCodeBinding.dirtyFlags |= 0x10L;
        }
        deviceCodeBinding.invalidateAll();
        deviceCodeBinding.executePendingBindings();
        // register the back-press callback for this lifecycle
        getOnBackPressedDispatcher().addCallback(this, this.onBackCallback);
        // RemoBellS uses the serial number and verification code instead of a MAC address
        if (String.valueOf(getIntent().getStringExtra("select_model")).equals("RemoBellS")) {
            setAddressFieldVisible(false);
        } else {
            setAddressFieldVisible(true);
        }
        AbstractLoginBinding abstractLoginBinding3 = this.binding;
        if (abstractLoginBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WhitespaceInputFilter whitespaceInputFilter = this.deviceCodeFilter;
        // Each input gets its own one-element array, but all three arrays hold the same filter
        // object.
        abstractLoginBinding3.usernameInput.setFilters(new InputFilter[]{whitespaceInputFilter});
        abstractLoginBinding3.passwordInput.setFilters(new InputFilter[]{whitespaceInputFilter});
        abstractLoginBinding3.serverInput.setFilters(new InputFilter[]{whitespaceInputFilter});
        // Both flags start false and go to the two InputEnabledUpdater observers below in swapped
        // order, so both observers hold references to the same pair of flags.
        AtomicBoolean isMacEmpty = new AtomicBoolean(false);
        AtomicBoolean isSerialEmpty = new AtomicBoolean(false);
        RegistrationViewModel registrationViewModel = this.regViewModel;
        if (registrationViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Every observer here is bound to this activity's lifecycle, so it gets values only while
        // the activity is at least started and is removed on destroy.
        registrationViewModel.sessionIdLive.observe(this, new ObserverWrapper(14, new RegInputDeviceCodeHandler(this, 1)));
        RegistrationViewModel registrationViewModel2 = this.regViewModel;
        if (registrationViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        registrationViewModel2.camMacLive.observe(this, new ObserverWrapper(14, new InputEnabledUpdater(isMacEmpty, this, isSerialEmpty, 0)));
        RegistrationViewModel registrationViewModel3 = this.regViewModel;
        if (registrationViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        registrationViewModel3.timezonesLive.observe(this, new ObserverWrapper(14, new InputEnabledUpdater(isSerialEmpty, this, isMacEmpty, 1)));
        RegistrationViewModel registrationViewModel4 = this.regViewModel;
        if (registrationViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Uses the same handler class as the session id observer, but with a different integer
        // argument.
        registrationViewModel4.finishedLive.observe(this, new ObserverWrapper(14, new RegInputDeviceCodeHandler(this, 2)));
        AbstractLoginBinding abstractLoginBinding4 = this.binding;
        if (abstractLoginBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The back button has its own click listener, separate from the system back press handled
        // by onBackCallback.
        abstractLoginBinding4.backButton.setOnClickListener(new ClickListener(8, this));
        AbstractLoginBinding abstractLoginBinding5 = this.binding;
        if (abstractLoginBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View button = abstractLoginBinding5.loginButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.buttonNext");
        // click listener with a 500 ms interval
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener();
        debouncedClickListener.interval = 500;
        // The next button's work is done by RegInputDeviceCodeHandler, wrapped in an
        // ActionFunction before it reaches the debounced listener.
        debouncedClickListener.action = new ActionFunction(16, new RegInputDeviceCodeHandler(this, 0));
        button.setOnClickListener(debouncedClickListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegInputDeviceCodeActivity", "::", "onResume()");
        }
    }

    @Override
    public final void onPause() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegInputDeviceCodeActivity", "::", "onPause()");
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegInputDeviceCodeActivity", "::", "onDestroy()");
        }
        super.onDestroy();
    }

    /**
     * checkNotNullParameter throws on a null message before any dialog is built. The dialog's text
     * input is turned off, and confirmAction is given only to the DialogLeftClickHandler set as
     * resultCallback.
     */
    public final void showMessageDialog(String message, Function0 confirmAction) {
        Intrinsics.checkNotNullParameter(message, "message");
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.messageText = message;
        messageDialog.dialogType = 1;
        messageDialog.editTextEnabled = false;
        messageDialog.resultCallback = new DialogLeftClickHandler(messageDialog, confirmAction, 8);
        messageDialog.show();
    }

    /**
     * Exactly one of the two layouts is shown at a time: true makes the address layout VISIBLE (0)
     * and the serial-number layout GONE (8), and false does the reverse. Throws if called before
     * onCreate sets binding.
     */
    public final void setAddressFieldVisible(boolean show) {
        AbstractLoginBinding abstractLoginBinding = this.binding;
        if (abstractLoginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View macAddressLayout = abstractLoginBinding.emailLayout;
        Intrinsics.checkNotNullExpressionValue(macAddressLayout, "layoutMacAddress");
        macAddressLayout.setVisibility(show ? 0 : 8);
        View serialNumberLayout = abstractLoginBinding.buttonLayout;
        Intrinsics.checkNotNullExpressionValue(serialNumberLayout, "layoutSerialNumberVerificationCode");
        serialNumberLayout.setVisibility(!show ? 0 : 8);
    }

    /**
     * Static helper that takes the activity as a parameter. select_model and pn_reg_cam go through
     * String.valueOf, so a missing extra reaches the next screen as the text "null", while
     * chime_type is copied as it is and may be null. str becomes the device_mac extra.
     */
    public static final void startConfigureApInfo(RegInputDeviceCodeActivity regInputDeviceCodeActivity, String str) {
        if (DebugFlags.enabled) {
            Log.e("::RegInputDeviceCodeActivity::", "startRegConfigureApInfoActivity");
        }
        String str2 = String.valueOf(regInputDeviceCodeActivity.getIntent().getStringExtra("select_model"));
        String str3 = String.valueOf(regInputDeviceCodeActivity.getIntent().getStringExtra("pn_reg_cam"));
        Intent intent = new Intent(regInputDeviceCodeActivity, RegConfigureAPInfoActivity.class);
        intent.putExtra("select_model", str2);
        intent.putExtra("device_mac", str);
        intent.putExtra("pn_reg_cam", str3);
        intent.putExtra("chime_type", regInputDeviceCodeActivity.getIntent().getStringExtra("chime_type"));
        regInputDeviceCodeActivity.resultLauncher.launch(intent);
    }
}
