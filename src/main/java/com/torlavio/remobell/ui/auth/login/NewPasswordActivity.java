/*
 * Runs a screen for setting a new password, from which the user goes on to either the main screen
 * or the start screen. onCreate gets a LoginViewModel and an AccountViewModel from the same
 * factory, but binds only the login one to the layout. It observes five LiveData values across
 * both, filters two password inputs, and wires three debounced buttons plus two end-icon toggles.
 * Two validity flags control the submit button through updateButtonState, and returnPending sends
 * the user to the start screen once focus returns.
 */
package com.torlavio.remobell.ui.auth.login;

import LogUtil.DebugLog;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.auth.callbacks.NewPasswordClickHandler;
import app.auth.callbacks.NewPasswordToggleListener;
import app.build.AppLog;
import app.build.DebugFlags;
import app.build.SnackbarHelper;
import app.databinding.NewPasswordBinding;
import app.databinding.PasswordFormBaseBinding;
import app.event.action.DialogCancelClickHandler;
import kotlin.jvm.functions.Function0;
import app.handlers.AppUtils;
import androidx.lifecycle.ViewModelProvider;
import app.motionsensor.BackPressCallback;
import app.motionsensor.FunctionDelegateObserver;
import app.prefs.MessageDialog;
import app.registration.callbacks.WhitespaceInputFilter;
import app.viewmodel.AccountViewModel;
import app.viewmodel.LoginViewModel;

import com.torlavio.remobell.BaseActivity;
import com.torlavio.remobell.MainActivity;
import com.torlavio.remobell.R;
import com.torlavio.remobell.StartActivity;
import com.torlavio.remobell.my.MyViewModelFactory;

import java.util.concurrent.atomic.AtomicBoolean;

import app.support.MultiHandler;

