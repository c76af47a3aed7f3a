/*
 * Concrete binding for a motion-zone detail screen; its view fields come from
 * MotionZoneBaseBinding and it only tracks whether a rebind is pending. invalidateAll stores 2 in
 * mDirtyFlags and requests a rebind, executeBindings resets it to 0, and hasPendingBindings tests
 * for non-zero, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlavio.remobell.R;

public final class DetailMotionZoneBinding extends MotionZoneBaseBinding {
  
  // Layout view ids mapped to their index in the bound views array.
  public static final SparseIntArray sViewsWithIds;
  
  // Pending rebind flags; zero means nothing is pending.
  public long mDirtyFlags;
  
  static {
    // Sixteen ids fill slots 1 to 16; the zone ids are not in numeric order, with motion_zone_2 at
    // slot 10 and motion_zone_1 at slot 13.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_app_bar_detail_motion_zone, 1);
    sViewsWithIds.put(R.id.app_bar_activity_detail_motion_zone, 2);
    sViewsWithIds.put(R.id.button_arrow_back, 3);
    sViewsWithIds.put(R.id.textview_setting_motion_zone, 4);
    sViewsWithIds.put(R.id.empty_space, 5);
    sViewsWithIds.put(R.id.layout_main, 6);
    sViewsWithIds.put(R.id.layout_motion_zone_area, 7);
    sViewsWithIds.put(R.id.motion_zone_0, 8);
    sViewsWithIds.put(R.id.layout_motion_zone_center, 9);
    sViewsWithIds.put(R.id.motion_zone_2, 10);
    sViewsWithIds.put(R.id.motion_zone_4, 11);
    sViewsWithIds.put(R.id.motion_zone_3, 12);
    sViewsWithIds.put(R.id.motion_zone_1, 13);
    sViewsWithIds.put(R.id.textview_default, 14);
    sViewsWithIds.put(R.id.textview_select_all, 15);
    sViewsWithIds.put(R.id.progress_bar_detail_motion_zone, 16);
  }
  
  public DetailMotionZoneBinding(Object bindingComponent, View root, ImageButton imageButton, Button button1, Button button2, Button button3, Button button4, Button button5, ProgressBar progressBar, TextView textView1, TextView textView2) {
    // Hands every view straight to the base constructor without reordering.
    super(bindingComponent, root, imageButton, button1, button2, button3, button4, button5, progressBar, textView1, textView2);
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
      // Any non-zero value marks the binding dirty; the 2 matters only for the zero test in
      // hasPendingBindings.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Returning false means no field change causes a rebind.
    return false;
  }
}
