/*
 * Binding for the default settings screen with no binding expressions: executeBindings only clears
 * dirtyFlags, and onFieldChange never reports a change. Its views, including the included
 * SettingsDeviceInfoBinding, arrive through the constructor and are passed on to ListBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlavio.remobell.R;

@SuppressWarnings("unchecked")
public final class DefaultSettingsBinding extends ListBinding  {

    /**
     * Slots 2 to 9 hold the layout's view ids; slots 0 and 1 are not listed.
     */
    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.include_layout_settings_default, 2);
        VIEW_IDS.put(R.id.layout_app_bar_settings, 3);
        VIEW_IDS.put(R.id.app_bar_activity_setting, 4);
        VIEW_IDS.put(R.id.button_arrow_back, 5);
        VIEW_IDS.put(R.id.textView_setting_title, 6);
        VIEW_IDS.put(R.id.layout_setting_item, 7);
        VIEW_IDS.put(R.id.recyclerView_settings_child, 8);
        VIEW_IDS.put(R.id.progress_bar_setting, 9);
    }

    /**
     * Does not call invalidateAll, and dirtyFlags starts at 0, so hasPendingBindings reports false
     * until invalidateAll runs.
     */
    public DefaultSettingsBinding(@Nullable Object bb, @NonNull View root, @NonNull ImageButton imageButton,
            @NonNull databinding.SettingsDeviceInfoBinding fragmentAccountBinding, @NonNull LinearLayout linearLayout,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        super(bb, root, imageButton, fragmentAccountBinding, linearLayout, progressBar,
                recyclerView);
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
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
            // Any nonzero value marks work pending; the next executeBindings resets it to 0.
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
