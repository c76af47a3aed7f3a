/*
 * Shows a screen with four radio buttons, for debug values "0" to "3", on a layout bound through
 * ProgressToolbarBinding. onCreate gets a ChimeViewModel from the activity's ViewModelProvider,
 * binds the layout, registers the back-press callback and observes three of the model's LiveData
 * fields. onResume sets the title, sets the debug layout's visibility and, on the first resume
 * only, checks the button named by the intent extra "chime_debug". It then attaches the back
 * button and radio group listeners. onCreate must set binding before onResume or setDebugUi use
 * it.
 */
package com.torlavio.remobell.ui.settings;

import androidx.lifecycle.ViewModelProvider;

import LogUtil.DebugLog;

import app.backpress.BackPressCallback;

import android.os.Bundle;
import android.util.Log;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.event.action.ClickListener;
import app.event.action.DialogLeftClickHandler;
import app.event.action.ObserverWrapper;

import com.torlavio.remobell.R;
import com.torlavio.remobell.my.MyViewModelFactory;

import java.util.concurrent.atomic.AtomicBoolean;

import app.databinding.ProgressToolbarBinding;

import app.registration.callbacks.RadioCheckedListener;

import app.motionsensor.ChimeDetailResultLambda;

import app.chime.ChimeViewModel;

import app.prefs.MessageDialog;

import kotlin.jvm.functions.Function0;

import app.build.AppLog;
import app.build.DebugFlags;

public final class SettingChimeDetailRadioButtonActivity extends AppCompatActivity {

    /**
     * The factory is made per activity and is used only when onCreate asks ViewModelProvider for
     * the ChimeViewModel.
     */
    public final MyViewModelFactory viewModelFactory;

    /**
     * This stays null until onCreate binds the layout. onResume and setDebugUi dereference it
     * without a check.
     */
    public ProgressToolbarBinding binding;

    public ChimeViewModel viewModel;
    /**
     * Set to true at the end of onCreate and again at the end of every setDebugUi call.
     */
    public final AtomicBoolean initialized;
    /**
     * This is an instance field, so a recreated activity starts at false and presets the radio
     * group from the intent again.
     */
    private boolean debugUiPreset;

    /**
     * Built in the constructor with this activity. onCreate adds it to the back-press dispatcher,
     * tied to this activity's lifecycle.
     */
    public final BackPressCallback backPressedListener;
    public static final int defaultDebugValue;

    public SettingChimeDetailRadioButtonActivity() {
        this.viewModelFactory = new MyViewModelFactory();
        this.initialized = new AtomicBoolean(false);
        this.backPressedListener = new BackPressCallback(22, SettingChimeDetailRadioButtonActivity.this);
    }

    /**
     * Shows a message dialog with its text field disabled. The callback is wrapped, along with the
     * dialog itself, in a DialogLeftClickHandler, which decides when the callback runs.
     */
    public static final void showConfirmDialog(SettingChimeDetailRadioButtonActivity activity,
                                               String message, Function0 callback) {
        MessageDialog d = new MessageDialog(activity);
        d.messageText = message;
        d.dialogType = 1;
        d.editTextEnabled = false;
        d.resultCallback = new DialogLeftClickHandler(d, callback::invoke, 9);
        d.show();
    }

