package com.letv.leso.fragment;

import android.content.Context;

import com.letv.leso.R;
import com.letv.leso.model.DetailVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 花絮tab: the album's clips. Where the album also has an episodes tab (a full series, or a
 * cartoon that is not a micro film) only the videos that are not episodes are listed here,
 * otherwise all of them.
 */
public class DetailVideoClipsFragment extends DetailForeshowFragment {

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_clips);
	}

	@Override
	List<DetailVideoInfo> getVideos() {
		List<DetailVideoInfo> videos = getSiteVideos();
		String category = albumData.getCategoryId();
		boolean hasEpisodesTab = "2".equals(category) ? "180001".equals(albumData.vType)
				: "5".equals(category) && !"180002".equals(albumData.vType);
		if (!hasEpisodesTab) {
			return videos;
		}
		List<DetailVideoInfo> clips = new ArrayList<DetailVideoInfo>();
		for (DetailVideoInfo video : videos) {
			if (!"1".equals(video.getVideoType())) {
				clips.add(video);
			}
		}
		return clips;
	}
}
