/*
 * Concrete binding for a registered-device list item that passes its image, container and name
 * views to SimpleItemBaseBinding. Its only state is mDirtyFlags, set to 1 by invalidateAll and
 * cleared by executeBindings, which hasPendingBindings checks against zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class ItemRegisteredDeviceBinding extends SimpleItemBaseBinding {
  
  // Layout view ids mapped to their index in the bound views array.
  public static final SparseIntArray sViewsWithIds;
  
  // Pending rebind flags; zero means nothing is pending.
  public long mDirtyFlags;
  
  static {
    // Four ids occupy slots 1 to 4, from the container down to the device name label.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_container, 1);
    sViewsWithIds.put(R.id.layout_image_border, 2);
    sViewsWithIds.put(R.id.imageview_ic_device, 3);
    sViewsWithIds.put(R.id.textview_device_name, 4);
  }
  
  public ItemRegisteredDeviceBinding(Object bindingComponent, View root, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
    super(bindingComponent, root, imageView, constraintLayout, textView);
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags == 0L)
        return false; 
      return true;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Set under the lock, while requestRebind is called after the lock is released so the rebind
      // request never holds it.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
