/*
 * Shows up to 15 RelationModel.Resource entries as relation_item rows and turns the last slot into
 * a more_item footer when the list is longer. getItemViewType decides for each position which of
 * the two layouts getView inflates. Both holder types extend ResourceBaseHolder, so the shared
 * LimitedResourceFocusListener can read either one. Every view, footer included, gets the same
 * click, key and focus listeners plus its position under IdRes.item_position.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.core.util.StringUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.http.bean.RelationModel.Resource;

import java.util.ArrayList;
import java.util.List;

public final class LimitedResourceAdapter extends BaseAdapter {
    private OnClickListener clickListener;
    private final OnFocusChangeListener focusListener = new LimitedResourceFocusListener(this);
    private final LayoutInflater inflater;
    private OnKeyListener keyListener;
    private final ArrayList<Resource> resources = new ArrayList<>();

    public LimitedResourceAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public final Resource getResource(int position) {
        return this.resources.get(position);
    }

    public final List<Resource> getResources() {
        return this.resources;
    }

    public final void setClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public final void setKeyListener(OnKeyListener l) {
        this.keyListener = l;
    }

    public final int getCount() {
        // Caps the visible count; e.g. 40 resources give 15 positions, and 6 give 6.
        return Math.min(this.resources.size(), 15);
    }

    public final Object getItem(int position) {
        return getResource(position);
    }

    public final long getItemId(int position) {
        return 0;
    }

    public final int getViewTypeCount() {
        // Two types make the list recycle only views of the same layout, so the holder cast in
        // getView matches the tag.
        return 2;
    }

    // When the list is longer than the shown limit, the last slot becomes a "more" footer.
    public final int getItemViewType(int position) {
        // Only position 14 can be the footer, because the count is at most 15. With 20 resources,
        // positions 0 to 13 are resources and 14 is the footer, so 14 resources show; with exactly
        // 15, all 15 are resources.
        if (this.resources.size() <= 15 || position < 14) {
            return 0;
        }
        return 1;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        switch (getItemViewType(position)) {
            case 0:
                if (view == null) {
                    view = this.inflater.inflate(LayoutRes.relation_item, viewGroup, false);
                    view.setTag(new RelatedVideoHolder(this, view));
                    ScaleUtils.getInstance();
                    ScaleUtils.scaleView(view);
                }
                RelatedVideoHolder holder = (RelatedVideoHolder) view.getTag();
                Resource resource = holder.adapter.getResource(position);
                // Picks the first non-empty image in the order 400x300, 615x225, 929x466; if all
                // three are empty, a null URL is passed.
                ImageLoader.displayImage(!StringUtils.isEmpty(resource.getImg400x300()) ? resource.getImg400x300() : !StringUtils.isEmpty(resource.getImg615x225()) ? resource.getImg615x225() : !StringUtils.isEmpty(resource.getImg929x466()) ? resource.getImg929x466() : null, holder.image, null);
                holder.title.setText(resource.getTitle());
                holder.subtitle.setText(resource.getSubTitle());
                break;
            case 1:
                if (view == null) {
                    view = this.inflater.inflate(LayoutRes.more_item, viewGroup, false);
                    view.setTag(new ResourceMoreFooterHolder(this, view));
                    ScaleUtils.getInstance();
                    ScaleUtils.scaleView(view);
                }
                // The footer's label is set once in its holder's constructor, so nothing is bound
                // here for each position.
                view.getTag();
                break;
        }
        view.setOnFocusChangeListener(this.focusListener);
        view.setOnKeyListener(this.keyListener);
        view.setOnClickListener(this.clickListener);
        // The footer gets a position too, so a click handler must tell position 14 of a long list
        // apart from a resource row.
        view.setTag(IdRes.item_position, Integer.valueOf(position));
        return view;
    }
}
