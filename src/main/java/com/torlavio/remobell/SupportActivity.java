/*
 * Shows a help page in an embedded WebView with JavaScript enabled, and keeps every link the page
 * follows inside that same view. onCreate applies the fonts, configures the WebView and its
 * clients, then loads the page. onKeyDown then turns the back key into WebView history navigation
 * until no earlier page remains.
 */
package com.torlavio.remobell;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torlavio.my.MyFont;
import com.torlavio.remobell.rtspUtils.MyLog;

public class SupportActivity extends Activity implements View.OnClickListener {

	private String tag = "SimpleAsActivity";

	private WebView webView;


	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_support);

		ViewGroup rl = (ViewGroup) findViewById(android.R.id.content);
		MyFont.applyRegularFontToAll(rl);

		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());

		// Both overloads load the requested address in the same view and return true, so
		// navigation never leaves for an external browser; the request-based one serves API 24 and
		// later, the string one older platforms.
		webView.setWebViewClient(new WebViewClient() {

			@TargetApi(Build.VERSION_CODES.N)
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				Uri url = request.getUrl();
				MyLog.log(tag, "webView setWebViewClient shouldOverrideUrlLoading N: " + url.toString());
				view.loadUrl(url.toString());
				return true;
			}
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				MyLog.log(tag, "webView setWebViewClient shouldOverrideUrlLoading:" + url);
				view.loadUrl(url);
				return true;

			}
		});

		webView.loadUrl("https://help.example/support/");
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through page history first; only when there is no earlier page does it fall
		// through to the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	public void onClick(View view) {
	}


}
