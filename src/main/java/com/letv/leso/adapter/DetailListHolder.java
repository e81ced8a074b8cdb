/*
 * Fills a detail list row with a thumbnail, name, formatted duration, release date and, for one
 * category, actors.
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
import com.letv.leso.util.DateUtils;
import com.letv.leso.util.ThumbnailSizes;
import com.letv.leso.util.TimeFormatter;

final class DetailListHolder extends DetailVideoHolder {

	final DetailListAdapter listAdapter;

	ImageView image;

	TextView durationView;

	TextView nameView;

	TextView actorsView;

	TextView dateView;

	public DetailListHolder(DetailListAdapter adapter, View view) {
		super(adapter);
		listAdapter = adapter;

		image = (ImageView) view.findViewById(IdRes.video_image);
		durationView = (TextView) view.findViewById(IdRes.video_duration);
		nameView = (TextView) view.findViewById(IdRes.video_name);
		actorsView = (TextView) view.findViewById(IdRes.video_actors);
		dateView = (TextView) view.findViewById(IdRes.video_date);
	}

	@Override
	public final void bind(int index) {
		DetailVideoInfo info = listAdapter.getVideo(index);

		/**
		 * 拼装pic缩略图的地址
		 */
		if (info.getImage() != null) {
			String pic = ThumbnailSizes.pickImageSize(info.getImage(), 0);
			ImageLoader.display(pic, image, null);
		} else {
			// Without an image the drawable is cleared, so a recycled row does not keep the
			// previous video's picture.
			image.setImageDrawable(null);
		}
		nameView.setText(info.getName());
		// A non-empty duration must parse as an int, since Integer.parseInt throws on other text;
		// an empty value blanks the field instead.
		if (!StringUtils.isEmpty(info.getDuration()))
			durationView.setText(TimeFormatter.formatDuration(Integer
					.parseInt(info.getDuration())));
		else
			durationView.setText("");

		dateView.setText(DateUtils.formatDate(info.getReleaseDate()));
		// Other categories never write actorsView, and since category is fixed per adapter, a
		// recycled row cannot carry actor text set by this case.
		switch (listAdapter.category) {
		// only category 9 shows the actor line
		case 9:
			if (!StringUtils.isEmpty(info.getActorName())) {
				// Commas in the actor list become spaces, so A,B is shown as A B inside the
				// detail_actors string.
				actorsView.setText(listAdapter.context.getString(StringRes.detail_actors,
						info.getActorName().replace(",", " ")));
			} else {
				actorsView.setText("");
			}
			break;

		default:
			break;
		}
	}

}
