/*
 * Handles clicks on related-content cells. The cell's position tag chooses the path. When the
 * relation model holds more than 15 resources and the index is 14 or more,
 * DetailMoreRelatedActivity opens with the album name and the whole resource list. Otherwise the
 * adapter's resource id at that index goes to DetailsPageJumper.reportAndSearch.
 */
package com.letv.leso.fragment;

import android.content.Intent;
import android.view.View;

import com.letv.leso.IdRes;
import com.letv.leso.activity.DetailMoreRelatedActivity;
import com.letv.leso.search.DetailsPageJumper;

final class RelatedItemClickListener implements View.OnClickListener {
    final DetailRelatedFragment fragment;

    RelatedItemClickListener(DetailRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Object tag = v.getTag(IdRes.item_position);
        int index = Integer.parseInt(String.valueOf(tag));
        // Example: with 16 resources, index 14 or 15 opens the activity. With 15 resources, every
        // index goes to reportAndSearch.
        if (fragment.relationModel.getResources().size() > 15
                && index >= 14) {
            Intent intent = new Intent(fragment.getActivity(),
                    DetailMoreRelatedActivity.class);
            intent.putExtra("name", fragment.albumInfo.getName());
            intent.putExtra("series", fragment.relationModel.getResources());
            fragment.getActivity().startActivity(intent);
        } else {
            DetailsPageJumper.reportAndSearch(fragment.adapter.getResource(index).getId(), "1", "420007");
        }
    }
}
