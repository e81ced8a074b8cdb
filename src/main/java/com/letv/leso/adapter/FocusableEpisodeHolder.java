/*
 * Binds an episode badge row: the number text plus optional new and preview badges.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.IdRes;
import com.letv.leso.model.DetailVideoInfo;
import com.letv.leso.util.TvCodeChecks;

final class FocusableEpisodeHolder {

	final FocusableEpisodeAdapter adapter;
	
	TextView episodeNumber;
	
	ImageView newBadge;
	
	ImageView previewBadge;

	FocusableEpisodeHolder(final FocusableEpisodeAdapter adapter, final View view) {
		this.adapter = adapter;
		
		this.episodeNumber = (TextView) view.findViewById(IdRes.episode_number);
		this.newBadge = (ImageView) view.findViewById(IdRes.episode_new_badge);
		this.previewBadge = (ImageView) view.findViewById(IdRes.episode_preview_badge);
	}
	
	public final void bind(final int position) {
		// Both badges are hidden first, so in any display mode other than "1" a recycled row shows
		// neither.
		newBadge.setVisibility(View.GONE);
		previewBadge.setVisibility(View.GONE);
		
		DetailVideoInfo episode = adapter.getEpisode(position);

		if ("1".equals(adapter.displayMode)) {
			episodeNumber.setText(episode.getEpisodes());

			// The new badge shows when TvCodeChecks.isTvChannel accepts the episode's new-push
			// flag.
			if (TvCodeChecks.isTvChannel(episode.getNewPushFlag())) {
				newBadge.setVisibility(View.VISIBLE);
			}

			else {
				newBadge.setVisibility(View.GONE);
			}

			if (episode.isPreview()) {
				previewBadge.setVisibility(View.VISIBLE);
			}

			else {
				previewBadge.setVisibility(View.GONE);
			}
		}

		else {
			episodeNumber.setText(episode.getAorder());
		}
	}
	
}
