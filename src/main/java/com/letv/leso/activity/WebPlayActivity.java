/*
 * Plays a web video. Except for the "nets" source, it loads the page in a full-screen WebView
 * while the inherited player tries the intent's play keys one at a time. On a play error it moves
 * to the next key or hands off to the web launcher. Album details are cached in static fields
 * across launches, and onCompletion uses them to start the next episode. While the 12 s timeout
 * message 1002 is pending, onPrepared holds the start until 7 s after creation, and keys are
 * swallowed while the WebView exists.
 */
package com.letv.leso.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.letv.core.util.StringUtils;
import com.letv.leso.StringRes;
import com.letv.leso.http.parameter.DetailParameter;
import com.letv.leso.http.parameter.DetailWebInfoParameter;
import com.letv.leso.http.request.DetailRequest;
import com.letv.leso.http.request.DetailWebInfoRequest;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.play.activity.LesoPlayActivity;
import com.letv.leso.util.GlobalConfigManager;
import com.letv.leso.util.WebPlayLauncher;
import com.letv.leso.view.CustomToast;

import java.util.List;

/**
 * Web播放的播放页面，负责WebView的初始化、切换源的请求等
 */
public class WebPlayActivity extends LesoPlayActivity {

	/**
	 * Page URL from the intent; onCompletion matches it against the album's episode URLs.
	 */
	private String url;
	/**
	 * Keys are tried in order, and keyIndex is the last one tried. It starts at -1, so the first
	 * trySeekOnProgress plays index 0.
	 */
	private String[] keys;
	private int keyIndex = -1;
	String website;
	private Intent intent;
	/**
	 * Set by finish so that onPlayError ignores errors that arrive while the activity closes.
	 */
	private boolean finished = false;

	/**
	 * These are static, so the album id, source and details outlive this instance, and a later
	 * launch with the same album id reuses them.
	 */
	private static String albumId = null;
	private static String originalSrc = null;
	static AlbumNewDataBean albumData = null;
	private long startTime;
	private final String youkuDomain = "youku.com";
	private final String pptvDomain = "pps.tv";
	private final String iqiyiDomain = "iqiyi.com";

	/**
	 * Non-null from creation until releaseWebView. While it is set, dispatchKeyEvent consumes
	 * every key.
	 */
	WebView webView;
	ViewGroup container;

	/**
	 * 请求专辑详情
	 */
	private void scheduleSeek() {
		// DetailParameter takes ints, so both ids must be numeric. Otherwise no request is made
		// and the cached details are dropped.
		if (StringUtils.isNumeric(albumId) && StringUtils.isNumeric(originalSrc)) {
			DetailRequest request = new DetailRequest(WebPlayActivity.this, new WebPlayAlbumCallback(this));
			request.execute(new DetailParameter(Integer.parseInt(albumId),Integer.parseInt(originalSrc)).combineParams());
		} else {
			albumData = null;
		}
	}

	/**
	 * 请求当前来源的网页信息
	 */
	final void refreshMaxProgress() {
		new DetailWebInfoRequest(WebPlayActivity.this, new WebPlayAnotherSourceCallback(this)).execute(new DetailWebInfoParameter(albumId, website).combineParams());
	}

	// 依次尝试下一个播放地址
	private boolean trySeekOnProgress() {
		// The index advances before the check, so each call uses one slot. With keys {a, null, b},
		// the second call sees null and returns false, and b is never tried.
		keyIndex++;
		if (keys != null && keys.length > keyIndex && keys[keyIndex] != null) {
			String key = keys[keyIndex];
			if ("imgo".equals(website)) {
				playWithUserAgent(key,
						"stagefright/1.2 (Linux;Android 4.0.3) Mozilla/5.0(iPad; U; CPU iPhone OS3_2 like Mac OS X; en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile/7B314 Safari/531.21.10 QuickTime");
			} else if ("iqiyi".equals(website)) {
				playWithUserAgent(key,
				"AppleCoreMedia/1.0.0.9A405 (iPad; U; CPU OS 5_0_1 like Mac OS X; zh_cn)");
			} else {
				playUrl(key);
			}
			return true;
		} else {
			return false;
		}
	}

	static void releaseWebView(WebPlayActivity activity) {
		// Detaches the view and destroys it, then nulls the field so keys reach the activity again
		// and a second call does nothing.
		if (activity.webView != null) {
			activity.webView.removeAllViews();
			activity.container.removeView(activity.webView);
			activity.webView.destroy();
			activity.webView = null;
		}
	}

	/**
	 * Called once the deferred start has started the player, before the WebView is released.
	 */
	final void onPlayStarted() {
	}

