package com.letv.leso.fragment;

import android.app.Fragment;
import android.content.Context;
import android.view.View;

import com.letv.core.view.PageGridView;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.model.VideoPlayModel;
import com.letv.leso.search.DetailsPageJumper;
import com.letv.leso.view.TabView;

import java.util.ArrayList;

/**
 * 详情页各个tab页的基类. DetailActivity creates one per tab with the no-argument constructor,
 * hands it the album and its tab, and places it side by side with the others in the scrolling
 * row; each tab is one screen wide. The album's videos come from its own site or, once the user
 * has picked it, from another source site.
 */
public abstract class DetailBaseFragment extends Fragment {

	/** 专辑数据; the part tab replaces it with the part album it loads. */
	AlbumNewDataBean albumData;

	/** The album the page shows. */
	AlbumNewDataBean albumInfo;

	/** The tab's grid of items, for the tabs that list items. */
	PageGridView gridView;

	private TabView tabView;

	private boolean showAnotherSource;

	public final void setAlbumData(AlbumNewDataBean albumData) {
		this.albumData = albumData;
		this.albumInfo = albumData;
	}

	/**
	 * Pixel width of the tab's page: one screen.
	 */
	public int getPageWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public abstract String getTabTitle(Context context);

	public final void setTabView(TabView tabView) {
		this.tabView = tabView;
	}

	/**
	 * This is the last tab, with no tab to its right; the tabs that keep Right from leaving it
	 * there override this.
	 */
	public void markAsLast() {
	}

	/**
	 * Focus enters the tab from the side given: the first item of the grid's page from the left,
	 * the last item from the right. Returns false when nothing here can take focus.
	 */
	public boolean requestFocusFrom(FocusOrigin origin) {
		if (gridView == null || gridView.getChildCount() == 0) {
			return false;
		}
		int first = gridView.getCurrentPage() * gridView.getPageSize();
		int position = origin == FocusOrigin.FOCUS_FROM_RIGHT_BOTTOM
				? Math.min(first + gridView.getPageSize(), gridView.getChildCount()) - 1 : first;
		return gridView.getChildAt(position).requestFocus();
	}

	public final boolean isShowingAnotherSource() {
		return showAnotherSource;
	}

	/**
	 * Switches the tab between the album's own site and the other source it already holds.
	 */
	public final void setShowAnotherSource(boolean show) {
		if (showAnotherSource != show) {
			showAnotherSource = show;
			onVideosChanged();
		}
	}

	/**
	 * The album's other source has just been loaded; show is whether to show it.
	 */
	public final void refreshData(boolean show) {
		showAnotherSource = show;
		onVideosChanged();
	}

	/**
	 * The activity has come back to the front with this tab selected: a tab that lost the focus
	 * to the page that covered it takes it back.
	 */
	public void onPageResume() {
		if (getActivity() != null && getActivity().getCurrentFocus() == null) {
			requestFocusFrom(FocusOrigin.FOCUS_FROM_LEFT_TOP);
		}
	}

	/**
	 * Redraws the tab; DetailActivity runs it a while after the tab was selected.
	 */
	public void updateView() {
		View root = getView();
		if (root != null) {
			root.invalidate();
		}
	}

	/**
	 * The view above the tab's content: its tab.
	 */
	View getFirstView() {
		return tabView;
	}

	/**
	 * The site of the videos shown: the album's own one, or the other source.
	 */
	String getWebsite() {
		if (showAnotherSource && albumData.getAnotherSouce() != null) {
			return albumData.getAnotherSouce().getSite();
		}
		return albumData.getSubSrc();
	}

	/**
	 * The videos of the shown site, never null.
	 */
	final ArrayList<DetailVideoInfo> getSiteVideos() {
		ArrayList<DetailVideoInfo> videos = null;
		if (showAnotherSource && albumData.getAnotherSouce() != null) {
			videos = albumData.getAnotherSouce().getVideoList();
		} else {
			videos = albumData.getVideoList();
		}
		return videos != null ? videos : new ArrayList<DetailVideoInfo>();
	}

	/**
	 * The shown site changed; tabs that list the album's videos bind them again.
	 */
	void onVideosChanged() {
	}

	/**
	 * Asks the app to play a video of this album; a short video is played on its own, any other
	 * as an episode of the album.
	 */
	final void playVideo(DetailVideoInfo info, boolean isShortVideo) {
		if (info == null) {
			return;
		}
		VideoPlayModel model = new VideoPlayModel();
		model.src = info.getSrc();
		model.albumId = albumData.getAid();
		model.playUrl = info.getUrl();
		model.pushFlags = info.getNewPushFlag();
		model.videoId = info.getVid();
		model.videoName = info.getName();
		model.videoType = info.getVideoType();
		model.website = getWebsite();
		model.albumName = albumData.getName();
		model.categoryId = albumData.getCategoryId();
		model.videoDuration = info.getDuration();
		model.videoSeriesNum = info.getEpisodes();
		model.videoTotalSize = String.valueOf(getSiteVideos().size());
		model.isAlbumFlag = !isShortVideo;
		model.mid = info.getMid();
		DetailsPageJumper.playVideo(model);
	}
}
