/*
 * Binding for one event list item with no binding expressions. It passes the item's views on to
 * InfoBinding and keeps only the dirtyFlags bookkeeping that ViewDataBinding requires.
 * invalidateAll marks bit 0x1 and schedules a rebind, executeBindings clears the flags, and
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

@SuppressWarnings("unchecked")
public final class EventItemBinding extends InfoBinding  {

    /**
     * Slots 1 to 13 hold the item's view ids; slot 0 is not listed.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_card_view, 1);
        VIEW_IDS.put(R.id.layout_main, 2);
        VIEW_IDS.put(R.id.layout_event_info, 3);
        VIEW_IDS.put(R.id.imageview_event_type, 4);
        VIEW_IDS.put(R.id.event_feedback_and_time, 5);
        VIEW_IDS.put(R.id.textview_event_feedback, 6);
        VIEW_IDS.put(R.id.textview_event_time, 7);
        VIEW_IDS.put(R.id.textview_event_feedback_user, 8);
        VIEW_IDS.put(R.id.layout_event_select, 9);
        VIEW_IDS.put(R.id.button_event_select, 10);
        VIEW_IDS.put(R.id.layout_thumbnail, 11);
        VIEW_IDS.put(R.id.imageview_thumbnail, 12);
        VIEW_IDS.put(R.id.imageview_thumbnail_icon, 13);
    }

    /**
     * Three ImageViews, two LinearLayouts and three TextViews are passed on by position, so
     * swapping two of the same type compiles but binds the wrong views.
     */
    public EventItemBinding(@Nullable Object bb, @NonNull View root, @NonNull ImageButton imageButton,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3) {
        super(bb, root, imageButton, imageView1, imageView2, imageView3, linearLayout1, linearLayout2,
                constraintLayout, textView1, textView2, textView3);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No views are updated here; clearing the flags is all that makes hasPendingBindings
            // turn false after a pass.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets rather than ORs, leaving 0x1 as the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Nothing is observed, so every call returns false and never triggers a rebind.
        return false;
    }
    // dirty flag
    public  long dirtyFlags;
}