	@Override
	protected final void onPlayError() {
		super.onPlayError();
		// Errors after finish() are ignored. Otherwise the next key is tried, and only when
		// the position is nonzero or no key is left does it hand off to the web launcher and
		// close.
		if (!finished && (getCurrentPosition() != 0 || !trySeekOnProgress())) {
			WebPlayLauncher.launchWebPlay(intent);
			handleBackPress();
			finish();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning true stops every key here, so nothing below the activity sees keys until the
		// WebView is released.
		if (webView != null) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void finish() {
		finished = true;
		super.finish();
	}

	@Override
	public void onCompletion(MediaPlayer mp){
		// When the current URL is found in the matching episode list, the next non-null episode is
		// launched through the redirect. This activity then closes in every case.
		if (albumData != null) {
			if (albumData.getVideoList() != null && albumData.getVideoList().size() != 0 && !StringUtils.isEmpty(url)) {
				List<DetailVideoInfo> webSeries = null;
				// The list comes from the album's main source or its other source, whichever site
				// equals the current website. With no match, nothing is launched.
				if (website.equals(albumData.getSubSrc())) {
					webSeries = albumData.getVideoList();
				} else if (albumData.getAnotherSouce() != null && website.equals(albumData.getAnotherSouce().getSite())) {
					webSeries = albumData.getAnotherSouce().getVideoList();
				}
				if (webSeries != null) {
					boolean finded = false;
					for (DetailVideoInfo material : webSeries) {
						if (material == null) {
							continue;
						}
						// Reached only on the entry after the one whose URL matched, so the last
						// episode launches nothing.
						if (finded) {
							intent.putExtra("web_play_url", material.getUrl());
							// Replaces the current keys in the reused intent so they don't carry
							// over to the new URL.
							intent.putExtra("web_play_key", new String[] {});
							String by = getString(StringRes.video_name_prefix);
							String name = null;
							// The name is the episode name unless it is empty or starts with the
							// prefix string. Otherwise it is the album name, two spaces and the
							// order, so "Show" and "3" give "Show  3". Failing that it is the
							// album name alone, else null.
							if (!StringUtils.isEmpty(material.getName()) && !material.getName().startsWith(by)) {
								name = material.getName();
							} else if (!StringUtils.isEmpty(albumData.getName()) && !StringUtils.isEmpty(material.getAorder())) {
								name = albumData.getName() + "  " + material.getAorder();
							} else if (!StringUtils.isEmpty(albumData.getName())) {
								name = albumData.getName();
							}
							intent.putExtra("web_play_name", name);
							WebPlayLauncher.launchWebRedirect(intent);
							break;
						}
						if (url.equals(material.getUrl())) {
							finded = true;
						}
					}
				}
			}
		}
		handleBackPress();
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		startTime = System.currentTimeMillis();
		intent = getIntent();

		url = intent.getStringExtra("web_play_url");
		keys = intent.getStringArrayExtra("web_play_key");
		website = intent.getStringExtra("web_play_website");
		originalSrc = intent.getStringExtra("web_play_original_src");

		String vid = intent.getStringExtra("web_play_album_id");
		// Without both an album id and a website no details can be matched, so the cache is
		// cleared.
		if (StringUtils.isEmpty(vid) || StringUtils.isEmpty(website)) {
			albumId = null;
			albumData = null;
		} else {
			if (StringUtils.isEmpty(albumId) || !vid.equals(albumId)) {
				albumId = vid;
				albumData = null;
				scheduleSeek();
			} else if (albumData != null && (albumData == null || albumId.equals(albumData.getAid()))) {
				if (albumData == null || !website.equals(albumData.getSubSrc())) {
					if (albumData == null || website.equals(albumData.getSubSrc()) || albumData.getAnotherSouce() == null || !website.equals(albumData.getAnotherSouce().getSite())) {
						if (albumData != null && !website.equals(albumData.getSubSrc()) && albumData.getAnotherSouce() != null && !website.equals(albumData.getAnotherSouce().getSite())) {
							refreshMaxProgress();
						}
					}
				}
			} else {
				// Same album id but no cached details, or details of another album: fetch again.
				albumData = null;
				scheduleSeek();
			}
		}
		if (StringUtils.isEmpty(url)) {
			CustomToast.makeTextFromResource(this, StringRes.cannot_play_web_video, Toast.LENGTH_LONG).show();
			finish();
		} else {
			boolean noPlayKey = true;
			if (keys != null) {
				for (String key : keys) {
					if (key != null) {
						noPlayKey = false;
						break;
					}
				}
			}
			if (noPlayKey) {
				CustomToast.makeTextFromResource(this, StringRes.cannot_play_web_video, Toast.LENGTH_LONG).show();
				finish();
			}
		}

		container = (ViewGroup) findViewById(android.R.id.content);

		if (!"nets".equals(website)) {//非nets网站采用 WebView初始化
			webView = new WebView(this);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
			webView.setLayoutParams(params);
			container.addView(webView);
			container.bringChildToFront(webView);

			WebSettings webSettings = webView.getSettings();
			// Each setting is wrapped so that a WebView lacking that method lands in an empty
			// catch and the remaining settings still apply.
			try {
				String userAgent = GlobalConfigManager.getInstance()
						.getUaForSource(website);
				if (!StringUtils.isEmpty(userAgent)) {
					webSettings.setUserAgentString(userAgent);
				}
			} catch (NoSuchMethodError e) {
			}
			try {
				PlayActivity.applyVendorSetting(webSettings, "setLetvapkmoveFocus", int.class, 100);
			} catch (NoSuchMethodError e) {
			}
			try {
				PlayActivity.applyVendorSetting(webSettings, "setWorkersEnabled", boolean.class, true);
			} catch (NoSuchMethodError e) {
			}
			try {
				PlayActivity.applyVendorSetting(webSettings, "setEnableAutoplay", boolean.class, true);
			} catch (NoSuchMethodError e) {
			}
			try {
				PlayActivity.applyVendorSetting(webSettings, "setDefaultFullscreen", boolean.class, true);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setLoadsImagesAutomatically(true);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setJavaScriptEnabled(true);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setPluginState(WebSettings.PluginState.ON);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setNeedInitialFocus(true);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setSupportMultipleWindows(true);
			} catch (NoSuchMethodError e) {
			}

			try {
				webSettings.setAppCacheEnabled(true);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setDatabaseEnabled(true);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setDomStorageEnabled(true);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setGeolocationEnabled(true);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setSaveFormData(true);
			} catch (NoSuchMethodError e) {
			}
			try {
				webSettings.setSavePassword(true);
			} catch (NoSuchMethodError e) {
			}
			// The cache, database and geolocation stores go in private app directories from getDir
			// with mode 0.
			try {
				String appCachePath = getApplicationContext()
						.getDir("appcache", 0).getPath();
				webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
				webSettings.setAppCachePath(appCachePath);
			} catch (NoSuchMethodError e) {
			}
			try {
				String databasePath = getApplicationContext()
						.getDir("databases", 0).getPath();
				webSettings.setDatabasePath(databasePath);
				String geolocationDatabasePath = getApplicationContext()
						.getDir("geolocation", 0).getPath();
				webSettings.setGeolocationDatabasePath(geolocationDatabasePath);
			} catch (NoSuchMethodError e) {
			}

			webView.setWebViewClient(new WebPlayViewClient(this));
			webView.setWebChromeClient(new WebPlayChromeClient(this));
			webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

			webView.loadUrl(url);
			// Timeout message 1002 after 12 s; onPrepared checks whether it is still pending.
			webPlayHandler.sendEmptyMessageDelayed(1002, 12000L);
		}

		// Plays the first key, for the nets source too; the error path moves on from there.
		trySeekOnProgress();
		// From here on, main-thread disk and network access is logged, not blocked.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
				.detectDiskReads().detectDiskWrites().detectNetwork()
				.penaltyLog().build());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending messages and the deferred start are removed first so none of them runs on a
		// destroyed activity.
		webPlayHandler.removeMessages(1001);
		webPlayHandler.removeMessages(1002);
		webPlayHandler.removeCallbacks(prepareRunnable);
		releaseWebView(this);
	}

	Runnable prepareRunnable;

	@Override
	public void onPrepared(MediaPlayer mp) {
		super.onPrepared(mp);
		prepareRunnable = new WebPlayStartTask(this, mp);
		if (webPlayHandler.hasMessages(1002)) {// 加载超时消息未到时，至少等到启动7秒后再开始
			// If the player is prepared 3000 ms after creation, it waits 4000 ms more. At 7000 ms
			// or later the timeout is removed and the start runs at once.
			if (System.currentTimeMillis() - startTime < 7000L) {
				webPlayHandler.postDelayed(prepareRunnable, startTime + 7000L - System.currentTimeMillis());
			} else {
				webPlayHandler.removeMessages(1002);
				webPlayHandler.post(prepareRunnable);
			}
		} else {
			webPlayHandler.post(prepareRunnable);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onPause() {
		super.onPause();
		WebView.disablePlatformNotifications();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	Bitmap bitmap = null;
	final Handler webPlayHandler = new WebPlayHandler(this);

}
