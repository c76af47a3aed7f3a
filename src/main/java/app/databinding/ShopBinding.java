/*
 * Binding for a shop screen built on WebViewBaseBinding, passing through a RecyclerView, the main
 * layout, a progress bar and a WebView. A six-entry static table maps layout ids to slots 1 to 6.
 * No observables are bound, so the dirty flag only tracks whether a pass is pending and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.torlavio.remobell.R;

public final class ShopBinding extends WebViewBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_shop_main, 1);
        sViewsWithIds.put(R.id.item_reg_banner, 2);
        sViewsWithIds.put(R.id.banner_recyclerView, 3);
        sViewsWithIds.put(R.id.webView, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
        sViewsWithIds.put(R.id.progress_bar_shop, 6);
    }

    public long mDirtyFlags;

    /**
     * Arguments reach the base constructor unchanged and in order. The binding starts with nothing
     * pending, because mDirtyFlags is zero and invalidateAll is not called.
     */
    public ShopBinding(Object _bindingComponent, View _root, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.constraintlayout.widget.ConstraintLayout layoutShopMain, android.widget.ProgressBar progressBarShop, android.webkit.WebView webView) {
        super(_bindingComponent, _root, recyclerView, layoutShopMain, progressBarShop, webView);
    }

	@Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, int fieldId, java.lang.Object object) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
