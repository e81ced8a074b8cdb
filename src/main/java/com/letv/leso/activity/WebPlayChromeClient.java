/*
 * WebChromeClient for the web play page. It supplies a cached default video poster, grants storage
 * quota, asks the user about geolocation, and turns page-load progress into a delayed message on
 * the activity's webPlayHandler.
 */
package com.letv.leso.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.letv.leso.DrawableRes;

public final class WebPlayChromeClient extends WebChromeClient {
    final WebPlayActivity activity;

    public WebPlayChromeClient(WebPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // The poster bitmap is decoded once and kept on the activity, so later calls reuse it.
        if (this.activity.bitmap == null)
            this.activity.bitmap = BitmapFactory.decodeResource(this.activity.getResources(), DrawableRes.default_video_poster);
        return this.activity.bitmap;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        return null;
    }

    @Override
    public final void onExceededDatabaseQuota(String s, String s1, long l, long l1, long l2, WebStorage.QuotaUpdater quotaupdater) {
        // Every database quota request gets the same fixed quota, whatever sizes are passed.
        quotaupdater.updateQuota(204801L);
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(final String s, final GeolocationPermissions.Callback callback) {
        // OK grants the origin; Cancel, or dismissing the dialog, denies it. The false third
        // argument to invoke means the choice is not retained.
        new AlertDialog.Builder(this.activity)
                .setMessage(s + " wants to use your location.")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(s, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(s, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(s, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(s, callback);
    }

    @Override
    public final void onHideCustomView() {
    }

    @Override
    public final boolean onJsPrompt(WebView webview, String s, String s1, String s2, JsPromptResult jspromptresult) {
        return super.onJsPrompt(webview, s, s1, s2, jspromptresult);
    }

    @Override
    public final void onProgressChanged(WebView webview, int i) {
        // At 100 percent, message 1001 is posted one second later; any lower progress removes a
        // pending 1001, so it fires only if loading stays finished for a full second. Example: 100
        // and then 40 within that second cancels it.
        if (i == 100)
            this.activity.webPlayHandler.sendEmptyMessageDelayed(1001, 1000L);
        else
            this.activity.webPlayHandler.removeMessages(1001);
    }

    @Override
    public final void onReachedMaxAppCacheSize(long l, long l1, WebStorage.QuotaUpdater quotaupdater) {
        // Grants twice the required storage: a required size of 5 MB is answered with 10 MB.
        quotaupdater.updateQuota(2L * l);
    }

    @Override
    public final void onRequestFocus(WebView webview) {
    }

    @Override
    public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback customviewcallback) {
    }
}
