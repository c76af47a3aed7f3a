package unnamed

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView

/** One page of WebPagerAdapter: the WebView that shows a notice link. */
class WebPageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var webView: WebView
}
