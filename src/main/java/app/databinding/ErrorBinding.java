/*
 * Error screen binding that forwards a caller-supplied button, progress bar and text view to
 * ButtonProgressBaseBinding. With no bound expressions, its only state is a dirty-flag word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlavio.remobell.R;

public final class ErrorBinding extends ButtonProgressBaseBinding {
    /**
     * Gives slots 1 to 3 to the message text, retry button and progress bar ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textview_error_message, 1);
        sViewsWithIds.put(R.id.button_retry, 2);
        sViewsWithIds.put(R.id.progress_bar, 3);
    }
    /**
     * Stays 0 after construction because the constructor never calls invalidateAll, so
     * hasPendingBindings is false until something does.
     */
    public long mDirtyFlags;

    public ErrorBinding(
            Object bindingComponent,
            View view,

            Button button,

            ProgressBar progressBar,
            TextView textView
    ) {
        super(bindingComponent, view,

                button,

                progressBar,
                textView);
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
            // Bit value 1 marks a full rebind as pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
