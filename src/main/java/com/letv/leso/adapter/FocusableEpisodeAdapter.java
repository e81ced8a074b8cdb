/*
 * Variant of EpisodeNumberAdapter that inflates episode_badge_item and binds it through
 * FocusableEpisodeHolder, which can show new and preview badges. It shares the parent's episode
 * list, display mode and listeners. It passes itself as focus listener, so focus changes use the
 * inherited enlarge and reset handling.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;

public final class FocusableEpisodeAdapter extends EpisodeNumberAdapter implements OnFocusChangeListener {

	public FocusableEpisodeAdapter(final Context context) {
		super(context);
	}

	@Override
	public final View getView(final int position, final View reusableView, final ViewGroup parent) {
		View view = reusableView;
		FocusableEpisodeHolder holder;

		if (view == null) {
			view = inflater.inflate(LayoutRes.episode_badge_item, parent, false);
			holder = new FocusableEpisodeHolder(this, view);
			view.setTag(holder);
			
			ScaleUtils.getInstance();
			ScaleUtils.scaleView(view);
		}
		
		else {
			holder = (FocusableEpisodeHolder) view.getTag();
		}

		holder.bind(position);

		view.setOnKeyListener(keyListener);
		view.setOnFocusChangeListener(this);
		view.setOnClickListener(clickListener);
		view.setTag(IdRes.item_position, position);
		
		return view;
	}
	
}
