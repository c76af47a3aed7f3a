/*
 * Chime-type screen binding built from views passed in directly. It binds no expressions, so
 * mDirtyFlags only records a pending rebind: invalidateAll sets 0x4 and requests one,
 * executeBindings clears it under synchronized(this), and hasPendingBindings reports whether it is
 * nonzero. Field changes are never observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class ChimeTypeBinding extends ChimeTypeBaseBinding  {

    /**
     * Maps IDs to slots 1 to 20; the constructor here takes its views as arguments and does not
     * read this map.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_reg_home_chime_type, 1);
        sViewsWithIds.put(R.id.app_bar_activity_reg_home_chime_type, 2);
        sViewsWithIds.put(R.id.textview_in_home_chime_type_title, 3);
        sViewsWithIds.put(R.id.button_arrow_back, 4);
        sViewsWithIds.put(R.id.empty_space, 5);
        sViewsWithIds.put(R.id.scrollview_home_chime_type_main, 6);
        sViewsWithIds.put(R.id.layout_reg_home_chime_type_main, 7);
        sViewsWithIds.put(R.id.textview_chime_type_message, 8);
        sViewsWithIds.put(R.id.layout_chime_type, 9);
        sViewsWithIds.put(R.id.group_home_chime_type, 10);
        sViewsWithIds.put(R.id.chime_type_none, 11);
        sViewsWithIds.put(R.id.chime_type_mechanical, 12);
        sViewsWithIds.put(R.id.chime_type_digital, 13);
        sViewsWithIds.put(R.id.layout_chime_type_description, 14);
        sViewsWithIds.put(R.id.textview_chime_type_none_message, 15);
        sViewsWithIds.put(R.id.textview_chime_type_mechanical_message, 16);
        sViewsWithIds.put(R.id.textview_chime_type_digital_message, 17);
        sViewsWithIds.put(R.id.textview_chime_type_remo_chime, 18);
        sViewsWithIds.put(R.id.button_next, 19);
        sViewsWithIds.put(R.id.progress_bar_configure_ap_info, 20);
    }

    /**
     * The radio buttons arrive in the order digital, mechanical, none, but the base expects none,
     * mechanical, digital, so the super call reorders them; a caller passing them in base order
     * would swap the none and digital fields.
     */
    public ChimeTypeBinding(Object bindingComponent, View root, ImageButton buttonBack, Button buttonNext,
            RadioButton radioDigital, RadioButton radioMechanical, RadioButton radioNone,
            RadioGroup chimeTypeGroup, ConstraintLayout layoutMain) {
        super(bindingComponent, root, buttonBack, buttonNext, radioNone, radioMechanical, radioDigital,
                chimeTypeGroup, layoutMain);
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        // No fields are observed, so this always reports that no rebind is needed.
        return false;
    }
    // dirty flag
    public long mDirtyFlags;
}
