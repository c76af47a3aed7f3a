/*
 * Concrete binding for a recorded-video player screen whose views are passed to
 * VideoPlayerBaseBinding. It keeps a table of fifteen layout ids and an mDirtyFlags value that
 * invalidateAll sets to 2, executeBindings resets to 0 and hasPendingBindings tests for non-zero.
 * Field changes are ignored, so invalidateAll is the only way to mark it dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class PlayerActivityBinding extends VideoPlayerBaseBinding {
  
  // Layout view ids mapped to their index in the bound views array.
  public static final SparseIntArray sViewsWithIds;
  
  // Pending rebind flags; zero means nothing is pending.
  public long mDirtyFlags;
  
  static {
    // Slots 1 to 15 run from the zoom layout and video view, through the app bar and bottom
    // controls, to the progress bar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.zoom_layout_player, 1);
    sViewsWithIds.put(R.id.video_view_player, 2);
    sViewsWithIds.put(R.id.app_bar_activity_player, 3);
    sViewsWithIds.put(R.id.button_arrow_back, 4);
    sViewsWithIds.put(R.id.textview_video_info, 5);
    sViewsWithIds.put(R.id.button_screen_rotation, 6);
    sViewsWithIds.put(R.id.layout_bottom_component, 7);
    sViewsWithIds.put(R.id.seek_bar_video_play, 8);
    sViewsWithIds.put(R.id.textview_currentPosition, 9);
    sViewsWithIds.put(R.id.textview_maxTime, 10);
    sViewsWithIds.put(R.id.button_video_download, 11);
    sViewsWithIds.put(R.id.button_video_play, 12);
    sViewsWithIds.put(R.id.button_video_share, 13);
    sViewsWithIds.put(R.id.button_video_delete, 14);
    sViewsWithIds.put(R.id.progress_bar_player, 15);
  }
  
  public PlayerActivityBinding(Object bindingComponent, View root, ConstraintLayout constraintLayout1, ImageButton imageButton1, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, ImageButton imageButton6, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ProgressBar progressBar, SeekBar seekBar, TextView textView1, TextView textView2, TextView textView3, VideoView videoView) {
    // Passes the views to the base constructor in the order received.
    super(bindingComponent, root, constraintLayout1, imageButton1, imageButton2, imageButton3, imageButton4, imageButton5, imageButton6, constraintLayout2, constraintLayout3, progressBar, seekBar, textView1, textView2, textView3, videoView);
  }
  
  @Override
  public final void executeBindings() {
    // Locked like the other flag accessors, so a concurrent hasPendingBindings call sees either
    // the old value or 0.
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
      // The flag is set under the lock, then requestRebind is called outside it.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
