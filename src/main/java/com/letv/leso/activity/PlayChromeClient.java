/*
 * WebChromeClient for PlayActivity's web player. It creates the default poster and the loading
 * view on first use and caches them on the activity, grants storage quota requests, and asks the
 * user about geolocation with a dialog. Full-screen video moves the page's custom view into
 * activity.overlayLayout and hides playerContainer in onShowCustomView. onHideCustomView undoes
 * each of those steps and notifies the stored callback. Page progress drives activity.loadingFlag.
 */
package com.letv.leso.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.letv.leso.DrawableRes;
import com.letv.leso.LayoutRes;

public final class PlayChromeClient extends WebChromeClient {
	final PlayActivity activity;

	// access flags 0x1
	public PlayChromeClient(PlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final Bitmap getDefaultVideoPoster() {
		// The bitmap is decoded only on the first call and kept on the activity, so later calls
		// reuse it.
		if (this.activity.poster == null) {
			this.activity.poster = BitmapFactory.decodeResource(this.activity.getResources(), DrawableRes.videoPoster);
		}

		return this.activity.poster;
	}

	@Override
	public final View getVideoLoadingProgressView() {
		// The view is inflated once with no parent and cached on the activity, so the same
		// instance is returned each time.
		if (this.activity.placeholderView == null) {
			activity.placeholderView = LayoutInflater.from(this.activity).inflate(LayoutRes.videoLoading, null);
		}

		return this.activity.placeholderView;
	}

	@Override
	public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// Whatever quota is asked for, the database quota is set to the fixed value 204801.
		quotaUpdater.updateQuota(204801);
	}

	@Override
	public final void onGeolocationPermissionsHidePrompt() {
		super.onGeolocationPermissionsHidePrompt();
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
		// Each way out of the dialog answers the callback: OK allows, while Cancel and dismissal
		// deny. No choice is remembered, because retain is false.
		new AlertDialog.Builder(this.activity)
				.setTitle(origin)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public final void onHideCustomView() {
		// Acts only when a custom view is showing, so a repeated hide call does nothing.
		if (activity.customView != null) {
			activity.fullscreen = false;
			activity.customView.setVisibility(View.GONE);
			activity.overlayLayout.removeView(activity.customView);
			activity.customView = null;
			activity.overlayLayout.setVisibility(View.GONE);
			// The web view is told the custom view is gone before the normal player container is
			// shown again.
			activity.customViewCallback.onCustomViewHidden();
			activity.playerContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		return super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// loadingFlag is true while progress is below 100 and false once it reaches 100. The
		// checks skip rewriting a value that is already correct.
		if (newProgress == 100) {
			if (activity.loadingFlag) {
				activity.loadingFlag = false;
			}
		} else if (!activity.loadingFlag) {
			activity.loadingFlag = true;
		}
	}

	@Override
	public final void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the storage the cache asks for; for example, a need of 5 MB grants 10 MB.
		quotaUpdater.updateQuota(requiredStorage * 2);
	}

	@Override
	public final void onRequestFocus(WebView view) {
	}

	@Override
	public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// If a custom view is already showing, the new request is declined by reporting it hidden
		// at once.
		if ((activity.customView != null) && (callback != null)) {
			callback.onCustomViewHidden();
		} else {
			activity.overlayLayout.addView(view, PlayActivity.centerParams);
			activity.customView = view;
			activity.fullscreen = true;
			activity.customViewCallback = callback;
			activity.playerContainer.setVisibility(View.GONE);
			activity.overlayLayout.setVisibility(View.VISIBLE);
			// Bringing the overlay to the front keeps the full-screen view above the other
			// children of its parent.
			activity.overlayLayout.bringToFront();
		}
	}
}
