/*
 * Holds the seven sub-views of a detail_video_item row, found once at inflate time, plus the
 * owning adapter that getView uses to fetch the video for a position. The views whose visibility
 * changes per bind or per focus (info bar, focus mask, duration box, type label) are kept so they
 * can be toggled without further lookups.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.IdRes;

final class DetailVideoHolder2 {
    final DetailVideoAdapter2 owner;
    TextView durationLabel;
    View durationBox;
    View focusMask;
    View infoBar;
    ImageView posterView;
    TextView titleView;
    TextView typeLabel;

    public DetailVideoHolder2(DetailVideoAdapter2 owner, View root) {
        this.owner = owner;
        this.titleView = (TextView) root.findViewById(IdRes.title);
        this.posterView = (ImageView) root.findViewById(IdRes.poster);
        this.infoBar = root.findViewById(IdRes.info_bar);
        this.focusMask = root.findViewById(IdRes.focus_mask);
        this.durationBox = root.findViewById(IdRes.duration_box);
        this.typeLabel = (TextView) root.findViewById(IdRes.type_label);
        this.durationLabel = (TextView) root.findViewById(IdRes.duration_label);
    }
}
