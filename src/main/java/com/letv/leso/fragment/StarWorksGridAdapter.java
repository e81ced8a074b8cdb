/*
 * Supplies the works grid with the items that the profile cards do not hold. Album lists skip
 * their first four items and video lists their first six, and albums win whenever the album list
 * is non-empty. Grid position p maps to album p + 4 or video p + 6. Each card carries its item as
 * the plain tag and its position under detail_key_tag, and the fragment handles its keys and
 * clicks.
 */
package com.letv.leso.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.R;
import com.letv.leso.view.StarWorkAlbumView;
import com.letv.leso.view.StarWorkVideoView;

/**
 * 艺人作品grid数据adapter
 */
final class StarWorksGridAdapter extends BaseAdapter {
	StarWorksGridAdapter(
			final StarWorksGridFragment starWorkVideoGridfragment) {
		fragment = starWorkVideoGridfragment;
	}

	final StarWorksGridFragment fragment;

	@Override
	public final int getCount() {
		// Example: 7 albums give 3 grid items; with no albums, 8 videos give 2. The count is 0
		// once the fragment is detached.
		return fragment.getActivity() == null ? 0 : fragment.worksData
				.getDataList().getAlbum_list() != null
				&& fragment.worksData.getDataList().getAlbum_list().size() > 0 ? fragment.worksData
				.getDataList().getAlbum_list().size() - 4 : fragment.worksData
				.getDataList().getVideo_list().size() - 6;
	}

	@Override
	public final Object getItem(final int position) {
		return fragment.worksData.getDataList().getAlbum_list() != null
				&& fragment.worksData.getDataList().getAlbum_list().size() > 0 ? fragment.worksData
				.getDataList().getAlbum_list().get(position + 4) : fragment.worksData
				.getDataList().getVideo_list().get(position + 6);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		View view = convertView;
		// The card layout is picked only when a view is first inflated, and a recycled view is
		// reused as it is.
		if (view == null) {
			if (fragment.worksData.getDataList().getAlbum_list() != null
					&& fragment.worksData.getDataList().getAlbum_list().size() > 0) {
				view = fragment.getActivity().getLayoutInflater()
						.inflate(R.layout.star_work_album_card_layout, null);
				ScaleUtils.getInstance().scaleView(view);
			} else {
				view = fragment.getActivity().getLayoutInflater()
						.inflate(R.layout.player_video_card_layout, null);
				ScaleUtils.getInstance().scaleView(view);
			}
		}
		// Both card layouts must hold a player_video view of the card type cast here, matching the
		// list being shown.
		if (fragment.worksData.getDataList().getAlbum_list() != null
				&& fragment.worksData.getDataList().getAlbum_list().size() > 0) {
			((StarWorkAlbumView) view.findViewById(R.id.player_video))
					.setData(fragment.worksData.getDataList().getAlbum_list()
							.get(position + 4));
			view.setTag(fragment.worksData.getDataList().getAlbum_list()
					.get(position + 4));
		} else {
			((StarWorkVideoView) view.findViewById(R.id.player_video))
					.setData(fragment.worksData.getDataList().getVideo_list()
							.get(position + 6));
			view.setTag(fragment.worksData.getDataList().getVideo_list()
					.get(position + 6));
		}
		// StarWorksGridFragment.onKey parses this position tag to test the grid edges.
		view.setTag(R.id.detail_key_tag, position);
		view.setOnKeyListener(fragment);
		view.setOnClickListener(fragment);
		return view;
	}
}
