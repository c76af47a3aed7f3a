/*
 * Concrete binding for the start layout. Unlike the root-mapping bindings here, its constructor
 * takes the views from the caller and passes them unchanged to StartBaseBinding. A dirty-flag word
 * is set by invalidateAll, which also requests a rebind, and cleared by executeBindings; there are
 * no bound expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class StartBinding extends StartBaseBinding {

    // Ids of the layout's views, mapped to their binding indexes.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar_start, 1);
        sViewsWithIds.put(R.id.app_bar_activity_start, 2);
        sViewsWithIds.put(R.id.textview_hidden_server, 3);
        sViewsWithIds.put(R.id.textview_country, 4);
        sViewsWithIds.put(R.id.button_hidden_one, 5);
        sViewsWithIds.put(R.id.layout_start, 6);
        sViewsWithIds.put(R.id.layout_app_logo, 7);
        sViewsWithIds.put(R.id.imageview_app_logo, 8);
        sViewsWithIds.put(R.id.button_login, 9);
        sViewsWithIds.put(R.id.button_signup, 10);
        sViewsWithIds.put(R.id.layout_bottom_bar_start, 11);
        sViewsWithIds.put(R.id.button_hidden_two, 12);
        sViewsWithIds.put(R.id.button_hidden_three, 13);
        sViewsWithIds.put(R.id.progress_bar_start, 14);
    }

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so a new instance reports
     * nothing pending until invalidateAll is called.
     */
    public long mDirtyFlags;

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
                // 0x2 is the only bit this class sets; hasPendingBindings treats any nonzero value
                // as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so this always returns false.
        return false;
    }

    /**
     * Every view must already be found by the caller; arguments are forwarded in the same order,
     * so the caller must follow StartBaseBinding's parameter order.
     */
    public StartBinding(Object bindingComponent, View root, Button loginButton, Button signupButton,
            Button hiddenOneButton, Button hiddenTwoButton, Button hiddenThreeButton,
            ConstraintLayout bottomBarLayout, ProgressBar loadingBar, TextView countryText, TextView serverText) {
        super(bindingComponent, root, loginButton, signupButton, hiddenOneButton, hiddenTwoButton,
                hiddenThreeButton, bottomBarLayout, loadingBar, countryText, serverText);
    }
}
