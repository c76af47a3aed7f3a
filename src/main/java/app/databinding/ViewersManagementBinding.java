/*
 * Binds the viewers management screen from views supplied by the caller, forwarding them to
 * AbstractViewersManagementBinding with layoutMain as its viewers layout. A static table gives
 * nine layout ids slot indices 1 to 9. A dirtyFlags word tracks a pending rebind: invalidateAll
 * sets it and requests the rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

public final class ViewersManagementBinding extends AbstractViewersManagementBinding {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    viewIds=new SparseIntArray();
    viewIds.put(R.id.app_bar_activity_viewers_management, 1);
    viewIds.put(R.id.button_arrow_back, 2);
    viewIds.put(R.id.layout_main, 3);
    viewIds.put(R.id.textview_viewers_management_title, 4);
    viewIds.put(R.id.textview_viewers_management_sub_title, 5);
    viewIds.put(R.id.layout_viewers, 6);
    viewIds.put(R.id.layout_viewers_recyclerview, 7);
    viewIds.put(R.id.recyclerview_viewers_list, 8);
    viewIds.put(R.id.progress_bar_viewers_management, 9);
  }

  public ViewersManagementBinding(Object _bindingComponent, View _root, ImageButton buttonArrowBack,
      ConstraintLayout layoutMain, ProgressBar progressBarViewersManagement,
      RecyclerView recyclerviewViewersList) {
    super(_bindingComponent, _root, buttonArrowBack, layoutMain, progressBarViewersManagement, recyclerviewViewersList);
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
        // For example, dirtyFlags goes from 0 to 4, hasPendingBindings turns true, and
        // executeBindings later resets it to 0. Only zero versus nonzero is ever tested, so the
        // value 4 has no other effect here.
        dirtyFlags = 4L;
    }
    requestRebind();
  }
}
