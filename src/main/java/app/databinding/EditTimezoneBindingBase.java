/*
 * Keeps the back button, root layout, progress bar, time zone RecyclerView and title text of the
 * time zone editing screen as final fields. Each is assigned once in the constructor from the
 * views a subclass resolves, and none is ever replaced.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EditTimezoneBindingBase extends androidx.databinding.ViewDataBinding {
    public final ImageButton backButton;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final RecyclerView timezoneList;
    public final TextView titleText;

    public EditTimezoneBindingBase(Object obj, View view, ImageButton imageButton, ConstraintLayout constraintLayout, ProgressBar progressBar2, RecyclerView recyclerView, TextView textView) {
        super(0, view, obj);
        this.backButton = imageButton;
        this.rootLayout = constraintLayout;
        this.progressBar = progressBar2;
        this.timezoneList = recyclerView;
        this.titleText = textView;
    }
}
