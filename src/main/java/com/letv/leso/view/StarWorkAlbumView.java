/*
 * Binds a StarAlbumInfoModel to a tile. The cover image loads through ImageLoader with a fallback
 * bitmap, and the name fills the title. A type badge is visible only for one video type. Gaining
 * focus selects the title, and losing focus deselects it.
 */
package com.letv.leso.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.leso.IdRes;
import com.letv.leso.model.StarAlbumInfoModel;
import com.letv.leso.util.DefaultBitmaps;
import com.letv.leso.util.ThumbnailSizes;

/**
 * Tile for one star album. Child views are looked up in onFinishInflate, so setData works only on an
 * inflated instance.
 */
public class StarWorkAlbumView extends ScaleFrameLayout {
	private ImageView cover;
	private TextView title;
	private View typeBadge;
	/**
	 * Video type string that makes the badge visible; any other value, including null, hides it.
	 */
	private static final String VIDEO_TYPE_MICRO = "180002";

	public StarWorkAlbumView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setData(StarAlbumInfoModel model) {
		// Passes size index 1 to pickImageSize, where the video tile passes 0.
		ImageLoader.display(ThumbnailSizes.pickImageSize(model.getImages(), 1), cover, DefaultBitmaps.getFallbackBitmap());
		title.setText(model.getName());
		if (VIDEO_TYPE_MICRO.equals(model.getVideoType())) {
			typeBadge.setVisibility(View.VISIBLE);
		} else {
			typeBadge.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		cover = (ImageView) findViewById(IdRes.star_work_image);
		title = (TextView) findViewById(IdRes.star_work_name);
		typeBadge = findViewById(IdRes.star_work_tag);
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// The selected state follows focus, so any title styling that depends on selection applies
		// only while the tile is focused.
		if (gainFocus) {
			title.setSelected(true);
		} else {
			title.setSelected(false);
		}
	}
}
