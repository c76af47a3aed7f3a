/*
 * Holds the views of a privacy-masking layout for a subclass that resolves them: save, back, next
 * and previous buttons, a masking view, a flash layout, two progress bars and a switch. No
 * observable fields are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.my.MyPrivacyMaskingView;

public abstract class PrivacyMaskingBinding extends ViewDataBinding {
    public final Button buttonNext;
    public final Button buttonPrevious;
    public final Button buttonSave;
    public final ImageButton buttonBack;
    public final ConstraintLayout layoutFlash;
    public final ConstraintLayout layoutMain;
    public final MyPrivacyMaskingView privacyMaskingView;
    public final ProgressBar progressBarMain;
    public final ProgressBar progressBarScan;
    public final SwitchCompat switchPrivacy;

    /**
     * Arguments arrive in a different order from the field declarations: save comes before back,
     * next before previous, and the scan progress bar before the main one, while layoutRoot is
     * stored as layoutMain. Swapping neighbours of the same type would still compile, so callers
     * must keep this order.
     */
    public PrivacyMaskingBinding(
            Object component,
            View root,
            Button btnSave,
            ImageButton btnBack,
            Button btnNext,
            Button btnPrev,
            ConstraintLayout layoutRoot,
            MyPrivacyMaskingView maskingView,
            ConstraintLayout layoutFlash,
            ProgressBar progressScan,
            ProgressBar progressMain,
            SwitchCompat switchPrivacy
    ) {
        super(0, root, component);

        this.buttonSave = btnSave;
        this.buttonBack = btnBack;
        this.buttonNext = btnNext;
        this.buttonPrevious = btnPrev;
        this.layoutMain = layoutRoot;
        this.privacyMaskingView = maskingView;
        this.layoutFlash = layoutFlash;
        this.progressBarScan = progressScan;
        this.progressBarMain = progressMain;
        this.switchPrivacy = switchPrivacy;
    }
}
