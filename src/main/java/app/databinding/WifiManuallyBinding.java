/*
 * Builds the manual Wi-Fi setup screen binding. mapBindings fills an 11-slot array from the
 * inflated root, and bindIncludedContent checks that the included layout in slot 2 has its
 * required child views before turning it into a WifiManuallyContentBinding. The private
 * constructor passes these to ActionBarBaseBinding. No expressions are bound, so mDirtyFlags only
 * marks a pending rebind: invalidateAll sets 0x2 and executeBindings clears it, both under
 * synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

import app.build.ViewFinder;
import app.viewbinding.WifiManuallyContentBinding;

public final class WifiManuallyBinding extends ActionBarBaseBinding {

    /**
     * Slots 2 to 10 come from IDs; slots 0 and 1 have no entry here, and the constructor casts
     * both to ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The included layout is found by its own ID, so slot 2 holds its root View rather than a
        // generated binding; bindIncludedContent converts it.
        sViewsWithIds.put(R.id.include_layout_wifi_manually, 2);
        sViewsWithIds.put(R.id.layout_app_bar_activity_wifi_manually, 3);
        sViewsWithIds.put(R.id.app_bar_activity_wifi_manually, 4);
        sViewsWithIds.put(R.id.button_arrow_back, 5);
        sViewsWithIds.put(R.id.textview_title_wifi_manually_device, 6);
        sViewsWithIds.put(R.id.empty_space, 7);
        sViewsWithIds.put(R.id.scrollview_manually_main, 8);
        sViewsWithIds.put(R.id.button_wifi_continue, 9);
        sViewsWithIds.put(R.id.progress_bar_wifi_manually, 10);
    }

    public WifiManuallyBinding(View root) {
        // Passes null for includes, because the included layout is bound by hand in
        // bindIncludedContent rather than through an IncludedLayouts table.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 11, null, sViewsWithIds));
    }

    private WifiManuallyBinding(View root, Object[] bindings) {
        // bindIncludedContent is evaluated as a super argument, so a missing required child throws
        // NullPointerException before the base constructor runs.
        super(null, root
                , (ImageButton) bindings[5]
                , (Button) bindings[9]
                , bindIncludedContent(bindings[2])
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[6]
        );
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Binds the included layout by hand; every listed child view is required.
    private static WifiManuallyContentBinding bindIncludedContent(Object include) {
        // A missing include yields null content rather than an error; an error is thrown only when
        // the include is present but one of its children is absent.
        if (include == null) {
            return null;
        }
        View rootView = (View) include;
        int id;
        // Each check stores its ID first, so the code after the labeled block can name the lookup
        // that failed. The checks run in a fixed order and stop at the first missing view; for
        // example, if textview_2 is absent, id holds R.id.textview_2 and the message names that
        // resource.
        missingId: {
            id = R.id.imageview_setting_wifi_select;
            ImageView imageviewSettingWifiSelect = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageviewSettingWifiSelect == null) {
                break missingId;
            }
            id = R.id.layout_main;
            // Views checked only for presence are not kept; only the four views captured in
            // variables go into the content binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.layout_wifi_manually_description;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.progress_bar_wifi_manually;
            if ((ProgressBar) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.scrollview_wifi_manually_description;
            if ((ScrollView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.textview_1;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.textview_1_message;
            TextView textview1Message = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textview1Message == null) {
                break missingId;
            }
            id = R.id.textview_2;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.textview_2_message;
            TextView textview2Message = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textview2Message == null) {
                break missingId;
            }
            id = R.id.textview_3;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.textview_3_message;
            TextView textview3Message = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (textview3Message == null) {
                break missingId;
            }
            // Reached only when all eleven lookups succeeded.
            return new WifiManuallyContentBinding(imageviewSettingWifiSelect, textview1Message, textview2Message,
                    textview3Message);
        }
        // The break lands here with id still set to the failed lookup, and getResourceName turns
        // that numeric ID into its resource name for the message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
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
            // When the constructor calls this, it replaces the all-ones initial value, because
            // field initializers run before the constructor body.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object variable) {
        // No fields are observed, so every change report is ignored.
        return false;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
