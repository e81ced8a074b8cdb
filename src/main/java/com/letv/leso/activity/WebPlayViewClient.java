package com.letv.leso.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of WebPlayActivity's hidden page: every navigation of the page stays in that WebView.
 */
public final class WebPlayViewClient extends WebViewClient {
	final WebPlayActivity activity;

	public WebPlayViewClient(WebPlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
