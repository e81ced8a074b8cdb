package com.letv.coresdk.task;

/**
 * Receives the end of a request on the main thread: code 0 with the parsed answer, or a failure
 * code (see LetvDataHull) with the server's message and error code.
 */
public interface ResponseCallback {
    void callback(int code, String msg, String errorCode, Object data);
}
