/*
 * Resolves the inflated views into a nine-slot array, passes five of them to the base class, then
 * marks the binding dirty. No variables are bound, so executeBindings only clears the flag and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

public final class EditTimezoneBindingImpl extends EditTimezoneBindingBase {

    /**
     * Assigns the eight layout ids to slots 1 through 8. Slot 0 is not listed here, and the
     * constructor reads it as the root ConstraintLayout.
     */
    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIds = sparseintarray;
        sparseintarray.put(R.id.app_bar_activity_edit_timezone, 1);
        sparseintarray.put(R.id.button_arrow_back, 2);
        sparseintarray.put(R.id.textview_edit_timezone_title, 3);
        sparseintarray.put(R.id.empty_space, 4);
        sparseintarray.put(R.id.layout_edit_timezone, 5);
        sparseintarray.put(R.id.textview_edit_timezone, 6);
        sparseintarray.put(R.id.recyclerview_timezone_list, 7);
        sparseintarray.put(R.id.progress_bar_edit_timezone, 8);
    }

    public EditTimezoneBindingImpl(View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 9, null, viewIds));
    }

    private EditTimezoneBindingImpl(View view, Object[] views) {
        // Slots used are 2 for the back button, 0 for the root layout, 8 for the progress bar, 7
        // for the list and 3 for the title. The other resolved views are not kept.
        super((Object) null, view, (ImageButton) views[2], (ConstraintLayout) views[0], (ProgressBar) views[8], (RecyclerView) views[7], (TextView) views[3]);
        // The root layout's tag is cleared before setRootTag links this binding to the root view.
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        return false;
    }
}
