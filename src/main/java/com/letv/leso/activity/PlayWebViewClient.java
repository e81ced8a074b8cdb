/*
 * WebViewClient for PlayActivity's web player. At each page start it reapplies the activity's
 * autoPlay setting and switches the user agent for some hosts, and it keeps every link inside the
 * same web view.
 */
package com.letv.leso.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PlayWebViewClient extends WebViewClient {
	final PlayActivity activity;

	// access flags 0x1
	public PlayWebViewClient(PlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Whichever branch runs, setAutoPlay receives the current value of autoPlay.
		if (!activity.autoPlay) {
			PlayActivity.setAutoPlay(this.activity, false);
		} else {
			PlayActivity.setAutoPlay(this.activity, true);
		}

		if (url != null) {
			// Pages whose URL contains one of these host substrings get a fixed user-agent string.
			// The setting stays on the view's settings for later pages too.
			if (url.contains("youku.com")) {
				view.getSettings().setUserAgentString(
						"Mozilla/5.0 (iPhone; U; CPU iPhone OS 4_0 like Mac OS X; en-us) AppleWebKit/532.9(KHTML, like Gecko) Version/4.0.5 Mobile/8A293 Safari/6531.22.7");
			}

			if (url.contains("iqiyi.com")) {
				view.getSettings()
						.setUserAgentString(
								"Mozilla/5.0 (Linux; U;Android 4.2; en-us; Xoom Build/HMJ25) AppleWebKit/535.13 (KHTML, like Gecko) Version/4.0 Safari/535.13");
			}
		}
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation in this web view instead of
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}
}
