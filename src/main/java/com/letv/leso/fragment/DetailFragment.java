/*
 * Shows the album's details with three buttons and decides which button holds the focus.
 * onCreateView fills the texts from albumInfo and wires each button to this fragment's click
 * handler and to one shared key listener and one shared focus listener. Whether the shown site has
 * a video to play decides if the play button shows and which button is the default focus;
 * onVideosChanged redoes that choice when the shown site changes. Focus requests go through the
 * handler, and onClick starts playback, the source picker, or the similar-videos search.
 */
package com.letv.leso.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.StringUtils;
import com.letv.leso.R;
import com.letv.leso.activity.DetailVideoSourceActivity;
import com.letv.leso.activity.SearchVideoByVideoActivity;
import com.letv.leso.model.AlbumNewDataBean;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.util.DateUtils;

import java.util.List;

/**
 * 详情tab: the album's poster and credits, with a column of buttons: play, pick another source
 * site, and similar videos.
 */
public class DetailFragment extends DetailBaseFragment implements View.OnClickListener {

	/** Request code of the source page; DetailActivity takes its result. */
	private static final int REQUEST_SOURCE = 1000;

	final DetailHandler handler = new DetailHandler(this);

	/** The button focused when the tab opens or is selected again. */
	View defaultFocusView;

	/** The lowest button; Down is swallowed there. */
	View bottomView;

	/** Set on the last tab, so Right cannot leave the buttons. */
	boolean rightKeyBlocked;

	DetailCallback detailCallback;

	private DataCallback dataCallback;

	private View playButton;

	private TextView sourceButton;

	private View similarButton;

	@Override
	public String getTabTitle(Context context) {
		return context.getString(R.string.detail_tab_detail);
	}

	public final void setDataCallback(DataCallback dataCallback) {
		this.dataCallback = dataCallback;
	}

	public final void setDetailCallback(DetailCallback detailCallback) {
		this.detailCallback = detailCallback;
	}

	/**
	 * The name of the source site the user picked.
	 */
	public final void setSiteName(String siteName) {
		// Before onCreateView there is no button yet, so a name given then is dropped;
		// onCreateView then sets the album's own site name.
		if (sourceButton != null) {
			sourceButton.setText(getString(R.string.detail_source, siteName));
		}
	}

	public final void requestDefaultFocus() {
		// Sends the same message 0 that onActivityCreated sends for the default button; going
		// through the handler queues the request behind pending work instead of running it inside
		// the caller.
		handler.sendEmptyMessage(0);
	}

	@Override
	public void markAsLast() {
		rightKeyBlocked = true;
	}

	@Override
	public boolean requestFocusFrom(FocusOrigin origin) {
		// The origin is ignored: focus always lands on the default button from either side, and
		// the result is false before the view exists.
		return defaultFocusView != null && defaultFocusView.requestFocus();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.detail_info_layout, container, false);
		ScaleUtils.getInstance().scaleView(root);
		// albumInfo is set together with albumData by setAlbumData and must be non-null here.
		AlbumNewDataBean album = albumInfo;
		((TextView) root.findViewById(R.id.detail_name)).setText(album.getName());
		((TextView) root.findViewById(R.id.detail_info)).setText(joinInfo(album.getCategoryName(),
				album.getArea(), DateUtils.getYear(album.getReleaseDate())));
		// setCredit hides the line when the value is empty; for example, an album with no director
		// shows no director line.
		setCredit((TextView) root.findViewById(R.id.detail_director), R.string.detail_director, album.getDirector());
		// getStarring joins the actor names, so actors "A", "" and "B" give "A, B"; with no named
		// actor the line is hidden.
		setCredit((TextView) root.findViewById(R.id.detail_starring), R.string.detail_actors, getStarring(album));
		((TextView) root.findViewById(R.id.detail_desc)).setText(album.getDescription());
		ImageLoader.loadImage(album.getPoster(), (ImageView) root.findViewById(R.id.detail_poster), null);

