/*
 * Holds the views of a message dialog with an OK button. There are no variables or observed
 * fields, so binding never writes into the views and the flags only record whether a rebind is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlavio.remobell.R;

public final class MessageDialogBinding extends ContentBaseBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_message, 1);
        viewIdMap.put(R.id.textview_message, 2);
        viewIdMap.put(R.id.view_division_line2, 3);
        viewIdMap.put(R.id.layout_button, 4);
        viewIdMap.put(R.id.button_ok, 5);
    }

    public long dirtyFlags = -1L;

    public MessageDialogBinding(View view) {
        // Six slots, 0 to 5: the root plus the five mapped ids. objArr[5] is button_ok and
        // objArr[2] is textview_message.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(view, 6, null, viewIdMap));
    }

    private MessageDialogBinding(final View view, final Object[] objArr) {
        super(null, view, (LinearLayout) objArr[0], (Button) objArr[5], (TextView) objArr[2]);
        this.contentLayout.setTag(null);
        setRootTag(view);
        // Sets bit 2 and requests a rebind; the first executeBindings only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, int id, Object object) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
