/*
 * Watches touches on the shop page. On each single-finger move it replaces the fragment's WebView
 * client with a new ShopWebViewClient of kind 1, which makes later link taps open in an outside
 * activity. A move with two or more pointers is reported as consumed and leaves the client alone,
 * and every other action is passed through unconsumed.
 */
package app.shop;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.torlavio.remobell.ui.shop.ShopFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ShopTouchListener implements View.OnTouchListener {
    public final ShopFragment fragment;

    public ShopTouchListener(ShopFragment shopFragment) {
        this.fragment = shopFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ShopFragment shopFragment = this.fragment;
        Intrinsics.checkNotNullParameter(shopFragment, "this$0");
        // 2 is MotionEvent.ACTION_MOVE
        boolean isMove = motionEvent.getAction() == 2;
        boolean handled = false;
        if (isMove) {
            // Two or more pointers, such as a pinch, sets handled to true, so the event is
            // consumed and the client is not swapped.
            if (motionEvent.getPointerCount() >= 2) {
                handled = true;
            }
            if (!handled) {
                WebView webView = shopFragment.webView;
                if (webView != null) {
                    webView.setWebViewClient(new ShopWebViewClient(shopFragment, 1));
                } else {
                    // Reached when the fragment's webView has not been assigned yet. This call
                    // throws, so the following throw is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                    throw null;
                }
            }
        }
        return handled;
    }
}
