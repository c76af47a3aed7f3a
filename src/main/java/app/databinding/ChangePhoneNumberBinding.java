/*
 * Builds the phone-number binding from an inflated root. A static table gives each layout id a
 * slot, the library's mapBindings fills an array of 14 views, and the private constructor casts
 * chosen slots into the base class fields. The dirty-flag field drives hasPendingBindings, but
 * executeBindings only clears it, because no variables or observables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.torlavio.remobell.R;

public final class ChangePhoneNumberBinding extends ChangePhoneNumberBaseBinding  {

    /**
     * Maps each layout id to a slot index and covers slots 1 to 13. Slot 0 is never assigned here;
     * the private constructor reads it as the main layout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout_change_phone_number, 1);
        sViewsWithIds.put(R.id.button_arrow_back, 2);
        sViewsWithIds.put(R.id.layout_main, 3);
        sViewsWithIds.put(R.id.textview_change_phone_number, 4);
        sViewsWithIds.put(R.id.textview_title_phone_number, 5);
        sViewsWithIds.put(R.id.textview_mem_phone_number, 6);
        sViewsWithIds.put(R.id.textview_title_new_phone_number, 7);
        sViewsWithIds.put(R.id.spinner_add_country_code, 8);
        sViewsWithIds.put(R.id.edittext_new_phone_number, 9);
        sViewsWithIds.put(R.id.button_change, 10);
        sViewsWithIds.put(R.id.outline, 11);
        sViewsWithIds.put(R.id.textview_delete_phone_number, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }

    /**
     * Starts with all bits set, so a new binding reports pending bindings until executeBindings
     * first runs.
     */
    public long mDirtyFlags = -1L;

    public ChangePhoneNumberBinding(View _root) {
        // The slot count of 14 gives indexes 0 to 13, exactly enough room for the largest index in
        // the table.
        this(_root, androidx.databinding.ViewDataBinding.mapBindings(_root, 14, null, sViewsWithIds));
    }
    private ChangePhoneNumberBinding(View _root, Object[] bindings) {
        // Fields are filled from slots by index. For example, slot 12
        // (textview_delete_phone_number) becomes titleText and slot 6 (textview_mem_phone_number)
        // becomes deleteNumberText. A cast throws ClassCastException if the layout holds another
        // view type under that id.
        super(null, _root, (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // These locals are cast and then dropped, so their only effect is the type check on each
        // slot.
        final android.view.View appBarLayoutChangePhoneNumber = (android.view.View) bindings[1];
        final androidx.constraintlayout.widget.ConstraintLayout layoutMain = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        final android.widget.TextView outline = (android.widget.TextView) bindings[11];
        final android.widget.TextView textviewChangePhoneNumber = (android.widget.TextView) bindings[4];
        final android.widget.TextView textviewTitleNewPhoneNumber = (android.widget.TextView) bindings[7];
        final android.widget.TextView textviewTitlePhoneNumber = (android.widget.TextView) bindings[5];
        // After the root's tag is cleared, setRootTag records this binding on the root view and
        // invalidateAll schedules the first pass.
        this.mainLayout.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

	@Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Always false, because no observable fields are registered and so no change can dirty this
     * binding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Writes nothing to the views; the pass only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
}
