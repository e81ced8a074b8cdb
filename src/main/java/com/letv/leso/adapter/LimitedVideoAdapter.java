/*
 * Shows up to 15 DetailVideoInfo entries as detail_video_item rows and replaces the last slot with
 * a more_item footer when more videos exist. getItemViewType picks the layout for each position.
 * getView inflates that layout only when no view is recycled and tags it with a VideoItemHolder or
 * a VideoMoreFooterHolder. For video rows it rebinds the title, thumbnail and info bar on each
 * call. Both holders extend VideoBaseHolder, so the shared LimitedVideoFocusListener can read
 * either tag.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.util.ThumbnailSizes;

import java.util.ArrayList;
import java.util.List;

public final class LimitedVideoAdapter extends BaseAdapter {
    private OnClickListener clickListener;
    private final OnFocusChangeListener focusListener = new LimitedVideoFocusListener(this);
    private final LayoutInflater inflater;
    private OnKeyListener keyListener;
    private final ArrayList<DetailVideoInfo> videos = new ArrayList<>();

    public LimitedVideoAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public final DetailVideoInfo getVideo(int position) {
        return this.videos.get(position);
    }

    public final List<DetailVideoInfo> getVideos() {
        return this.videos;
    }

    public final void setClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public final void setKeyListener(OnKeyListener l) {
        this.keyListener = l;
    }

    public final int getCount() {
        // E.g. 30 videos yield 15 positions, and 4 videos yield 4.
        return Math.min(this.videos.size(), 15);
    }

    public final Object getItem(int position) {
        return getVideo(position);
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final int getViewTypeCount() {
        // Declaring two types keeps the list from handing a footer view to a video position, or
        // the reverse.
        return 2;
    }

    // When the list is longer than the shown limit, the last slot becomes a "more" footer.
    public final int getItemViewType(int position) {
        // With 16 or more videos, position 14, the last allowed, becomes the footer and only 14
        // videos show; with 15 or fewer, every position is a video.
        if (this.videos.size() <= 15 || position < 14) {
            return 0;
        }
        return 1;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (getItemViewType(position)) {
            case 0:
                if (view == null) {
                    view = this.inflater.inflate(LayoutRes.detail_video_item, viewGroup, false);
                    view.setTag(new VideoItemHolder(this, view));
                    ScaleUtils.getInstance();
                    ScaleUtils.scaleView(view);
                }
                VideoItemHolder holder = (VideoItemHolder) view.getTag();
                DetailVideoInfo video = holder.owner.getVideo(position);
                String title = video.getName();
                String subtitle = video.getTag();
                holder.titleView.setText(title);
                if (video.getImage() != null) {
                    ImageLoader.displayImage(ThumbnailSizes.pickImageSize(video.getImage(), 0), holder.imageView, null);
                } else {
                    // Clearing the image stops a recycled row from keeping the previous video's
                    // thumbnail.
                    holder.imageView.setImageDrawable(null);
                }
                // The tag is used only here; an empty name and an empty tag hide the bar while
                // keeping its space.
                if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle)) {
                    holder.infoBar.setVisibility(View.INVISIBLE);
                    break;
                }
                holder.infoBar.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (view == null) {
                    view = this.inflater.inflate(LayoutRes.more_item, viewGroup, false);
                    view.setTag(new VideoMoreFooterHolder(this, view));
                    ScaleUtils.getInstance();
                    ScaleUtils.scaleView(view);
                }
                // The footer text is fixed in its holder's constructor, so there is nothing to
                // bind for each position.
                view.getTag();
                break;
        }
        view.setOnKeyListener(this.keyListener);
        view.setOnClickListener(this.clickListener);
        view.setOnFocusChangeListener(this.focusListener);
        // Set for the footer as well, so handlers reading this tag see 14 for the footer of a long
        // list.
        view.setTag(IdRes.item_position, Integer.valueOf(position));
        return view;
    }
}
