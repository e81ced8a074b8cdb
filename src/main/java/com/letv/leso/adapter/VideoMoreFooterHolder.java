/*
 * Footer holder for LimitedVideoAdapter, placed at the last position when there are more than 15
 * videos. Its label is set to the more-videos string once, at inflate time.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.leso.IdRes;
import com.letv.leso.StringRes;

final class VideoMoreFooterHolder extends VideoBaseHolder {
    final LimitedVideoAdapter owner2;
    TextView moreLabel;

    public VideoMoreFooterHolder(LimitedVideoAdapter owner, View root) {
        super(owner);
        this.owner2 = owner;
        this.moreLabel = (TextView) root.findViewById(IdRes.more_label);
        this.moreLabel.setText(StringRes.more_videos);
    }
}
