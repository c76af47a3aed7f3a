/*
 * Abstract holder for a web view screen, keeping final references to a RecyclerView, a root
 * layout, a progress bar and a WebView. The 0 passed to the superclass means it observes no
 * fields.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WebViewBaseBinding extends androidx.databinding.ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final ProgressBar progressBar;

    public final WebView webView;

    public WebViewBaseBinding(Object bindingComponent, View root, RecyclerView recyclerView1, ConstraintLayout constraintLayout,
                                  ProgressBar progressBar2, WebView webview) {
        super(0, root, bindingComponent);
        this.recyclerView = recyclerView1;
        this.rootLayout = constraintLayout;
        this.progressBar = progressBar2;
        this.webView = webview;
    }

    public static final int defaultValue = 0;
}
