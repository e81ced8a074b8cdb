/*
 * Binds a StarVideoInfoModel to a tile. The cover loads with the default bitmap and the name fills
 * the title. A duration given in seconds is shown as minutes plus zero-padded seconds.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleFrameLayout;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.StringRes;
import com.letv.leso.model.StarVideoInfoModel;
import com.letv.leso.util.DefaultBitmaps;
import com.letv.leso.util.ThumbnailSizes;

/**
 * Tile for one star video. Child views are looked up in onFinishInflate, so setData needs an
 * inflated instance.
 */
public class StarWorkVideoView extends ScaleFrameLayout {
	private ImageView cover;
	private TextView title;
	private TextView duration;

	public StarWorkVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setData(StarVideoInfoModel model) {
		ImageLoader.display(ThumbnailSizes.pickImageSize(model.getImages(), 0), cover, DefaultBitmaps.getDefaultBitmap());
		title.setText(model.getName());
		String mdur = model.getDuration();
		// A null or empty duration leaves the duration view's text unchanged.
		if (!StringUtils.isEmpty(mdur)) {
			// Non-numeric text makes parseInt throw NumberFormatException. For example, "125"
			// gives min 2 and sec 5, and sec is formatted as "05".
			int second = Integer.parseInt(mdur);
			int min = second / 60;
			int sec = second % 60;

			duration.setText(getResources().getString(StringRes.duration_format,
					min,
					String.format("%02d", sec)));
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		cover = (ImageView) findViewById(IdRes.star_work_image);
		title = (TextView) findViewById(IdRes.star_work_name);
		duration = (TextView) findViewById(IdRes.star_work_duration);
	}
}