public final class NewPasswordActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public PasswordFormBaseBinding binding;
    public LoginViewModel loginViewModel;
    public AccountViewModel accountViewModel;
    public final MyViewModelFactory viewModelFactory = new MyViewModelFactory();
    public final AtomicBoolean newPasswordValid = new AtomicBoolean(false);
    public final AtomicBoolean confirmPasswordValid = new AtomicBoolean(false);
    /**
     * Read only in onWindowFocusChanged; once it is true, the next focus gain calls
     * navigateToStart.
     */
    public final AtomicBoolean returnPending = new AtomicBoolean(false);
    public final BackPressCallback backHandler = new BackPressCallback(this, 16);

    /**
     * Registered as the field is set up, which is before the activity starts, as
     * registerForActivityResult requires; results go to MultiHandler case 18.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new MultiHandler(18)
    );

    /**
     * Reads binding, so it must run only after onCreate has assigned it. Submit is enabled only
     * when both flags are true; new true and confirm false leaves it disabled.
     */
    public static final void updateButtonState(NewPasswordActivity activity) {
        PasswordFormBaseBinding binding = activity.binding;
        boolean enabled = activity.newPasswordValid.get()
                && activity.confirmPasswordValid.get();
        binding.submitButton.setEnabled(enabled);
    }

    public final void navigateToMain() {
        AppLog.log("NewPasswordActivity", "startMainActivity");

        Intent intent = new Intent(this, MainActivity.class);

        // A missing extra leaves the empty default. The length-zero branch only reassigns the same
        // empty value, so each variable ends up holding either the extra or an empty string.
        String pushCamId = "";
        String extra = getIntent().getStringExtra("camid");
        if (extra != null && (pushCamId = extra).length() == 0) {
            pushCamId = "";
        }

        String pushCode = "";
        String codeExtra = getIntent().getStringExtra("code");
        if (codeExtra != null && (pushCode = codeExtra).length() == 0) {
            pushCode = "";
        }

        boolean isCamIdValid = pushCamId.length() > 0;
        boolean isCodeValid = pushCode.length() > 0;

        // Forward the push notification extras only when both are present
        if (isCamIdValid && isCodeValid) {
            intent.putExtra("camid", pushCamId);
            intent.putExtra("code", pushCode);

            AppUtils.logFive("[NewPasswordActivity::startMainActivity()] pushCamId: ", pushCamId,
                    ", pushCode: ", pushCode, "NewPasswordActivity");
        }

        // Uses the same flag value as navigateToStart; finish() then removes this activity
        // whatever those flags do.
        intent.setFlags(335544320);
        this.startActivity(intent);

        finish();
    }

    public final void navigateToStart() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "NewPasswordActivity", "::", "startStartActivity");
        }

        // Unlike navigateToMain, this navigation forwards no push extras.
        Intent intent = new Intent(this, StartActivity.class);
        intent.setFlags(335544320);

        startActivity(intent);

        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (DebugFlags.enabled) {
            Log.e("::NewPasswordActivity::", "onCreate()");
        }

        super.onCreate(savedInstanceState);

        ViewModelProvider provider;

        // Both providers are scoped to this activity and use one factory, so each view model type
        // keeps one instance across configuration changes.
        provider = new ViewModelProvider(this, viewModelFactory);
        loginViewModel = provider.get(LoginViewModel.class);

        provider = new ViewModelProvider(this, viewModelFactory);
        accountViewModel = provider.get(AccountViewModel.class);

        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_new_password);
        // The layout's binding must be this base type and the NewPasswordBinding subtype below;
        // any other generated class throws ClassCastException.
        PasswordFormBaseBinding passwordFormBase = (PasswordFormBaseBinding) contentBinding;
        binding = passwordFormBase;

        passwordFormBase.setLifecycleOwner(this);

        // Hand the view model to the layout and schedule a rebind
        NewPasswordBinding newPasswordBinding = (NewPasswordBinding) passwordFormBase;
        newPasswordBinding.viewModel = loginViewModel;
        synchronized (newPasswordBinding) {
            // Bit 8 marks this binding's view model slot. It is set while holding the binding's
            // monitor so the requested rebind applies loginViewModel; accountViewModel never
            // reaches the layout.
            newPasswordBinding.mDirtyFlags |= 8L;
        }
        newPasswordBinding.notifyPropertyChanged(4);
        newPasswordBinding.requestRebind();

        getOnBackPressedDispatcher().addCallback(this, backHandler);

        if (DebugFlags.enabled) {
            Log.e("::NewPasswordActivity::", "initViewModel");
        }

        // Observers mix the two view models, with accountResult coming from accountViewModel and
        // the rest from loginViewModel. All are tied to this activity's lifecycle.
        loginViewModel.inputError.observe(this, new FunctionDelegateObserver(15, new NewPasswordClickHandler(this, 3)));

        loginViewModel.confirmError.observe(this, new FunctionDelegateObserver(15, new NewPasswordClickHandler(this, 4)));

        accountViewModel.accountResult.observe(this, new FunctionDelegateObserver(15, new NewPasswordClickHandler(this, 5)));

        loginViewModel.changeSuccess.observe(this, new FunctionDelegateObserver(15, new NewPasswordClickHandler(this, 6)));

        loginViewModel.changeError.observe(this, new FunctionDelegateObserver(15, new NewPasswordClickHandler(this, 7)));

        // Password fields reject unwanted characters and are capped at 20 characters
        WhitespaceInputFilter filter = new WhitespaceInputFilter(6);
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);

        // Only these two inputs are filtered. They share one whitespace filter and the
        // 20-character cap, and the whitespace filter runs first.
        binding.currentPwInput.setFilters(new InputFilter[]{filter, lengthFilter});
        binding.newPwInput.setFilters(new InputFilter[]{filter, lengthFilter});

        if (DebugFlags.enabled) {
            Log.e("::NewPasswordActivity::", "initClickListener");
        }

        Button buttonChange = binding.submitButton;

        // Debouncing here is done through SnackbarHelper.setDebouncedClickListener; no interval is
        // set in this class.
        SnackbarHelper.setDebouncedClickListener(buttonChange,
                new NewPasswordClickHandler(this, 0)
        );

        Button buttonChangeLater = binding.cancelButton;

        SnackbarHelper.setDebouncedClickListener(buttonChangeLater,
                new NewPasswordClickHandler(this, 1)
        );

        ImageButton buttonSignUpGuide = binding.toggleVisibilityButton;

        SnackbarHelper.setDebouncedClickListener(buttonSignUpGuide,
                new NewPasswordClickHandler(this, 2)
        );

        // The end-icon toggles take plain listeners with no debounce.
        binding.currentPwLayout.setEndIconOnClickListener(new NewPasswordToggleListener(this, 0));

        binding.newPwLayout.setEndIconOnClickListener(new NewPasswordToggleListener(this, 1));
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "NewPasswordActivity", "::", "onWindowFocusChanged()");
        }

        // Losing focus does nothing. A focus gain while returnPending is true launches the start
        // screen and finishes this one.
        if (!hasFocus) return;
        if (!returnPending.get()) return;

        navigateToStart();
    }

    @Override
    public final void onPause() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "NewPasswordActivity", "::", "onPause()");
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "NewPasswordActivity", "::", "onResume()");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "NewPasswordActivity", "::", "onStart()");
        }
    }

    @Override
    public final void onDestroy() {
        if (DebugFlags.enabled) {
            DebugLog.verbose("::", "NewPasswordActivity", "::", "onDestroy()");
        }
        super.onDestroy();
        finish();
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
        delegate.resultCallback = new DialogCancelClickHandler(delegate, operation, 28);
        delegate.show();
    }
}
