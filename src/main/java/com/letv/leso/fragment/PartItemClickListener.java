/*
 * Handles clicks on the part fragment's episode cells. With more than 15 videos, a click at
 * position 14 or later opens DetailMoreSeriesActivity carrying the website, album id, album name
 * and the full video list. Otherwise the adapter's video at that position is played. The
 * fragment's albumData, albumInfo and adapter must already be set when a click arrives.
 */
package com.letv.leso.fragment;

import android.content.Intent;
import android.view.View;

import com.letv.leso.IdRes;
import com.letv.leso.activity.DetailMoreSeriesActivity;
import com.letv.leso.model.DetailVideoInfo;

final class PartItemClickListener implements View.OnClickListener {
    final DetailPartFragment fragment;

    PartItemClickListener(DetailPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // If the tag can't be parsed, index stays 0 and the first cell's behaviour applies.
        int index = 0;
        try {
            Object tag = v.getTag(IdRes.item_position);
            index = Integer.parseInt(String.valueOf(tag));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: with 20 videos, index 14 opens the activity and index 13 plays. With exactly 15
        // videos, index 14 plays, because the size test is strict.
        if (fragment.albumData.getVideoList().size() > 15
                && index >= 14) {
            Intent intent = new Intent(fragment.getActivity(),
                    DetailMoreSeriesActivity.class);
            intent.putExtra("website", fragment.getWebsite());
            intent.putExtra("album_id", fragment.albumData.getAid());
            intent.putExtra("name", fragment.albumInfo.getName());
            intent.putParcelableArrayListExtra("videos", fragment.albumData.getVideoList());
            fragment.getActivity().startActivity(intent);
        } else {
            DetailVideoInfo info = fragment.adapter.getVideo(index);
            fragment.playVideo(info, false);
        }
    }
}
