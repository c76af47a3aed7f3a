/*
 * Base binding for a device configuration item: the constructor stores each view argument in a
 * final public field whose name differs from the parameter name. For example, imageFirst becomes
 * imageDevice, imageSecond becomes imageWifi, layoutButtons becomes itemDropSettings and divider
 * becomes viewHideExpand. Subclasses must pass views in parameter order, not field order.
 */
package app.databinding;

import android.view.View;

public abstract class ConfigBaseBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageButton buttonArrow;
    public final android.widget.ImageButton expandButton;
    public final android.widget.ImageView imageDevice;
    public final android.widget.ImageView imageWifi;
    public final android.widget.ImageView imageWifiBase;
    public final android.widget.LinearLayout itemDropSettings;
    public final androidx.constraintlayout.widget.ConstraintLayout layoutMain;
    public final androidx.constraintlayout.widget.Group layoutGroupSub;
    public final android.widget.TextView textDeviceInfo;
    public final android.widget.TextView textDeviceName;
    public final android.view.View viewHideExpand;

    public ConfigBaseBinding(Object bindingComponent, View root,
            android.widget.ImageButton buttonBack
            , android.widget.ImageView imageFirst
            , android.widget.ImageView imageSecond
            , android.widget.ImageView imageThird
            , android.widget.LinearLayout layoutButtons
            , androidx.constraintlayout.widget.ConstraintLayout layoutMain
            , androidx.constraintlayout.widget.Group groupContent
            , android.widget.TextView textTitle
            , android.widget.TextView textMessage
            , android.view.View divider
    ) {
        super(0, root, bindingComponent);
        this.buttonArrow = buttonBack; this.expandButton = buttonBack;
        this.imageDevice = imageFirst;
        this.imageWifi = imageSecond;
        this.imageWifiBase = imageThird;
        this.itemDropSettings = layoutButtons;
        this.layoutMain = layoutMain;
        this.layoutGroupSub = groupContent;
        // textTitle is kept as textDeviceInfo and textMessage as textDeviceName; code reading
        // these fields should go by this mapping rather than by the parameter names.
        this.textDeviceInfo = textTitle;
        this.textDeviceName = textMessage;
        this.viewHideExpand = divider;
    }
}
