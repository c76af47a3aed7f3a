/*
 * Binding for the event history list screen. The constructor maps the view tree into 24 slots,
 * hands 18 of them to BaseBinding in a fixed order and starts a rebind. There are no binding
 * expressions: executeBindings only clears dirtyFlags, invalidateAll sets bit 0x4, and
 * onFieldChange never reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torlavio.remobell.R;

@SuppressWarnings("unchecked")
public final class EventListBinding extends BaseBinding  {

    /**
     * Slots 1 to 23 hold the screen's view ids; slot 0 is not in this table and is passed to the
     * base as a ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_app_bar_event_list, 1);
        VIEW_IDS.put(R.id.app_bar_activity_login, 2);
        VIEW_IDS.put(R.id.button_arrow_back, 3);
        VIEW_IDS.put(R.id.textview_event_history_title, 4);
        VIEW_IDS.put(R.id.button_event_filter, 5);
        VIEW_IDS.put(R.id.layout_event_list_filter, 6);
        VIEW_IDS.put(R.id.button_previous_date, 7);
        VIEW_IDS.put(R.id.button_search_date, 8);
        VIEW_IDS.put(R.id.button_next_date, 9);
        VIEW_IDS.put(R.id.button_delete_mode_on, 10);
        VIEW_IDS.put(R.id.button_delete_mode_off, 11);
        VIEW_IDS.put(R.id.button_calendar, 12);
        VIEW_IDS.put(R.id.layout_swipe_refresh, 13);
        VIEW_IDS.put(R.id.recyclerview_event_list, 14);
        VIEW_IDS.put(R.id.layout_bottom_bar_event_delete, 15);
        VIEW_IDS.put(R.id.button_delete_all, 16);
        VIEW_IDS.put(R.id.button_bottom_remove, 17);
        VIEW_IDS.put(R.id.layout_event_empty, 18);
        VIEW_IDS.put(R.id.textview_event_empty, 19);
        VIEW_IDS.put(R.id.progress_bar_event_list, 20);
        VIEW_IDS.put(R.id.layout_load_error, 21);
        VIEW_IDS.put(R.id.textview_error_message, 22);
        VIEW_IDS.put(R.id.button_error_retry, 23);
    }

    public EventListBinding(@NonNull View view) {
        // 24 is one past the highest slot in VIEW_IDS; null means the layout has no included
        // bindings.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 24, null, VIEW_IDS));
    }
    /**
     * Argument order follows the base constructor's parameters, not the slot numbers: slot 17
     * (button_bottom_remove) goes second and slot 0 goes thirteenth.
     */
    private EventListBinding(View view , Object[] bindings) {
        super(null, view, 
            (ImageButton) bindings[3]
            , (ImageButton) bindings[17]
            , (Button) bindings[16]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[10]
            , (Button) bindings[23]
            , (TextView) bindings[5]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[7]
            , (Button) bindings[8]
            , (ConstraintLayout) bindings[15]
            , (LinearLayout) bindings[18]
            , (ConstraintLayout) bindings[0]
            , (SwipeRefreshLayout) bindings[13]
            , (ProgressBar) bindings[20]
            , (RecyclerView) bindings[14]
            , (TextView) bindings[22]
            , (TextView) bindings[4]
            );
        // Clears the binding tag that mapBindings used to find emptyLayout.
        this.emptyLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        // Runs after the field initializer set dirtyFlags to all ones, so the flags end at 0x4
        // before the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets under the lock that hasPendingBindings also reads under, so the cleared value
            // is seen.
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable is registered, so nothing here can schedule a rebind.
        return false;
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
