/*
 * Cached icon and name views for one WebSiteAdapter row, kept in the view's tag.
 */
package com.letv.leso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>描述：详情页视频播放方式
 */
final class WebSiteHolder {
	ImageView icon;        //视频播放平台图标
	TextView name;         //视频播放平台标签
}
