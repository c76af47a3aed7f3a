/*
 * Sign-up guide screen binding that forwards a caller-supplied back button and root layout to
 * GuideBaseBinding. It binds no values: invalidateAll sets a flag and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class GuideBinding extends GuideBaseBinding {
    /**
     * Covers slots 1 to 23, each id once, for the app bar, titles, section layouts, dot text views
     * and progress bar.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_app_bar_signup_guide, 1);
        sViewsWithIds.put(R.id.app_bar_activity_guide, 2);
        sViewsWithIds.put(R.id.button_arrow_back, 3);
        sViewsWithIds.put(R.id.scrollview_guide_main, 4);
        sViewsWithIds.put(R.id.textview_guide_title, 5);
        sViewsWithIds.put(R.id.textview_signup_email_title, 6);
        sViewsWithIds.put(R.id.layout_signup_email, 7);
        sViewsWithIds.put(R.id.textview_email_dot_1, 8);
        sViewsWithIds.put(R.id.textview_email_dot_2, 9);
        sViewsWithIds.put(R.id.textview_email_dot_3, 10);
        sViewsWithIds.put(R.id.textview_email_dot_4, 11);
        sViewsWithIds.put(R.id.textview_signup_password_title, 12);
        sViewsWithIds.put(R.id.layout_signup_password, 13);
        sViewsWithIds.put(R.id.textview_password_dot_1, 14);
        sViewsWithIds.put(R.id.textview_password_dot_2, 15);
        sViewsWithIds.put(R.id.textview_password_dot_3, 16);
        sViewsWithIds.put(R.id.textview_password_dot_4, 17);
        sViewsWithIds.put(R.id.textview_dot_9, 18);
        sViewsWithIds.put(R.id.textview_signup_profile_title, 19);
        sViewsWithIds.put(R.id.layout_signup_profile, 20);
        sViewsWithIds.put(R.id.textview_profile_dot_1, 21);
        sViewsWithIds.put(R.id.textview_profile_dot_2, 22);
        sViewsWithIds.put(R.id.progress_bar_sign_up_guide, 23);
    }
    /**
     * 0 after construction, because the constructor calls neither setRootTag nor invalidateAll.
     */
    public long mDirtyFlags;

    public GuideBinding(
            Object bindingComponent,
            View view,

            ImageButton backButton,
            ConstraintLayout rootLayout
    ) {
        // Views arrive already located; this constructor only forwards them in the parent's
        // parameter order.
        super(bindingComponent, view,

                backButton,
                rootLayout);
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
            // 4 is the single full-rebind bit for this class.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No fields are observed, so every change notice is declined with false and nothing
        // becomes dirty.
        return false;
    }
}
