package com.letv.coresdk.http.bean;

/**
 * What a request ends with: code 0 with the parsed answer, or a failure code with the message and
 * error code the server gave.
 */
public final class LetvDataHull {
    /** The answer was received, parsed and reports success. */
    public static final int SUCCESS = 0;
    /** No answer: the network or the server failed. */
    public static final int NETWORK_ERROR = 1;
    /** The answer could not be parsed or its data is invalid. */
    public static final int PARSE_ERROR = 2;
    /** The server answered with a failure status. */
    public static final int SERVER_ERROR = 3;

    public int code;
    public String msg;
    public String errorCode;
    public Object data;
}
