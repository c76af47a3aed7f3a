/*
 * Holds direct references to the views of a phone-number change screen. These are a back button, a
 * change button, the new-number input, a country-code spinner, a progress bar, two text views and
 * the main layout. Subclasses look the views up and pass them to the constructor, which stores
 * each one once in a final field.
 */
package app.databinding;

import android.view.View;

public abstract class ChangePhoneNumberBaseBinding extends androidx.databinding.ViewDataBinding  {

    public final android.widget.ImageButton backButton;
    public final android.widget.Button changeButton;
    public final android.widget.EditText newPhoneNumberInput;
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.Spinner countryCodeSpinner;
    public final android.widget.TextView titleText;
    public final android.widget.TextView deleteNumberText;
    /**
     * Each argument goes into the field of the same name, so callers must pass views in the
     * declared order. A swapped pair of same-typed arguments, such as the two text views, still
     * compiles but points the fields at the wrong views.
     */
    public ChangePhoneNumberBaseBinding(Object _bindingComponent, View _root
        , android.widget.ImageButton backButton
        , android.widget.Button changeButton
        , android.widget.EditText newPhoneNumberInput
        , androidx.constraintlayout.widget.ConstraintLayout mainLayout
        , android.widget.ProgressBar progressBar
        , android.widget.Spinner countryCodeSpinner
        , android.widget.TextView titleText
        , android.widget.TextView deleteNumberText
    ) {
        super(0, _root, _bindingComponent);
        this.backButton = backButton;
        this.changeButton = changeButton;
        this.newPhoneNumberInput = newPhoneNumberInput;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.countryCodeSpinner = countryCodeSpinner;
        this.titleText = titleText;
        this.deleteNumberText = deleteNumberText;
    }
}
