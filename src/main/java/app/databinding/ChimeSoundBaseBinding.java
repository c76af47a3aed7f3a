/*
 * Abstract data-binding base for a chime-sound settings screen. It holds final, non-null
 * references to a back button, a test button, the sound-setting layout, a progress bar, the chime
 * list, a volume seek bar, an on/off switch and two texts. A subclass locates these views and
 * passes them, in constructor order, to be stored once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChimeSoundBaseBinding extends androidx.databinding.ViewDataBinding {

	@androidx.annotation.NonNull
    public final ImageButton backButton;
    @androidx.annotation.NonNull
    public final Button testButton;

	@androidx.annotation.NonNull
    public final LinearLayout soundSettingLayout;

    @androidx.annotation.NonNull
	public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final RecyclerView chimeList;

    @androidx.annotation.NonNull
    public final SeekBar volumeSeekBar;

    @androidx.annotation.NonNull
    public final SwitchCompat soundSwitch;

    @androidx.annotation.NonNull
    public final TextView soundTypeText;
    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Parameters are positional and several share a type (two TextViews), so a subclass that swaps
     * soundTypeText and titleText still compiles but binds the wrong views.
     */
    public ChimeSoundBaseBinding(Object _bindingComponent, View _root,
            ImageButton backButton, Button testButton,
            LinearLayout soundSettingLayout,
            ProgressBar progressBar,
            RecyclerView chimeList,
            SeekBar volumeSeekBar,
            SwitchCompat soundSwitch,
            TextView soundTypeText,
            TextView titleText) {
        super(0, _root, _bindingComponent);
        this.backButton = backButton;
        this.testButton = testButton;

        this.soundSettingLayout = soundSettingLayout;

        this.progressBar = progressBar;
        this.chimeList = chimeList;

        this.volumeSeekBar = volumeSeekBar;

    	this.soundSwitch = soundSwitch;
    	this.soundTypeText = soundTypeText;
    	this.titleText = titleText;
	}
}
