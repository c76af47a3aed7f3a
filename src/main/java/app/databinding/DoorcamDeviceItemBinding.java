/*
 * Binds a doorcam device row on top of AbstractDeviceItemBinding. A static table gives 22 layout
 * ids slot indices 1 to 22, and the constructor forwards its views unchanged to the parent. A
 * dirtyFlags word records a pending rebind: invalidateAll sets it and requests the rebind, and
 * executeBindings clears it without setting any view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torlavio.remobell.R;

public final class DoorcamDeviceItemBinding extends AbstractDeviceItemBinding {
  public static final SparseIntArray viewIds;

  /**
   * Zero at construction because the constructor does not call invalidateAll, so a new row reports
   * no pending bindings.
   */
  public long dirtyFlags;

  static {
    viewIds=new SparseIntArray();
    viewIds.put(R.id.layout_main, 1);
    viewIds.put(R.id.layout_image_border, 2);
    viewIds.put(R.id.imageview_ic_device, 3);
    viewIds.put(R.id.layout_device_info, 4);
    viewIds.put(R.id.textview_device_name, 5);
    viewIds.put(R.id.textview_device_mac, 6);
    viewIds.put(R.id.view_hide_expand, 7);
    viewIds.put(R.id.imageview_doorcam_battery, 8);
    viewIds.put(R.id.imageview_wifi_background, 9);
    viewIds.put(R.id.imageview_wifi, 10);
    viewIds.put(R.id.button_arrow, 11);
    viewIds.put(R.id.layout_main_child, 12);
    viewIds.put(R.id.item_drop_history, 13);
    viewIds.put(R.id.imageview_history, 14);
    viewIds.put(R.id.textview_history, 15);
    viewIds.put(R.id.item_drop_live_view, 16);
    viewIds.put(R.id.imageview_live_view, 17);
    viewIds.put(R.id.textview_live_view, 18);
    viewIds.put(R.id.item_drop_settings, 19);
    viewIds.put(R.id.imageview_settings, 20);
    viewIds.put(R.id.textview_settings, 21);
    viewIds.put(R.id.layout_group_sub, 22);
  }

  /**
   * Parameters match the parent's order one to one. The doorcam battery view fills the parent's
   * imageviewChimeBattery slot and becomes batteryIcon.
   */
  public DoorcamDeviceItemBinding(Object _bindingComponent, View _root, ImageButton buttonArrow,
      ImageView imageviewIcDevice, ImageView imageviewDoorcamBattery,
      ImageView imageviewWifiBackground, ImageView imageviewWifi,
      LinearLayout layoutImageBorder, LinearLayout layoutDeviceInfo, LinearLayout layoutMainChild,
      ConstraintLayout layoutMain, Group layoutGroupSubGroup, TextView textviewDeviceName,
      TextView textviewDeviceMac, View viewHideExpand) {
    super(_bindingComponent, _root, buttonArrow, imageviewIcDevice, imageviewDoorcamBattery, imageviewWifiBackground, imageviewWifi, layoutImageBorder, layoutDeviceInfo, layoutMainChild, layoutMain, layoutGroupSubGroup, textviewDeviceName, textviewDeviceMac, viewHideExpand);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // The check shares the lock with invalidateAll and executeBindings, so a flag set on another
      // thread is seen here.
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // For example, after this call dirtyFlags is 1 and hasPendingBindings returns true; once
        // executeBindings runs, the flag drops back to 0.
        dirtyFlags = 1L;
    }
    requestRebind();
  }
}
