/*
 * Binds one episode label; the row view is itself the TextView.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.leso.model.DetailVideoInfo;

final class EpisodeNumberHolder {
	final EpisodeNumberAdapter adapter;
	TextView label;

	public EpisodeNumberHolder(final EpisodeNumberAdapter adapter, final View view) {
		this.adapter = adapter;

		this.label = (TextView) view;
	}

	public final void bind(final int position) {
		DetailVideoInfo episode = adapter.getEpisode(position);
		// Selection is cleared on each bind, so a recycled label never starts out selected.
		label.setSelected(false);

		if ("1".equals(adapter.displayMode)) {
			label.setText(episode.getEpisodes());
		}

		else {
			label.setText(episode.getAorder());
		}
	}
}
