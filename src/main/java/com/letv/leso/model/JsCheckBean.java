package com.letv.leso.model;

/**
 * Answer of the stream script check (check.json): the script version and its HTML/JS code.
 */
public class JsCheckBean {

    private String version;

    private String code;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
