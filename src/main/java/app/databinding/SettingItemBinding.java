/*
 * Concrete settings row binding that passes its views to SettingItemBaseBinding and tracks only
 * whether a rebind is pending. invalidateAll writes 1 into mDirtyFlags and requests a rebind,
 * executeBindings writes 0, and hasPendingBindings reports the non-zero case.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class SettingItemBinding extends SettingItemBaseBinding {
  
  // Layout view ids mapped to their index in the bound views array.
  public static final SparseIntArray sViewsWithIds;
  
  // Pending rebind flags; zero means nothing is pending.
  public long mDirtyFlags;
  
  static {
    // Five ids take slots 1 to 5, with the trailing arrow button at slot 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_container, 1);
    sViewsWithIds.put(R.id.imageView_setting_ic, 2);
    sViewsWithIds.put(R.id.textView_setting_title, 3);
    sViewsWithIds.put(R.id.textView_setting_value, 4);
    sViewsWithIds.put(R.id.button_arrow_next, 5);
  }
  
  public SettingItemBinding(Object bindingComponent, View root, ImageView imageView, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, TextView textView1, TextView textView2) {
    super(bindingComponent, root, imageView, constraintLayout1, constraintLayout2, textView1, textView2);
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
      // Example: after this call hasPendingBindings returns true, and it returns false again once
      // executeBindings has run.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Always false, so field changes never schedule a rebind.
    return false;
  }
}
