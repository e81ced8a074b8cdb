/*
 * Hides P2PLivePlayActivity's live info view as soon as the media player reports that it is
 * prepared to play.
 */
package com.letv.leso.activity;

import android.media.MediaPlayer;
import android.view.View;

final class P2PPreparedListener implements MediaPlayer.OnPreparedListener {
	final P2PLivePlayActivity activity;

	// access flags 0x0
	P2PPreparedListener(P2PLivePlayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onPrepared(MediaPlayer player) {
		activity.liveInfoView.setVisibility(View.GONE);
	}
}
