package unnamed;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

/** Holds one pager page: the WebView that WebPagerAdapter finds in view_pager_item. */
public final class WebPageHolder extends RecyclerView.ViewHolder {
    public WebView webView;

    public WebPageHolder(View itemView) {
        super(itemView);
    }
}
