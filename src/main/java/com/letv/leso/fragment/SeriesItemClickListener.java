/*
 * Plays the series episode behind a clicked cell. The cell's item_position tag is parsed to an
 * index, the fragment's videoProvider supplies the video, and playVideo is called with false.
 */
package com.letv.leso.fragment;

import android.view.View;

import com.letv.leso.IdRes;
import com.letv.leso.model.DetailVideoInfo;

final class SeriesItemClickListener implements View.OnClickListener {
    final DetailSelectSetSeriesFragment fragment;

    SeriesItemClickListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag(IdRes.item_position);
        // A missing tag becomes the string "null", which makes parseInt throw.
        int index = Integer.parseInt(String.valueOf(tag));
        DetailVideoInfo info = fragment.videoProvider.getVideo(index);
        fragment.playVideo(info, false);
    }
}
