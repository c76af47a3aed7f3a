/*
 * Concrete binding for the chime-sound layout. The public constructor maps the root's view tree
 * into a 17-slot array using sViewsWithIds, hands the views that have fields to
 * ChimeSoundBaseBinding by index, and casts the others only to check their types. Construction
 * ends by tagging the root and calling invalidateAll, so the binding starts dirty; executeBindings
 * clears the flag and has no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

public final class ChimeSoundBinding extends ChimeSoundBaseBinding {

    // Ids of the layout's views, mapped to their binding indexes.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar_setting_chime_sound, 1);
        sViewsWithIds.put(R.id.view_app_bar, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.textview_setting_chime_sound, 4);
        sViewsWithIds.put(R.id.empty_space, 5);
        sViewsWithIds.put(R.id.layout_main, 6);
        sViewsWithIds.put(R.id.layout_switch_chime_sound_on_off, 7);
        sViewsWithIds.put(R.id.textview_chime_sound_type, 8);
        sViewsWithIds.put(R.id.switch_chime_sound_on_off, 9);
        sViewsWithIds.put(R.id.layout_setting_sound, 10);
        sViewsWithIds.put(R.id.recyclerview_chime_sound_list, 11);
        sViewsWithIds.put(R.id.layout_chime_sound_volume, 12);
        sViewsWithIds.put(R.id.textview_chime_sound_volume, 13);
        sViewsWithIds.put(R.id.seekbar_volume, 14);
        sViewsWithIds.put(R.id.button_test_and_change, 15);
        sViewsWithIds.put(R.id.progress_bar_chime_sound, 16);
    }

    /**
     * The -1 initializer is overwritten by invalidateAll at the end of the constructor, leaving
     * 0x4.
     */
    public long mDirtyFlags = -1L;
    public ChimeSoundBinding(@androidx.annotation.NonNull View root) {
        // 17 slots are needed because the highest index in sViewsWithIds is 16 and slot 0 holds
        // the root, which the constructor casts to ConstraintLayout.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 17, null, sViewsWithIds));
    }
    private ChimeSoundBinding(@androidx.annotation.NonNull View root, Object[] bindings) {
        // Indexes choose views by position: 3 is the back button, 15 the test button, 10 the
        // sound-setting layout, 16 the progress bar, 11 the list, 14 the seek bar, 9 the switch, 8
        // the sound-type text and 4 the title; a view of another type fails its cast with
        // ClassCastException.
        super(null, root, (ImageButton) bindings[3]
            , (Button) bindings[15]
            , (LinearLayout) bindings[10]
            , (ProgressBar) bindings[16]
            , (RecyclerView) bindings[11]
            , (SeekBar) bindings[14]
            , (SwitchCompat) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            );
        // Mapped views without a field are only type-checked.
        ImageButton emptySpace = (ImageButton) bindings[5];
        ConstraintLayout appBarLayout = (ConstraintLayout) bindings[1];
        ConstraintLayout volumeLayout = (ConstraintLayout) bindings[12];
        LinearLayout mainLayout = (LinearLayout) bindings[6];
        ConstraintLayout switchLayout = (ConstraintLayout) bindings[7];
        TextView volumeText = (TextView) bindings[13];
        View appBar = (View) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view after the root's own tag has been cleared.
        setRootTag(root);
        // Leaves the new binding marked dirty with a rebind already requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x4 is the only bit this class sets; any nonzero value counts as pending until
                // executeBindings resets it to 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so this always returns false.
        return false;
    }
}
