/*
 * Binds the event thumbnail screen: the view tree is mapped into an 11-slot array, ten views go to
 * EventDetailBaseBinding, and a first rebind is scheduled. No expressions are bound, so the dirty
 * flags only mark pending passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.R;

public final class ThumbnailBinding extends EventDetailBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbnail_view, 1);
        sViewsWithIds.put(R.id.layout_app_bar_event_thumbnail, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.textview_thumbnail_info, 4);
        sViewsWithIds.put(R.id.layout_space, 5);
        sViewsWithIds.put(R.id.layout_bottom_component, 6);
        sViewsWithIds.put(R.id.button_thumbnail_download, 7);
        sViewsWithIds.put(R.id.button_thumbnail_share, 8);
        sViewsWithIds.put(R.id.button_thumbnail_delete, 9);
        sViewsWithIds.put(R.id.progress_bar_thumbnail, 10);
    }
    /**
     * -1 covers the span between the field initializer and the constructor's invalidateAll, which
     * replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public ThumbnailBinding(
            View view
    ) {
        // 11 is the highest slot, 10, plus one.
        this(view, ViewDataBinding.mapBindings(view, 11, null, sViewsWithIds));
    }

    private ThumbnailBinding(View view, Object[] bindings) {
        // Casts follow the table: 3 back, 9 delete, 7 download, 8 share, 2 app-bar layout, 6
        // bottom layout, 0 root, 10 progress bar, 4 info text and 1 thumbnail image. Moving an
        // id's slot means moving its cast.
        super(null, view,
                (ImageButton) bindings[3],
                (ImageButton) bindings[9],
                (ImageButton) bindings[7],
                (ImageButton) bindings[8],
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[10],
                (TextView) bindings[4],
                (ImageView) bindings[1]);
        // Clears the view tag on the parent's bottomLayout field before the root is tagged with
        // this binding.
        this.bottomLayout.setTag(null);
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
