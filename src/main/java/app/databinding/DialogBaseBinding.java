/*
 * Abstract parent for dialog bindings that keeps a back button, two action buttons, a progress bar
 * and a message text as public final fields, each assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
    // views
    public final ImageButton backButton;

    public final Button firstButton;
    public final Button secondButton;

    public final ProgressBar progressBar;
    public final TextView messageText;

    public DialogBaseBinding(
            Object bindingComponent,
            View view,

            ImageButton backButton,
            Button firstButton,
            Button secondButton,

            ProgressBar progressBar,
            TextView messageText
    ) {
        // Passes 0 observed fields, so no LiveData or observable registration slots exist at this
        // level.
        super(0, view, bindingComponent);

        this.backButton = backButton;

        this.firstButton = firstButton;
        this.secondButton = secondButton;

        this.progressBar = progressBar;
        this.messageText = messageText;
    }
}
