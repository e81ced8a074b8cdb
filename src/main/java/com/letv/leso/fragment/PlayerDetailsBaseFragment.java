package com.letv.leso.fragment;

import android.content.Context;

import com.letv.leso.model.PlayerProfileModel;
import com.letv.leso.model.PlayerVideosModel;

/**
 * 球员详情页Fragment基类: the star page's design for a sports player, with the player's profile
 * and videos in place of a star's works category.
 */
public abstract class PlayerDetailsBaseFragment extends StarDetailsBaseFragment {

	/** 球员信息 */
	PlayerProfileModel profileData;

	/** 球员视频 */
	PlayerVideosModel videoData;

	public final void setModels(final PlayerProfileModel profileData, final PlayerVideosModel videoData) {
		this.profileData = profileData;
		this.videoData = videoData;
	}

	public final int getFragmentWidth(final Context context) {
		return getContentWidth(context);
	}

	/**
	 * The row has scrolled to this page: focus its first video.
	 */
	public final void onSelected() {
		requestEnterFocus();
	}

	@Override
	public boolean hasData() {
		return profileData != null && videoData != null && videoData.getVideo_list() != null;
	}
}
