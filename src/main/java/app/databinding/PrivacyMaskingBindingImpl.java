/*
 * Passes the privacy masking screen's switch, buttons, progress bars, layouts and
 * MyPrivacyMaskingView straight through to the base class. No variables are bound, so the state is
 * a single dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;
import com.torlavio.remobell.my.MyPrivacyMaskingView;

public final class PrivacyMaskingBindingImpl extends PrivacyMaskingBinding {

    /**
     * Assigns the nineteen layout ids, from the app bar down to the get-image button, to view
     * slots 1 through 19.
     */
    public static final SparseIntArray viewIds;
    /**
     * Zero after construction, because the constructor does not call invalidateAll.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIds = sparseintarray;
        sparseintarray.put(R.id.layout_app_bar_detail_privacy_masking, 1);
        sparseintarray.put(R.id.app_bar_activity_privacy_masking, 2);
        sparseintarray.put(R.id.button_arrow_back, 3);
        sparseintarray.put(R.id.textview_setting_privacy_masking, 4);
        sparseintarray.put(R.id.empty_space, 5);
        sparseintarray.put(R.id.layout_main, 6);
        sparseintarray.put(R.id.layout_privacy_masking_on_off, 7);
        sparseintarray.put(R.id.textview_schedule_on_off, 8);
        sparseintarray.put(R.id.switch_privacy_on_off, 9);
        sparseintarray.put(R.id.progress_bar_detail_main, 10);
        sparseintarray.put(R.id.layout_privacy_masking, 11);
        sparseintarray.put(R.id.textview_privacy_masking_message, 12);
        sparseintarray.put(R.id.layout_my_privacy_masking_view, 13);
        sparseintarray.put(R.id.progress_bar_detail_privacy_masking, 14);
        sparseintarray.put(R.id.textview_progress_bar_detail_msg, 15);
        sparseintarray.put(R.id.layout_button_privacy_masking, 16);
        sparseintarray.put(R.id.button_add, 17);
        sparseintarray.put(R.id.button_reset, 18);
        sparseintarray.put(R.id.button_get_image, 19);
    }

    public PrivacyMaskingBindingImpl(Object obj, View view, Button button, ImageButton imageButton, Button button2, Button button3, ConstraintLayout constraintLayout, MyPrivacyMaskingView myPrivacyMaskingView, ConstraintLayout constraintLayout2, ProgressBar progressBar2, ProgressBar progressBar, SwitchCompat switchCompat) {
        // Every argument is forwarded unchanged, so the order must match the base class
        // constructor exactly.
        super(obj, view, button, imageButton, button2, button3, constraintLayout, myPrivacyMaskingView, constraintLayout2, progressBar2, progressBar, switchCompat);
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
            // Any nonzero value works here, because hasPendingBindings only compares against zero.
            // It stays true until the next executeBindings.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Always false, so no field change marks this binding dirty.
        return false;
    }
}
