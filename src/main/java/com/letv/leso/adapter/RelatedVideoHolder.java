package com.letv.leso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.IdRes;

final class RelatedVideoHolder extends ResourceBaseHolder {

	final LimitedResourceAdapter adapter;

	ImageView image;

	TextView title;

	TextView subtitle;

	/**
	 * Looks up the image, title and subtitle views once. The subtitle is the layout's video_name
	 * view.
	 */
	public RelatedVideoHolder(LimitedResourceAdapter adapter, final View view) {
		super(adapter);

		this.adapter = adapter;

		this.image = (ImageView) view.findViewById(IdRes.related_image);
		this.title = (TextView) view.findViewById(IdRes.related_title);
		this.subtitle = (TextView) view.findViewById(IdRes.video_name);
	}

}
