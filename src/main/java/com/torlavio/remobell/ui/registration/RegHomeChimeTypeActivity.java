/*
 * Shows the in-home chime type choice step of device registration. onCreate gets the
 * RegistrationViewModel through the factory, inflates the data-bound layout, registers the
 * back-press callback and starts observing the view model's loading LiveData. Each onResume checks
 * the digital radio option again and reattaches the back, next and radio-group listeners, so the
 * default choice comes back whenever the screen returns to the foreground. showDoorbellCheckDialog
 * builds a MessageDialog around a fixed doorbell check text and runs a caller-supplied action
 * through its result handler.
 */
package com.torlavio.remobell.ui.registration;

import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import LogUtil.DebugLog;

import app.backpress.BackPressCallback;
import app.callbacks.CallbackDispatcher;
import app.databinding.ChimeTypeBaseBinding;
import app.event.action.ClickListener;
import app.event.action.DialogButtonHandler;
import app.event.action.DialogCancelClickHandler;
import app.prefs.DebouncedClickListener;
import app.prefs.MessageDialog;
import app.registration.RegistrationViewModel;
import app.registration.callbacks.ObserverAdapter;
import app.registration.callbacks.RadioCheckedListener;
import app.build.DebugFlags;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import app.registration.callbacks.ActionFunction;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.R;
import com.torlavio.remobell.my.MyViewModelFactory;

import kotlin.jvm.internal.Intrinsics;

public final class RegHomeChimeTypeActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; each read checks it for null and throws
     * UninitializedPropertyAccessException naming the field if onCreate has not run yet.
     */
    public RegistrationViewModel regViewModel;

    /**
     * Set once in onCreate from the inflated layout; onResume re-reads it before each use and
     * throws the same exception if it is still null.
     */
    public ChimeTypeBaseBinding binding;

    public static final int defaultCode = 0;

    public final MyViewModelFactory viewModelFactory = new MyViewModelFactory();

    /**
     * Registered with this activity as lifecycle owner, so the dispatcher drops it when the
     * activity is destroyed.
     */
    public final BackPressCallback onBackCallback = new BackPressCallback(16, this);

    /**
     * registerForActivityResult must run before the activity reaches the started state, which is
     * why the launcher is a field initializer and not a call inside onResume.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(16, this));

    /**
     * Delegates to startOnBack, so every backward path ends in the same debug log and finish call.
     */
    public final void previousActivity() {
        startOnBack();
    }

    public final void startOnBack() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegHomeChimeTypeActivity", "::", "RegHomeChimeTypeActivity::startOnBack()");
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes and only asks the factory when none exists yet.
        this.regViewModel = (RegistrationViewModel) new ViewModelProvider(this, this.viewModelFactory).get(RegistrationViewModel.class);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_reg_home_chime_type);
        ChimeTypeBaseBinding chimeTypeBaseBinding = (ChimeTypeBaseBinding) contentView;
        // With the activity as lifecycle owner, LiveData used in the layout updates the views only
        // while the activity is active.
        chimeTypeBaseBinding.setLifecycleOwner(this);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView<ActivityR…imeTypeActivity\n        }");
        this.binding = chimeTypeBaseBinding;
        // The field was assigned just above, so this throws only if the provider gave back null.
        if (this.regViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("regViewModel");
            throw null;
        }
        // register the back-press callback for this lifecycle
        getOnBackPressedDispatcher().addCallback(this, this.onBackCallback);
        if (DebugFlags.enabled) {
            Log.e("::RegHomeChimeTypeActivity::", "initViewModel");
        }
        RegistrationViewModel registrationViewModel = this.regViewModel;
        if (registrationViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("regViewModel");
            throw null;
        }
        // The observer is tied to this activity's lifecycle, so it gets loading values only while
        // the screen is active and is removed on destroy.
        registrationViewModel.loading.observe(this, new ObserverAdapter());
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegHomeChimeTypeActivity", "::", "onStart()");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegHomeChimeTypeActivity", "::", "onResume()");
        }
        ChimeTypeBaseBinding chimeTypeBaseBinding = this.binding;
        if (chimeTypeBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Runs on every resume, so returning from a later screen resets the choice to the digital
        // option.
        chimeTypeBaseBinding.radioDigital.setChecked(true);
        if (DebugFlags.enabled) {
            Log.e("::RegHomeChimeTypeActivity::", "initClickListener");
        }
        ChimeTypeBaseBinding chimeTypeBaseBinding2 = this.binding;
        if (chimeTypeBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // setOnClickListener replaces any earlier listener, so repeated resumes do not stack click
        // handlers.
        chimeTypeBaseBinding2.buttonBack.setOnClickListener(new ClickListener(7, this));
        ChimeTypeBaseBinding chimeTypeBaseBinding3 = this.binding;
        if (chimeTypeBaseBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View button = chimeTypeBaseBinding3.buttonNext;
        Intrinsics.checkNotNullExpressionValue(button, "binding.buttonNext");
        // click listener with a 500 ms interval
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener();
        debouncedClickListener.interval = 500;
        debouncedClickListener.action = new ActionFunction(16, new ActionFunction(9, this));
        button.setOnClickListener(debouncedClickListener);
        ChimeTypeBaseBinding chimeTypeBaseBinding4 = this.binding;
        if (chimeTypeBaseBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // On the first resume this listener is attached after the setChecked call above, so that
        // default selection does not reach it; on later resumes the previous listener is still
        // attached when setChecked runs.
        chimeTypeBaseBinding4.chimeTypeGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, 0));
    }

    @Override
    public final void onPause() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegHomeChimeTypeActivity", "::", "onPause()");
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegHomeChimeTypeActivity", "::", "onDestroy()");
        }
        super.onDestroy();
    }

    /**
     * The fixed doorbell check string is the main text and the caller's message goes into the red
     * text slot. Both handlers hold the dialog, but only the result handler is given
     * confirmAction, so that handler is the one that can run it.
     */
    public final void showDoorbellCheckDialog(Context context, String message, Function0 confirmAction) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.textViewEnabled = true;
        String string = getResources().getString(R.string.reg_in_home_doorbell_check_type);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…home_doorbell_check_type)");
        messageDialog.messageText = string;
        messageDialog.redText = message;
        messageDialog.dialogType = 2;
        messageDialog.dismissListener = new DialogButtonHandler(messageDialog, 1);
        messageDialog.resultCallback = new DialogCancelClickHandler(messageDialog, confirmAction, 10);
        messageDialog.show();
    }
}
