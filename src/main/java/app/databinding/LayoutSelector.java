package app.databinding;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutSelector {
    public final int variant;
    // views
    public final ConstraintLayout layout;
    public final RadioGroup group;

    public LayoutSelector(
            ConstraintLayout layout,
            RadioGroup group,
            int variant
    ) {
        this.variant = variant;
        this.layout = layout;
        this.group = group;
    }

    /**
     * Returns layout for every variant, including 1, so neither variant nor group changes the
     * result.
     */
    public ConstraintLayout resolveLayout() {
        switch (variant) {
            case 1 : return layout;
            default :         return layout;
        }
    }
}
