package com.letv.leso.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.letv.core.util.StringUtils;

/**
 * The JSON that goes to the stream-check script and the one it answers with. The request carries
 * the site's rule, the wanted format (m3u8 or mp4), the stream API's answer and the page address;
 * the answer holds the stream address under the format's name, e.g. {"m3u8":"http://..."}.
 */
public final class ApiJsonUtils {
    private ApiJsonUtils() {
    }

    public static String buildRequestJson(String rule, String format, String content, String pageUrl) {
        JSONObject json = new JSONObject();
        json.put("rule", rule);
        json.put("format", format);
        json.put("content", content);
        json.put("url", pageUrl);
        return json.toJSONString();
    }

    /**
     * The stream address of the format, or null when the answer has none.
     */
    public static String getStandardUrl(String json, String format) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject result = JSON.parseObject(json);
            return result == null ? null : result.getString(format);
        } catch (Exception e) {
            return null;
        }
    }
}
