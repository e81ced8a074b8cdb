/*
 * Scheduled by StreamByApiTool after the script file is loaded: clears the WebView cache, then
 * calls the page's androidrequest function with null.
 */
package com.letv.leso.search;

final class ClearCacheRunnable implements Runnable {

	final StreamByApiTool owner;

	ClearCacheRunnable(StreamByApiTool owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {

		// 清除缓存
		this.owner.webView.clearCache(true);
		
		// 以null参数调用js的androidrequest
		this.owner.webView.loadUrl("javascript:androidrequest(null)");
		
	}

}