		playButton = root.findViewById(R.id.detail_play_button);
		sourceButton = (TextView) root.findViewById(R.id.detail_source_button);
		similarButton = root.findViewById(R.id.detail_similar_button);
		// Falls back to the album's subSrc when it has no site name.
		sourceButton.setText(getString(R.string.detail_source,
				StringUtils.isEmpty(album.getSiteName()) ? album.getSubSrc() : album.getSiteName()));
		View[] buttons = { playButton, sourceButton, similarButton };
		View.OnKeyListener keyListener = new DetailKeyListener(this);
		View.OnFocusChangeListener focusListener = new DetailFocusChangeListener(this);
		for (View button : buttons) {
			button.setOnClickListener(this);
			button.setOnKeyListener(keyListener);
			button.setOnFocusChangeListener(focusListener);
		}
		// Set even when the play button is hidden, since the similar button stays the lowest
		// button either way.
		bottomView = similarButton;
		// With nothing to play, the play button is removed from the layout (GONE) and the source
		// button becomes the default focus.
		if (getPlayVideo() == null) {
			playButton.setVisibility(View.GONE);
			defaultFocusView = sourceButton;
		} else {
			defaultFocusView = playButton;
		}
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The tabs open for focus first, then the default button takes it; an album with nothing
		// to play then hands the focus on to the related tab.
		handler.sendEmptyMessage(1);
		// Messages sent with the same delivery time are handled in the order they were sent, so 1
		// runs before 0, and the Runnable posted below runs after both.
		handler.sendEmptyMessage(0);
		// Without a dataCallback nothing hands the focus on, and it stays on the source button.
		if (getPlayVideo() == null && dataCallback != null) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					dataCallback.onDataReady();
				}
			});
		}
	}

	@Override
	void onVideosChanged() {
		if (playButton != null) {
			// Uses the same rule as onCreateView; playButton is null before the view exists, and
			// onCreateView then makes the choice itself.
			boolean playable = getPlayVideo() != null;
			playButton.setVisibility(playable ? View.VISIBLE : View.GONE);
			defaultFocusView = playable ? playButton : sourceButton;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == playButton) {
			// The video is looked up again at click time, so after a site switch the new site's
			// video plays; playVideo returns at once on null.
			playVideo(getPlayVideo(), false);
		} else if (v == sourceButton) {
			Intent intent = new Intent(getActivity(), DetailVideoSourceActivity.class);
			// selected_site is the site now shown, either the album's own or the other source.
			intent.putExtra("detail_id", albumInfo.getAid());
			intent.putExtra("detail_src", albumInfo.getSrc());
			intent.putExtra("detail_title", albumInfo.getName());
			intent.putExtra("selected_site", getWebsite());
			// Started through the activity, which handles the picked site.
			getActivity().startActivityForResult(intent, REQUEST_SOURCE);
		} else if (v == similarButton) {
			Intent intent = new Intent(getActivity(), SearchVideoByVideoActivity.class);
			intent.putExtra("detail_id", albumInfo.getAid());
			intent.putExtra("detail_title", albumInfo.getName());
			// Started from the fragment itself, with no result expected.
			startActivity(intent);
		}
	}

	/**
	 * The video the play button starts: the first episode or feature, else the first video.
	 */
	private DetailVideoInfo getPlayVideo() {
		// getSiteVideos never returns null. For example, types "2","1","1" give the second video,
		// types "2","3" give the first, and no videos give null.
		List<DetailVideoInfo> videos = getSiteVideos();
		for (DetailVideoInfo video : videos) {
			if ("1".equals(video.getVideoType())) {
				return video;
			}
		}
		return videos.isEmpty() ? null : videos.get(0);
	}

	private static String getStarring(AlbumNewDataBean album) {
		StringBuilder names = new StringBuilder();
		if (album.getActorInfo() != null) {
			for (AlbumNewDataBean.ActorInfo actor : album.getActorInfo()) {
				if (!StringUtils.isEmpty(actor.name)) {
					// The separator goes only between names, never before the first one.
					names.append(names.length() > 0 ? ", " : "").append(actor.name);
				}
			}
		}
		return names.toString();
	}

	private void setCredit(TextView view, int format, String value) {
		// A hidden line is never made visible again here; this is called only from onCreateView.
		if (StringUtils.isEmpty(value)) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(getString(format, value));
		}
	}

	private static String joinInfo(String... parts) {
		StringBuilder info = new StringBuilder();
		for (String part : parts) {
			if (!StringUtils.isEmpty(part)) {
				// For example, ("Drama", null, "2010") gives "Drama / 2010", and all-empty parts
				// give "".
				info.append(info.length() > 0 ? " / " : "").append(part);
			}
		}
		return info.toString();
	}
}
