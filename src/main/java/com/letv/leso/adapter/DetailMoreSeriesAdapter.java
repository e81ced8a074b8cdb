/*
 * Binds a list of DetailVideoInfo entries to the item views of the DetailMoreSeriesActivity series
 * list. Callers fill the list returned by getVideos and install click and key listeners. getView
 * inflates a row only when none is recycled and caches its sub-views in a DetailMoreSeriesHolder
 * stored as the view's tag. It then binds the name, the poster and the info-bar visibility on
 * every call. One shared DetailMoreSeriesFocusListener enlarges the focused row, and each row also
 * carries its position under the IdRes.item_position tag key.
 */
package com.letv.leso.adapter;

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
import com.letv.leso.activity.DetailMoreSeriesActivity;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

public final class DetailMoreSeriesAdapter extends BaseAdapter {
    /**
     * Shared by all rows and attached in getView, so a listener set after rows are bound reaches
     * them only when they are bound again.
     */
    private OnClickListener clickListener;
    private final OnFocusChangeListener focusListener = new DetailMoreSeriesFocusListener(this);
    private final LayoutInflater inflater;
    private OnKeyListener keyListener;
    /**
     * Mutable backing list handed out by getVideos; getCount and getVideo read it directly, so its
     * contents are what the list shows.
     */
    private final List<DetailVideoInfo> videos = new ArrayList<>();

    public DetailMoreSeriesAdapter(DetailMoreSeriesActivity activity) {
        this.inflater = LayoutInflater.from(activity);
    }

    public final DetailVideoInfo getVideo(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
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

    public final long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(LayoutRes.detail_video_item, viewGroup, false);
            // The holder goes in the plain tag, which the focus listener casts back; the position
            // later goes under a keyed tag, so the two never overwrite each other.
            view.setTag(new DetailMoreSeriesHolder(this, view));
            ScaleUtils.getInstance();
            // Scaling runs only for a freshly inflated view, so each view is scaled once however
            // often it is rebound.
            ScaleUtils.scaleView(view);
        }
        DetailMoreSeriesHolder holder = (DetailMoreSeriesHolder) view.getTag();
        DetailVideoInfo video = holder.owner.getVideo(position);
        String title = video.getName();
        // The tag is not displayed; it only decides below whether the info bar shows.
        String subtitle = video.getTag();
        holder.titleView.setText(title);
        ImageLoader.displayImage(video.getPoster(), holder.imageView, null);
        // INVISIBLE hides the bar but keeps its space, e.g. a video with an empty name and an
        // empty tag gets a blank area of the same size.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle)) {
            holder.infoBar.setVisibility(View.INVISIBLE);
        } else {
            holder.infoBar.setVisibility(View.VISIBLE);
        }
        view.setOnKeyListener(this.keyListener);
        view.setOnFocusChangeListener(this.focusListener);
        view.setOnClickListener(this.clickListener);
        // Rewritten on every bind because a recycled view moves to a new position.
        view.setTag(IdRes.item_position, Integer.valueOf(position));
        return view;
    }
}
