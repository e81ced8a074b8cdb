package cn.yunzhisheng.common;

/**
 * Plain stand-in for the voice recognizer SDK's error (no served package): a code and a message.
 */
public class USCError {
    public final int code;
    public final String msg;

    public USCError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
