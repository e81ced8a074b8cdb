/*
 * Binds a list of actor entries to rows showing a poster, name and role. Rows are inflated once
 * with an ActorHolder as their tag and then reused; each bind refreshes the content, the
 * item_position tag and the click and key listeners. All rows share one focus listener that
 * enlarges the focused row. The listeners can be set at any time and reach existing rows on their
 * next bind.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.AlbumNewDataBean;

import java.util.List;

public final class ActorAdapter extends BaseAdapter {

    private final Context context;
    private List<AlbumNewDataBean.ActorInfo> actors;
    private final LayoutInflater inflater;
    private OnClickListener clickListener;
    private View.OnKeyListener keyListener;

    public ActorAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Returns the entry at position straight from the held list, so an index outside the list
     * throws as List.get does.
     */
    public final AlbumNewDataBean.ActorInfo getActor(final int position) {
        return actors.get(position);
    }

    public final void setClickListener(final OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setKeyListener(View.OnKeyListener listener) {
        this.keyListener = listener;
    }

    /**
     * Stores the caller's list itself and does not call notifyDataSetChanged, so rows change only
     * when the list view next rebinds.
     */
    public final void setActors(final List<AlbumNewDataBean.ActorInfo> value) {
        actors = value;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for rows before setActors
        // supplies data.
        return actors != null ? actors.size() : 0;
    }

    @Override
    public Object getItem(final int position) {
        return getActor(position);
    }

    @Override
    public long getItemId(final int position) {
        return 0;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup parent) {
        final View convertView;
        if (view == null) {
            convertView = inflater.inflate(LayoutRes.actor_item, parent, false);
            // The holder becomes the row's default tag, which both this method and
            // ActorFocusListener read back.
            convertView.setTag(new ActorHolder(this, convertView));
            // Scaling runs only on freshly inflated rows, so a recycled row is scaled just once.
            ScaleUtils.getInstance().scaleView(convertView);
        } else {
            convertView = view;
        }
        final ActorHolder holder = (ActorHolder) convertView.getTag();
        final AlbumNewDataBean.ActorInfo actor = holder.owner.getActor(position);
        ImageLoader.displayImage(actor.poster, holder.imageView, null);
        holder.nameView.setText(actor.name);
        holder.roleView.setText(actor.role);
        // Position and listeners are set on every bind, so a recycled row reports the entry it now
        // shows.
        convertView.setTag(IdRes.item_position, position);
        convertView.setOnKeyListener(keyListener);
        convertView.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Field initializers run before the constructor body whatever their place in the class, so
     * this listener exists before any ActorHolder reads it.
     */
    final OnFocusChangeListener focusListener = new ActorFocusListener(this);
}
