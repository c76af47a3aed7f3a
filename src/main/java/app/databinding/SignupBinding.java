/*
 * Sign-up screen binding that receives sixteen already-located views from its caller and forwards
 * them unchanged, in the same order, to WifiSetupBaseBinding. It binds no expressions, so its
 * state is one dirty-flag word: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reads it, and executeBindings zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.torlavio.remobell.R;

public final class SignupBinding extends WifiSetupBaseBinding {
    /**
     * Maps 25 ids to slots 1 to 25, covering the app bar, scroll area, login and
     * additional-information inputs, check boxes, spinner, sign-up button and progress bar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_app_bar_signup, 1);
        sViewsWithIds.put(R.id.app_bar_activity_signup, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.button_sign_up_guide, 4);
        sViewsWithIds.put(R.id.scrollview_signup_main, 5);
        sViewsWithIds.put(R.id.layout_signup_main, 6);
        sViewsWithIds.put(R.id.textview_signup_title, 7);
        sViewsWithIds.put(R.id.layout_login_information, 8);
        sViewsWithIds.put(R.id.textview_login_information_title, 9);
        sViewsWithIds.put(R.id.edittext_login_email, 10);
        sViewsWithIds.put(R.id.edittext_login_re_email, 11);
        sViewsWithIds.put(R.id.edittext_login_password, 12);
        sViewsWithIds.put(R.id.edittext_login_re_password, 13);
        sViewsWithIds.put(R.id.check_box_newsletters, 14);
        sViewsWithIds.put(R.id.layout_additional_information, 15);
        sViewsWithIds.put(R.id.spinner_add_country_code, 16);
        sViewsWithIds.put(R.id.edittext_add_mobile_number, 17);
        sViewsWithIds.put(R.id.edittext_add_first_name, 18);
        sViewsWithIds.put(R.id.edittext_add_last_name, 19);
        sViewsWithIds.put(R.id.edittext_add_zip_code, 20);
        sViewsWithIds.put(R.id.textview_add_country, 21);
        sViewsWithIds.put(R.id.check_box_legal, 22);
        sViewsWithIds.put(R.id.button_signup, 23);
        sViewsWithIds.put(R.id.layout_button_signup, 24);
        sViewsWithIds.put(R.id.progress_bar_sign_up, 25);
    }
    /**
     * Zero after construction: the constructor neither maps views nor calls invalidateAll, so
     * nothing is pending until invalidateAll runs.
     */
    public long mDirtyFlags;

    public SignupBinding(
            Object bindingComponent,
            View view,

            ImageButton checkButton,
            ImageButton guideButton,

            Button signupButton,
            CheckBox checkBox_newsLetters,
            CheckBox checkBox_legal,

            EditText email,
            EditText reEmail,
            EditText loginPassword,
            EditText reLoginPassword,
            EditText mobileNumber,

            EditText firstName,
            EditText lastName,
            EditText zipCode,
            ProgressBar progressBar,

            Spinner spinner,
            TextView countryName
    ) {
        // Argument order must match WifiSetupBaseBinding's parameters because many share a type.
        // Swapping two EditTexts, such as email and reEmail, would still compile but fill the
        // wrong fields.
        super(bindingComponent, view,
                checkButton,
                guideButton,

                signupButton,
                checkBox_newsLetters,
                checkBox_legal,

                email,
                reEmail,
                loginPassword,
                reLoginPassword,
                mobileNumber,

                firstName,
                lastName,
                zipCode,
                progressBar,

                spinner,
                countryName);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to write to views; the pass only clears the pending flag while holding
        // the binding's lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit value 4 is the full-rebind marker; repeated calls leave it at 4 rather than
            // adding bits.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observed fields exist, so each change notification is refused.
        return false;
    }
}
