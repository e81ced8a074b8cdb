/*
 * Holds four String values whose JSON keys consist only of digits. Such keys are not valid Java
 * identifiers, so each field gets an underscore prefix. Every getter and setter carries a fastjson
 * @JSONField name that maps it back to the bare numeric key.
 */
package com.letv.leso.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MainCardPlatBean {

    private String _420001;
    private String _420005;
    private String _420003;
    private String _420007;

    /**
     * Without these annotations fastjson would look for the key "_420001" and leave the field
     * null.
     */
    @JSONField(name = "420001")
    public String get_420001() {
        return _420001;
    }

    @JSONField(name = "420005")
    public String get_420005() {
        return _420005;
    }

    @JSONField(name = "420003")
    public String get_420003() {
        return _420003;
    }

    @JSONField(name = "420007")
    public String get_420007() {
        return _420007;
    }

    /**
     * Getter and setter annotations must name the same key. A mismatch would make reading and
     * writing use different JSON keys.
     */
    @JSONField(name = "420001")
    public void set_420001(String _420001) {
        this._420001 = _420001;
    }

    @JSONField(name = "420003")
    public void set_420003(String _420003) {
        this._420003 = _420003;
    }

    @JSONField(name = "420005")
    public void set_420005(String _420005) {
        this._420005 = _420005;
    }

    @JSONField(name = "420007")
    public void set_420007(String _420007) {
        this._420007 = _420007;
    }
}
