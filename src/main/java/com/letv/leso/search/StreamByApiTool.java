/*
 * Loads a local script file into a WebView and exchanges data with it through this object,
 * registered under the JavaScript name dataresult. getStreamByApi stores the parameter and
 * callback, loads the file and schedules ClearCacheRunnable after 2000 ms. The page reads the
 * parameter through getmSnifferParamter and returns its result through startFunction, which hands
 * it to the callback. An empty parameter or a missing file ends with a null result when a callback
 * is given.
 */
package com.letv.leso.search;

import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.letv.core.log.Logger;
import com.letv.core.util.AppContext;
import com.letv.core.util.StringUtils;

import java.io.File;

/**
 * 通过本地js获取stream的工具类
 * 
 */
public final class StreamByApiTool {

	private String jsParam;

	WebView webView;

	private final int loadTimeout = 2000;

	private final int inputDelay = 1000;

	StringCallback callback;

	private final Handler handler = new Handler();

	final Logger logger = new Logger("StreamGetByApiTool");

	boolean resultSent;

	@JavascriptInterface
	public final String getmSnifferParamter() {
		this.logger.debug("js input param");
		// Each read of the parameter also schedules JsAnalyzeFailedTask 1000 ms later on the same
		// handler.
		this.handler.postDelayed(new JsAnalyzeFailedTask(this), this.inputDelay);
		return this.jsParam;
	}

	@JavascriptInterface
	public final void startFunction(String str) {
		// resultSent lets only the first result reach the callback; later calls return without
		// effect.
		if (this.callback == null || this.resultSent)
			return;

		this.logger.debug("js output result");
		this.resultSent = true;
		this.callback.onResult(str);
	}

	/**
	 * 传递param给js，获取stream
	 * 
	 * @param jsParam
	 *            js传递的param
	 * @param callback
	 *            回调
	 */
	public final void getStreamByApi(String jsParam, StringCallback callback) {
		String js_local_path;

		this.logger.debug("getStreamByApi");

		// 判断参数
		if (StringUtils.isEmpty(jsParam) && callback != null) {
			this.logger.debug("jsParam is not enable");
			callback.onResult(null);
			return;
		}

		// 判断文件
		js_local_path = JsCheckTool.getInstance().getLocalPath();
		// The file must have a non-empty path and exist on disk.
		if (!(StringUtils.isEmpty(js_local_path) ? false : (new File(js_local_path).exists() ? true : false)) && callback != null) {
			this.logger.debug("js file is not exist");
			callback.onResult(null);
			return;
		}

		// 创建webView
		if (this.webView == null) {
			this.webView = new WebView(AppContext.getContext());
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.getSettings().setAppCacheEnabled(false);
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			this.webView.clearCache(true);

		}

		this.callback = callback;
		this.jsParam = jsParam;

		this.webView.addJavascriptInterface(this, "dataresult");

		this.webView.loadUrl("file:///" + js_local_path);
		this.handler.postDelayed(new ClearCacheRunnable(this), this.loadTimeout);

	}

}
