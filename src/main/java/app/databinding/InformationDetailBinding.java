/*
 * Builds the device information screen's binding from its inflated root. One mapping pass over the
 * root fills an array of 37 view slots using the id-to-index table. The private constructor casts
 * chosen slots into the parent's buttons, layouts, progress bar and text fields, tags the root
 * with this binding and marks it dirty so a rebind is scheduled. executeBindings only clears that
 * mark, and onFieldChange never sets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class InformationDetailBinding extends AbstractInformationDetailBinding {
  public static final SparseIntArray viewIds;

  /**
   * This -1 initializer runs after the parent constructor but before the constructor body, whose
   * invalidateAll overwrites it with 1. Either value counts as pending.
   */
  public long dirtyFlags=-1;

  static {
    viewIds=new SparseIntArray();
    viewIds.put(R.id.layout_app_bar_information, 1);
    viewIds.put(R.id.app_bar_activity_login, 2);
    viewIds.put(R.id.button_arrow_back, 3);
    viewIds.put(R.id.layout_app_bar_information_detail, 4);
    viewIds.put(R.id.textview_information_detail_title, 5);
    viewIds.put(R.id.layout_information_detail_main, 6);
    viewIds.put(R.id.textview_device_model, 7);
    viewIds.put(R.id.layout_information_detail_device, 8);
    viewIds.put(R.id.layout_firmware_version, 9);
    viewIds.put(R.id.layout_firmware_version_child, 10);
    viewIds.put(R.id.textview_firmware_version_title, 11);
    viewIds.put(R.id.textview_firmware_version_data, 12);
    viewIds.put(R.id.layout_device_model_name, 13);
    viewIds.put(R.id.layout_device_model_name_child, 14);
    viewIds.put(R.id.textview_device_model_name_title, 15);
    viewIds.put(R.id.textview_device_model_name_data, 16);
    viewIds.put(R.id.layout_serial_number, 17);
    viewIds.put(R.id.layout_serial_number_child, 18);
    viewIds.put(R.id.textview_serial_number_title, 19);
    viewIds.put(R.id.textview_serial_number_data, 20);
    viewIds.put(R.id.layout_mac_address, 21);
    viewIds.put(R.id.layout_mac_address_child, 22);
    viewIds.put(R.id.textview_mac_address_title, 23);
    viewIds.put(R.id.textview_mac_address_data, 24);
    viewIds.put(R.id.layout_timezone, 25);
    viewIds.put(R.id.layout_timezone_child, 26);
    viewIds.put(R.id.textview_timezone_title, 27);
    viewIds.put(R.id.textview_timezone_data, 28);
    viewIds.put(R.id.button_set_timezone, 29);
    viewIds.put(R.id.layout_network_signal_strength, 30);
    viewIds.put(R.id.layout_network_signal_child, 31);
    viewIds.put(R.id.textview_network_signal_title, 32);
    viewIds.put(R.id.textview_network_signal_rssi_data, 33);
    viewIds.put(R.id.textview_network_signal_last_check_data, 34);
    viewIds.put(R.id.button_remove_device, 35);
    viewIds.put(R.id.progress_bar_information_detail, 36);
  }

  public InformationDetailBinding(View _root) {
    // The 37 slots cover index 0, which is read as the root layout, plus the 36 indices listed in
    // viewIds.
    this(_root, mapBindings(_root, 37, null, viewIds));
  }

  // Takes the views found by a single mapping pass over the layout.
  private InformationDetailBinding(View _root, Object[] bindings) {
    // Only some slots are used. For example, slot 3 (button_arrow_back) becomes the back
    // ImageButton and slot 29 (button_set_timezone) becomes a Button. A view whose class differs
    // from its cast throws ClassCastException here.
    super(null, _root, (ImageButton) bindings[3], (Button) bindings[35], (Button) bindings[29], (ConstraintLayout) bindings[0], (LinearLayout) bindings[31], (ProgressBar) bindings[36], (TextView) bindings[7], (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[5], (TextView) bindings[24], (TextView) bindings[34], (TextView) bindings[33], (TextView) bindings[20], (TextView) bindings[28]);

    // Clears the root layout's plain tag; setRootTag then records this binding on the root view.
    rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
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
      if(dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    requestRebind();
  }
}
