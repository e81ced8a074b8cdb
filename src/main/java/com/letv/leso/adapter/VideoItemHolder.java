package com.letv.leso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.IdRes;

/**
 * Holder for a video row. owner3 refers to the same adapter as the inherited owner.
 */
final class VideoItemHolder extends VideoBaseHolder {
    View infoBar;
    ImageView imageView;
    final LimitedVideoAdapter owner3;
    TextView titleView;

    public VideoItemHolder(LimitedVideoAdapter owner, View root) {
        super(owner);
        this.owner3 = owner;
        this.titleView = (TextView) root.findViewById(IdRes.title);
        this.imageView = (ImageView) root.findViewById(IdRes.poster);
        this.infoBar = root.findViewById(IdRes.info_bar);
    }
}
