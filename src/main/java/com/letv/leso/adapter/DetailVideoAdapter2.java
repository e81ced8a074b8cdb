/*
 * Binds DetailVideoInfo entries to detail_video_item rows with a poster, a title, an info bar, a
 * type label taken from LocaleTable and a formatted duration box. getView inflates a row only when
 * none is recycled and keeps its sub-views in a DetailVideoHolder2 tag. It rebinds every field on
 * each call, so a recycled row shows no value from its previous video. The type label is filled
 * here but left invisible; DetailVideoFocusListener shows it, with the focus mask, only while the
 * row has focus.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.search.LocaleTable;
import com.letv.leso.util.ThumbnailSizes;
import com.letv.leso.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public final class DetailVideoAdapter2 extends BaseAdapter {
    private final List<DetailVideoInfo> videos = new ArrayList<>();
    private OnClickListener clickListener;
    private final OnFocusChangeListener focusListener = new DetailVideoFocusListener(this);
    private final LayoutInflater inflater;
    private OnKeyListener keyListener;

    public DetailVideoAdapter2(Context context) {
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
        return this.videos.size();
    }

    public final Object getItem(int position) {
        return getVideo(position);
    }

    public final long getItemId(int position) {
        // Unlike the sibling adapters, the id is the position itself, e.g. row 3 reports id 3.
        return position;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(LayoutRes.detail_video_item, viewGroup, false);
            view.setTag(new DetailVideoHolder2(this, view));
            ScaleUtils.getInstance();
            ScaleUtils.scaleView(view);
        }
        DetailVideoHolder2 holder = (DetailVideoHolder2) view.getTag();
        DetailVideoInfo video = holder.owner.getVideo(position);
        String title = video.getName();
        String tag = video.getTag();
        holder.titleView.setText(title);
        if (video.getImage() != null) {
            ImageLoader.displayImage(ThumbnailSizes.pickImageSize(video.getImage(), 0), holder.posterView, null);
        } else {
            // Clearing the poster stops a recycled row from keeping the previous video's image
            // when this video has none.
            holder.posterView.setImageDrawable(null);
        }
        // The video's vType is looked up in LocaleTable's pair map; a missing entry gives null,
        // which counts as empty below.
        String typeString = (String) LocaleTable.getPairMap().get(video.vType);
        if (StringUtils.isEmpty(typeString)) {
            holder.typeLabel.setText(null);
        } else {
            holder.typeLabel.setText(typeString);
            // The text is set now but kept invisible; the focus listener reveals it only when the
            // row gains focus and the text is non-empty.
            holder.typeLabel.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isEmpty(video.getDuration())) {
            holder.durationLabel.setText("");
            holder.durationBox.setVisibility(View.GONE);
        } else {
            // The duration string must parse as an int, or Integer.parseInt throws
            // NumberFormatException; if TimeFormatter returns an empty string, the row is treated
            // as having no duration.
            String durationString = TimeFormatter.formatDuration(Integer.parseInt(video.getDuration()));
            if (StringUtils.isEmpty(durationString)) {
                holder.durationLabel.setText(null);
                holder.durationBox.setVisibility(View.GONE);
            } else {
                holder.durationLabel.setText(durationString);
                holder.durationBox.setVisibility(View.VISIBLE);
            }
        }
        // Both title and tag are checked although only the title is displayed; the bar stays
        // visible if either one has text.
        if (StringUtils.isEmpty(title) && StringUtils.isEmpty(tag)) {
            holder.infoBar.setVisibility(View.INVISIBLE);
        } else {
            holder.infoBar.setVisibility(View.VISIBLE);
        }
        view.setOnFocusChangeListener(this.focusListener);
        view.setOnClickListener(this.clickListener);
        view.setOnKeyListener(this.keyListener);
        // Keyed tag stored beside the holder tag and refreshed on each bind, so click and key
        // handlers read the row's current position.
        view.setTag(IdRes.item_position, Integer.valueOf(position));
        return view;
    }
}