    /**
     * Closes the screen with finish(). When debugging is on, it logs first.
     */
    public final void exitOnBack() {
        if (DebugFlags.enabled) {
            DebugLog.logTagged("::",
                    "SettingChimeDetailRadioButtonActivity",
                    "::",
                    "SettingChimeDetailRadioButtonActivity::startOnBack()");
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider is scoped to this activity, so a configuration change returns the same
        // ChimeViewModel instead of building a new one.
        ViewModel vm = new ViewModelProvider(this, this.viewModelFactory).get(ChimeViewModel.class);
        this.viewModel = (ChimeViewModel) vm;

        ViewDataBinding lBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting_chime_detail_radio_button);
        // The cast throws ClassCastException unless the layout's generated binding is a
        // ProgressToolbarBinding.
        this.binding = (ProgressToolbarBinding) lBinding;

        getOnBackPressedDispatcher().addCallback(this, this.backPressedListener);

        if (DebugFlags.enabled) {
            Log.e("::SettingChimeDetailRadioButtonActivity::", "initViewModel");
        }

        ChimeViewModel vm1 = this.viewModel;
        LiveData progressLD = vm1.progress;
        // The three observers differ only in the index given to ChimeDetailResultLambda: 0 for
        // progress, 1 for chimeLoad, 2 for deviceStatus. With this activity as owner, they get
        // updates only while it is started and are removed when it is destroyed.
        ObserverWrapper wrProgress = new ObserverWrapper(18,
                new ChimeDetailResultLambda(SettingChimeDetailRadioButtonActivity.this, 0));
        progressLD.observe(this, wrProgress);

        ChimeViewModel vm2 = this.viewModel;
        LiveData chimeLoadLD = vm2.chimeLoad;
        ObserverWrapper wrChimeLoad = new ObserverWrapper(18,
                new ChimeDetailResultLambda(SettingChimeDetailRadioButtonActivity.this, 1));
        chimeLoadLD.observe(this, wrChimeLoad);

        ChimeViewModel vm3 = this.viewModel;
        LiveData statusLD = vm3.deviceStatus;
        ObserverWrapper wrStatus = new ObserverWrapper(18,
                new ChimeDetailResultLambda(SettingChimeDetailRadioButtonActivity.this, 2));
        statusLD.observe(this, wrStatus);

        this.initialized.set(true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (DebugFlags.enabled) {
            DebugLog.logTagged("::",
                    "SettingChimeDetailRadioButtonActivity",
                    "::",
                    "onResume");
        }

        if (DebugFlags.enabled) {
            Log.e("::SettingChimeDetailRadioButtonActivity::", "setUIFromSavedData");
        }

        ProgressToolbarBinding b1 = this.binding;
        String titleStr = this.getString(R.string.setting_debug);
        // The title and the debug layout's visibility are set again on every resume, not only the
        // first.
        b1.titleText.setText(titleStr);

        ProgressToolbarBinding b2 = this.binding;
        b2.includedToolbar.debugLayout.setVisibility(0);

        // String.valueOf turns a missing extra into the text "null". That matches no case in
        // setDebugUi, so no button gets checked.
        String extra = String.valueOf(this.getIntent().getStringExtra("chime_debug"));
        // The button is checked before the change listener is attached below, so the preset on the
        // first resume does not fire the listener. The preset runs only on the first resume, so
        // later resumes keep the current selection.
        if (!this.debugUiPreset) {
            this.debugUiPreset = true;
            this.setDebugUi(extra);
        }

        if (DebugFlags.enabled) {
            Log.e("::SettingChimeDetailRadioButtonActivity::", "initClickListener");
        }

        ProgressToolbarBinding b3 = this.binding;
        // The setters replace any earlier listener, so attaching on every resume leaves one
        // listener of each kind rather than a growing number.
        ClickListener clickListener = new ClickListener(12, this);
        b3.backButton.setOnClickListener(clickListener);

        ProgressToolbarBinding b4 = this.binding;
        RadioGroup rg = b4.includedToolbar.groupDebug;
        rg.setOnCheckedChangeListener(new RadioCheckedListener(this, 1));
    }

    /**
     * Maps "0" to "3" onto the four radio ids; any other text leaves the group unchanged. A null
     * code throws NullPointerException at the length check. If this is called after onResume has
     * attached the listener, the check fires that listener.
     */
    public final void setDebugUi(String code) {
        AppLog.log("SettingChimeDetailRadioButtonActivity", "setDebugUI()");

        ProgressToolbarBinding b = this.binding;
        RadioGroup rg = b.includedToolbar.groupDebug;

        AppLog.log("SettingChimeDetailRadioButtonActivity",
                "intent_chime_debug: " + this.getIntent().getStringExtra("chime_debug"));

        // An empty code falls back to the intent extra. For example, "" with no extra becomes
        // "null", so nothing is checked.
        if (code.length() == 0 || code.equals("")) {
            code = String.valueOf(this.getIntent().getStringExtra("chime_debug"));
        }

        switch (code) {
            case "0":
                rg.check(R.id.debug_0);
                break;
            case "1":
                rg.check(R.id.debug_1);
                break;
            case "2":
                rg.check(R.id.debug_2);
                break;
            case "3":
                rg.check(R.id.debug_3);
                break;
        }

        this.initialized.set(true);
    }

    static {
        // The static initializer fixes this at 0 when the class loads.
        defaultDebugValue = 0;
    }
}
