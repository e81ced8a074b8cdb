/*
 * Shows related videos from a GuessYouLikeBean list as image-and-name cells. Each cell's
 * VideoByVideoHolder is stored as the view's tag and is given the bound bean. The adapter's own
 * click and focus listeners read that tag: a click opens the video's detail page, and focus
 * toggles the name view's selected state. The list is held by reference from the constructor, so
 * changes a caller makes to it change what the adapter shows.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.http.bean.GuessYouLikeBean;
import com.letv.leso.util.DefaultBitmaps;

import java.util.ArrayList;

/**
 * 详情页videoByvideo Adapter
 */
public final class VideoByVideoAdapter extends BaseAdapter {
	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private final ArrayList<GuessYouLikeBean> videos;
	private final OnClickListener clickListener;
	private final OnFocusChangeListener focusListener;
	private final Context context;
	
	public VideoByVideoAdapter(final Context context, final ArrayList<GuessYouLikeBean> videos) {
		// One listener of each kind is shared by all cells; they tell cells apart only through the
		// holder tag.
		this.clickListener = new VideoByVideoClickListener(this);
		this.focusListener = new VideoByVideoFocusListener(this);
		this.context = context;
		this.videos = videos;
	}
	
	@Override
	public final int getCount() {
		return this.videos == null ? 0 : this.videos.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Rows are not exposed here; the listeners reach the bean through the holder instead.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, final View view, final ViewGroup parent) {
		VideoByVideoHolder holder;
		View contentView;
		GuessYouLikeBean video = videos.get(position);
		if (view == null) {
			holder = new VideoByVideoHolder();
			// Inflated with no parent, so the layout parameters of the XML root are not applied.
			contentView = LayoutInflater.from(this.context).inflate(LayoutRes.video_by_video_item, null);
			holder.image = (ImageView) contentView.findViewById(IdRes.video_by_video_image);
			holder.name = (TextView) contentView.findViewById(IdRes.video_by_video_name);
			contentView.setTag(holder);
		}
		
		else {
			contentView = view;
			holder = (VideoByVideoHolder) contentView.getTag();
		}

		// Set on every bind, recycled views included, so the click listener always opens the video
		// the cell now shows.
		holder.video = video;
		
		// The big image is preferred; an empty big image falls back to the small one.
		String imageUrl = StringUtils.isEmpty(video.getBigImage()) ? video.getSmallImage() : video.getBigImage();
		ImageLoader.display(imageUrl, holder.image, DefaultBitmaps.getFallbackBitmap());
		if (!StringUtils.isEmpty(video.getName())) {
			holder.name.setText(video.getName());
		} else {
			holder.name.setText("");
		}
		
		contentView.setOnClickListener(this.clickListener);
		contentView.setOnFocusChangeListener(this.focusListener);
		return contentView;
	}
	
}
