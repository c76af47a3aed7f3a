/*
 * Concrete binding for a tutorial pager with a ViewPager2, a tab indicator, a checkbox, a button
 * row and divider views. Its constructor receives the views directly and forwards them unchanged
 * to TabPagerBindingBase. The dirty-flag methods set or clear one long under the object's lock and
 * never touch a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torlavio.remobell.R;

public final class TutorialPagerBinding extends TabPagerBindingBase {

    /**
     * Maps nine IDs, from the pager to the third divider line, to slots 1 to 9.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.view_division_line1, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.check_box_no_show_aweek, 4);
        sViewsWithIds.put(R.id.view_division_line2, 5);
        sViewsWithIds.put(R.id.layout_button, 6);
        sViewsWithIds.put(R.id.button_left, 7);
        sViewsWithIds.put(R.id.button_right, 8);
        sViewsWithIds.put(R.id.view_division_line3, 9);
    }

    /**
     * Defaults to 0, and the constructor does not invalidate, so hasPendingBindings reports false
     * until invalidateAll sets 0x2.
     */
    public long mDirtyFlags;

    public TutorialPagerBinding(Object addonBase, final View root,
                                final Button firstButton, final Button secondButton, final CheckBox checkBox,
                                final TabLayout tabLayout, final LinearLayout buttonLayout, final View divisionLine,
                                final ViewPager2 viewPager) {
        // Argument order must match TabPagerBindingBase. Both buttons share the Button type, so
        // swapping them would still compile.
        super(addonBase, root, firstButton, secondButton, checkBox, tabLayout, buttonLayout, divisionLine, viewPager);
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Asks ViewDataBinding to schedule a rebind after the flag is set, so hasPendingBindings
        // is already true when the rebind runs.
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Returning false means no observable field change ever requests a rebind.
        return false;
    }
}
