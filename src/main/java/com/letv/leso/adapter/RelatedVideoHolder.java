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
	 * Looks up the image, title and subtitle views of relation_item once, under the ids
	 * RelationAdapter's rows use too.
	 */
	public RelatedVideoHolder(LimitedResourceAdapter adapter, final View view) {
		super(adapter);

		this.adapter = adapter;

		this.image = (ImageView) view.findViewById(IdRes.poster);
		this.title = (TextView) view.findViewById(IdRes.title);
		this.subtitle = (TextView) view.findViewById(IdRes.subtitle);
	}

}
