/*
 * Per-cell state for VideoByVideoAdapter: the cached views plus the bean last bound, which the
 * listeners read back from the view tag.
 */
package com.letv.leso.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.http.bean.GuessYouLikeBean;

/**
 * 详情页videoByVideo的Holder
 */
final class VideoByVideoHolder {
	ImageView image; //视频Image
	TextView name;   //视频名称
	GuessYouLikeBean video; //视频Video
}
