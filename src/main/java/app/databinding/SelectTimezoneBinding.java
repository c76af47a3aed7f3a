/*
 * Binding for the timezone screen that takes its views as constructor arguments and passes them to
 * SelectTimezoneBaseBinding. A static table maps seven layout ids to slots 1 to 7. The dirty flag
 * starts at zero and only signals whether a pass is pending; executeBindings clears it without
 * changing any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.torlavio.remobell.R;

public final class SelectTimezoneBinding extends SelectTimezoneBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_activity_select_timezone, 1);
        sViewsWithIds.put(R.id.button_arrow_back, 2);
        sViewsWithIds.put(R.id.textView_select_model, 3);
        sViewsWithIds.put(R.id.layout_select_timezone, 4);
        sViewsWithIds.put(R.id.textview_select_timezone, 5);
        sViewsWithIds.put(R.id.recyclerview_timezone_list, 6);
        sViewsWithIds.put(R.id.progress_bar_reg_select_timezone, 7);
    }

    public long mDirtyFlags;

    /**
     * Argument names map to base fields by position: textviewSelectTimezone becomes titleText and
     * layoutSelectTimezone becomes mainLayout. No rebind is requested here.
     */
    public SelectTimezoneBinding(Object _bindingComponent, View _root, android.widget.ImageButton buttonArrowBack, androidx.constraintlayout.widget.ConstraintLayout layoutSelectTimezone, android.widget.ProgressBar progressBarRegSelectTimezone, androidx.recyclerview.widget.RecyclerView recyclerviewTimezoneList, android.widget.TextView textviewSelectTimezone) {
        super(_bindingComponent, _root, buttonArrowBack, layoutSelectTimezone, progressBarRegSelectTimezone, recyclerviewTimezoneList, textviewSelectTimezone);
    }

	@Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending, and requestRebind schedules it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
