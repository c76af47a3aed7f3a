/*
 * Concrete binding for a Wi-Fi connection layout. The public constructor maps the root's views
 * into an 11-slot array using sViewsWithIds, passes the back, manual and retry buttons, the
 * progress bar and a message text to DialogBaseBinding by index, and casts the others only to
 * check their types. It then tags the root and calls invalidateAll, so a new instance starts dirty
 * until executeBindings clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class WifiConnectBinding extends DialogBaseBinding  {

    // Ids of the layout's views, mapped to their binding indexes.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_activity_wifi_con, 1);
        sViewsWithIds.put(R.id.button_arrow_back, 2);
        sViewsWithIds.put(R.id.layout_wifi_set_up_main, 3);
        sViewsWithIds.put(R.id.layout_wifi_set_up, 4);
        sViewsWithIds.put(R.id.textView_wifi_setup, 5);
        sViewsWithIds.put(R.id.textview_app_join_to_device_message, 6);
        sViewsWithIds.put(R.id.layout_retry_manually, 7);
        sViewsWithIds.put(R.id.button_retry, 8);
        sViewsWithIds.put(R.id.button_manually, 9);
        sViewsWithIds.put(R.id.progress_bar_reg_wifi_connect, 10);
    }

    /**
     * Overwritten with 0x2 by the constructor's call to invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public WifiConnectBinding(@androidx.annotation.NonNull View root) {
        // The highest index in sViewsWithIds is 10, so 11 slots are needed, with slot 0 holding
        // the root that is cast to ConstraintLayout.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 11, null, sViewsWithIds));
    }
    private WifiConnectBinding(@androidx.annotation.NonNull View root, Object[] bindings) {
        // Indexes follow DialogBaseBinding's parameter order: 2 is the back button, 9 the manual
        // button, 8 the retry button, 10 the progress bar and 6 the join message text; putting 8
        // before 9 would still compile and swap the two buttons.
        super(null, root, (ImageButton) bindings[2]
            , (Button) bindings[9]
            , (Button) bindings[8]
            , (ProgressBar) bindings[10]
            , (TextView) bindings[6]
            );
        // Mapped views without a field are only type-checked.
        View appBar = (View) bindings[1];
        LinearLayoutCompat retryManuallyLayout = (LinearLayoutCompat) bindings[7];
        ConstraintLayout wifiSetUpLayout = (ConstraintLayout) bindings[4];
        ConstraintLayout wifiSetUpMainLayout = (ConstraintLayout) bindings[3];
        TextView wifiSetupText = (TextView) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view after the root's own tag has been cleared.
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested.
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
                // 0x2 is the only bit set here; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are bound, so this always returns false.
        return false;
    }
}
