/*
 * Hosts a full-screen WebView that loads a play address passed in the starting intent, and drives
 * it from a TV remote. onCreate reads the address, token, user agent and autoplay flag, may wrap
 * the address in the sso setUserStatus URL that carries the token, configures the WebView
 * (including vendor-only settings applied by reflection) and loads it. D-pad presses move a
 * software mouse through MouseController, with a step that grows on quick repeats, and the centre
 * key clicks. Generic motion events read the mouse position back and scroll the page when it
 * touches a screen edge. Back, stopPlayback and onStop hide any custom view, then destroy the
 * WebView and end the process.
 */
package com.letv.leso.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnCreateContextMenuListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.a.a.f;
import com.letv.core.log.Logger;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.LesoColors;
import com.letv.leso.StringRes;
import com.letv.leso.util.MouseController;
import com.letv.leso.view.CustomToast;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class PlayActivity extends Activity implements OnCreateContextMenuListener {
	private final Logger log = new Logger("PlayActivity");

	private final String youkuDomain = "youku.com";

	private final String ppsDomain = "pps.tv";

	private final String iqiyiDomain = "iqiyi.com";

	/**
	 * Created in onCreate before the intent is read, so it exists even when no WebView is built;
	 * both key handling and edge scrolling go through it.
	 */
	private MouseController remoteController;

	// 滚动最小值
	private final int stepMin = 20;
	// 滚动单位
	private final int stepSmall = 50;
	// 滚动最大值
	private final int stepMax = 100;
	// 屏幕高宽
	private int screenWidth;
	/**
	 * Filled from the default display in onCreate; dispatchGenericMotionEvent uses these sizes as
	 * the right and bottom scroll edges.
	 */
	private int screenHeight;
	// 滚动值
	private int keyScrollStep;
	// 滚动触发像素值
	private final int scrollThreshold = 150;
	// 连续按键判定间隔（毫秒）
	private final int keyRepeatMs = 200;
	/**
	 * Acceleration state shared across D-pad presses: keyRepeatCount counts quick repeats of the
	 * same key from 1 up to 10, lastKeyCode and lastKeyTime describe the previous arrow press, and
	 * keyDownTime holds the current one.
	 */
	private int keyRepeatCount;
	private int lastKeyCode;
	private long keyDownTime;
	private long lastKeyTime;
	// 有效像素范围
	private final int edgeMargin = 5;
	// 初始的play地址
	public String playUrl;
	// 播放的token
	private String playToken;
	
	private String userAgent;

	/**
	 * When true, dispatchKeyEvent sends keys to the custom view and stops playback on back key up
	 * instead of moving the mouse.
	 */
	boolean fullscreen;

	boolean autoPlay;

	private FrameLayout contentFrame;
	WebView webView;
	private FrameLayout rootLayout;
	FrameLayout playerContainer;
	/**
	 * Non-null while the page shows its own view; stopPlayback and onStop hide it through the
	 * WebChromeClient before the WebView is destroyed.
	 */
	View customView;
	FrameLayout overlayLayout;
	boolean loadingFlag;

	Bitmap poster = null;
	View placeholderView = null;

	/**
	 * Starts true. onPause runs its teardown only when this is false, and stopPlayback and onStop
	 * set it back to true.
	 */
	boolean paused = true;

	/**
	 * Shared static params; the root frame is added to the content view with fullScreenParams so
	 * it fills the window.
	 */
	static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT);
	static final FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);

	private Toast toast;
	WebChromeClient.CustomViewCallback customViewCallback;

	private ValueCallback<Uri> fileChooserCallback;

	/**
	 * Converts dp to pixels with the display density and rounds to nearest: at density 1.5, 20 dp
	 * gives 30.5, truncated to 30, and 50 dp gives 75.
	 */
	private int dpToPx(int dp) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Clearing the reference makes repeated calls harmless; stopPlayback can call this twice in
	 * one pass.
	 */
	private void cancelToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	private void stopPlayback() {
		cancelToast();
		paused = true;
		if (this.customView != null) {
			// The custom view is hidden through the chrome client set in onCreate, and this has to
			// happen before releaseWebView destroys the WebView.
			webView.getWebChromeClient().onHideCustomView();
			cancelToast();
		}
		releaseWebView();
	}

	/**
	 * 销毁WebView
	 */
	private void releaseWebView() {
		// Does nothing when webView is already null, so the process exit below is reached only
		// while a WebView exists.
		if (webView != null) {
			try {
				webView.clearCache(true);
				// 把webview从他的父容器中移除
				if (webView.getParent() != null
						&& webView.getParent() instanceof ViewGroup) {
					((ViewGroup) webView.getParent()).removeView(webView);
				}

				// The WebView is detached from its parent before destroy. Any exception in these
				// steps is swallowed, so the exit below still runs.
				webView.destroy();
				webView = null;
			} catch (Exception e) {

			}
			// Ends the whole process after teardown, so when a WebView existed, no code after a
			// call to stopPlayback or releaseWebView runs.
			System.exit(0);
		}
	}

	/**
	 * 通过反射调用WebView的自动播放接口
	 */
	static void setAutoPlay(PlayActivity activity, boolean autoPlay) {
		// Looks the method up on WebView at run time. A WebView without it throws
		// NoSuchMethodException, which is printed and ignored, and autoplay is left unchanged.
		try {
			Method method = WebView.class.getMethod("setWebappShouldAutoPlay", boolean.class);
			method.invoke(activity.webView, autoPlay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies a setting that only the vendor's WebView has (setLetvapkmoveFocus, ...); a WebView
	 * without it skips the setting.
	 */
	static void applyVendorSetting(WebSettings settings, String name, Class<?> type, Object value) {
		try {
			// getMethod finds only public methods whose parameter type matches exactly, so type
			// must be the primitive class the method declares, as int.class here goes with a boxed
			// Integer value.
			Method method = WebSettings.class.getMethod(name, type);
			method.invoke(settings, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		// A page opened without a play URL has no WebView to scroll.
		if (webView == null) {
			return false;
		}
		// MouseController reports the pointer as an "x,y" string. When it is null or has fewer
		// than two parts, x and y stay 0, and both the top and the left bands below apply; a
		// non-numeric part makes parseFloat throw NumberFormatException.
		String mousePosition = remoteController.getMousePosition();
		float x = 0;
		float y = 0;
		if (mousePosition != null) {
			String[] positions = mousePosition.split(",");
			if (positions != null && positions.length >= 2) {
				x = Float.parseFloat(positions[0]);
				y = Float.parseFloat(positions[1]);
			}
		}
		// The bottom band is y within edgeMargin (5 px) of the screen height, e.g. y ≥ 1075 on a
		// 1080-px screen. The hidden remainder is content height times scale minus the viewport
		// bottom. Under one 50 dp step the page scrolls exactly to its end, otherwise by one step:
		// at density 1.5 a remainder of 40 px scrolls 40, and one of 300 scrolls 75.
		if (y >= (this.screenHeight - edgeMargin)) {
			// 当鼠标点到底部时把页面向上滚动
			// 检查页面底部与页面显示部分的下部的差值
			if (webView.getContentHeight() * webView.getScale()
					- (webView.getHeight() + webView.getScrollY()) > 0) {
				if (webView.getContentHeight() * webView.getScale()
						- (webView.getHeight() + webView.getScrollY()) < dpToPx(stepSmall)) {
					webView.scrollTo(
							webView.getScrollX(),
							(int) (webView.getScrollY() + (webView
									.getContentHeight()
									* webView.getScale() - (webView
									.getHeight() + webView.getScrollY()))));
				} else {
					webView.scrollTo(webView.getScrollX(), webView.getScrollY()
							+ dpToPx(stepSmall));
				}
			}

		} else if (y < (1 + edgeMargin - edgeMargin)) {
			// 当鼠标点到顶部时把页面向下滚动
			if (webView.getScrollY() - dpToPx(scrollThreshold) >= 0) {
				// The top band is y < 1, since the margin terms cancel. While scrollY is at least
				// scrollThreshold (150 dp) the page moves back 50 dp, otherwise it jumps to 0: at
				// density 1.5, scrollY 300 becomes 225 and scrollY 200 becomes 0.
				webView.scrollTo(webView.getScrollX(), webView.getScrollY()
						- dpToPx(stepSmall));
			} else {
				webView.scrollTo(webView.getScrollX(), 0);
			}

		}
		// The right and left bands repeat the vertical rules on the x axis with content width.
		// They are checked apart from the vertical ones, so a corner position scrolls both ways in
		// one event.
		if (x >= (this.screenWidth - edgeMargin)) {
			// 当鼠标点到右侧时把页面向左滚动
			// 检查页面右侧与页面显示部分的右部的差值
			if (webView.getContentWidth() * webView.getScale()
					- (webView.getWidth() + webView.getScrollX()) > 0) {
				if (webView.getContentWidth() * webView.getScale()
						- (webView.getWidth() + webView.getScrollX()) < dpToPx(stepSmall)) {
					webView.scrollTo(
							(int) (webView.getScrollX() + (webView
									.getContentWidth()
									* webView.getScale() - (webView.getWidth() + webView
									.getScrollX()))), webView.getScrollY());
				} else {
					webView.scrollTo(
							webView.getScrollX() + dpToPx(stepSmall),
							webView.getScrollY());
				}
			}

		} else if (x < (1 + edgeMargin - edgeMargin)) {
			// 当鼠标点到左侧时把页面向右滚动
			if (webView.getScrollX() - dpToPx(scrollThreshold) >= 0) {
				webView.scrollTo(webView.getScrollX() - dpToPx(stepSmall),
						webView.getScrollY());
			} else {
				webView.scrollTo(0, webView.getScrollY());
			}
		}
		// Returns false without calling super, so generic motion events are not passed on to the
		// window's views.
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// handled is set only for the four arrow keys; every other event that reaches the final
		// return still goes to super.dispatchKeyEvent.
		boolean handled = false;
		if (fullscreen) {
			// In fullscreen, back acts on key up only; its down event falls through to super.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					stopPlayback();
					return true;
				}
			} else {
				if (customView != null) {
					return customView.dispatchKeyEvent(event);
				}
			}
		} else {
			// Outside fullscreen only key-down events are acted on, and key-up events go straight
			// to super.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					stopPlayback();
				} else {
					// Each press starts at stepMin (20 dp). A repeat of the same key within
					// keyRepeatMs raises keyRepeatCount (max 10) and adds (count − 1) × 20 dp,
					// while a slower repeat resets the count to 1. The cap compares against
					// stepMax as a raw 100 px. At density 1 quick presses give 20, 40, 60, 80,
					// 100, then 120 capped to 100.
					keyScrollStep = dpToPx(stepMin);
					keyDownTime = event.getDownTime();
					if (lastKeyCode == event.getKeyCode()) {
						if (keyDownTime - lastKeyTime >= keyRepeatMs) {
							keyScrollStep = dpToPx(stepMin);
							keyRepeatCount = 1;
						} else if (keyDownTime - lastKeyTime < keyRepeatMs) {
							if (keyRepeatCount < 10) {
								keyRepeatCount = keyRepeatCount + 1;
							}
							keyScrollStep += (keyRepeatCount - 1) * dpToPx(stepMin);
						}
						if (keyScrollStep > stepMax) {
							keyScrollStep = stepMax;
						}
					}else {
						// A different key keeps the base step and restarts the count at 1.
						keyRepeatCount = 1;
					}
					switch (event.getKeyCode()) {
					// Each arrow case records this press as lastKeyTime and lastKeyCode for the
					// next repeat check, and moveMouse also receives the repeat count.
					case KeyEvent.KEYCODE_DPAD_UP:
						// 让鼠标向上移动
						remoteController.moveMouse(0, -keyScrollStep, keyRepeatCount);
						// 统计事件触发的时间
						lastKeyTime = keyDownTime;
						// 统计事件
						lastKeyCode = KeyEvent.KEYCODE_DPAD_UP;
						// 键盘按键处理完毕
						handled = true;
						break;
					case KeyEvent.KEYCODE_DPAD_DOWN:
						// 让鼠标向下移动
						remoteController.moveMouse(0, keyScrollStep, keyRepeatCount);
						// 统计事件触发的时间
						lastKeyTime = keyDownTime;
						// 统计事件
						lastKeyCode = KeyEvent.KEYCODE_DPAD_DOWN;
						// 键盘按键处理完毕
						handled = true;
						break;
					case KeyEvent.KEYCODE_DPAD_LEFT:
						// 让鼠标向左移动
						remoteController.moveMouse(-keyScrollStep, 0, keyRepeatCount);
						// 统计事件触发的时间
						lastKeyTime = keyDownTime;
						// 统计事件
						lastKeyCode = KeyEvent.KEYCODE_DPAD_LEFT;
						// 键盘按键处理完毕
						handled = true;
						break;
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						// 让鼠标向右移动
						remoteController.moveMouse(keyScrollStep, 0, keyRepeatCount);
						// 统计事件触发的时间
						lastKeyTime = keyDownTime;
						// 统计事件
						lastKeyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
						// 键盘按键处理完毕
						handled = true;
						break;
					// Records lastKeyCode but not lastKeyTime. A zero-length move goes to the
					// controller before the click.
					case KeyEvent.KEYCODE_DPAD_CENTER:
						// 发送鼠标左键单击事件，按键继续交给系统处理
						remoteController.moveMouse(0,0,1);
						remoteController.clickMouseLeft();
						// 统计事件
						lastKeyCode = KeyEvent.KEYCODE_DPAD_CENTER;
						break;
					default:
						break;
					}
				}
			}
		}

		return handled ? handled : super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
		// 文件选择的返回结果
		case 4:
			if (fileChooserCallback != null) {
				// A result of -1 (Activity.RESULT_OK) with an intent delivers its data Uri; a
				// cancel or a missing intent delivers null. The callback is cleared afterwards so
				// each request is answered once.
				Uri uri = intent != null && resultCode == -1 ? intent.getData() : null;
				fileChooserCallback.onReceiveValue(uri);
				fileChooserCallback = null;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutRes.activity_play);
		remoteController = new MouseController(this);
		Intent intent = getIntent();

		if (null != intent) {
			// 根据Display获取屏幕信息
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			playUrl = intent.getStringExtra("web_play_url");
			playToken = intent.getStringExtra("web_play_token");
			userAgent = intent.getStringExtra("web_play_ua");
			// Defaults to true when the extra is absent.
			autoPlay = intent.getBooleanExtra("web_play_auto", true);

			// With no address only a toast is shown, and webView stays null, which
			// dispatchGenericMotionEvent checks for. The activity stays open.
			if (TextUtils.isEmpty(playUrl)) {
				CustomToast.makeTextWithDuration(this,
						getResources().getString(StringRes.play_url_empty),
						Toast.LENGTH_SHORT).show();
			} else {
				// For an address on the portal host with a token, the WebView first opens
				// setUserStatus with tk set to the token and the original address URL-encoded as
				// next_action. If encoding fails, playUrl keeps the original.
				if (playUrl.contains("portal.example") && !StringUtils.isEmpty(playToken)) {
					try {
						playUrl = String
								.format("http://sso.portal.example/user/setUserStatus?tk=%s&from=tv&next_action=%s",
										playToken,
										URLEncoder.encode(playUrl, "UTF-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				contentFrame = (FrameLayout) getWindow().getDecorView()
						.findViewById(android.R.id.content);
				contentFrame.setBackgroundColor(getResources().getColor(
						LesoColors.play_background));

				rootLayout = (FrameLayout) LayoutInflater.from(this).inflate(
						LayoutRes.play_web_frame, null);
				playerContainer = (FrameLayout) rootLayout
						.findViewById(IdRes.player_container);
				overlayLayout = (FrameLayout) rootLayout
						.findViewById(IdRes.overlay_layout);
				// The inflated play_web_frame is laid over the content frame with
				// fullScreenParams.
				contentFrame.addView(rootLayout, fullScreenParams);

				// Looked up through the activity after rootLayout is attached, so the id can
				// resolve in either activity_play or play_web_frame.
				webView = (WebView) findViewById(IdRes.web_view);
				WebSettings webSettings = webView.getSettings();
				// Without a user-agent extra the WebView keeps its default, and a warning is
				// logged.
				if(StringUtils.isEmpty(userAgent)){
					log.warn("useragent is empty");
				}else {
					webSettings.setUserAgentString(userAgent);
				}
				
				applyVendorSetting(webSettings, "setLetvapkmoveFocus", int.class, 100);
				// 设置浏览器可以加载图片
				webSettings.setLoadsImagesAutomatically(true);
				// 设置浏览器可以运行js脚本
				webSettings.setJavaScriptEnabled(true);
				// 设置WebView可以打开插件
				webSettings.setPluginState(WebSettings.PluginState.ON);
				// 设置js不能自动打开窗口
				webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
				// 设置WebView控件布局在第一个可加载项被选中
				webSettings.setNeedInitialFocus(true);
				// 设置支持WebView打开多个窗口
				webSettings.setSupportMultipleWindows(true);
				// 设置WebView启用应用缓存
				webSettings.setAppCacheEnabled(true);
				// 设置WebView使用数据库
				webSettings.setDatabaseEnabled(true);
				// 设置是否开启 DOM存储
				webSettings.setDomStorageEnabled(true);
				// 设置可以使用工作线程
				applyVendorSetting(webSettings, "setWorkersEnabled", boolean.class, true);
				// 设置开启本地定位支持
				webSettings.setGeolocationEnabled(true);
				// 设置允许浏览器保存表单数据
				webSettings.setSaveFormData(true);
				// 设置浏览器保存密码
				webSettings.setSavePassword(true);

				// The cache, database and geolocation stores each use a private app directory
				// created by getDir.
				String appCacheDir = this.getApplicationContext()
						.getDir("appcache", Context.MODE_PRIVATE).getPath();
				// 不受限制的设置缓存大小
				webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
				// WebView缓存网页路径
				webSettings.setAppCachePath(appCacheDir);
				// WebView存储数据库路径
				webSettings.setDatabasePath(this.getApplicationContext()
						.getDir("databases", Context.MODE_PRIVATE).getPath());
				// 设置地理定位数据库路径
				webSettings
						.setGeolocationDatabasePath(this
								.getApplicationContext()
								.getDir("geolocation", Context.MODE_PRIVATE)
								.getPath());

				applyVendorSetting(webSettings, "setEnableAutoplay", boolean.class, true);
				applyVendorSetting(webSettings, "setDefaultFullscreen", boolean.class, true);

				// The clients are set before loadUrl so the first navigation already goes through
				// them; each one receives this activity.
				webView.setWebViewClient(new PlayWebViewClient(this));
				webView.setWebChromeClient(new PlayChromeClient(this));
				webView.loadUrl(playUrl);
				webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

				// 开启StrictMode线程检测，违规时打印日志
				StrictMode
						.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
								.detectDiskReads().detectDiskWrites()
								.detectNetwork().penaltyLog().build());

			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Outside fullscreen, back down reaches here through super.dispatchKeyEvent after
			// dispatchKeyEvent has already called stopPlayback.
			stopPlayback();
			handled = true;
			break;
		}
		return handled || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		f.b(getClass().getName());
		f.a(this);
		// The paused flag limits this teardown to once per running period: notifications are
		// disabled and the toast is cancelled only when the activity was not already marked
		// paused.
		if (paused) {
			log.info("Activity is already paused.");
		} else {
			paused = true;
			cancelToast();
			WebView.disablePlatformNotifications();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		f.a(getClass().getName());
		f.b(this);
	}

	@Override
	protected void onStop() {
		// Same teardown as stopPlayback. When a WebView exists, releaseWebView ends the process,
		// so super.onStop runs only when webView is already null.
		paused = true;
		if (customView != null) {
			webView.getWebChromeClient().onHideCustomView();
			cancelToast();
		}
		releaseWebView();
		super.onStop();
	}
}
