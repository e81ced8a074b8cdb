/*
 * Two horizontal paging directions, chosen from key codes in LetvActivity.onKeyUp.
 */
package com.letv.core.activity;

public enum PageDirection {
    /**
     * 左方向移动
     */
    PAGE_DIRECT_LEFT,

    /**
     * 右方向移动
     */
    PAGE_DIRECT_RIGHT
}
