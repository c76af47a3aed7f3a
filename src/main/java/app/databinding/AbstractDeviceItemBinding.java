/*
 * Holds final references to the views of one device row: device, battery and Wi-Fi icons, three
 * drop-down item layouts, the main layout, a sub group, name and MAC text, and a view for hiding
 * the expanded part. A subclass resolves these views and passes them to the constructor. The
 * constructor hands the root and binding component to ViewDataBinding, then stores each view once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class AbstractDeviceItemBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Holds the same ImageButton as expandButton, because both fields are filled from the single
   * buttonArrow parameter.
   */
  public final ImageButton buttonArrow;
    public final ImageButton expandButton;

  public final ImageView deviceIcon;

  public final ImageView batteryIcon;

  public final ImageView wifiBackgroundIcon;

  public final ImageView wifiIcon;

  public final LinearLayout itemDropHistory;

  public final LinearLayout itemDropLiveView;

  public final LinearLayout itemDropSettings;

  public final ConstraintLayout layoutMain;

  public final Group layoutGroupSub;

  public final TextView deviceMacView;

  public final TextView deviceNameView;

  public final View viewHideExpand;

  public AbstractDeviceItemBinding(Object _bindingComponent, View _root,
      ImageButton buttonArrow, ImageView imageviewIcDevice, ImageView imageviewChimeBattery,
      ImageView imageviewWifiBackground, ImageView imageviewWifi,
      LinearLayout layoutImageBorder, LinearLayout layoutDeviceInfo,
      LinearLayout layoutMainChild, ConstraintLayout layoutMain,
      Group layoutGroupSubGroup, TextView textviewDeviceName, TextView textviewDeviceMac,
      View viewHideExpand) {
    super(0, _root, _bindingComponent);
    this.buttonArrow = buttonArrow; this.expandButton = buttonArrow;
    this.batteryIcon = imageviewChimeBattery;
    this.deviceIcon = imageviewIcDevice;
    this.wifiIcon = imageviewWifi;
    this.wifiBackgroundIcon = imageviewWifiBackground;
    // Fields are filled by parameter position, not by matching names. The history, live-view and
    // settings drop items take layoutImageBorder, layoutDeviceInfo and layoutMainChild, so callers
    // must pass views in that order.
    this.itemDropHistory = layoutImageBorder;
    this.itemDropLiveView = layoutDeviceInfo;
    this.itemDropSettings = layoutMainChild;
    this.layoutMain = layoutMain;
    this.layoutGroupSub = layoutGroupSubGroup;
    this.deviceMacView = textviewDeviceMac;
    this.deviceNameView = textviewDeviceName;
    this.viewHideExpand = viewHideExpand;
  }
}
