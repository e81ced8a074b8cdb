/*
 * Concrete play view that always keeps the aspect ratio, supplies a TvPlayer, and sizes the
 * surface and its FrameLayout params from a scale choice. setVideoScale maps 0 to the fitted video
 * size, 1 to the 4:3 width at full height and 2 to full width and height. With fixed size on, it
 * writes that size into the layout params; otherwise, and for -1, it falls to run(), which derives
 * the size from the saved "ratio" preference and also sets the holder's fixed size.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.letv.core.util.SharedPreferencesManager;

public class LetvPlayView extends BaseLetvPlayView
{

	/**
	 * Called after super so onMeasure keeps the aspect ratio from the first layout.
	 */
	public LetvPlayView(final Context context) {
		super(context);
		enableAspectRatio();
	}

	public LetvPlayView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		enableAspectRatio();
	}

	public LetvPlayView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		enableAspectRatio();
	}

	/**
	 * Last size applied. run() reuses it when fixed size is on and both values are positive.
	 */
	private int fixedWidth;
	private int fixedHeight = 0;

	@Override
	public final void setMediaSource(final Frc3DMode mode) {

	}

	@Override
	public final void setVideoScale(int scale) {
		int[] sizeInfo = new int[2];
		switch (scale) {
		case 0:
			sizeInfo = getVideoSize();
			break;
		case 1:
			sizeInfo[0] = fourThreeWidth;
			sizeInfo[1] = fullHeight;
			break;
		case 2:
			sizeInfo[0] = fullWidth;
			sizeInfo[1] = fullHeight;
			break;
		case -1:
			sizeInfo = null;
			break;
		default:
			sizeInfo = getVideoSize();
		}

		if (sizeInfo != null) {
			// A non-positive dimension leaves the layout unchanged. When there is no player, cases
			// 0 and default get null from getVideoSize and go to run(), which then does nothing.
			if ((sizeInfo[0] <= 0) || (sizeInfo[1] <= 0)) {
				return;
			}
			int w = sizeInfo[0];
			int h = sizeInfo[1];
			// Fixed size only changes the layout params, not the holder's buffer size. The cast
			// requires a FrameLayout parent.
			if (useFixedSize) {
				fixedWidth = w;
				fixedHeight = h;
				logger.info("adjust5------:w:" + fixedWidth + ", h:" + fixedHeight);
				if (sizeChangeListener != null) {
					videoSize[0] = w;
					videoSize[1] = h;
				}
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
				layoutParams.width = w;
				layoutParams.height = h;
				layoutParams.gravity = Gravity.CENTER;
				setLayoutParams(layoutParams);
				return;
			}
			logger.info("adjust6------:w:" + w + ", h:" + h);
			run();
			return;
		}else{
			run();
			return;
		}
	}
	
	/**
	 * Does nothing without a player. Ratio 1 or 2 uses the preset widths as they are. Other ratios
	 * fit the video into the max box, so a 1280x720 video becomes 1920x1080. With no context, the
	 * player's own dimensions are used.
	 */
	private void run() {
		if (getMediaPlayer() != null) {
			MediaPlayer player = getMediaPlayer();
			int w = player.getVideoWidth();
			int h = player.getVideoHeight();
			if ((useFixedSize) && (fixedWidth > 0) && (fixedHeight > 0)) {
				w = fixedWidth;
				h = fixedHeight;
			} else {
				int[] size = null;
				if (context == null) {
					size = null;
				} else {
					size = new int[2];
					int ratio = SharedPreferencesManager.getIntDefault("ratio");
					switch (ratio) {
					case 0:
						size[0] = getMediaPlayer().getVideoWidth();
						size[1] = getMediaPlayer().getVideoHeight();
						break;
					case 1:
						size[0] = fourThreeWidth;
						size[1] = fullHeight;
						break;
					case 2:
						size[0] = fullWidth;
						size[1] = fullHeight;
						break;
					default:
						size[0] = getMediaPlayer().getVideoWidth();
						size[1] = getMediaPlayer().getVideoHeight();
					}

					if ((ratio != 1) && (ratio != 2)) {
						float scale = Math.max(size[0] / (float) maxVideoWidth,
								size[1] / (float) maxVideoHeight);
						int newWidth = (int) Math.ceil(size[0] / scale);
						int newHeight = (int) Math.ceil(size[1] / scale);
						size[0] = newWidth;
						fixedWidth = newWidth;
						size[1] = newHeight;
						fixedHeight = newHeight;
					}
				}

				if (size != null) {
					w = size[0];
					h = size[1];
					fixedWidth = w;
					fixedHeight = h;
				}
			}

			// Sets the surface buffer size before the layout, and the layout is centered in the
			// FrameLayout.
			getHolder().setFixedSize(w, h);
			if (sizeChangeListener != null) {
				videoSize[0] = w;
				videoSize[1] = h;
			}

			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
			layoutParams.width = w;
			layoutParams.height = h;
			layoutParams.gravity = Gravity.CENTER;
			setLayoutParams(layoutParams);
		}
	}

	@Override
	public final AbstractTvPlayer createMediaPlayer() {
		return new TvPlayer();
	}
}
