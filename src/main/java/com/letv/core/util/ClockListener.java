package com.letv.core.util;

/**
 * 时钟监听接口
 */
public interface ClockListener {
}
