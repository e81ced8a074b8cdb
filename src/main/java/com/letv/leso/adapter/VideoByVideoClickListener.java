/*
 * Opens the detail page of the clicked related video, using the holder and bean that
 * VideoByVideoAdapter stores in the view's tag.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.letv.leso.search.DetailsPageJumper;

/**
 * 详情页videoByvideo clickListener
 */
final class VideoByVideoClickListener implements OnClickListener {

	final VideoByVideoAdapter owner;
	
	/**
	 * @param owner 属主对象
	 */
	VideoByVideoClickListener(final VideoByVideoAdapter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final View view) {
		VideoByVideoHolder holder = (VideoByVideoHolder) view.getTag();
		// The view must carry a VideoByVideoHolder tag with its video set, which
		// VideoByVideoAdapter's getView does on every bind.
		String videoId = String.valueOf(holder.video.getId());
		
		DetailsPageJumper.jumpToDetail(videoId, "1");
	}

}
