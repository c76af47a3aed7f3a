package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;



/**
 * The view binding of one included radio block of the settings screens (video quality, night
 * mode, connection mode, speaker volume, in-home chime type, debug): its root and its RadioGroup,
 * under the names the screens read, and for the chime type its three buttons.
 */
public final class LayoutSelector {
    public final int variant;
    public final ConstraintLayout layout;
    public final RadioGroup group;
    public final ConstraintLayout root, rootLayout, debugLayout;
    public final RadioGroup groupVideoQuality, groupNightMode, groupConnectionMode, groupSpeakerVolume, groupDebug,
            groupHomeChimeType;
    public final RadioButton firstRadio, secondRadio, thirdRadio;

    public LayoutSelector(
            ConstraintLayout layout,
            RadioGroup group,
            int variant
    ) {
        this(layout, null, null, null, group, variant);
    }

    public LayoutSelector(ConstraintLayout layout, RadioButton firstRadio, RadioButton secondRadio,
            RadioButton thirdRadio, RadioGroup group, int variant) {
        this.variant = variant;
        this.layout = layout;
        this.group = group;
        this.root = this.rootLayout = this.debugLayout = layout;
        this.groupVideoQuality = this.groupNightMode = this.groupConnectionMode = group;
        this.groupSpeakerVolume = this.groupDebug = this.groupHomeChimeType = group;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
    }

    /** The debug block: DebugSettingBinding checks its children and hands over root and group. */
    public static LayoutSelector bind(View view) {
        DebugSettingBinding debug = DebugSettingBinding.bind(view);
        return new LayoutSelector(debug.rootView, debug.debugGroup, 5);
    }

    public ConstraintLayout resolveLayout() {
        switch (variant) {
            case 1 : return layout;
            default :         return layout;
        }
    }
}
