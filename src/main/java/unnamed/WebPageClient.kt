package unnamed

import android.webkit.WebViewClient

/** Keeps a notice link's pages inside the pager's WebView. */
class WebPageClient : WebViewClient()
