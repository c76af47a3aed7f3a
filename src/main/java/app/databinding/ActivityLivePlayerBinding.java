/*
 * Binds the live player layout by mapping fifteen layout ids to fixed array slots and casting the
 * found views into the base class constructor. It binds no expression values. The dirty mask only
 * signals whether a rebind is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.streaming.MyGLSurfaceView;

public final class ActivityLivePlayerBinding extends AbstractStreamingBinding {
    /**
     * Maps each layout id to its slot in the array filled by mapBindings, using slots 1 to 15;
     * slot 0 is not listed here and is cast to a ConstraintLayout in the constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so clearing the mask is what makes hasPendingBindings
            // return false afterwards.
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

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(R.id.glSurfaceView, 1);
        sparseIntArray.put(R.id.layout_app_bar_live_player, 2);
        sparseIntArray.put(R.id.button_arrow_back, 3);
        sparseIntArray.put(R.id.textView_live_model_name, 4);
        sparseIntArray.put(R.id.button_dewarp, 5);
        sparseIntArray.put(R.id.button_screen_rotation, 6);
        sparseIntArray.put(R.id.progress_bar_live_player, 7);
        sparseIntArray.put(R.id.layout_bottom_component_default, 8);
        sparseIntArray.put(R.id.button_talk, 9);
        sparseIntArray.put(R.id.button_stop, 10);
        sparseIntArray.put(R.id.layout_bottom_component_detail, 11);
        sparseIntArray.put(R.id.button_mic, 12);
        sparseIntArray.put(R.id.button_speaker, 13);
        sparseIntArray.put(R.id.view_space, 14);
        sparseIntArray.put(R.id.button_end, 15);
    }

    public ActivityLivePlayerBinding(View view) {
        // 16 is the array size, covering slots 0 to 15 and matching the highest index in
        // VIEWS_WITH_IDS.
        this(view, ViewDataBinding.mapBindings(view, 16, null, VIEWS_WITH_IDS));
    }

    private ActivityLivePlayerBinding(View view, Object[] objects) {
        // Each index must match VIEWS_WITH_IDS; for example objects[3] is the view with id
        // button_arrow_back, cast to ImageButton, so changing that view's type in the layout would
        // make this cast fail. The last base argument is passed as null.
        super(view, (Button) objects[15], (Button) objects[10], (Button) objects[9], (ImageButton) objects[3], (ImageButton) objects[12], (ImageButton) objects[6], (ImageButton) objects[13], (ImageView) objects[5], (ProgressBar) objects[7], (TextView) objects[4], (ConstraintLayout) objects[2], (ConstraintLayout) objects[8], (ConstraintLayout) objects[11], (ConstraintLayout) objects[0], (MyGLSurfaceView) objects[1], null);
        // Clears overlayLayout's tag before setRootTag tags the root view with this binding.
        overlayLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding dirty, and 2 is the only value this class sets;
            // requestRebind then schedules executeBindings, which clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are registered, so a change never requests a rebind.
        return false;
    }
}
