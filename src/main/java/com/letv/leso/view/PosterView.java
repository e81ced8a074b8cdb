package com.letv.leso.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.core.image.ImageLoader;

/**
 * Image view that loads its poster from a URL, showing the default bitmap until it arrives.
 */
public class PosterView extends ImageView {

	private Bitmap defaultBitmap;

	public PosterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setDefaultBitmap(Bitmap bitmap) {
		this.defaultBitmap = bitmap;
	}

	/**
	 * An empty URL shows the default bitmap and drops any load still running for this view.
	 */
	public final void setImageUrl(String url) {
		ImageLoader.loadImage(url, this, defaultBitmap);
	}
}
