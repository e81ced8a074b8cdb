/*
 * Builds the star profile page by inflating its layout and filling the text fields and portrait
 * from starInfo. It then shows up to four album cards or, when there are no albums, up to six
 * video cards from worksData. The first card's focus request and the listener's onDataReady are
 * posted to the fragment's handler, so they run after onCreateView returns. Items beyond these
 * cards are those StarWorksGridAdapter shows from the fifth album or seventh video. onKey stops
 * D-pad moves at the edges of the card block.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.StringUtils;
import com.letv.leso.R;
import com.letv.leso.search.LocaleTable;
import com.letv.leso.view.StarWorkAlbumView;
import com.letv.leso.view.StarWorkVideoView;

import java.util.HashMap;

/**
 * 艺人基本信息Fragment
 */
public class StarProfileFragment extends StarDetailsBaseFragment implements
		View.OnKeyListener {
	/**
	 * Created with the fragment, so it posts to the creating thread's looper; the focus and
	 * data-ready tasks go through it.
	 */
	private final Handler handler = new Handler();
	/** 专辑View */
	public int[] albumViewIds = {R.id.star_work_album0,
			R.id.star_work_album1, R.id.star_work_album2,
			R.id.star_work_album3, };
	/**
	 * Both id arrays run in two columns, as onKey assumes: even indexes form the left column,
	 * albums fill two rows and videos three.
	 */
	public int[] videoViewIds = {R.id.star_work_video0,
			R.id.star_work_video1, R.id.star_work_video2,
			R.id.star_work_video3, R.id.star_work_video4,
			R.id.star_work_video5, };
	/**
	 * 根布局
	 */
	private View rootView;

	/**
	 * 卡片宽度
	 */
	@Override
	public final int getContentWidth(final Context context) {
		// Width comes from the profile-width dimension when there are albums and from the
		// profile-height dimension otherwise, scaled by ScaleUtils in both cases.
		int cardWidth = 0;
		if (worksData.getDataList().getAlbum_list() != null
				&& worksData.getDataList().getAlbum_list().size() > 0) {
			cardWidth = ScaleUtils.getInstance().scaleWidth(
					context.getResources().getDimensionPixelSize(
							R.dimen.player_star_profile_width));
		} else {
			cardWidth = ScaleUtils.getInstance().scaleWidth(
					context.getResources().getDimensionPixelSize(
							R.dimen.player_star_profile_height));
		}
		return cardWidth;
	}

	/**
	 * 监听
	 */
	public final void setListener(final ProfileListener listener) {
		this.listener = listener;
	}

	/**
	 * Gets onDataReady once the first card is bound, or straight from onCreateView when worksData
	 * is null; it may stay null.
	 */
	ProfileListener listener;

	/**
	 * 请求焦点
	 */
	@Override
	public final void requestFirstFocus() {
		// Follows onCreateView's choice, where albums win over videos. Focus goes to the first
		// card only if it was found and left visible, and rootView must already be inflated.
		if (worksData.getDataList().getAlbum_list() != null
				&& worksData.getDataList().getAlbum_list().size() > 0) {
			final View albumView = rootView.findViewById(albumViewIds[0]);
			if (albumView != null && albumView.getVisibility() == View.VISIBLE) {
				albumView.requestFocus();
			}
		} else if (worksData.getDataList().getVideo_list() != null
				&& worksData.getDataList().getVideo_list().size() > 0) {
			final View videoView = rootView.findViewById(videoViewIds[0]);
			if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
				videoView.requestFocus();
			}
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// With no data, nothing is inflated and null is returned as the view.
		if (!hasData())
			return null;
		rootView = inflater.inflate(R.layout.star_profile_layout, null);
		ScaleUtils.getInstance().scaleView(rootView);
		final ImageView icon = (ImageView) rootView
				.findViewById(R.id.star_profile_icon);
		final TextView professional = (TextView) rootView
				.findViewById(R.id.star_profile_professional);
		final TextView birthday = (TextView) rootView
				.findViewById(R.id.star_profile_birthday);
		final TextView otherName = (TextView) rootView
				.findViewById(R.id.star_profile_name_other);
		final TextView name = (TextView) rootView
				.findViewById(R.id.star_profile_name_chinese);
		final TextView area = (TextView) rootView
				.findViewById(R.id.star_profile_area);
		final TextView desc = (TextView) rootView
				.findViewById(R.id.star_profile_desc);
		// Commas in the profession string become spaces before it is formatted into the label.
		professional.setText(getActivity().getString(
				R.string.star_profile_professional, starInfo.getProfessional()
						.replace(",", " ")));
		birthday.setText(getActivity().getString(
				R.string.star_profile_birthday, starInfo.getBirthday()));
		otherName.setText(getActivity().getString(
				R.string.star_profile_othername, starInfo.getOthername()));
		name.setText(getActivity().getString(R.string.star_profile_name,
				starInfo.getEnglishname()));
		// The area code is looked up in the locale name map. An unknown or empty name falls back
		// to the star_detail_baike text, and a null map hides the area row.
		final HashMap<String, String> regionMap = LocaleTable.getNameMap();
		if (regionMap != null) {
			final String regionName = regionMap.get(starInfo.getArea());
			if (StringUtils.isEmpty(regionName)) {
				area.setText(getActivity().getString(R.string.star_profile_region,
						getActivity().getString(R.string.star_detail_baike)));
			} else {
				area.setText(getActivity()
						.getString(R.string.star_profile_region, regionName));
			}
		} else {
			area.setVisibility(View.GONE);
		}
		desc.setText(starInfo.getDescription());
		// The portrait uses the first non-empty poster URL, in the order S1, S2, S3; with none,
		// the icon keeps its layout image.
		if (!StringUtils.isEmpty(starInfo.getPostS1())) {
			ImageLoader.loadImage(starInfo.getPostS1(), icon, null);
		} else if (!StringUtils.isEmpty(starInfo.getPostS2())) {
			ImageLoader.loadImage(starInfo.getPostS2(), icon, null);
		} else if (!StringUtils.isEmpty(starInfo.getPostS3())) {
			ImageLoader.loadImage(starInfo.getPostS3(), icon, null);
		}
		// With no works data, the listener is called right away rather than posted, and neither
		// card section is shown.
		if (worksData == null) {
			if (listener != null)
				listener.onDataReady();
		} else if (worksData.getDataList().getAlbum_list() != null
				&& worksData.getDataList().getAlbum_list().size() > 0) {
			rootView.findViewById(R.id.star_work_title1).setVisibility(
					View.VISIBLE);
			// Views that are not StarWorkAlbumView are skipped. Example: with 1 album, card 0 is
			// filled and cards 1 to 3 are set GONE, so onKey later stops Right on album0.
			for (int i = 0; i < 4; i++) {
				final View view = rootView.findViewById(albumViewIds[i]);
				if (view instanceof StarWorkAlbumView) {
					if (i >= worksData.getDataList().getAlbum_list().size()) {
						view.setVisibility(View.GONE);
					} else {
						((StarWorkAlbumView) view).setData(worksData.getDataList()
								.getAlbum_list().get(i));
						view.setTag(worksData.getDataList().getAlbum_list().get(i));
						// firstFocusPending is cleared after the first post, so while it stays
						// false a rebuilt view does not request focus again.
						if (i == 0 && shouldFocus) {
							if (firstFocusPending) {
								handler.post(new ProfileAlbumFocusTask(
										this, view));
								firstFocusPending = false;
							}
						}
						if (i == 0 && listener != null) {
							// Posted only with the first card, so onDataReady arrives once.
							handler.post(new ProfileAlbumDataTask(this));
						}
						// Cards 0 and 1 form the top row, so Up from them goes to upFocusView,
						// which must be set before onCreateView.
						if (i < 2) {
							view.setNextFocusUpId(upFocusView
									.getId());
						}
						view.setOnClickListener(this);
						view.setOnKeyListener(this);
					}
				}
			}
		} else if (worksData.getDataList().getVideo_list() != null
				&& worksData.getDataList().getVideo_list().size() > 0) {
			rootView.findViewById(R.id.star_work_title2).setVisibility(
					View.VISIBLE);
			// Same binding as the album loop, for up to six video cards; with 4 videos, for
			// example, cards 4 and 5 are set GONE.
			for (int i = 0; i < 6; i++) {
				final View view = rootView.findViewById(videoViewIds[i]);
				if (view instanceof StarWorkVideoView) {
					if (i >= worksData.getDataList().getVideo_list().size()) {
						view.setVisibility(View.GONE);
					} else {
						((StarWorkVideoView) view).setData(worksData.getDataList()
								.getVideo_list().get(i));
						view.setTag(worksData.getDataList().getVideo_list().get(i));
						if (i == 0 && shouldFocus) {
							if (firstFocusPending) {
								handler.post(new ProfileVideoFocusTask(
										this, view));
								firstFocusPending = false;
							}
						}
						if (i == 0 && listener != null) {
							handler.post(new ProfileVideoDataTask(this));
						}
						if (i < 2) {
							view.setNextFocusUpId(upFocusView
									.getId());
						}
						view.setOnClickListener(this);
						view.setOnKeyListener(this);
					}
				}
			}
		}
		return rootView;
	}

	/**
	 * Consumes D-pad moves that would leave the card block: Down on the bottom row, Left on the
	 * left column, and Right where nothing lies to the right. Up is never consumed here.
	 */
	@Override
	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		final int id = v.getId();
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (id == R.id.star_work_album2 || id == R.id.star_work_album3
					|| id == R.id.star_work_video4 || id == R.id.star_work_video5)
				return true;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (id == R.id.star_work_album0 || id == R.id.star_work_album2
					|| id == R.id.star_work_video0 || id == R.id.star_work_video2
					|| id == R.id.star_work_video4) {
				return true;
			}
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			// Right stops on the first card when the second is hidden, and on right-column cards
			// when every item fits on the cards (at most 4 albums or 6 videos). Example: with 5
			// albums, Right passes from album1 and album3.
			if ((id == R.id.star_work_album0 && rootView.findViewById(
					R.id.star_work_album1).getVisibility() == View.GONE)
					|| (id == R.id.star_work_video0 && rootView.findViewById(
							R.id.star_work_video1).getVisibility() == View.GONE)
					|| ((id == R.id.star_work_album1 || id == R.id.star_work_album3)
							&& worksData.getDataList().getAlbum_list().size() <= 4)
					|| ((id == R.id.star_work_video1 || id == R.id.star_work_video3 || id == R.id.star_work_video5) && worksData
							.getDataList().getVideo_list().size() <= 6)) {
				return true;
			}
			break;
		}
		return false;
	}
}
