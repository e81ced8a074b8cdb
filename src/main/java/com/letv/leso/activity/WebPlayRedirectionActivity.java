/*
 * Shows a to-play screen while it asks the server how to play a web page URL. It then either opens
 * playback with play keys or falls back to the web page. The request callback leads to
 * handlePlayModel, which picks a stream request, keys or the fallback. Stream requests arm a 10 s
 * message 1002. The open message 1000 and fallback message 1001 are held until at least 2 s after
 * start, and onDestroy removes all three.
 */
package com.letv.leso.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.util.StringUtils;
import com.letv.coresdk.util.Util;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.StringRes;
import com.letv.leso.http.parameter.WebPlayParameter;
import com.letv.leso.http.request.GetContentByApiRequest;
import com.letv.leso.http.request.WebPlayRequest;
import com.letv.leso.model.WebPlayModel;
import com.letv.leso.search.ScreenAreaHelper;
import com.letv.leso.search.StreamByApiTool;
import com.letv.leso.view.CustomToast;

public class WebPlayRedirectionActivity extends LesoBaseActivity {

	String url;
	String streamUrl;
	String decodedFace;
	private String website;
	private String webPlayName;
	Intent intent;
	/**
	 * Set for the nets source, whose URL is sent as given instead of trimmed.
	 */
	boolean isNets;
	private long startTime;
	private String realUrl;
	private TextView titleView;
	final Logger logger = new Logger("WebPlayRedirectionActivity");
	final Handler handler = new WebPlayRedirectionHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_web_play_redirection);

		intent = getIntent();

		webPlayName = intent.getStringExtra("web_play_name"); // 影片名
		url = intent.getStringExtra("web_play_url"); // 影片地址
		website = intent.getStringExtra("web_play_website"); // 影片来源

		if (StringUtils.isEmpty(url)) {
			CustomToast.makeTextFromResource(this, StringRes.cannot_play_web_video, Toast.LENGTH_LONG).show();
			finish();
		} else {
			titleView = (TextView) findViewById(IdRes.title);

			if (StringUtils.isEmpty(webPlayName)) {
				titleView.setText(getString(StringRes.to_play_video));
			} else {
				titleView.setText(getString(StringRes.to_play_video_source,
						webPlayName));
			}

			startTime = System.currentTimeMillis();

			if (ScreenAreaHelper.isExcludedSource(website)) {// 该来源直接走网页
				scheduleWebFallback();
			} else {
				if ("nets".equals(website)) {
					isNets = true;
					realUrl = url;
				} else {
					realUrl = Util.trimUrlWapPrefix(url);
				}

				// The callback is given the URL actually sent.
				WebPlayRequest request = new WebPlayRequest(this,
						new WebPlayRedirectionCallback(this, realUrl));
				request.execute(new WebPlayParameter(realUrl, website)
						.combineParams());
			}
		}
	}

	// 按可用的播放流选择播放方式，没有可用流时走网页
	static void handlePlayModel(WebPlayRedirectionActivity activity, WebPlayModel model) {
		// leg is preferred over toe, and the format follows from it: "m3u8" when leg is set, else
		// "mp4". For the key, arm is preferred over foot. With an empty leg and toe "t", stream
		// "t" is requested as mp4.
		String leg;
		if (!StringUtils.isEmpty(model.leg)) {
			leg = model.leg;
		} else {
			leg = model.toe;
		}
		String format = StringUtils.isEmpty(model.leg) ? "mp4" : "m3u8";
		String key = !StringUtils.isEmpty(model.arm) ? model.arm : model.foot;
		if (StringUtils.isEmpty(leg) && StringUtils.isEmpty(key)) {
			activity.logger.info("no enable steam,go to web");
			activity.scheduleWebFallback();
		} else if (StringUtils.isEmpty(leg)) {
			// Keys only: they go into the intent and the open message is scheduled.
			activity.intent.putExtra("web_play_key", buildPlayKeys(model));
			activity.isOpen();
		} else if (!StringUtils.isEmpty(model.leg) && !StringUtils.isEmpty(model.toe)) {
			activity.requestStream(model.rule, "m3u8", model, model.leg);
		} else {
			activity.requestStream(model.rule, format, model, leg);
		}
	}

	static void requestStreamByApi(WebPlayRedirectionActivity activity, String rule, String format, WebPlayModel model) {
		new StreamByApiTool().getStreamByApi(rule, new WebPlayStreamCallback(activity, format, model));
	}

	/**
	 * Arms message 1002, which carries the model, 10 s ahead, then fetches f. Here originalSrc and
	 * albumId hold the rule and format from handlePlayModel, and they go to the content callback.
	 */
	final void requestStream(final String originalSrc, final String albumId, final WebPlayModel playModel, String f) {
		Message message = new Message();
		message.obj = playModel;
		message.what = 1002;
		handler.sendMessageDelayed(message, 10000L);
		GetContentByApiRequest playRequest = new GetContentByApiRequest(new WebPlayContentCallback(this, originalSrc, albumId, playModel));
		playRequest.execute(new String[] { f });
	}

	final void isOpen() {
		// Waits out the rest of the 2 s since start: 500 ms elapsed gives 1500 ms, and 2500 ms
		// gives 0.
		long time = System.currentTimeMillis() - startTime;
		handler.sendEmptyMessageDelayed(1000, time >= 2000L ? 0L : 2000L - time);
	}

	final void scheduleWebFallback() {
		long intervalTime = System.currentTimeMillis() - startTime;
		// Same 2 s minimum as isOpen, for message 1001.
		handler.sendEmptyMessageDelayed(1001, intervalTime >= 2000L ? 0L : 2000L - intervalTime);
	}

	/**
	 * Returns the non-empty values of arm and foot in that order. Returns null when the model is
	 * null or both are empty.
	 */
	static String[] buildPlayKeys(WebPlayModel webPlay) {
		String[] keys = null;
		if (webPlay != null) {
			if (!StringUtils.isEmpty(webPlay.arm) && !StringUtils.isEmpty(webPlay.foot)) {
				keys = new String[] { webPlay.arm, webPlay.foot };
			} else if (!StringUtils.isEmpty(webPlay.arm)
					&& StringUtils.isEmpty(webPlay.foot)) {
				keys = new String[] { webPlay.arm };
			} else if (StringUtils.isEmpty(webPlay.arm)
					&& !StringUtils.isEmpty(webPlay.foot)) {
				keys = new String[] { webPlay.foot };
			}
		}
		return keys;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Keeps the delayed open, fallback or timeout messages from reaching a destroyed activity.
		handler.removeMessages(1000);
		handler.removeMessages(1001);
		handler.removeMessages(1002);
	}
}
