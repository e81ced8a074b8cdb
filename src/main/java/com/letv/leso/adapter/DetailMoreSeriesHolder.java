/*
 * Caches the title, poster and info-bar views of one detail_video_item row, so getView and the
 * focus listener look them up once per inflated view and not on each bind.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.IdRes;

final class DetailMoreSeriesHolder {
    final DetailMoreSeriesAdapter owner;
    View infoBar;
    ImageView imageView;
    TextView titleView;

    public DetailMoreSeriesHolder(DetailMoreSeriesAdapter owner, View root) {
        this.owner = owner;
        this.titleView = (TextView) root.findViewById(IdRes.title);
        this.imageView = (ImageView) root.findViewById(IdRes.poster);
        this.infoBar = root.findViewById(IdRes.info_bar);
    }
}
