/*
 * Plain holder of the update check answer: six fields, each with a getter and setter, and no
 * checks or conversion, so every value reads back exactly as it was set.
 */
package com.letv.leso.model;

/**
 * Answer of the update check (terminalEnter.json). status 7 is no update, 5 a forced update, 6 an
 * optional one; 1, 3 and 4 are errors.
 */
public class UpdateTerminalModel {

    /**
     * An int, so a status that is never set reads as 0, which is none of the codes listed above.
     */
    private int status;

    private String message;

    /**
     * HTML.
     */
    private String description;

    private String versionUrl;

    private String identifyCode;

    private String terminalUuid;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }

    public String getIdentifyCode() {
        return identifyCode;
    }

    public void setIdentifyCode(String identifyCode) {
        this.identifyCode = identifyCode;
    }

    public String getTerminalUuid() {
        return terminalUuid;
    }

    public void setTerminalUuid(String terminalUuid) {
        this.terminalUuid = terminalUuid;
    }
}
