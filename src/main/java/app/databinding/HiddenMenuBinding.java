/*
 * Concrete binding for the hidden-menu layout. The public constructor maps the root's views into a
 * 25-slot array using sViewsWithIds, passes the apply button, six server buttons, two check boxes
 * and the URL text to HiddenMenuBaseBinding by index, and casts the rest only to check their
 * types. It then tags the root and calls invalidateAll; executeBindings only clears the dirty flag
 * because the layout has no bound expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlavio.remobell.R;

public final class HiddenMenuBinding extends HiddenMenuBaseBinding  {

    // Ids of the layout's views, mapped to their binding indexes.
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_app_bar_hidden_menu, 1);
        sViewsWithIds.put(R.id.app_bar_activity_hidden_menu, 2);
        sViewsWithIds.put(R.id.textview_hidden_menu, 3);
        sViewsWithIds.put(R.id.scrollview_hidden_menu, 4);
        sViewsWithIds.put(R.id.layout_hidden_main, 5);
        sViewsWithIds.put(R.id.layout_hidden_menu, 6);
        sViewsWithIds.put(R.id.layout_server, 7);
        sViewsWithIds.put(R.id.textview_server_title, 8);
        sViewsWithIds.put(R.id.layout_server_group, 9);
        sViewsWithIds.put(R.id.button_server_usa, 10);
        sViewsWithIds.put(R.id.button_server_kor, 11);
        sViewsWithIds.put(R.id.button_server_deu, 12);
        sViewsWithIds.put(R.id.layout_server_dev_group, 13);
        sViewsWithIds.put(R.id.button_server_usa_dev, 14);
        sViewsWithIds.put(R.id.button_server_kor_dev, 15);
        sViewsWithIds.put(R.id.button_server_gbr_dev, 16);
        sViewsWithIds.put(R.id.layout_server_url, 17);
        sViewsWithIds.put(R.id.textview_server_url_title, 18);
        sViewsWithIds.put(R.id.textview_server_url_data, 19);
        sViewsWithIds.put(R.id.layout_for_test, 20);
        sViewsWithIds.put(R.id.check_box_show_logcat, 21);
        sViewsWithIds.put(R.id.check_box_debug, 22);
        sViewsWithIds.put(R.id.layout_hidden_menu_button, 23);
        sViewsWithIds.put(R.id.button_hidden_apply, 24);
    }

    /**
     * Replaced by 0x2 when the constructor's call to invalidateAll runs.
     */
    public long mDirtyFlags = -1L;
    public HiddenMenuBinding(@androidx.annotation.NonNull View root) {
        // The highest index in sViewsWithIds is 24, so 25 slots are needed, with slot 0 holding
        // the root that is later cast to ConstraintLayout.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(root, 25, null, sViewsWithIds));
    }
    private HiddenMenuBinding(@androidx.annotation.NonNull View root, Object[] bindings) {
        // Argument order follows the base constructor, not the index order: 24 is apply, then 12,
        // 16, 11, 15, 10 and 14 are the deu, gbr-dev, kor, kor-dev, usa and usa-dev server
        // buttons, 22 and 21 the debug and logcat check boxes, and 19 the URL text. Swapping two
        // Button indexes would still compile and cast, silently binding the wrong button.
        super(null, root, (Button) bindings[24]
            , (Button) bindings[12]
            , (Button) bindings[16]
            , (Button) bindings[11]
            , (Button) bindings[15]
            , (Button) bindings[10]
            , (Button) bindings[14]
            , (CheckBox) bindings[22]
            , (CheckBox) bindings[21]
            , (TextView) bindings[19]
            );
        // Mapped views without a field are only type-checked.
        View appBar = (View) bindings[2];
        // Each cast throws ClassCastException if the layout's view at that id has a different
        // class, even though the result is never stored.
        ConstraintLayout appBarLayout = (ConstraintLayout) bindings[1];
        LinearLayout testLayout = (LinearLayout) bindings[20];
        ConstraintLayout hiddenMainLayout = (ConstraintLayout) bindings[5];
        LinearLayout hiddenMenuLayout = (LinearLayout) bindings[6];
        LinearLayout hiddenMenuButtonLayout = (LinearLayout) bindings[23];
        LinearLayout serverLayout = (LinearLayout) bindings[7];
        LinearLayout serverDevGroupLayout = (LinearLayout) bindings[13];
        LinearLayout serverGroupLayout = (LinearLayout) bindings[9];
        LinearLayout serverUrlLayout = (LinearLayout) bindings[17];
        ScrollView hiddenMenuScrollView = (ScrollView) bindings[4];
        TextView hiddenMenuText = (TextView) bindings[3];
        TextView serverTitleText = (TextView) bindings[8];
        TextView serverUrlTitleText = (TextView) bindings[18];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view after the root's own tag has been cleared.
        setRootTag(root);
        // Leaves the new binding dirty with a rebind requested, so hasPendingBindings is true
        // until executeBindings runs.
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
                // 0x2 is the only bit this class sets; hasPendingBindings checks only for nonzero.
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
