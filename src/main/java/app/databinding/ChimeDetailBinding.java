/*
 * Binds the chime detail settings screen with no bound values. The public constructor maps the
 * inflated tree into a 9-slot array and hands the back button, included debug block, a
 * ConstraintLayout, progress bar and title text to ProgressToolbarBinding. It then clears view
 * tags and schedules a first pass, and executeBindings only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.R;

public final class ChimeDetailBinding extends ProgressToolbarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.include_setting_chime_debug_hidden_func, 2);
        sViewsWithIds.put(R.id.layout_app_bar_settings_chime, 3);
        sViewsWithIds.put(R.id.app_bar_activity_settings_chime, 4);
        sViewsWithIds.put(R.id.button_arrow_back, 5);
        sViewsWithIds.put(R.id.textView_setting_chime_detail_title, 6);
        sViewsWithIds.put(R.id.empty_space, 7);
        sViewsWithIds.put(R.id.progress_bar_setting_chime_detail, 8);
    }
    /**
     * The -1 initializer lasts only until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public ChimeDetailBinding(
            View view
    ) {
        // 9 must stay above the highest slot in sViewsWithIds, which is 8. Slot 0 is the root, and
        // slot 1, absent from the table, is filled from a binding tag in the layout.
        this(view, ViewDataBinding.mapBindings(view, 9, null, sViewsWithIds));
    }

    private ChimeDetailBinding(View view, Object[] bindings) {
        // Slot 2 is the included debug block; when the layout has no such include the parent
        // receives null instead of a LayoutSelector.
        super(null, view,
                (ImageButton) bindings[5],
                bindings[2] != null ? LayoutSelector.bind((View) bindings[2]) : null,

                (ConstraintLayout) bindings[1],
                (ProgressBar) bindings[8],
                (TextView) bindings[6]);

        // views
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(view);
        invalidateAll();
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
