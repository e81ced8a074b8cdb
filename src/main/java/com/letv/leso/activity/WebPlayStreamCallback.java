/*
 * Turns the stream JSON from the API into play keys for the redirection activity. An empty m3u8
 * result with leg and toe set is retried as mp4. Otherwise the stream URL, if any, is appended to
 * the model's play keys and the activity opens; when there is neither a URL nor keys, the web
 * fallback runs.
 */
package com.letv.leso.activity;

import com.letv.core.util.StringUtils;
import com.letv.leso.model.WebPlayModel;
import com.letv.leso.search.StringCallback;
import com.letv.leso.util.ApiJsonUtils;

final class WebPlayStreamCallback implements StringCallback {
    final WebPlayRedirectionActivity activity;
    private final String type;
    private final WebPlayModel model;

    WebPlayStreamCallback(WebPlayRedirectionActivity activity, String type, WebPlayModel model) {
        this.activity = activity;
        this.type = type;
        this.model = model;
    }

    @Override
    public final void onResult(String streamJson) {
        String streamUrl = ApiJsonUtils.getStandardUrl(streamJson, type);
        activity.logger.debug((new StringBuilder()).append("streamUrl:").append(streamUrl).toString());
        // The mp4 retry passes type "mp4", so its own callback cannot take this branch again.
        if (!StringUtils.isEmpty(model.leg) && !StringUtils.isEmpty(model.toe) && type.equals("m3u8") && StringUtils.isEmpty(streamUrl)) {
            // no m3u8 stream found, retry with mp4
            activity.requestStream(model.rule, "mp4", model, model.toe);
        } else {
            String key[] = null;
            if (StringUtils.isEmpty(streamUrl) && (WebPlayRedirectionActivity.buildPlayKeys(model) == null)) {
                activity.scheduleWebFallback();
                return;
            }
            if (StringUtils.isEmpty(streamUrl))
                key = WebPlayRedirectionActivity.buildPlayKeys(model);
            else {
                // the stream url is appended after the existing play keys
                String keys[] = WebPlayRedirectionActivity.buildPlayKeys(model);
                // Example: keys ["a"] with url "u" give ["a", "u"]; null keys give ["u"]; with
                // more than two keys only ["u"] is kept.
                if ((keys != null) && (keys.length == 1))
                    key = (new String[]{keys[0], streamUrl});
                else if ((keys != null) && (keys.length == 2))
                    key = (new String[]{keys[0], keys[1], streamUrl});
                else
                    key = (new String[]{streamUrl});
            }
            activity.intent.putExtra("web_play_key", key);
            activity.isOpen();
        }
    }
}
