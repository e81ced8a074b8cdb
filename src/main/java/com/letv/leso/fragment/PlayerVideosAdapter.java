/*
 * Fills a grid with the fragment's videos from the seventh onward, so grid position p shows list
 * item p + 6. Each card is a StarWorkVideoView that holds its video as the plain tag and its grid
 * position under detail_key_tag. The fragment handles the card's keys and clicks.
 */
package com.letv.leso.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.R;
import com.letv.leso.view.StarWorkVideoView;

/**
 * 播放视频Grid数据adapter
 */
final class PlayerVideosAdapter extends BaseAdapter {
	final PlayerVideosFragment fragment;

	PlayerVideosAdapter(final PlayerVideosFragment setVarietyShowFragment) {
		this.fragment = setVarietyShowFragment;
	}

	@Override
	public final int getCount() {
		// Gives 0 once the fragment is detached from its activity; otherwise, for example, 10
		// videos give a count of 4.
		return fragment.getActivity() == null ? 0 : fragment.videoData.getVideo_list()
				.size() - 6;
	}

	@Override
	public final Object getItem(final int position) {
		return fragment.videoData.getVideo_list().get(position + 6);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		View view = convertView;
		// A recycled view keeps its inflated, scaled layout; only its data, tags and listeners are
		// bound again.
		if (convertView == null) {
			view = fragment
					.getActivity()
					.getLayoutInflater()
					.inflate(R.layout.player_video_card_layout, null);
			ScaleUtils.getInstance().scaleView(view);
		}
		((StarWorkVideoView) view.findViewById(R.id.player_video))
				.setData(fragment.videoData.getVideo_list().get(position + 6));
		view.setTag(R.id.detail_key_tag, position);
		view.setTag(fragment.videoData.getVideo_list().get(position + 6));
		view.setOnKeyListener(fragment);
		view.setOnClickListener(fragment);
		return view;
	}
}
