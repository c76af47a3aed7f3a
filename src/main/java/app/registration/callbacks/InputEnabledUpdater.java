/*
 * Reacts to text changes in a registration input field. It records whether the field is non-empty
 * and enables the login button only when that flag and a second, model-related flag are both true.
 * Both flags are AtomicBoolean objects handed in by the caller, so any other holder of the same
 * objects sees each update. index picks a handler, but both handlers apply the same rule.
 */
package app.registration.callbacks;

import kotlin.jvm.functions.Function1;
import java.util.concurrent.atomic.AtomicBoolean;

import com.torlavio.remobell.ui.registration.RegInputDeviceCodeActivity;

import app.databinding.AbstractLoginBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class InputEnabledUpdater extends Lambda implements Function1 {
    public final  AtomicBoolean hasModel;
    public final  AtomicBoolean hasText;
    public final  int index;
    public final  RegInputDeviceCodeActivity activity;

    public InputEnabledUpdater(
                                AtomicBoolean dataModelInitialized, 
                                RegInputDeviceCodeActivity activity,
                                AtomicBoolean modelDetected, 
                                int index) {
        super(1);
        this.index = index;
        // The arguments are paired crosswise: dataModelInitialized becomes hasText and
        // modelDetected becomes hasModel.
        this.hasText = dataModelInitialized;
        this.activity = activity;
        this.hasModel = modelDetected;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // index 0 routes here; every other index, negative ones included, takes the
                // device-code handler.
                return invokeSKUChange((String) obj);

            default:
                return invokeDeviceCodeChange((String) obj);
        }
    }

    private Object invokeDeviceCodeChange(String str) {
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // An empty string clears the flag, so deleting the last character disables the button at
        // once; a null value fails the check above first.
        this.hasText.set(str.length() > 0);
        RegInputDeviceCodeActivity registrationInputDataModelActivity = 
                                                                    this.activity;
        AbstractLoginBinding abstractLoginBinding = registrationInputDataModelActivity.binding;
        if (abstractLoginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean enabled = false;
        // Example: with hasModel false, typing "A1" sets hasText true but still leaves the button
        // disabled.
        if (this.hasModel.get() && this.hasText.get()) {
            enabled = true;
        }
        abstractLoginBinding.loginButton.setEnabled(enabled);
        return Unit.INSTANCE;
    }

    private Object invokeSKUChange(String str) {
        Intrinsics.checkNotNullExpressionValue(str, "it");
        // A cast failure or a null string throws before either flag or the button changes.
        this.hasText.set(str.length() > 0);
        RegInputDeviceCodeActivity registrationInputDataModelActivity = this.activity;
        AbstractLoginBinding abstractLoginBinding = registrationInputDataModelActivity.binding;
        if (abstractLoginBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean enabled = false;
        if (this.hasText.get() && this.hasModel.get()) {
            enabled = true;
        }
        abstractLoginBinding.loginButton.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
