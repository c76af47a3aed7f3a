/*
 * Shows the registration step that renders a barcode into an image view. onCreate inflates the
 * layout, registers back handling, sets up the back button and a debounced save button, and adds
 * QrLayoutListener to the view tree observer of the barcode image view. That listener gets layout
 * callbacks, which come once the view has been measured and placed. onResume and onPause only log
 * when debug output is on.
 */
package com.torlavio.remobell.ui.registration;

import LogUtil.DebugLog;

import app.backpress.BackPressCallback;
import app.callbacks.CallbackDispatcher;
import app.databinding.ToolbarBindingBase;
import app.event.action.ClickListener;
import app.prefs.DebouncedClickListener;
import registration.QrLayoutListener;
import app.build.DebugFlags;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import app.registration.callbacks.ActionFunction;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.R;

import kotlin.jvm.internal.Intrinsics;

public final class RegQRGeneratorActivity extends AppCompatActivity {

    public ToolbarBindingBase binding;

    /**
     * Registered in onCreate with this activity as lifecycle owner, so it is removed when the
     * activity is destroyed.
     */
    public final BackPressCallback onBackCallback = new BackPressCallback(18, this);

    /**
     * Created as a field initializer because registerForActivityResult must be called before the
     * activity reaches the started state.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackDispatcher(18, this));

    public static final int defaultCode = 0;

    public final void previousActivity() {
        startOnBack();
    }

    /**
     * Only finishes; no setResult call happens on this path, so the caller sees the default
     * canceled result.
     */
    public final void startOnBack() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegQRGeneratorActivity", "::", "RegQRGeneratorActivity::startOnBack()");
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_reg_cam_qr_generator);
        ToolbarBindingBase toolbarBindingBase = (ToolbarBindingBase) contentView;
        toolbarBindingBase.setLifecycleOwner(this);
        Intrinsics.checkNotNullExpressionValue(contentView, "setContentView<ActivityR…neratorActivity\n        }");
        // Later reads of binding check it for null and throw UninitializedPropertyAccessException
        // naming the field if this assignment has not run.
        this.binding = toolbarBindingBase;
        // register the back-press callback for this lifecycle
        getOnBackPressedDispatcher().addCallback(this, this.onBackCallback);
        ToolbarBindingBase toolbarBindingBase2 = this.binding;
        if (toolbarBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The back button has its own listener, separate from the system back press handled by
        // onBackCallback.
        toolbarBindingBase2.backButton.setOnClickListener(new ClickListener(9, this));
        ToolbarBindingBase toolbarBindingBase3 = this.binding;
        if (toolbarBindingBase3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View button = toolbarBindingBase3.saveButton;
        Intrinsics.checkNotNullExpressionValue(button, "binding.buttonHeard");
        // click listener with a 500 ms interval
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener();
        debouncedClickListener.interval = 500;
        // The save button's work is an ActionFunction holding this activity, wrapped once more for
        // the debounced listener.
        debouncedClickListener.action = new ActionFunction(16, new ActionFunction(10, this));
        button.setOnClickListener(debouncedClickListener);
        ToolbarBindingBase toolbarBindingBase4 = this.binding;
        if (toolbarBindingBase4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageBarcode = toolbarBindingBase4.iconView;
        Intrinsics.checkNotNullExpressionValue(imageBarcode, "binding.imageBarcode");
        // listen for the barcode image view's layout pass
        imageBarcode.getViewTreeObserver().addOnGlobalLayoutListener(new QrLayoutListener(imageBarcode, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegQRGeneratorActivity", "::", "onResume()");
        }
    }

    @Override
    public final void onPause() {
        if (DebugFlags.enabled) {
            DebugLog.v("::", "RegQRGeneratorActivity", "::", "onPause()");
        }
        super.onPause();
    }
}
