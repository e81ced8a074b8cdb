package com.letv.core.json;

import lib.json.KeyedJson;

import org.json.JSONObject;

/**
 * 带KEY的JsonObject
 */
public final class JsonWrapper extends KeyedJson {

    // 外部类JsonHolder
    final JsonHolder owner;

    // 传入的JsonObject
    private JSONObject json;

    /**
     * 构造JsonWrapper
     *
     * @param owner json的持有者JsonHolder
     * @param json  传入的JsonObject
     */
    public JsonWrapper(JsonHolder owner, JSONObject json) {
        // owner is package-visible so other classes in this package can reach the holder directly.
        this.owner = owner;
        this.json = json;
    }

    @Override
    public JSONObject getJson() {
        return json;
    }

    /**
     * 获取KEY
     *
     * @return KEY
     */
    @Override
    public String getKey() {
        // key is inherited from KeyedJson; this class never assigns it.
        return key;
    }
}
