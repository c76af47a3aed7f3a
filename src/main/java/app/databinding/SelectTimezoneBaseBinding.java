/*
 * Holds final references to a timezone selection screen's back button, main layout, progress bar,
 * timezone RecyclerView and title text. Each is stored from the constructor argument of the same
 * name, so callers must pass them in the declared order.
 */
package app.databinding;

import android.view.View;

public abstract class SelectTimezoneBaseBinding extends androidx.databinding.ViewDataBinding  {

    public final android.widget.ImageButton backButton;
    public final androidx.constraintlayout.widget.ConstraintLayout mainLayout;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView timezoneList;
    public final android.widget.TextView titleText;
    public SelectTimezoneBaseBinding(Object _bindingComponent, View _root
        , android.widget.ImageButton backButton
        , androidx.constraintlayout.widget.ConstraintLayout mainLayout
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView timezoneList
        , android.widget.TextView titleText
    ) {
        super(0, _root, _bindingComponent);
        this.backButton = backButton;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.timezoneList = timezoneList;
        this.titleText = titleText;
    }
}
