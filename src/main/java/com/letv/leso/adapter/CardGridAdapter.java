/*
 * Shows DefineCardBean items as grid cells, each with an icon, name, description and a
 * select-or-add icon. A card is shown as selected when its id is in selectedIds. Both lists are
 * the caller's objects held by reference. Each bind attaches a new CardClickListener, which sends
 * the click and position to the OnCardClickListener given through setClickListener.
 */
package com.letv.leso.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.image.BitmapProcessor;
import com.letv.core.image.ImageLoader;
import com.letv.core.scaleview.ScaleUtils;
import com.letv.leso.R;
import com.letv.leso.http.bean.DefineCardBean;

import java.util.ArrayList;

public final class CardGridAdapter extends BaseAdapter implements BitmapProcessor {

    private final Context context;
    private final ArrayList<DefineCardBean> cards;
    private final ArrayList<String> selectedIds;
    OnCardClickListener clickListener;

    public CardGridAdapter(Context context, ArrayList<DefineCardBean> cards, ArrayList<String> selectedIds) {
        this.context = context;
        this.cards = cards;
        this.selectedIds = selectedIds;
    }

    @Override
    public Bitmap processBitmap(Bitmap bitmap) {
        return null;
    }

    public void setClickListener(OnCardClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getCount() {
        // A null card list counts as empty.
        return (cards != null ? cards.size() : 0);
    }

    @Override public Object getItem(int position) {
        return null;
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        CardHolder holder;
        if (convertView == null) {
            holder = new CardHolder();
            // The cell is inflated without a parent and scaled once, and its child views are
            // cached in a CardHolder kept as the cell's tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.definecard_item, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.definepic);
            holder.titleView = (TextView) convertView.findViewById(R.id.definetitle);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.definedescribe);
            holder.selectIconView = (ImageView) convertView.findViewById(R.id.defineselecticon);
            convertView.setTag(holder);
            ScaleUtils.getInstance().scaleView(convertView);
        } else {
            holder = (CardHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row reports the card it now shows.
        convertView.setOnClickListener(new CardClickListener(this, position));
        DefineCardBean card = cards.get(position);
        ImageLoader.loadImage(card.getIcon(), holder.imageView, null, null);
        holder.titleView.setText(card.getName());
        // The title view carries the card id as its tag.
        holder.titleView.setTag(card.getId());
        holder.descriptionView.setText(card.getDescription());
        // With no selection list, every card shows the add icon. Ids are matched with equals. The
        // select icon's tag records true or false to mirror the icon shown.
        if (selectedIds != null && selectedIds.contains(card.getId())) {
            holder.selectIconView.setImageResource(R.drawable.define_select_icon);
            holder.selectIconView.setTag(true);
        } else {
            holder.selectIconView.setImageResource(R.drawable.define_add_icon);
            holder.selectIconView.setTag(false);
        }
        return convertView;
    }
}
