/*
 * Holds the root layout and three child views of one chime sound row as final fields, set once by
 * the constructor; it does no lookup of its own.
 */
package app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of item_chime_sound (one ringtone row), built by SettingChimeSoundAdapter from the
 * views it looks up.
 */
public final class ChimeSoundItemBinding {
    public final ConstraintLayout rootView;
    public final Button buttonChimeSound;
    public final LinearLayout layoutChimeSound;
    public final TextView textviewChimeSoundName;

    /**
     * Stores each argument as given, with no null check, so any view the caller fails to find
     * stays null here.
     */
    public ChimeSoundItemBinding(ConstraintLayout rootView, Button buttonChimeSound, LinearLayout layoutChimeSound,
            TextView textviewChimeSoundName) {
        this.rootView = rootView;
        this.buttonChimeSound = buttonChimeSound;
        this.layoutChimeSound = layoutChimeSound;
        this.textviewChimeSoundName = textviewChimeSoundName;
    }
}
