package cn.yunzhisheng.common;

/**
 * Plain stand-in for the voice recognizer SDK's error (no served package).
 */
public class USCError {
}
