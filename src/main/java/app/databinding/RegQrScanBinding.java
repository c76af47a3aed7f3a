/*
 * Binds the QR-scan registration layout. The public constructor has ViewDataBinding.mapBindings
 * walk the root view into an 11-slot array, keeps three of the found views through
 * ToolbarBindingBase, tags the root and marks the binding dirty. The dirty-flag methods only clear
 * or set a long and never update a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class RegQrScanBinding extends ToolbarBindingBase {

    /**
     * Maps ten view IDs to slots 1 to 10; slot 0 has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout_select_ap_info, 1);
        sViewsWithIds.put(R.id.button_arrow_back, 2);
        sViewsWithIds.put(R.id.textView_reg_qr_scan_title, 3);
        sViewsWithIds.put(R.id.empty_space, 4);
        sViewsWithIds.put(R.id.layout_reg_cam_qr_generator, 5);
        sViewsWithIds.put(R.id.image_barcode, 6);
        sViewsWithIds.put(R.id.image_qr_scan, 7);
        sViewsWithIds.put(R.id.text_view_distance, 8);
        sViewsWithIds.put(R.id.text_view_description, 9);
        sViewsWithIds.put(R.id.buttonHeard, 10);
    }

    /**
     * The constructor's invalidateAll call replaces -1 with 0x2, so after construction
     * hasPendingBindings stays true until executeBindings clears the flags.
     */
    public long mDirtyFlags = -1L;

    public RegQrScanBinding(final View root) {
        // The 11 must stay one larger than the highest slot in sViewsWithIds; otherwise
        // mapBindings has no index 10 for buttonHeard.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 11, null, sViewsWithIds));
    }

    private RegQrScanBinding(final View root, final Object[] bindings) {
        // Of the mapped views, only the back arrow (slot 2), buttonHeard (slot 10) and
        // image_barcode (slot 6) are passed on; the other views are located but not kept.
        super(null, root, (ImageButton)bindings[2],
              (Button)bindings[10],
              (ImageView)bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding as the root view's tag so it can later be retrieved from that view.
        setRootTag(root);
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
