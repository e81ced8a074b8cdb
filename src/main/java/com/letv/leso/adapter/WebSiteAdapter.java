/*
 * Lists the sites an album can be played on, each with an icon and a name, and highlights one
 * fixed index in a selected colour. Each view holds a WebSiteHolder as its main tag and the bound
 * AlbumWebDataBean under tag_site. The click listener passed in is shared by all rows and can read
 * the site from that tag. The site list, listener and selected index are fixed at construction,
 * and the list is held by reference.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.ImageLoader;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.LesoColors;
import com.letv.leso.http.bean.AlbumWebDataBean;
import com.letv.leso.util.DefaultBitmaps;

import java.util.ArrayList;

/**
 * 详情页webSite  Adapter
 */
public final class WebSiteAdapter extends BaseAdapter {
	private final ArrayList<AlbumWebDataBean> sites;
	private final OnClickListener clickListener;
	/**
	 * Resolved from selected_text once in the constructor, so the context's resources must be
	 * available then.
	 */
	private final int selectedColor;
	private final Context context;
	/**
	 * Position to highlight; a value outside the list's range highlights no row.
	 */
	private final int selectedIndex;

	
	public WebSiteAdapter(final Context context, final ArrayList<AlbumWebDataBean> sites,
			final OnClickListener clickListener, final int selectedIndex) {
		this.context = context;
		this.sites = sites;
		this.clickListener = clickListener;
		this.selectedIndex = selectedIndex;
		this.selectedColor = this.context.getResources().getColor(LesoColors.selected_text);
	}
	
	@Override
	public final int getCount() {
		return this.sites == null ? 0 : this.sites.size();
	}

	@Override
	public final Object getItem(final int position) {
		// Rows are not exposed here; the site is read from the tag_site tag instead.
		return null;
	}

	@Override
	public final long getItemId(final int position) {
		return 0;
	}

	@Override
	public final View getView(final int position, final View view, final ViewGroup parent) {
		WebSiteHolder holder;
		View contentView;
		if (view == null) {
			holder = new WebSiteHolder();
			// Inflated with no parent, so the layout parameters of the XML root are not applied.
			contentView = LayoutInflater.from(this.context).inflate(LayoutRes.website_item, null);
			holder.icon = (ImageView) contentView.findViewById(IdRes.site_icon);
			holder.name = (TextView) contentView.findViewById(IdRes.site_name);
			contentView.setTag(holder);
		}
		
		else {
			contentView = view;
			holder = (WebSiteHolder) contentView.getTag();
		}
		
		AlbumWebDataBean site = sites.get(position);
		ImageLoader.display(site.getIcon(), holder.icon, DefaultBitmaps.getFallbackBitmap());
		
		if (!StringUtils.isEmpty(site.getSiteName())) {
			holder.name.setText(site.getSiteName());
		} else {
			holder.name.setText("");
		}
		
		contentView.setOnClickListener(this.clickListener);
		contentView.setTag(IdRes.tag_site, site);
		
		// The colour is set in both branches because a recycled view may have been the highlighted
		// row; other rows get opaque white.
		if (this.selectedIndex == position) {
			holder.name.setTextColor(this.selectedColor);
		}
		
		else {
			holder.name.setTextColor(0xFFFFFFFF);
		}
		
		return contentView;
	}
	
}
