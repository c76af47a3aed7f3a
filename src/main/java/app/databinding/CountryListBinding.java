/*
 * Binds a country selection list screen by finding views in an inflated root rather than receiving
 * them as parameters. The public constructor has ViewDataBinding.mapBindings fill nine slots using
 * sViewsWithIds, and the private constructor casts them and hands the container layout and
 * recycler view to ListBaseBinding. Construction ends with invalidateAll, so a rebind is requested
 * straight away.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

public final class CountryListBinding extends ListBaseBinding {
  
  // Layout view ids mapped to their index in the bound views array.
  public static final SparseIntArray sViewsWithIds;
  
  // Pending rebind flags; zero means nothing is pending.
  public long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_activity_country, 1);
    sViewsWithIds.put(R.id.button_arrow_back, 2);
    sViewsWithIds.put(R.id.textview_set_country_title, 3);
    sViewsWithIds.put(R.id.empty_space, 4);
    sViewsWithIds.put(R.id.layout_select_country, 5);
    sViewsWithIds.put(R.id.textview_select_country, 6);
    sViewsWithIds.put(R.id.recyclerview_country_list, 7);
    sViewsWithIds.put(R.id.progress_bar_select_country, 8);
  }
  
  public CountryListBinding(View root) {
    // The array length is 9 because the highest mapped index is 8; slot 0 is absent from
    // sViewsWithIds and is read below as the container layout.
    this(root, ViewDataBinding.mapBindings(root, 9, null, sViewsWithIds));
  }
  
  // Takes the views mapped from the layout; every entry is cast to its expected type.
  private CountryListBinding(View root, Object[] bindings) {
    // A slot holding a view of another type makes these casts throw ClassCastException during
    // construction.
    super(null, root, (ConstraintLayout)bindings[0], (RecyclerView)bindings[7]);
    View view = (View)bindings[1];
    ImageButton imageButton = (ImageButton)bindings[2];
    ImageButton imageButton1 = (ImageButton)bindings[4];
    ConstraintLayout constraintLayout = (ConstraintLayout)bindings[0];
    ConstraintLayout constraintLayout1 = (ConstraintLayout)bindings[5];
    ProgressBar progressBar = (ProgressBar)bindings[8];
    RecyclerView recyclerView = (RecyclerView)bindings[7];
    TextView textView = (TextView)bindings[6];
    TextView textView1 = (TextView)bindings[3];
    // Runs after super has stored the views: the container's tag is cleared, then setRootTag
    // records this binding on the root.
    this.containerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
      // Example: this sets 2, hasPendingBindings returns true, and once executeBindings drops the
      // value to 0 it returns false.
      this.mDirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    return false;
  }
}
