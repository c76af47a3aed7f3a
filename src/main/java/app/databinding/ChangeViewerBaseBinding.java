/*
 * Base for the profile-change screen binding: it holds the back and change buttons, the new-name
 * input, the labels and a progress bar as final fields set once in the constructor. It also
 * carries the AccountViewModel variable mViewModel, which ChangeViewerBinding reads when binding.
 * The 1 passed first to the super constructor matches the single local field, id 0, under which
 * the subclass watches the view model's profileName.
 */
package app.databinding;

import android.view.View;

import app.viewmodel.AccountViewModel;

public abstract class ChangeViewerBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageButton buttonBack;
    public final android.widget.Button buttonChange;
    public final android.widget.EditText newProfileNameInput;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMain;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView memEmailView;
    public final android.widget.TextView currentProfileNameView;
    public final android.widget.TextView deleteAccountView;
    /**
     * Not final and not set here; while it is null, executeBindings writes a null profile name.
     */
    public AccountViewModel mViewModel;

    public ChangeViewerBaseBinding(Object bindingComponent, View root,
            android.widget.ImageButton buttonBack
            , android.widget.Button buttonChange
            , android.widget.EditText newProfileNameInput
            , androidx.constraintlayout.widget.ConstraintLayout layoutMain
            , android.widget.ProgressBar progressBar
            , android.widget.TextView memEmailView
            , android.widget.TextView currentProfileNameView
            , android.widget.TextView deleteAccountView
    ) {
        super(1, root, bindingComponent);
        this.buttonBack = buttonBack;
        this.buttonChange = buttonChange;
        this.newProfileNameInput = newProfileNameInput;
        this.layoutMain = layoutMain;
        this.progressBar = progressBar;
        this.memEmailView = memEmailView;
        this.currentProfileNameView = currentProfileNameView;
        this.deleteAccountView = deleteAccountView;
    }
}
