/*
 * Handles page and link events for ShopFragment's WebView, and the kind value picks the behaviour
 * in each callback. With kind 0, onPageStarted records the loading URL in mainActivity.pushCamId,
 * and shouldOverrideUrlLoading then blocks only links equal to that stored URL, so the WebView
 * follows every other link itself. Any other kind skips the tracking and sends every link out as a
 * VIEW intent. ShopTouchListener installs kind 1 on a drag. All logging happens only when
 * DebugFlags.enabled is true.
 */
package app.shop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlavio.remobell.MainActivity;
import com.torlavio.remobell.ui.shop.ShopFragment;

import kotlin.text.StringsKt;

import app.build.DebugFlags;

import strings.MessageConcat;

import kotlin.jvm.internal.Intrinsics;

import LogUtil.DebugLog;

public final class ShopWebViewClient extends WebViewClient {
    /**
     * A value of 0 selects the tracking branch, and any other value falls to default in all three
     * callbacks.
     */
    public final int kind;
    public final ShopFragment fragment;

    public ShopWebViewClient(ShopFragment shopFragment, int kind) {
        this.kind = kind;
        this.fragment = shopFragment;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        switch (kind) {
            case 0:
                super.onPageFinished(webView, url);
                String message = MessageConcat.join("onPageFinished : ", url, "message");
                if (DebugFlags.enabled) {
                    DebugLog.log("::", "ShopFragment", "::", message);
                }
                return;
            default:
                super.onPageFinished(webView, url);
                return;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        switch (kind) {
            case 0:
                super.onPageStarted(webView, url, bitmap);
                // The fragment's mainActivity must already be set, otherwise this throws before
                // anything is recorded.
                MainActivity mainActivity = fragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                // String.valueOf turns a null url into the text "null", so that text is what gets
                // stored and compared later.
                mainActivity.pushCamId = String.valueOf(url);
                String pageUrl = String.valueOf(url);
                if (DebugFlags.enabled) {
                    DebugLog.log("::", "onPageStarted", "::", pageUrl);
                    return;
                }
                return;
            default:
                super.onPageStarted(webView, url, bitmap);
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean handled;
        switch (kind) {
            case 0:
                MainActivity mainActivity = fragment.mainActivity;
                if (mainActivity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainActivity");
                    throw null;
                }
                // The comparison is case-sensitive because ignoreCase is false. For example, if
                // the stored URL is "a", a tap on "a" returns true and the WebView does not
                // navigate. A tap on "b" returns false, the WebView loads it, and onPageStarted
                // then stores "b".
                boolean matchesCurrent = StringsKt.equals(url, mainActivity.pushCamId, false);
                if (matchesCurrent) {
                    String message = MessageConcat.join("oldUrl : ", url, "message");
                    if (DebugFlags.enabled) {
                        Log.e("::ShopFragment::", message);
                    }
                    handled = true;
                } else {
                    String message = MessageConcat.join("newUrl : ", url, "message");
                    if (DebugFlags.enabled) {
                        Log.e("::ShopFragment::", message);
                    }
                    handled = false;
                }
                return handled;
            default:
                // Every link is handed to fragment.startActivity as a VIEW intent. Returning true keeps the
                // WebView from loading it itself.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                try {
                    this.fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    if (DebugFlags.enabled) {
                        Log.e("::ShopFragment::", "No activity for " + url, e);
                    }
                }
                return true;
        }
    }
}
