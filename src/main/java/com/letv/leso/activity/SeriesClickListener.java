/*
 * Click listener for DetailMoreSeriesActivity's episode grid. It finds the episode at the clicked
 * position, copies the episode's fields and the activity's album id, name and website into a new
 * VideoPlayModel, and starts playback through DetailsPageJumper.playVideo.
 */
package com.letv.leso.activity;

import android.view.View;

import com.letv.leso.IdRes;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.search.DetailsPageJumper;

final class SeriesClickListener implements View.OnClickListener {
	final DetailMoreSeriesActivity activity;

	// access flags 0x0
	SeriesClickListener(DetailMoreSeriesActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int position;
		try {
			// A missing or non-numeric tag falls back to position 0, so the first episode plays.
			position = Integer.parseInt(String.valueOf(view.getTag(IdRes.item_position)));
		} catch (Exception e) {
			e.printStackTrace();
			position = 0;
		}

		DetailVideoInfo vinfo = activity.adapter.getVideo(position);
		VideoPlayModel model = new VideoPlayModel();
		model.src = vinfo.getSrc();
		model.albumId = activity.albumId;
		model.playUrl = vinfo.getUrl();
		model.pushFlags = vinfo.getNewPushFlag();
		model.videoId = vinfo.getVid();
		model.videoName = vinfo.getName();
		model.videoType = vinfo.getVideoType();
		model.website = activity.website;
		model.albumName = activity.albumName;
		// Every episode started here gets category id "11" and isAlbumFlag true.
		model.categoryId = String.valueOf(11);
		model.videoDuration = vinfo.getDuration();
		model.videoSeriesNum = vinfo.getEpisodes();
		// The total size is the number of episodes in the activity's list; for example, 24
		// episodes gives "24".
		model.videoTotalSize = String.valueOf(activity.videos.size());
		model.isAlbumFlag = true;
		model.mid = vinfo.getMid();
		DetailsPageJumper.playVideo(model);
	}
}
