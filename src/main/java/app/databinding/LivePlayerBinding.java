/*
 * Concrete live player binding whose views all live in LivePlayerBaseBinding; it adds an id table
 * and a dirty-flag value. invalidateAll sets mDirtyFlags to 1 and requests a rebind,
 * executeBindings clears it without touching any view, and hasPendingBindings reports true only
 * while the value is non-zero. onFieldChange always declines, so no field update schedules a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;

public final class LivePlayerBinding extends LivePlayerBaseBinding {
  
  // Layout view ids mapped to their index in the bound views array.
  public static final SparseIntArray sViewsWithIds;
  
  // Pending rebind flags; zero means nothing is pending.
  public long mDirtyFlags;
  
  static {
    // Fifteen ids fill slots 1 to 15, starting with the video surface at slot 1 and ending with
    // the end button at slot 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.svVideo, 1);
    sViewsWithIds.put(R.id.layout_app_bar_live_player, 2);
    sViewsWithIds.put(R.id.button_arrow_back, 3);
    sViewsWithIds.put(R.id.textView_live_model_name, 4);
    sViewsWithIds.put(R.id.button_dewarp, 5);
    sViewsWithIds.put(R.id.button_screen_rotation, 6);
    sViewsWithIds.put(R.id.pbLoading, 7);
    sViewsWithIds.put(R.id.layout_bottom_component_default, 8);
    sViewsWithIds.put(R.id.button_talk, 9);
    sViewsWithIds.put(R.id.button_stop, 10);
    sViewsWithIds.put(R.id.layout_bottom_component_detail, 11);
    sViewsWithIds.put(R.id.button_mic, 12);
    sViewsWithIds.put(R.id.button_speaker, 13);
    sViewsWithIds.put(R.id.view_space, 14);
    sViewsWithIds.put(R.id.button_end, 15);
  }
  
  /**
   * Passes all seventeen arguments through unchanged and in the same order, binding component
   * last.
   */
  public LivePlayerBinding(View root, Button button1, Button button2, Button button3, ImageButton imageButton1, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageView imageView, ProgressBar progressBar, TextView textView, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, MyGLSurfaceView myGLSurfaceView, Object bindingComponent) {
    super(root, button1, button2, button3, imageButton1, imageButton2, imageButton3, imageButton4, imageView, progressBar, textView, constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4, myGLSurfaceView, bindingComponent);
  }
  
  @Override
  public final void executeBindings() {
    // Only resets the flags; hasPendingBindings returns false afterwards until the next
    // invalidateAll.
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
      // Example: a fresh binding holds 0 and reports nothing pending; this sets 1, so
      // hasPendingBindings is already true before requestRebind is called.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
