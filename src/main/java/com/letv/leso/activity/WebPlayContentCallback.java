/*
 * Receives page content fetched for stream detection. If the activity is still alive and the
 * content is non-empty, it cancels pending message 1002, builds a request JSON from the name,
 * type, content and activity URL, and sends the stream request for the given model.
 */
package com.letv.leso.activity;

import com.letv.core.util.StringUtils;
import com.letv.leso.http.request.GetContentByApiRequest.StreamContentCallBack;
import com.letv.leso.model.WebPlayModel;
import com.letv.leso.util.ApiJsonUtils;

final class WebPlayContentCallback implements StreamContentCallBack {
    final WebPlayRedirectionActivity activity;
    private final String name;
    private final String type;
    private final WebPlayModel model;

    WebPlayContentCallback(WebPlayRedirectionActivity activity1, String name, String type, WebPlayModel model) {
        activity = activity1;
        this.name = name;
        this.type = type;
        this.model = model;
    }

    @Override
    public final void callBack(String content) {
        if (activity.destroyed)
            return;
        // An empty answer leaves the 10 s timeout (1002) to fall back to the direct keys or the page.
        if (StringUtils.isEmpty(content))
            return;
        // Removing 1002 first keeps the timeout fallback from firing once a stream request is
        // under way.
        activity.handler.removeMessages(1002);
        String jsParam = ApiJsonUtils.buildRequestJson(name, type, content, activity.url);
        activity.logger.debug((new StringBuilder()).append("jsParam:").append(jsParam).toString());
        WebPlayRedirectionActivity.requestStreamByApi(this.activity, jsParam, type, model);
    }
}
