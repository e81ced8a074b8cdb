package com.letv.leso.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.letv.leso.model.StarVideoInfoModel;
import com.letv.leso.view.StarWorkVideoView;

import java.util.List;

/**
 * 球员基本信息Fragment: the player's picture and profile beside his first six videos, the first
 * page of the player page.
 */
public class PlayerProfileFragment extends PlayerDetailsBaseFragment implements View.OnKeyListener {

	/**
	 * Index order matches the 2 x 3 cards of the layout, row by row.
	 */
	private final int[] videoViewIds = {R.id.star_work_video0, R.id.star_work_video1,
			R.id.star_work_video2, R.id.star_work_video3, R.id.star_work_video4,
			R.id.star_work_video5, };

	private View rootView;

	@Override
	public final int getContentWidth(final Context context) {
		return ScaleUtils.getInstance().scaleWidth(
				context.getResources().getDimensionPixelSize(R.dimen.player_star_profile_height));
	}

	@Override
	public final void requestFirstFocus() {
		final View videoView = rootView == null ? null : rootView.findViewById(videoViewIds[0]);
		if (videoView != null && videoView.getVisibility() == View.VISIBLE) {
			videoView.requestFocus();
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		if (!hasData()) {
			return null;
		}
		rootView = inflater.inflate(R.layout.player_profile_layout, null);
		ScaleUtils.getInstance().scaleView(rootView);
		((TextView) rootView.findViewById(R.id.player_profile_name)).setText(profileData.getPlayerName());
		((TextView) rootView.findViewById(R.id.player_profile_team)).setText(getActivity().getString(
				R.string.player_profile_team, StringUtils.isEmpty(profileData.getTeamName()) ? "" : profileData.getTeamName()));
		((TextView) rootView.findViewById(R.id.player_profile_position)).setText(getActivity().getString(
				R.string.player_profile_position, StringUtils.isEmpty(profileData.getPosition()) ? "" : profileData.getPosition()));
		((TextView) rootView.findViewById(R.id.player_profile_desc)).setText(profileData.getDescription());
		if (!StringUtils.isEmpty(profileData.getPlayerImage())) {
			ImageLoader.loadImage(profileData.getPlayerImage(),
					(ImageView) rootView.findViewById(R.id.player_profile_icon), null);
		}
		final List<StarVideoInfoModel> videos = videoData.getVideo_list();
		rootView.findViewById(R.id.star_work_title2).setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
		for (int i = 0; i < videoViewIds.length; i++) {
			final View view = rootView.findViewById(videoViewIds[i]);
			if (i >= videos.size()) {
				view.setVisibility(View.GONE);
			} else {
				((StarWorkVideoView) view).setData(videos.get(i));
				view.setTag(videos.get(i));
				view.setOnClickListener(this);
				view.setOnKeyListener(this);
			}
		}
		// This is the page shown first, so its first video takes focus once the page is laid out.
		rootView.post(new Runnable() {
			@Override
			public void run() {
				requestFirstFocus();
			}
		});
		return rootView;
	}

	/**
	 * Keeps focus on the cards: Down is blocked on the bottom row, Left on the left column, and
	 * Right where no card or later page lies to the right.
	 */
	@Override
	public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
		final int id = v.getId();
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return id == R.id.star_work_video4 || id == R.id.star_work_video5;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return id == R.id.star_work_video0 || id == R.id.star_work_video2 || id == R.id.star_work_video4;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return (id == R.id.star_work_video0
					&& rootView.findViewById(R.id.star_work_video1).getVisibility() == View.GONE)
					|| ((id == R.id.star_work_video1 || id == R.id.star_work_video3 || id == R.id.star_work_video5)
							&& videoData.getVideo_list().size() <= 6);
		default:
			return false;
		}
	}
}
