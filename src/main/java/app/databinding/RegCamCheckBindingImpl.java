/*
 * Passes a root layout, a progress bar and two text views to ProgressOverlayBinding for a layout
 * with an app bar, back button, descriptions and progress views. The only state is dirtyFlags,
 * which invalidateAll sets before requesting a rebind and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class RegCamCheckBindingImpl extends ProgressOverlayBinding {

    /**
     * Maps the seven layout ids to view slots 1 through 7.
     */
    public static final SparseIntArray viewIds;
    /**
     * Stays zero after construction, because the constructor never calls invalidateAll.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIds = sparseintarray;
        sparseintarray.put(R.id.app_bar_layout_reg_cam_check, 1);
        sparseintarray.put(R.id.button_arrow_back, 2);
        sparseintarray.put(R.id.layout_inner_description, 3);
        sparseintarray.put(R.id.textview_reg_device_set_up, 4);
        sparseintarray.put(R.id.textview_reg_check_message, 5);
        sparseintarray.put(R.id.progress_bar_reg_device_set_up, 6);
        sparseintarray.put(R.id.progress_bar_textview_reg_device_update, 7);
    }

    public RegCamCheckBindingImpl(Object obj, View view, ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView, TextView textView2) {
        super(obj, view, constraintLayout, progressBar, textView, textView2);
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings resets
            // it to 0.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Always false, so field changes never trigger a rebind.
        return false;
    }
}
