/*
 * Remembers the position a card cell was bound to and forwards its clicks to the grid's card
 * listener. That listener is looked up at click time.
 */
package com.letv.leso.adapter;

import android.view.View;

final class CardClickListener implements View.OnClickListener {

    final CardGridAdapter owner;

    private final int position;

    CardClickListener(CardGridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Reading the owner's field at click time means a listener set after binding still
        // receives clicks.
        if (owner.clickListener != null) {
            owner.clickListener.onCardClick(view, position);
        }
    }
}
