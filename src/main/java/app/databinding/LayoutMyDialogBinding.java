/*
 * Binding for a message dialog layout with no binding expressions. The constructor forwards the
 * dialog's buttons, check box, edit text, containers, texts, divider and web view to
 * MessageDialogBaseBinding, and the remaining methods only keep dirtyFlags. invalidateAll sets bit
 * 0x2 and schedules a rebind, executeBindings clears the flags, and onFieldChange never reports a
 * change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

@SuppressWarnings("unchecked")
public final class LayoutMyDialogBinding extends MessageDialogBaseBinding  {

    /**
     * Slots 1 to 14 hold the dialog's view ids; slot 0 is not listed.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layout_message, 1);
        VIEW_IDS.put(R.id.textview_message, 2);
        VIEW_IDS.put(R.id.layout_edittext, 3);
        VIEW_IDS.put(R.id.edittext_message, 4);
        VIEW_IDS.put(R.id.layout_description, 5);
        VIEW_IDS.put(R.id.textview_description, 6);
        VIEW_IDS.put(R.id.layout_webView, 7);
        VIEW_IDS.put(R.id.webView, 8);
        VIEW_IDS.put(R.id.check_box_no_show_aweek, 9);
        VIEW_IDS.put(R.id.view_division_line2, 10);
        VIEW_IDS.put(R.id.layout_button, 11);
        VIEW_IDS.put(R.id.button_left, 12);
        VIEW_IDS.put(R.id.button_right, 13);
        VIEW_IDS.put(R.id.view_division_line3, 14);
    }

    /**
     * Arguments go on by position: the first ConstraintLayout becomes editLayout, the first
     * LinearLayout buttonLayout, and the first TextView messageText. Swapping a same-typed pair
     * compiles but wires the wrong view. No invalidateAll here, and dirtyFlags starts at 0.
     */
    public LayoutMyDialogBinding(@Nullable Object bb, @NonNull View root, @NonNull Button button1,
            @NonNull Button button2, @NonNull CheckBox checkBox, @NonNull EditText editText,
            @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull View view,
            @NonNull WebView webView) {
        super(bb, root, button1, button2, checkBox, editText, constraintLayout1, constraintLayout2,
                linearLayout1, linearLayout2, textView1, textView2, view, webView);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view values are bound here.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable is registered, so there is never a change to report.
        return false;
    }
    // dirty flag
    public  long dirtyFlags;
}
