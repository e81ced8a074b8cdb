/*
 * Looks up a new actor row's image, name and role views and installs the adapter's shared focus
 * listener on that row. It keeps the owning adapter, which getView uses to fetch entries.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.leso.IdRes;

final class ActorHolder {

    final ActorAdapter owner;

    TextView nameView;
    TextView roleView;
    ImageView imageView;

    public ActorHolder(final ActorAdapter owner, final View root) {
        this.owner = owner;
        imageView = (ImageView) root.findViewById(IdRes.actor_image);
        nameView = (TextView) root.findViewById(IdRes.actor_name);
        roleView = (TextView) root.findViewById(IdRes.actor_role);
        root.setOnFocusChangeListener(owner.focusListener);
    }
}
