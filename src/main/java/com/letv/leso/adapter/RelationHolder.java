/*
 * Caches the title, subtitle, image and info-bar views of a relation_item row, found once when the
 * row is inflated. It links back to the RelationAdapter that getView asks for the resource at a
 * position.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.IdRes;

final class RelationHolder {
    final RelationAdapter owner;
    View infoBar;
    ImageView imageView;
    TextView subtitleView;
    TextView titleView;

    public RelationHolder(RelationAdapter owner, View root) {
        this.owner = owner;
        this.titleView = (TextView) root.findViewById(IdRes.title);
        this.subtitleView = (TextView) root.findViewById(IdRes.subtitle);
        this.imageView = (ImageView) root.findViewById(IdRes.poster);
        this.infoBar = root.findViewById(IdRes.info_bar);
    }
}
