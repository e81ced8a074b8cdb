/*
 * Holder for the more_item footer of LimitedResourceAdapter. Its label text is set once here to
 * the more-resources string, because the footer has no per-position data to bind.
 */
package com.letv.leso.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.leso.IdRes;
import com.letv.leso.StringRes;

final class ResourceMoreFooterHolder extends ResourceBaseHolder {
    final LimitedResourceAdapter owner4;
    TextView moreLabel;

    public ResourceMoreFooterHolder(LimitedResourceAdapter owner, View root) {
        super(owner);
        this.owner4 = owner;
        this.moreLabel = (TextView) root.findViewById(IdRes.more_label);
        this.moreLabel.setText(StringRes.more_resources);
    }
}
