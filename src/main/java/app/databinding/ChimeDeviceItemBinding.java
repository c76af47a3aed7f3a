/*
 * Binds a chime device row. A static table gives 16 layout ids slot indices 1 to 16, and the
 * constructor forwards the supplied views to ConfigBaseBinding. A single dirtyFlags word tracks
 * whether a rebind is pending. invalidateAll sets it and asks the base class to rebind;
 * executeBindings sets no view values and only clears the flag.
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

public final class ChimeDeviceItemBinding extends ConfigBaseBinding {
  public static final SparseIntArray viewIds;

  /**
   * Starts at 0, so hasPendingBindings is false until invalidateAll runs. In this class it is read
   * and written only inside synchronized(this).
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
    viewIds.put(R.id.imageview_chime_battery, 8);
    viewIds.put(R.id.imageview_wifi_background, 9);
    viewIds.put(R.id.imageview_wifi, 10);
    viewIds.put(R.id.button_arrow, 11);
    viewIds.put(R.id.layout_main_child, 12);
    viewIds.put(R.id.item_drop_settings, 13);
    viewIds.put(R.id.imageview_settings, 14);
    viewIds.put(R.id.textview_history, 15);
    viewIds.put(R.id.layout_group_sub, 16);
  }

  public ChimeDeviceItemBinding(Object _bindingComponent, View _root, ImageButton buttonArrow,
      ImageView imageviewChimeBattery, ImageView imageviewIcDevice, ImageView imageviewWifi,
      LinearLayout itemDropSettings, ConstraintLayout layoutGroupSub, Group layoutGroupSubGroup,
      TextView textviewDeviceMac, TextView textviewDeviceName, View viewHideExpand) {
    super(_bindingComponent, _root, buttonArrow, imageviewChimeBattery, imageviewIcDevice, imageviewWifi, itemDropSettings, layoutGroupSub, layoutGroupSubGroup, textviewDeviceMac, textviewDeviceName, viewHideExpand);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // No observable fields are tracked, so a change never marks this binding dirty.
    return false;
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, so hasPendingBindings returns true until the rebind
        // calls executeBindings and resets the flag to 0.
        dirtyFlags = 1L;
    }
    requestRebind();
  }
}
