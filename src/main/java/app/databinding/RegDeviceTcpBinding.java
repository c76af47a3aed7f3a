/*
 * Binding for the TCP device-registration screen that passes four caller-supplied views to its
 * parent. It tracks only a pending-rebind flag, which each executeBindings pass clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class RegDeviceTcpBinding extends RegDeviceTcpBaseBinding {
    /**
     * Slots 1 to 6, each id once; no id takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_bar_layout_reg_device_tcp_connect, 1);
        sViewsWithIds.put(R.id.button_arrow_back, 2);
        sViewsWithIds.put(R.id.layout_inner_description, 3);
        sViewsWithIds.put(R.id.textview_reg_device_tcp_title, 4);
        sViewsWithIds.put(R.id.textview_reg_device_tcp, 5);
        sViewsWithIds.put(R.id.progress_bar_reg_device_tcp_connect, 6);
    }
    /**
     * Begins at 0, since no constructor step calls invalidateAll.
     */
    public long mDirtyFlags;

    public RegDeviceTcpBinding(
            Object bindingComponent,
            View view,

            ImageButton backButton,
            ConstraintLayout rootLayout,

            ProgressBar progressBar,
            TextView titleText
    ) {
        super(bindingComponent, view,

                backButton,
                rootLayout,

                progressBar,
                titleText);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets 4, so hasPendingBindings is true until executeBindings resets the word: 4, then
            // executeBindings gives 0, then hasPendingBindings returns false.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Returning false tells the library that no observed field changed anything.
        return false;
    }
}
