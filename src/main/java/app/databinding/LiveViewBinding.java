/*
 * Builds the live view screen's binding from its root. One mapping pass fills 12 slots using the
 * id-to-index table, and the back button, progress bar and switch are cast from slots 3, 11 and 10
 * into the parent's fields. The root is tagged with this binding and invalidated at once, so a
 * rebind stays pending until executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class LiveViewBinding extends AbstractLiveViewBinding {
  public static final SparseIntArray viewIds;

  /**
   * Replaced by 2 when the constructor calls invalidateAll. hasPendingBindings only checks whether
   * the flag is zero.
   */
  public long dirtyFlags=-1;

  static {
    viewIds=new SparseIntArray();
    viewIds.put(R.id.layout_app_bar_live_view, 1);
    viewIds.put(R.id.app_bar_activity_live_view, 2);
    viewIds.put(R.id.button_arrow_back, 3);
    viewIds.put(R.id.textview_live_view_title, 4);
    viewIds.put(R.id.empty_space, 5);
    viewIds.put(R.id.layout_live_view_main, 6);
    viewIds.put(R.id.textview_live_view_message, 7);
    viewIds.put(R.id.layout_live_view_on_off, 8);
    viewIds.put(R.id.textview_live_view, 9);
    viewIds.put(R.id.switch_live_view, 10);
    viewIds.put(R.id.progress_bar_live_view, 11);
  }

  public LiveViewBinding(View _root) {
    this(_root, mapBindings(_root, 12, null, viewIds));
  }

  // Takes the views found by a single mapping pass over the layout.
  private LiveViewBinding(View _root, Object[] bindings) {
    super(null, _root, (ImageButton) bindings[3], (ProgressBar) bindings[11], (SwitchCompat) bindings[10]);

    ((ConstraintLayout) bindings[0]).setTag(null);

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
        dirtyFlags = 2L;
    }
    requestRebind();
  }
}
