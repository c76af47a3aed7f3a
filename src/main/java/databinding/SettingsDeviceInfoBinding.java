/*
 * Holds the device header's views in public final fields, set once from constructor arguments and
 * never looked up again. The fields keep the names the settings screen reads, while the
 * constructor parameters say what each view is.
 */
package databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View binding of the device header included in activity_settings
 * (layout_settings_device_info): the views DataBinderMapperImpl hands over, under the names the
 * settings screen and its callbacks read.
 */
public final class SettingsDeviceInfoBinding {
    public final ImageButton imageviewSetting;
    public final ImageView batteryIcon;
    public final ImageView deviceImage;
    public final ImageView imageviewLiveView;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final TextView batteryText;
    public final TextView macText;
    public final TextView deviceNameText;
    public final TextView modelText;

    /**
     * Arguments are matched by position. Several share a type, so swapping two ImageViews or two
     * TextViews still compiles. Note the mapping: editNameButton goes to imageviewSetting,
     * liveViewIcon to imageviewLiveView, batteryLayout to layoutFirst, and liveViewLayout to
     * layoutSecond.
     */
    public SettingsDeviceInfoBinding(ImageButton editNameButton, ImageView batteryIcon, ImageView deviceImage,
            ImageView liveViewIcon, LinearLayout batteryLayout, LinearLayout liveViewLayout, TextView batteryText,
            TextView macText, TextView deviceNameText, TextView modelText) {
        this.imageviewSetting = editNameButton;
        this.batteryIcon = batteryIcon;
        this.deviceImage = deviceImage;
        this.imageviewLiveView = liveViewIcon;
        this.layoutFirst = batteryLayout;
        this.layoutSecond = liveViewLayout;
        this.batteryText = batteryText;
        this.macText = macText;
        this.deviceNameText = deviceNameText;
        this.modelText = modelText;
    }
}
