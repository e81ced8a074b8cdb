/*
 * Keeps the title, poster and info-bar views of a LimitedVideoAdapter row, looked up once at
 * inflate time; LimitedVideoFocusListener recognises video rows by this type.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.IdRes;

/**
 * Holder for a video row.
 */
final class VideoItemHolder extends VideoBaseHolder {
    View infoBar;
    ImageView imageView;
    TextView titleView;

    public VideoItemHolder(LimitedVideoAdapter owner, View root) {
        super(owner);
        this.titleView = (TextView) root.findViewById(IdRes.title);
        this.imageView = (ImageView) root.findViewById(IdRes.poster);
        this.infoBar = root.findViewById(IdRes.info_bar);
    }
}
