/*
 * Fills a video card with a new badge, thumbnail, actors, subtitle and a formatted aorder line.
 * Each part is cleared or hidden when its data is missing, so a recycled card shows no values from
 * an earlier video.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.StringRes;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.util.ThumbnailSizes;
import com.letv.leso.util.TvCodeChecks;

final class VideoCardHolder extends DatedVideoHolder {

	final VideoCardAdapter cardAdapter;

	ImageView image;

	TextView dateView;

	TextView subtitleView;

	TextView actorsView;
	
	ImageView newBadge;

	public VideoCardHolder(VideoCardAdapter adapter, View view) {
		super(adapter);
		cardAdapter = adapter;

		image = (ImageView) view.findViewById(IdRes.video_image);
		dateView = (TextView) view.findViewById(IdRes.card_date);
		subtitleView = (TextView) view.findViewById(IdRes.video_name);
		actorsView = (TextView) view.findViewById(IdRes.card_actors);
		newBadge = (ImageView) view.findViewById(IdRes.card_new_badge);  
	}

	@Override
	public final void bind(int index) {
		DetailVideoInfo info = cardAdapter.getVideo(index);

		// Visibility is set in both branches, so a recycled card drops a badge that an earlier
		// video showed.
		if (TvCodeChecks.isTvChannel(info.getNewPushFlag())) {
			newBadge.setVisibility(View.VISIBLE);
		}

		else {
			newBadge.setVisibility(View.GONE);
		}

		/**
		 * 拼装pic缩略图的地址
		 */
		if (info.getImage() != null) {
			String pic = ThumbnailSizes.pickImageSize(info.getImage(), 0);
			ImageLoader.display(pic, image, null);
		} else {
			// Cleared when the video has no image, so the previous card's picture does not stay.
			image.setImageDrawable(null);
		}

		if (!StringUtils.isEmpty(info.getActorName())) {
			// Commas between actors become spaces inside the card_actors string, so A,B shows as A
			// B.
			actorsView.setText(cardAdapter.context.getString(StringRes.card_actors, info
					.getActorName().replace(",", " ")));
		}

		else {
			actorsView.setText(null);
		}

		// Falls back to the name when the sub-name is empty.
		if (!StringUtils.isEmpty(info.getSubName())) {
			subtitleView.setText(info.getSubName());
		}

		else {
			subtitleView.setText(info.getName());
		}

		// An empty aorder leaves the date line blank; a non-empty one is dashed by formatAorder
		// only when it is exactly eight characters long.
		if (!StringUtils.isEmpty(info.getAorder())) {
			dateView.setText(cardAdapter.context.getString(StringRes.aorder_format,
					VideoCardAdapter.formatAorder(info)));
		}

		else {
			dateView.setText(null);
		}
	}

}
