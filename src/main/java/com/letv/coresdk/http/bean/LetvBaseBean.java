package com.letv.coresdk.http.bean;

/**
 * Envelope of every server answer: resultStatus 1 is success, otherwise msg and errorCode tell
 * what failed.
 */
public class LetvBaseBean<T> {
    private int resultStatus;
    private String msg;
    private String errorCode;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return resultStatus == 1;
    }

    /** Whether the answer carries its payload. */
    public boolean isDataValid() {
        return true;
    }
}
