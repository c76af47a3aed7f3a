/*
 * Holds the seven views of one schedule row as final references, each assigned once in the
 * constructor and never replaced; it has no logic of its own, so callers read the fields directly.
 */
package app.databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_schedule (one schedule row), built by ScheduleListAdapter from the views it
 * looks up.
 */
public final class ItemScheduleBinding {
    /**
     * root is the top-level ConstraintLayout of the row; the constructor stores each argument as
     * given without checking it for null.
     */
    public final ConstraintLayout root;
    public final ImageButton buttonEachOnOff;
    public final LinearLayout layoutItemScheduleParent;
    public final TextView textviewEachOnOff;
    public final TextView textviewScheduleDays;
    public final TextView textviewScheduleName;
    public final TextView textviewScheduleTime;

    public ItemScheduleBinding(ConstraintLayout root, ImageButton buttonEachOnOff, LinearLayout layoutItemScheduleParent,
            TextView textviewEachOnOff, TextView textviewScheduleDays, TextView textviewScheduleName,
            TextView textviewScheduleTime) {
        this.root = root;
        this.buttonEachOnOff = buttonEachOnOff;
        this.layoutItemScheduleParent = layoutItemScheduleParent;
        this.textviewEachOnOff = textviewEachOnOff;
        this.textviewScheduleDays = textviewScheduleDays;
        this.textviewScheduleName = textviewScheduleName;
        this.textviewScheduleTime = textviewScheduleTime;
    }
}
