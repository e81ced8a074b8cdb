package com.letv.leso.fragment;

import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.letv.leso.model.StarAlbumInfoModel;
import com.letv.leso.model.StarCategoryInfoModel;
import com.letv.leso.model.StarProfileModel;
import com.letv.leso.model.StarVideoInfoModel;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.search.DetailsPageJumper;
import com.letv.leso.view.TabView;

/**
 * 艺人详情页Fragment基类: one page of a star's works category, placed in a container of the
 * activity's scrolling row. A click on a work card (its plain tag is the work) opens the album's
 * detail page or plays the video.
 */
public abstract class StarDetailsBaseFragment extends Fragment implements View.OnClickListener {

	/** 艺人信息 */
	StarProfileModel starInfo;

	/** 作品分类及作品, null when the star has no works */
	StarCategoryInfoModel worksData;

	/** The category's tab; Up from the top row of cards goes there. */
	View upFocusView;

	/** Set by activate: the first card takes focus once, when it is built. */
	boolean shouldFocus;

	boolean firstFocusPending;

	private FrameLayout container;

	public final void setData(final StarProfileModel starInfo, final StarCategoryInfoModel worksData) {
		this.starInfo = starInfo;
		this.worksData = worksData;
	}

	public final void setTabView(final TabView tabView) {
		this.upFocusView = tabView;
	}

	public final void setContainer(final FrameLayout container) {
		this.container = container;
	}

	public final View getContainer() {
		return container;
	}

	/**
	 * 页面宽度
	 */
	public abstract int getContentWidth(Context context);

	/**
	 * 第一个作品获取焦点
	 */
	public abstract void requestFirstFocus();

	/**
	 * Focus enters this page from the scrolling row.
	 */
	public void requestEnterFocus() {
		requestFirstFocus();
	}

	/**
	 * Marks this page as the one shown first, so its first card takes focus when built.
	 */
	public final void activate() {
		shouldFocus = true;
		firstFocusPending = true;
	}

	public boolean hasData() {
		return starInfo != null;
	}

	@Override
	public void onClick(final View v) {
		final Object work = v.getTag();
		if (work instanceof StarAlbumInfoModel) {
			final StarAlbumInfoModel album = (StarAlbumInfoModel) work;
			DetailsPageJumper.jumpToDetail(album.getAid(), album.getSrc());
		} else if (work instanceof StarVideoInfoModel) {
			final StarVideoInfoModel video = (StarVideoInfoModel) work;
			final VideoPlayModel model = new VideoPlayModel();
			model.src = video.getSrc();
			model.albumId = video.getAid();
			model.playUrl = video.getUrl();
			model.videoId = video.getVid();
			// a work video is known by its vid alone, which is also its media id
			model.mid = video.getVid();
			model.videoName = video.getName();
			model.videoDuration = video.getDuration();
			model.isAlbumFlag = false;
			DetailsPageJumper.playVideo(model);
		}
	}
}
