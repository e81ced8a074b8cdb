/*
 * Binds RelationModel.Resource entries, with no count limit, to relation_item rows that show a
 * title, a subtitle and the 400x300 image. getView inflates a row only when none is recycled,
 * keeps its views in a RelationHolder tag and rebinds every field on each call. A shared
 * RelationFocusListener enlarges the focused row. Callers fill the list from getResources and set
 * the click and key listeners, which are attached on each bind.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.http.bean.RelationModel.Resource;

import java.util.ArrayList;
import java.util.List;

public final class RelationAdapter extends BaseAdapter {
    private OnClickListener clickListener;
    private final OnFocusChangeListener focusListener = new RelationFocusListener(this);
    private final LayoutInflater inflater;
    private OnKeyListener keyListener;
    private final List<Resource> resources = new ArrayList<>();

    public RelationAdapter(Context context) {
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
        return this.resources.size();
    }

    public final Object getItem(int position) {
        return getResource(position);
    }

    public final long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(LayoutRes.relation_item, viewGroup, false);
            view.setTag(new RelationHolder(this, view));
            ScaleUtils.getInstance();
            ScaleUtils.scaleView(view);
        }
        RelationHolder holder = (RelationHolder) view.getTag();
        Resource resource = holder.owner.getResource(position);
        String title = resource.getTitle();
        String subtitle = resource.getSubTitle();
        holder.titleView.setText(title);
        holder.subtitleView.setText(subtitle);
        // Only the 400x300 image is used, with no fallback to other sizes.
        ImageLoader.displayImage(resource.getImg400x300(), holder.imageView, null);
        // Hides the bar, keeping its space, only when both the title and the subtitle are empty.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(subtitle)) {
            holder.infoBar.setVisibility(View.INVISIBLE);
        } else {
            holder.infoBar.setVisibility(View.VISIBLE);
        }
        view.setOnKeyListener(this.keyListener);
        view.setOnFocusChangeListener(this.focusListener);
        view.setOnClickListener(this.clickListener);
        // Stored under a key so it does not replace the holder in the plain tag, which the focus
        // listener reads.
        view.setTag(IdRes.item_position, Integer.valueOf(position));
        return view;
    }
}
