/*
 * Runs one of six follow-up actions on the phone-number screen when invoked as a Kotlin Function0,
 * chosen by the action code given at construction. Codes 0 to 3 all finish the activity through
 * finishWithResult. Code 4 copies the activity's pendingPhoneNumber into deleteNumberText and
 * empties newPhoneNumberInput. Any other code empties deleteNumberText. Every branch returns
 * Unit.INSTANCE.
 */
package app.account;

import android.widget.TextView;

import com.torlavio.remobell.ui.auth.account.ChangePhoneNumberActivity;

import kotlin.jvm.functions.Function0;
import app.databinding.ChangePhoneNumberBaseBinding;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ChangePhoneNumberLambda extends Lambda implements Function0 {

    /**
     * Branch selector, fixed at construction; values outside 0 to 4 take the default branch.
     */
    public final int action;
    public final ChangePhoneNumberActivity activity;

    public ChangePhoneNumberLambda(ChangePhoneNumberActivity activity, int action) {
        super(0);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        // Codes 0 through 3 have identical bodies, so swapping one for another changes nothing.
        switch (action) {
            case 0: {
                ChangePhoneNumberActivity this$0 = activity;
                int zeroCode = ChangePhoneNumberActivity.ZERO_CODE;
                this$0.finishWithResult();
                return unit;
            }
            case 1: {
                ChangePhoneNumberActivity this$0 = activity;
                int zeroCode = ChangePhoneNumberActivity.ZERO_CODE;
                this$0.finishWithResult();
                return unit;
            }
            case 2: {
                ChangePhoneNumberActivity this$0 = activity;
                int zeroCode = ChangePhoneNumberActivity.ZERO_CODE;
                this$0.finishWithResult();
                return unit;
            }
            case 3: {
                ChangePhoneNumberActivity change;
                change = activity;
                int zeroCode = ChangePhoneNumberActivity.ZERO_CODE;
                change.finishWithResult();
                return unit;
            }
            case 4: {
                ChangePhoneNumberActivity change;
                String pendingPhoneNumber;
                change = activity;
                // Branch 4 reads binding twice with a lateinit check each time; if binding is
                // unset, the first check throws before any text changes.
                ChangePhoneNumberBaseBinding changePhoneNumberBaseBinding = change.binding;
                if (changePhoneNumberBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView deleteNumberText = changePhoneNumberBaseBinding.deleteNumberText;
                pendingPhoneNumber = change.pendingPhoneNumber;
                // The text view shows pendingPhoneNumber as it is held when invoke runs, not when
                // this lambda was built, because the field is read here.
                deleteNumberText.setText(pendingPhoneNumber);

                ChangePhoneNumberBaseBinding changePhoneNumberBaseBinding1 = change.binding;
                if (changePhoneNumberBaseBinding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Passing null clears the input, since TextView treats null text as empty.
                changePhoneNumberBaseBinding1.newPhoneNumberInput.setText(null);
                return unit;
            }
            default: {
                ChangePhoneNumberActivity change;
                change = activity;
                ChangePhoneNumberBaseBinding changePhoneNumberBaseBinding = change.binding;
                if (changePhoneNumberBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Clears deleteNumberText the same way and leaves newPhoneNumberInput as it is.
                changePhoneNumberBaseBinding.deleteNumberText.setText(null);
                return unit;
            }
        }
    }
}
