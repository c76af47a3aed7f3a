/*
 * Abstract parent for the TCP device-registration screen, holding the back button, root layout,
 * progress bar and title text as final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RegDeviceTcpBaseBinding extends ViewDataBinding {
    // views
    public final ImageButton backButton;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;

    public RegDeviceTcpBaseBinding(
            Object bindingComponent,
            View view,

            ImageButton backButton,
            ConstraintLayout rootLayout,

            ProgressBar progressBar,
            TextView titleText
    ) {
        // 0 observed fields: this layout registers no LiveData or observable listeners.
        super(0, view, bindingComponent);

        this.backButton = backButton;
        this.rootLayout = rootLayout;

        this.progressBar = progressBar;
        this.titleText = titleText;
    }
}
