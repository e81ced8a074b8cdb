package com.letv.leso.fragment;

/**
 * 焦点来源
 */
public enum FocusOrigin {
    //左下
    FOCUS_FROM_LEFT_BOTTOM,
    //右下
    FOCUS_FROM_RIGHT_BOTTOM,
    //左上
    FOCUS_FROM_LEFT_TOP;
}
