package com.letv.stub;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An answer of the backend stand-in. API answers use the envelope that the app's LetvBaseBean
 * reads: resultStatus (1 = success), msg, errorCode, and data.
 */
public final class Answer {
    final int status;
    final String contentType;
    final byte[] body;

    private Answer(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** A successful envelope carrying data (a map, list, bean or value). */
    public static Answer ok(Object data) {
        return envelope(1, "", "", data);
    }

    /** A failed envelope with the server's message and error code. */
    public static Answer fail(String msg, String errorCode) {
        return envelope(0, msg, errorCode, null);
    }

    /** An envelope whose other top-level fields (the search answer has no "data") are given. */
    public static Answer okFields(Map<String, Object> fields) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("resultStatus", 1);
        map.put("msg", "");
        map.put("errorCode", "");
        map.putAll(fields);
        return json(map);
    }

    public static Answer json(Object value) {
        return bytes("application/json; charset=utf-8", JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Answer text(String contentType, String text) {
        return bytes(contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    public static Answer bytes(String contentType, byte[] body) {
        return new Answer(200, contentType, body);
    }

    public static Answer status(int status, String message) {
        return new Answer(status, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    private static Answer envelope(int resultStatus, String msg, String errorCode, Object data) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("resultStatus", resultStatus);
        map.put("msg", msg);
        map.put("errorCode", errorCode);
        map.put("data", data);
        return json(map);
    }
}
