/*
 * Binds the delete-account layout. The constructor maps the inflated tree into a 14-slot array,
 * passes five of its views to the base type, and builds a click listener around this binding as
 * its ClickCallback. The first executeBindings after invalidateAll attaches that listener to the
 * confirmation checkbox. Each click then enables the delete button exactly when the checkbox is
 * checked, working through the activity field.
 */
package app.databinding;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.R;
import com.torlavio.remobell.ui.auth.account.DeleteAccountActivity;

import app.build.DebugFlags;
import app.listeners.ClickCallback;
import app.listeners.IndexClickListener;

public final class DeleteAccountBindingImpl extends DeleteAccountBinding implements ClickCallback {

    /**
     * Slots 0 and 1 are absent because they are the tagged views, passed on below as the root
     * layout and the checkbox.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar_delete_account, 2);
        sViewsWithIds.put(R.id.app_bar_activity_delete_account, 3);
        sViewsWithIds.put(R.id.button_arrow_back, 4);
        sViewsWithIds.put(R.id.textview_delete_account_title, 5);
        sViewsWithIds.put(R.id.empty_space, 6);
        sViewsWithIds.put(R.id.scrollview_delete_account_main, 7);
        sViewsWithIds.put(R.id.layout_main, 8);
        sViewsWithIds.put(R.id.layout_delete_description, 9);
        sViewsWithIds.put(R.id.layout_delete_confirm_checkbox, 10);
        sViewsWithIds.put(R.id.layout_delete_button, 11);
        sViewsWithIds.put(R.id.button_delete_account, 12);
        sViewsWithIds.put(R.id.progress_bar_delete_account, 13);
    }

    /**
     * Built once in the constructor and reused on every rebind, so the checkbox always receives
     * the same listener instance.
     */
    public final IndexClickListener mCallback;
    /**
     * Begins at -1, with every bit set; the constructor's invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1;

    public DeleteAccountBindingImpl(final View root) {
        // 14 is the slot count, one more than the highest table index, 13.
        this(root, ViewDataBinding.mapBindings(root, 14, null, DeleteAccountBindingImpl.sViewsWithIds));
    }

    private DeleteAccountBindingImpl(final View root, final Object[] b) {
        super(null, root, (ImageButton) b[4], (Button) b[12], (CheckBox) b[1], (ConstraintLayout) b[0], (ProgressBar) b[13]);
        final View appBarActivityDeleteAccount = (View) b[3];
        final ImageButton buttonArrowBack = (ImageButton) b[4];
        final Button buttonDeleteAccount = (Button) b[12];
        final CheckBox checkboxDeleteConfirm = (CheckBox) b[1];
        final ImageButton emptySpace = (ImageButton) b[6];
        final ConstraintLayout layoutAppBarDeleteAccount = (ConstraintLayout) b[2];
        final ConstraintLayout layoutDeleteAccount = (ConstraintLayout) b[0];
        final LinearLayout layoutDeleteButton = (LinearLayout) b[11];
        final LinearLayout layoutDeleteConfirm = (LinearLayout) b[10];
        final LinearLayout layoutDeleteDescription = (LinearLayout) b[9];
        final ConstraintLayout layoutMain = (ConstraintLayout) b[8];
        final ProgressBar progressBarDeleteAccount= (ProgressBar) b[13];
        final ScrollView scrollviewDeleteAccountMain = (ScrollView) b[7];
        final TextView textviewDeleteAccountTitle = (TextView) b[5];
        // These two views are the ones found by binding tag; the tags are cleared once mapping is
        // done.
        this.checkBoxConfirm.setTag(null);
        this.layoutContent.setTag(null);
        this.setRootTag(root);
        // Passes this binding as the callback together with the index 1; onClick below never reads
        // its index.
        this.mCallback = new IndexClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        final long v;
        synchronized (this) {
            // Reads and clears the flags under one lock, so an invalidateAll from another thread
            // is either handled now or left for the next pass, not lost.
            v = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 4 comes from invalidateAll. With flags 4, 4 & 4 = 4 and the listener is attached; a
        // later pass with flags 0 gives 0 & 4 = 0 and skips it.
        if ((v & 4L) != 0L) {
            checkBoxConfirm.setOnClickListener(mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public void onClick(final int i) {
        final DeleteAccountActivity activity = this.activity;
        // With no activity attached there is nothing to update, so the click is ignored.
        if (activity == null) return;

        final String message = "onCheckBoxClicked(), checkBoxIsChecked: " + activity.binding.checkBoxConfirm.isChecked();
        // The checked state is logged at error level only while the debug flag is on.
        if (DebugFlags.logEnabled) {
            Log.e("::DeleteAccountActivity::", message);
        }
        // Enables the delete button exactly while the box is checked; a click that unchecks it
        // disables the button again.
        activity.binding.buttonDelete.setEnabled(activity.binding.checkBoxConfirm.isChecked());
    }
}
