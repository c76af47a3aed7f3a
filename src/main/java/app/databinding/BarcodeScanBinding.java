/*
 * Binds the barcode-scan layout to a camera-preview binding. The public constructor maps the
 * inflated view tree into a 17-slot array. mapViews then checks that each included scanning box
 * that is present holds its required children, and the private constructor hands selected slots to
 * the base type. Slots 2 to 16 come from the id table below; slots 0 and 1 are not in it, so
 * mapBindings can only fill them from binding tags on those views. The dirty flags only record
 * that a rebind is pending: executeBindings clears them without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torlavio.remobell.R;

import app.build.ViewFinder;

public final class BarcodeScanBinding extends CameraPreviewBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. A view whose id is
     * missing here and that carries no binding tag leaves its slot null, and the casts below then
     * yield null for it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_barcode_box_default, 2);
        sViewsWithIds.put(R.id.include_barcode_box_large, 3);
        sViewsWithIds.put(R.id.include_qr_code, 4);
        sViewsWithIds.put(R.id.layout_app_bar_barcode_scan, 5);
        sViewsWithIds.put(R.id.app_bar_activity_barcode_scan, 6);
        sViewsWithIds.put(R.id.button_arrow_back, 7);
        sViewsWithIds.put(R.id.textView_barcode_scan_title, 8);
        sViewsWithIds.put(R.id.button_input_mac, 9);
        sViewsWithIds.put(R.id.layout_main, 10);
        sViewsWithIds.put(R.id.camera_previewView, 11);
        sViewsWithIds.put(R.id.layout_flash_and_message, 12);
        sViewsWithIds.put(R.id.shadow_all, 13);
        sViewsWithIds.put(R.id.button_flash, 14);
        sViewsWithIds.put(R.id.textview_msg, 15);
        sViewsWithIds.put(R.id.progress_bar_reg_barcode, 16);
    }

    /**
     * Starts at -1 so every bit reads as dirty; the constructor's invalidateAll then narrows it to
     * 2.
     */
    public long mDirtyFlags = -1;

    /**
     * mapViews runs inside the argument expression because a this(...) call must be the
     * constructor's first statement, so the checks cannot come earlier any other way.
     */
    public BarcodeScanBinding(final View root) {
        this(root, mapViews(root));
    }

    // Maps the layout's views and checks the included boxes before the views reach the base.
    private static Object[] mapViews(final View root) {
        // 17 is the slot count, one more than the highest table index, 16.
        final Object[] b = ViewDataBinding.mapBindings(root, 17, null, BarcodeScanBinding.sViewsWithIds);

        final View appBarActivityBarcodeScan = (View) b[6];
        final ImageButton buttonArrowBack = (ImageButton) b[7];
        final ImageButton buttonFlash = (ImageButton) b[14];
        final ImageButton buttonInputMac = (ImageButton) b[9];
        final PreviewView cameraPreviewView = (PreviewView) b[11];

        // Every included scanning box must contain all of its required child views
        int missingId = R.id.shadow_top;
        final Object includeBarcodeBoxDefault = b[2];
        checkBoxDefault:
        {
            // A null slot means this box is not in the inflated layout, and the check is skipped
            // instead of failing.
            if (includeBarcodeBoxDefault != null) {
                final View boxView = (View) includeBarcodeBoxDefault;
                // Children are tested in a fixed order and the first missing one names the error;
                // for example, a box lacking both shadow_left and shadow_top reports shadow_left.
                if ((ConstraintLayout) ViewFinder.findChildViewById(boxView, R.id.layout_barcode_scan) == null) {
                    missingId = R.id.layout_barcode_scan;
                } else if (ViewFinder.findChildViewById(boxView, R.id.scanning_box) == null) {
                    missingId = R.id.scanning_box;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_bottom) == null) {
                    missingId = R.id.shadow_bottom;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_left) == null) {
                    missingId = R.id.shadow_left;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_right) == null) {
                    missingId = R.id.shadow_right;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_top) != null) {
                    final ConstraintLayout boxLayout = (ConstraintLayout) boxView;
                    break checkBoxDefault;
                }
                final String resourceName = boxView.getResources().getResourceName(missingId);
                // Reports the missing child by its full resource name and aborts construction of
                // the binding.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        final Object includeBarcodeBoxLarge = b[3];
        checkBoxLarge:
        {
            if (includeBarcodeBoxLarge != null) {
                final View boxView = (View) includeBarcodeBoxLarge;
                // Same checks and order as for the default box, applied to the large box in slot
                // 3.
                if ((ConstraintLayout) ViewFinder.findChildViewById(boxView, R.id.layout_barcode_scan) == null) {
                    missingId = R.id.layout_barcode_scan;
                } else if (ViewFinder.findChildViewById(boxView, R.id.scanning_box) == null) {
                    missingId = R.id.scanning_box;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_bottom) == null) {
                    missingId = R.id.shadow_bottom;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_left) == null) {
                    missingId = R.id.shadow_left;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_right) == null) {
                    missingId = R.id.shadow_right;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_top) != null) {
                    final ConstraintLayout boxLayout = (ConstraintLayout) boxView;
                    break checkBoxLarge;
                }
                final String resourceName = boxView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        final Object includeQrCode = b[4];
        checkQrCode:
        {
            if (includeQrCode != null) {
                final View boxView = (View) includeQrCode;
                // Same checks again, for the QR-code box in slot 4.
                if ((ConstraintLayout) ViewFinder.findChildViewById(boxView, R.id.layout_barcode_scan) == null) {
                    missingId = R.id.layout_barcode_scan;
                } else if (ViewFinder.findChildViewById(boxView, R.id.scanning_box) == null) {
                    missingId = R.id.scanning_box;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_bottom) == null) {
                    missingId = R.id.shadow_bottom;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_left) == null) {
                    missingId = R.id.shadow_left;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_right) == null) {
                    missingId = R.id.shadow_right;
                } else if (ViewFinder.findChildViewById(boxView, R.id.shadow_top) != null) {
                    final ConstraintLayout boxLayout = (ConstraintLayout) boxView;
                    break checkQrCode;
                }
                final String resourceName = boxView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        final ConstraintLayout layoutAppBarBarcodeScan = (ConstraintLayout) b[5];
        final ConstraintLayout layoutContent = (ConstraintLayout) b[1];
        final ConstraintLayout layoutRoot = (ConstraintLayout) b[0];
        final ConstraintLayout layoutFlashAndMessage = (ConstraintLayout) b[12];
        final ConstraintLayout layoutMain = (ConstraintLayout) b[10];
        final ProgressBar progressBarRegBarcode= (ProgressBar) b[16];
        final View shadowAll = (View) b[13];
        final TextView textViewBarcodeScanTitle = (TextView) b[8];
        final TextView textviewMsg = (TextView) b[15];

        return b;
    }

    /**
     * Passes slots in the order the base constructor takes them: 7 (button_arrow_back), 14
     * (button_flash), 9 (button_input_mac), 11 (camera_previewView), 1, 0, 16 (progress bar), 8
     * (title), 15 (textview_msg).
     */
    private BarcodeScanBinding(final View root, final Object[] b) {
        super(
                null,
                root,
                (ImageButton) b[7],
                (ImageButton) b[14],
                (ImageButton) b[9],
                (PreviewView) b[11],
                (ConstraintLayout) b[1],
                (ConstraintLayout) b[0],
                (ProgressBar) b[16],
                (TextView) b[8],
                (TextView) b[15]
        );
        // These views carry a binding tag only so mapBindings can find them; the tag is cleared
        // once they are held in fields.
        this.layoutTop.setTag(null);
        this.layoutBottom.setTag(null);
        // Stores this binding on the root view, where the data-binding library's lookup for a
        // view's binding finds it.
        this.setRootTag(root);
        // Sets flag 2 and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Only clears the flags under the lock; no view is updated here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the only flag this binding sets; any nonzero value counts as pending.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
