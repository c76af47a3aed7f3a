/*
 * Shows each URL string in items as a page containing a WebView. onCreateViewHolder inflates the
 * page layout and stores its WebView in the holder, and onBindViewHolder loads the URL at that
 * position into it.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlavio.remobell.R

class WebPagerAdapter(val items: List<String>) : RecyclerView.Adapter<WebPageHolder>() {

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: WebPageHolder, position: Int) {
        holder.webView.run {
            loadUrl(items[position])
            webViewClient = WebPageClient()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebPageHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.view_pager_item, parent, false)
        val vh = WebPageHolder(itemView)
        // The !! throws if the view_pager_item layout has no WebView with the id webView.
        vh.webView = itemView.findViewById<android.webkit.WebView>(R.id.webView)!!
        return vh
    }
}
