/*
 * Concrete binding for a chime settings panel that passes its views to InfoPanelBaseBinding and
 * adds only rebind bookkeeping. invalidateAll sets mDirtyFlags to 1 and requests a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is non-zero, each
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class ChimeSettingBinding extends InfoPanelBaseBinding {
  
  // Layout view ids mapped to their index in the bound views array.
  public static final SparseIntArray sViewsWithIds;
  
  // Pending rebind flags; zero means nothing is pending.
  public long mDirtyFlags;
  
  static {
    // Eleven ids fill slots 1 to 11; slot 0 is not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_setting_chime_model, 1);
    sViewsWithIds.put(R.id.textview_setting_chime_model, 2);
    sViewsWithIds.put(R.id.layout_setting_chime_item, 3);
    sViewsWithIds.put(R.id.layout_chime_bell, 4);
    sViewsWithIds.put(R.id.textview_setting_chime_bell, 5);
    sViewsWithIds.put(R.id.textview_chime_bell_value, 6);
    sViewsWithIds.put(R.id.button_arrow_next_bell, 7);
    sViewsWithIds.put(R.id.layout_chime_motion, 8);
    sViewsWithIds.put(R.id.textview_setting_chime_motion, 9);
    sViewsWithIds.put(R.id.textview_chime_motion_value, 10);
    sViewsWithIds.put(R.id.button_arrow_next_motion, 11);
  }
  
  public ChimeSettingBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, TextView textView1, TextView textView2, TextView textView3) {
    super(bindingComponent, root, constraintLayout1, constraintLayout2, constraintLayout3, textView1, textView2, textView3);
  }
  
  @Override
  public final void executeBindings() {
    // Only clears the flags and sets no view values, so a pending rebind ends as soon as this
    // runs.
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
      // Example: after this call hasPendingBindings returns true until executeBindings resets the
      // value to 0; requestRebind runs only after the lock is released.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Returns false for every id, so no field change triggers a rebind.
    return false;
  }
}
